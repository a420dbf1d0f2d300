/*
 * Tests challenge mode: the level picker's labels and swipe limits, unlocking the next level after
 * a full round, the time running out, and that computeGridCells gives a playable grid that never
 * eases for every positive byte level. Unlocked levels and per-level scores are set up and checked
 * through the HERO_DECODE_LEVEL keys in the game's preferences.
 */
package org.norvolin.herodecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.SharedPreferences;

public class ChallengeTest extends GameTest {

	private static SharedPreferences preferences() {
		return org.andengine.e.h.a.a(RuntimeEnvironment.getApplication());
	}

	private List<String> picker() {
		List<String> texts = texts();
		return texts.subList(1, texts.size());
	}

	/**
	 * Builds the label from computeGridCells, so the expected text follows that formula. Level 3
	 * gives "LEVEL 3, 3 codes/ 6 blocks, within: 15s", which is three picker texts once split at
	 * ", ".
	 */
	private String level(int level) {
		byte[] grid = game.activity.computeGridCells((byte) level);
		return "LEVEL " + level + ", " + grid[0] + " codes/ " + grid[1] + " blocks, within: " + grid[2] + "s";
	}

	@Test
	public void thePickerShowsTheLevelsAroundTheChosenOneAndSwipesWithinBounds() {
		// Levels up to 3 are unlocked, with scores of 80 and 40 stored for levels 1 and 2.
		preferences().edit().putInt("HERO_DECODE_LEVEL", 3).putInt("HERO_DECODE_LEVEL1", 80).putInt("HERO_DECODE_LEVEL2", 40).commit();
		assertTrue(step("wait 4", "tap 270 560").contains("log Ads interstitial requested"));
		assertEquals("[" + level(3) + ", LEVEL 2, 40, /100, LEVEL 3, 0, /100]", picker().toString());
		// Dragging 100 units from y 420 to 520 moves the picker from level 3 to level 1. The
		// 40-unit drag after it leaves the picker at 1, and the drag back returns it to 3.
		step("swipe 270 420 270 520");
		assertEquals("[" + level(1) + ", LEVEL 1, 80, /100, LEVEL 2, 40, /100]", picker().toString());
		step("swipe 270 420 270 460");
		assertEquals(level(1), String.join(", ", picker().subList(0, 3)));
		step("swipe 270 520 270 420");
		assertEquals(level(3), String.join(", ", picker().subList(0, 3)));
	}

	@Test
	public void aGoodRoundUnlocksTheNextLevelAndTheTimeRunsOut() {
		assertTrue(step("wait 4", "tap 270 560", "tap 300 180", "wait 3.5").contains("label=Challenge"));
		// Level 1 has 2 codes (2 + 1 / 3).
		pressAll(2);
		assertTrue(texts().containsAll(List.of("UNLOCKED", "100/100", "*100/100")));
		assertEquals(2, preferences().getInt("HERO_DECODE_LEVEL", 1));
		assertTrue(step("tap 350 270").contains("intent android.intent.action.SEND I scored 100/100 on level 1 "));
		step("tap 270 390");
		assertEquals(level(2), String.join(", ", picker().subList(0, 3)));
		// Level 2 allows 10 seconds (5 × 2 − 2 / 4). The time warning loop has started 7.45 s into
		// the round, and 3 s later the round has timed out with a wrong-press sound.
		step("tap 300 180", "wait 3.5");
		assertTrue(step("wait 7.45").contains("sound time loop"));
		String s = step("wait 3");
		assertTrue(texts().containsAll(List.of("TIME OUT", "0/100")));
		assertTrue(s.contains("sound err"));
	}

	@Test
	public void scoresAreCappedAndAnUnlockNeverLowersTheStoredLevel() {
		preferences().edit().putInt("HERO_DECODE_LEVEL", 7).commit();
		// A 100-unit drag takes the picker from 7 to level 5, which has 3 codes (2 + 5 / 3).
		// Winning it unlocks level 6, which must not replace the stored 7.
		step("wait 4", "tap 270 560", "swipe 270 420 270 520", "tap 300 180", "wait 3.5");
		pressAll(3);
		assertTrue(texts().containsAll(List.of("UNLOCKED", "100/100")));
		assertEquals(7, preferences().getInt("HERO_DECODE_LEVEL", 1));
	}

	@Test
	public void everyLevelGetsAPlayableGridThatGrowsHarder() {
		byte[] last = {0, 0, 0};
		// 127 is the largest byte; casting a larger int would wrap it to a negative level.
		for (int level = 1; level <= 127; level++) {
			byte[] grid = game.activity.computeGridCells((byte) level);
			assertTrue(level + "", grid[0] > 0 && grid[0] <= 8 && grid[1] > grid[0] && grid[1] <= 25 && grid[2] > 0);
			// Seconds are not checked for order, because they drop by one every four levels while
			// the code count holds.
			assertTrue(level + "", grid[0] >= last[0] && grid[1] >= last[1]);
			last = grid;
		}
	}
}
