/*
 * Drives the game under Robolectric without a display. Each step advances the main looper's clock,
 * sends touch events, or presses a dialog button, then runs the pending work and prints a textual
 * screen. The screen lists the visible texts of the scene and its child scenes, the touch areas of
 * the deepest scene, and the intents, dialog and game log lines that appeared since the last step.
 * Tests call step directly, and play reads steps from a file.
 */
package org.norvolin.herodecode;

import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.FileReader;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.andengine.c.b_2;
import org.andengine.c.c.d;
import org.andengine.c.c.e;
import org.andengine.ui.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The start: runs the game under Robolectric, one step a line from the file named by -Dplay
 * (wait S, tap X Y, swipe X1 Y1 X2 Y2, dialog yes|no), and prints the screen after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * Only log lines with these tags are printed, so engine and system logs stay off the screen.
	 */
	private static final Set<String> GAME_TAGS = Set.of("HeroDecode", "Tracker", "Ads", "Leaderboard");
	/**
	 * setupActivity takes the activity through create, start and resume, so every Play begins a
	 * new game with the splash up and the music started.
	 */
	final MainGameActivity activity = Robolectric.setupActivity(MainGameActivity.class);
	private int logsShown;

	@Test
	public void play() throws Exception {
		String file = System.getProperty("play");
		// Without a file it runs the first five seconds and prints one screen.
		if (file == null || file.isEmpty()) {
			System.out.print(step("wait 5"));
			return;
		}
		try (BufferedReader in = new BufferedReader(new FileReader(file))) {
			for (String line; (line = in.readLine()) != null;) {
				if (!line.isBlank()) System.out.print(step(line));
				System.out.flush();
			}
		}
	}

	/** Runs one step and returns the screen after it. */
	public String step(String line) {
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
			// idleFor moves the looper's clock forward and runs everything due by then, so "wait
			// 3.5" advances 3500 ms.
			case "wait": shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Float.parseFloat(w[1]) * 1000))); break;
			// A tap is a swipe with no moves: a down and an up at the same point.
			case "tap": swipe(f(w[1]), f(w[2]), f(w[1]), f(w[2]), 0); break;
			case "swipe": swipe(f(w[1]), f(w[2]), f(w[3]), f(w[4]), 4); break;
			case "dialog": dialog().getButton(w[1].equals("yes") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick(); break;
			default: throw new IllegalArgumentException("unknown step: " + line);
		}
		// Runs what the step queued without moving the clock, so taps and dialog presses take no
		// simulated time.
		shadowOf(Looper.getMainLooper()).idle();
		return screen();
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	private void swipe(float x1, float y1, float x2, float y2, int moves) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Moves are spaced evenly. "swipe 270 420 270 520" with 4 moves sends y 445, 470, 495 and
		// 520, then lifts at 520.
		for (int i = 1; i <= moves; i++) touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / moves, y1 + (y2 - y1) * i / moves);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	private void touch(int action, float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// Game y grows upward, so it is flipped: y = HEIGHT lands on the view's top row and y = 0
		// on its bottom. Both axes are scaled from WIDTH and HEIGHT to the view's pixel size.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / BaseGameActivity.WIDTH, (BaseGameActivity.HEIGHT - y) * view.getHeight() / BaseGameActivity.HEIGHT, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static AlertDialog dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dismissed dialog reads as none, so a dialog step after the dialog closes fails with
		// NullPointerException.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** The visible texts, the touch areas a tap reaches, the activities started, the dialog, the log, then "--". */
	public String screen() {
		StringBuilder out = new StringBuilder();
		// Texts are collected from every scene down the child-scene chain, but areas only from the
		// deepest scene.
		for (e scene = activity.getScene(); scene != null; scene = scene.getChildScene()) texts(scene, out);
		e top = activity.getScene();
		while (top.getChildScene() != null) top = top.getChildScene();
		for (d area : top.getTouchAreas()) {
			b_2 entity = (b_2) area;
			float[] c = entity.toScene(entity.j() / 2, entity.k() / 2);
			// An area is listed only if areaAt returns it at the point toScene gives, so an area
			// lying under another is left out. The printed x and y are that point, rounded, and
			// tests tap them.
			if (top.areaAt(c[0], c[1]) != area) continue;
			// The index is ac() for entities of that class and "-" for all others; when an entity
			// has several text children, the last one becomes the area's text.
			String index = entity instanceof org.andengine.c.e.d ? String.valueOf(((org.andengine.c.e.d) entity).ac()) : "-";
			String text = "";
			for (b_2 child : entity.getChildren()) if (child instanceof org.andengine.c.f.b_2) text = ((org.andengine.c.f.b_2) child).U().toString();
			out.append(String.format(Locale.US, "area %d %d %s %s%n", Math.round(c[0]), Math.round(c[1]), index, text));
		}
		// Started activities are drained, so each intent is printed once. An intent with data
		// prints its data, and one without prints its EXTRA_TEXT.
		for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null;) {
			out.append("intent ").append(i.getAction()).append(' ')
					.append(i.getData() != null ? i.getData() : i.getStringExtra(Intent.EXTRA_TEXT)).append('\n');
		}
		if (dialog() != null) out.append("dialog ").append(shadowOf(dialog()).getTitle()).append('\n');
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		// logsShown records how far the log has been printed, so each line appears in exactly one
		// screen.
		for (; logsShown < logs.size(); logsShown++) {
			ShadowLog.LogItem log = logs.get(logsShown);
			if (GAME_TAGS.contains(log.tag)) out.append("log ").append(log.tag).append(' ').append(log.msg).append('\n');
		}
		return out.append("--\n").toString();
	}

	private static void texts(b_2 entity, StringBuilder out) {
		// An invisible entity hides its whole subtree from the texts.
		if (!entity.isVisible()) return;
		if (entity instanceof org.andengine.c.f.b_2 && !((org.andengine.c.f.b_2) entity).U().toString().isBlank()) {
			out.append("text ").append(((org.andengine.c.f.b_2) entity).U()).append('\n');
		}
		for (b_2 child : entity.getChildren()) texts(child, out);
	}
}
