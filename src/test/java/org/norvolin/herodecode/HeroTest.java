/*
 * Tests hero mode, where all 8 values must be found in the 5x5 grid. It covers the countdown, the
 * time and best shown after a round, a wrong press ending the game, the overlay and top-bar
 * buttons, the reshuffle, and that every new deal holds the values to find. Most tests start with
 * openHero and finish a round with pressAll(8).
 */
package org.norvolin.herodecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class HeroTest extends GameTest {

	/** The overlay's texts: the time of the round, BEST and the best time. */
	private List<String> result() {
		List<String> texts = texts();
		return texts.subList(texts.size() - 3, texts.size());
	}

	@Test
	public void aCompleteRoundSetsTheBestAndAWrongPressEndsTheGame() {
		assertTrue(step("wait 4", "tap 270 660").contains("label=Hero"));
		assertEquals("3", texts().get(1));
		step("wait 0.85");
		assertEquals("2", texts().get(1));
		step("wait 2.65");
		// The 34 texts are the 25 tile texts plus the timer and the 8 values to find; the 27 areas
		// are the 25 tiles plus two other areas.
		assertEquals(25 + 9, texts().size());
		assertEquals(27, areas().size());
		String s = pressAll(8);
		String time = result().get(0);
		assertEquals("*" + time, result().get(2));
		// The best is marked with a star, and the submitted score is the shown time without its
		// dot, so 12.34 becomes 1234.
		assertTrue(s.contains("sound ok") && s.contains("log Leaderboard submit " + Integer.parseInt(time.replace(".", ""))));

		step("tap 270 390", "wait 3.5");
		// A wrong press ends the game and keeps the best from the first round.
		s = tapTile(valuesToFind(1).get(0), false) + step("wait 0.5");
		assertEquals("[GAME OVER, BEST, " + time + "]", result().toString());
		assertTrue(s.contains("sound err"));
	}

	@Test
	public void theOverlaysButtonsShareShowTheLeaderboardDealAndGoHome() {
		openHero();
		pressAll(8);
		String time = result().get(0);
		assertTrue(step("tap 350 270").contains("intent android.intent.action.SEND I decoded the hero grid in " + time + " s."));
		assertTrue(step("tap 270 270").contains("log Leaderboard show ["));
		List<String> values = valuesToFind(8);
		step("tap 270 390");
		assertTrue(texts().contains("3"));
		step("wait 3.5");
		assertNotEquals(values, valuesToFind(8));
		tapTile(valuesToFind(1).get(0), false);
		// After a game over, the share text is the invitation instead of a time.
		assertTrue(step("wait 0.5", "tap 350 270").contains("intent android.intent.action.SEND Decode the hero grid"));
		step("tap 190 270");
		// Six areas mean the main menu is back, as MenuTest counts it.
		assertEquals(6, areas().size());
	}

	@Test
	public void theTopBarReplaysTheSameValuesAndGoesHome() {
		openHero();
		List<String> values = valuesToFind(8);
		tapTile(values.get(0), true);
		// Tapping 150 905 replays with the same values, and tapping 50 905 goes home.
		step("tap 150 905");
		assertTrue(texts().contains("3"));
		step("wait 3.5");
		assertEquals(values, valuesToFind(8));
		step("tap 50 905");
		assertEquals(6, areas().size());
	}

	@Test
	public void theBestOnlyFalls() {
		openHero();
		pressAll(8);
		String best = result().get(0);
		// Taps take no simulated time, so the extra second past the 3.5 s countdown makes the
		// second round slower, and its time must not replace the best.
		step("tap 270 390", "wait 4.5");
		pressAll(8);
		assertNotEquals(best, result().get(0));
		assertEquals(best, result().get(2));
	}

	@Test
	public void theReshuffleMovesValuesAndKeepsFoundTilesMarked() {
		openHero();
		List<String> values = valuesToFind(2);
		tapTile(values.get(0), true);
		tapTile(values.get(1), true);
		String before = areas().toString();
		// Four seconds with two values found brings a reshuffle. Found tiles are matched by value,
		// with both lists sorted, because their places change.
		step("wait 4");
		List<String> found = new ArrayList<>();
		for (String[] a : areas()) if (a[2].equals("1")) found.add(a[3].trim());
		found.sort(null);
		values.sort(null);
		assertEquals(values, found);
		assertNotEquals(before, areas().toString());
	}

	@Test
	public void aNewDealShowsEveryValueToFind() {
		openHero();
		for (int deal = 0; deal < 20; deal++) {
			// Each deal starts from a game over forced by a wrong press, and twenty deals give a
			// value missing from a deal many chances to show up.
			tapTile(valuesToFind(1).get(0), false);
			// The grid as the deal leaves it, read while the countdown hides it.
			step("wait 0.5", "tap 270 390", "wait 0.5");
			List<String> dealt = tileTexts(game.activity.getScene(), new ArrayList<>());
			step("wait 3");
			assertTrue(dealt.containsAll(valuesToFind(8)));
		}
	}

	/**
	 * Walks the whole tree, including the invisible entities that screen() skips, and casts each
	 * Tile's b(0) to the text class to read its value.
	 */
	private static List<String> tileTexts(org.andengine.c.b_2 entity, List<String> out) {
		if (entity instanceof org.norvolin.herodecode.entity.Tile) {
			out.add(((org.andengine.c.f.b_2) entity.b(0)).U().toString());
		}
		for (org.andengine.c.b_2 child : entity.getChildren()) tileTexts(child, out);
		return out;
	}
}
