// Stand-in for Google Analytics: a tracker that logs each hit it is sent.
package com.google.android.gms.a;

import android.util.Log;
import java.util.Map;

public class Tracker {
	public void a(Map<String, String> hit) {
		Log.i("Tracker", "hit " + hit);
	}
}
