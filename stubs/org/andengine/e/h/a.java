// Stand-in for the engine: the game's preferences, handed on to Android's SharedPreferences.
package org.andengine.e.h;

import android.content.Context;
import android.content.SharedPreferences;

public class a {
	public static SharedPreferences a(Context context) {
		return context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}

	public static SharedPreferences.Editor b(Context context) {
		return a(context).edit();
	}
}
