/*
 * Base class for the UI tests. Each test gets a fresh Play, drives it with step strings, and
 * parses the printed screen back into texts and touch areas. The helpers build on one another:
 * areas finds the tiles, tapTile taps one, valuesToFind reads the boxes, and pressAll taps every
 * value to find in turn.
 */
package org.norvolin.herodecode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs the game as Play does, step by step, and reads its screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected Play game;
	/** The screen after the last step. */
	protected String screen;

	@Before
	public void startGame() {
		game = new Play();
	}

	/** Runs the steps; returns all the screens they printed. */
	protected String step(String... steps) {
		StringBuilder all = new StringBuilder();
		// screen keeps only the last step's print, while the return value joins all of them, so a
		// log line or intent printed by an earlier step can still be found.
		for (String s : steps) all.append(screen = game.step(s));
		return all.toString();
	}

	protected List<String> texts() {
		List<String> texts = new ArrayList<>();
		for (String line : screen.split("\n")) if (line.startsWith("text ")) texts.add(line.substring(5));
		return texts;
	}

	/** Each touch area as {x, y, tile index or -, text}. */
	protected List<String[]> areas() {
		List<String[]> areas = new ArrayList<>();
		// The limit of 4 keeps a text containing spaces whole, and the appended space guarantees a
		// fourth field, which callers trim.
		for (String line : screen.split("\n")) if (line.startsWith("area ")) areas.add((line.substring(5) + " ").split(" ", 4));
		return areas;
	}

	/** Taps the first tile that shows the value (or, with shows false, that does not). */
	protected String tapTile(String value, boolean shows) {
		for (String[] a : areas()) {
			// Areas whose index is "-" are not tiles and are skipped. Passing shows false is how
			// tests force a wrong press.
			if (!a[2].equals("-") && a[3].trim().equals(value) == shows) return step("tap " + a[0] + " " + a[1]);
		}
		throw new AssertionError("no tile for " + value);
	}

	/** The values to find, as the boxes show them: the texts after the timer. */
	protected List<String> valuesToFind(int codes) {
		// The list is copied so callers can sort it or keep it after later steps.
		return new ArrayList<>(texts().subList(1, 1 + codes));
	}

	/** Presses the tiles with the values to find in order; returns all the screens. */
	protected String pressAll(int codes) {
		StringBuilder all = new StringBuilder();
		// The values are read once, before any tap changes the screen. The final half-second wait
		// is included in the returned screens.
		for (String value : valuesToFind(codes)) all.append(tapTile(value, true));
		return all.append(step("wait 0.5")).toString();
	}

	/** From the start: the main menu, hero mode and its countdown. */
	protected String openHero() {
		// The 4 s covers the splash, 270 660 is the hero button, and 3.5 s covers the countdown.
		return step("wait 4", "tap 270 660", "wait 3.5");
	}
}
