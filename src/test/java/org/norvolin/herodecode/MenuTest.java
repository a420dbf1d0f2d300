/*
 * Tests the main menu: the splash handing over to it, the sound toggle, the store links, the rate
 * dialog, and the leaderboard button.
 */
package org.norvolin.herodecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest extends GameTest {

	@Test
	public void theSplashFadesIntoTheMainMenu() {
		step("wait 3");
		// At 3 s the splash is still up with nothing to tap, and by 4 s the menu shows its six
		// areas.
		assertTrue(areas().isEmpty());
		String s = step("wait 1");
		assertEquals("[(c) 2014 Example Games]", texts().toString());
		assertEquals(6, areas().size());
		assertTrue(s.contains("log HeroDecode sound ok") && s.contains("log Ads interstitial requested"));
	}

	@Test
	public void theSoundToggleMutesEverySoundAndTurnsThemBackOn() {
		step("wait 4");
		String s = step("tap 370 340");
		// The sixth area is the toggle, and its index reads 1 while muted. A muted tap logs no
		// sound, because playSoundWithLoop returns before logging.
		assertEquals("1", areas().get(5)[2]);
		assertFalse(s.contains("sound"));
		// a menu built while muted starts muted, and a muted game plays nothing
		s = step("tap 270 560", "tap 100 180", "tap 270 660", "wait 4", "tap 50 905");
		assertEquals("1", areas().get(5)[2]);
		assertFalse(s.contains("sound"));
		// Unmuting restarts the music that pauseMusic(true) stopped, and plays the button sound.
		s = step("tap 370 340");
		assertEquals("0", areas().get(5)[2]);
		assertTrue(s.contains("sound music loop") && s.contains("sound btn"));
	}

	@Test
	public void moreGamesOpensTheMakersStorePage() {
		assertTrue(step("wait 4", "tap 270 460").contains("intent android.intent.action.VIEW market://search?q=pub:Norvolin"));
	}

	@Test
	public void theRateDialogsYesOpensThisAppsStorePage() {
		assertTrue(step("wait 4", "tap 270 340").contains("dialog Rate Hero Decode"));
		String s = step("dialog no");
		// The no button has no listener, so no intent starts, and the closed dialog is no longer
		// printed.
		assertFalse(s.contains("intent") || s.contains("dialog"));
		s = step("tap 270 340", "dialog yes");
		assertTrue(s.contains("intent android.intent.action.VIEW market://details?id=org.norvolin.herodecode"));
	}

	@Test
	public void theLeaderboardShowsTheHeroTimesSubmitted() {
		assertTrue(step("wait 4", "tap 170 340").contains("log Leaderboard show []"));
		openHero();
		pressAll(8);
		// Tapping 190 270 leaves the result for the menu, where 170 340 shows the single score
		// submitted.
		String s = step("tap 190 270", "tap 170 340");
		assertTrue(s, s.matches("(?s).*log Leaderboard show \\[\\d+\\].*"));
	}
}
