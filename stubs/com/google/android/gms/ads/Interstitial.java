// Stand-in for Google's interstitial ads: logs each time an ad is asked for; no ad is shown.
package com.google.android.gms.ads;

import android.util.Log;

public class Interstitial {
	public void show() {
		Log.i("Ads", "interstitial requested");
	}
}
