// Stand-in for Google Play Games' leaderboard: logs the scores it is sent and, when shown, those it holds.
package com.google.android.gms.games;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class Leaderboard {
	private final List<Long> scores = new ArrayList<>();

	public void submit(long score) {
		// Every submitted score is kept, including worse and repeated ones, unlike a Play Games
		// leaderboard, which keeps only a player's best.
		scores.add(score);
		Log.i("Leaderboard", "submit " + score);
	}

	public void show() {
		Log.i("Leaderboard", "show " + scores);
	}
}
