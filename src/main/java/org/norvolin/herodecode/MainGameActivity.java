/*
 * Sets up the game's activity and the services its scenes call. onCreate builds the tracker and a
 * four-stream SoundPool, takes the logo's size from gfx/logo.png and shows the splash MenuScene,
 * keeping that scene's first child as logoSprite. loadTextures later reads gfx/atlas.txt into
 * named regions, builds the popup and box-number regions and two fonts, and exposes them through
 * getters. Sounds are loaded on first use and cached by name, and the latest stream of each name
 * is kept so it can be stopped. The music follows the activity's pause and resume, and ads,
 * leaderboard, store pages, rating and sharing are one-call helpers.
 */
package org.norvolin.herodecode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.andengine.ui.BaseGameActivity;
import org.norvolin.herodecode.color.Colors;
import org.norvolin.herodecode.scene.MenuScene;

import com.google.android.gms.a.Tracker;
import com.google.android.gms.ads.Interstitial;
import com.google.android.gms.games.Leaderboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public class MainGameActivity extends BaseGameActivity {
	private static final String TAG = "HeroDecode";

	/**
	 * Set in onCreate before the splash MenuScene is constructed, and it spans the logo from 0, 0
	 * to its full width and height.
	 */
	public org.andengine.opengl.c.c.b logoRegion;
	public org.andengine.c.e.c logoSprite;
	public Tracker tracker;
	public int clickCount;

	/**
	 * Both stay null until loadTextures has run, and region and the getters below depend on them.
	 */
	private org.andengine.opengl.c.d atlas;
	/**
	 * Maps each atlas.txt name to fields 1 to 4 of its line, kept in file order.
	 */
	private Map<String, int[]> atlasRegions;
	private org.andengine.opengl.c.c.b popupRegion;
	private org.andengine.opengl.c.c.b boxNumberRegion;
	private org.andengine.opengl.a.a_2 digitalFont;
	private org.andengine.opengl.a.a_2 normalFont;
	private final org.andengine.c.c.a.a background = new org.andengine.c.c.a.a(Colors.TEAL);

	private SoundPool soundPool;
	/**
	 * Maps a sound name to its SoundPool sample id, which getSound fills on first use.
	 */
	private final Map<String, Integer> soundIds = new HashMap<>();
	/**
	 * Maps a sound name to the stream id of its most recent play, so an older stream under the
	 * same name can no longer be reached by stopSound.
	 */
	private final Map<String, Integer> streamIds = new HashMap<>();
	/**
	 * Becomes false after pauseMusic(true), and playSoundWithLoop then plays and logs nothing
	 * until resumeMusic(true) runs.
	 */
	private boolean soundEnabled = true;

	private final Interstitial interstitial = new Interstitial();
	private final Leaderboard leaderboard = new Leaderboard();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker = new Tracker();
		// At most four streams play at once, so a fifth play makes SoundPool stop one of them;
		// with equal priority it stops the oldest.
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		try {
			org.andengine.opengl.c.d logo = loadTexture("gfx/logo.png");
			logoRegion = new org.andengine.opengl.c.c.d(logo, 0, 0, logo.getWidth(), logo.getHeight());
		} catch (IOException e) {
			// A missing or unreadable logo asset makes onCreate fail, so the activity is never
			// created.
			throw new IllegalStateException(e);
		}
		// The splash's logo is the first child of its scene.
		MenuScene splash = new MenuScene(this);
		// The cast throws ClassCastException if that first child is ever another kind of entity.
		logoSprite = (org.andengine.c.e.c) splash.getScene().b(0);
		setCurrentScene(splash.getScene());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On the first start this begins the music, because soundEnabled starts true and no music
		// stream is recorded yet; after a mute it leaves the music off.
		resumeMusic(false);
	}

	@Override
	protected void onPause() {
		// Only the music stream stops here, and soundEnabled is left as it is, so the player's
		// mute setting survives the pause.
		pauseMusic(false);
		super.onPause();
	}

	/**
	 * Decodes only the image header, so no bitmap is allocated, and passes the width and height to
	 * the constructor. A missing asset throws IOException from open, and a header that cannot be
	 * decoded leaves both sizes at -1.
	 */
	private org.andengine.opengl.c.d loadTexture(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		}
		return new org.andengine.opengl.c.d(options.outWidth, options.outHeight);
	}

	public void loadTextures() throws IOException {
		atlas = loadTexture("gfx/atlas.png");
		Map<String, int[]> regions = new HashMap<>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(getAssets().open("gfx/atlas.txt")))) {
			for (String line; (line = in.readLine()) != null;) {
				String[] fields = line.trim().split("\\s+");
				// A blank line splits into one field and is skipped like any line without exactly
				// five fields. A # counts only as the line's first character. A five-field line
				// holding a non-number makes parseInt throw NumberFormatException out of
				// loadTextures.
				if (fields.length != 5 || line.startsWith("#")) continue;
				// A repeated name keeps the numbers from its last line.
				regions.put(fields[0], new int[] {Integer.parseInt(fields[1]), Integer.parseInt(fields[2]),
						Integer.parseInt(fields[3]), Integer.parseInt(fields[4])});
			}
		}
		// atlasRegions is replaced only after the whole file has parsed, but atlas was already
		// replaced at the top of the method.
		atlasRegions = regions;
		// Both names must appear in atlas.txt, or region throws NullPointerException.
		popupRegion = region("popup");
		boxNumberRegion = region("box_number");
		digitalFont = new org.andengine.opengl.a.a_2(32);
		normalFont = new org.andengine.opengl.a.a_2(56);
	}

	private org.andengine.opengl.c.c.b region(String name) {
		int[] r = atlasRegions.get(name);
		// Fields 3 and 4 go where onCreate passes 0, 0, and fields 1 and 2 go where it passes the
		// logo's width and height. So the line "popup 400 300 10 20" gives d(atlas, 10, 20, 400,
		// 300).
		return new org.andengine.opengl.c.c.d(atlas, r[2], r[3], r[0], r[1]);
	}

	public org.andengine.opengl.c.d getAtlas() { return atlas; }
	public Map<String, int[]> getAtlasRegions() { return atlasRegions; }
	public org.andengine.opengl.c.c.b getPopupRegion() { return popupRegion; }
	public org.andengine.opengl.c.c.b getBoxNumberRegion() { return boxNumberRegion; }
	public org.andengine.opengl.a.a_2 getDigitalFont() { return digitalFont; }
	public org.andengine.opengl.a.a_2 getNormalFont() { return normalFont; }
	public org.andengine.c.c.a.a getBackground() { return background; }

	public void setCurrentScene(org.andengine.c.c.e scene) {
		setScene(scene);
	}

	/**
	 * The grid of a challenge level: {codes to find, blocks shown, seconds}. Levels bring more
	 * codes, then more blocks, and less time for each code.
	 */
	public byte[] computeGridCells(byte level) {
		// level / 3 and level / 2 are integer divisions. Level 1 gives 2 codes, 4 blocks and
		// max(4, 10) = 10 seconds, and level 20 gives 8 codes, 20 blocks and max(16, 35) = 35
		// seconds.
		int codes = Math.min(8, 2 + level / 3);
		// Codes reach 8 at level 18, and blocks reach 25 at level 30 (8 + 2 + 15).
		int blocks = Math.min(25, codes + 2 + level / 2);
		// The floor of two seconds per code takes over from level 96 (40 - 24 = 16), so level 100
		// gives max(16, 15) = 16. Every value fits a byte, since seconds never exceed 40.
		int seconds = Math.max(2 * codes, 5 * codes - level / 4);
		return new byte[] {(byte) codes, (byte) blocks, (byte) seconds};
	}

	public int getSound(String name) {
		Integer id = soundIds.get(name);
		if (id == null) {
			// The name must be a raw resource of this package; it is loaded once, and later calls
			// reuse the cached id.
			id = soundPool.load(this, getResources().getIdentifier(name, "raw", getPackageName()), 1);
			soundIds.put(name, id);
		}
		return id;
	}

	public void playSound(String name) {
		playSoundWithLoop(name, false);
	}

	public void playSoundWithLoop(String name, boolean loop) {
		if (!soundEnabled) return;
		// Tests read this line, logged under the tag HeroDecode, as "sound name" or "sound name
		// loop".
		Log.d(TAG, "sound " + name + (loop ? " loop" : ""));
		// A loop count of -1 repeats until stopped and 0 plays once, and the new stream id
		// replaces any earlier one under this name.
		streamIds.put(name, soundPool.play(getSound(name), 1, 1, 1, loop ? -1 : 0, 1));
	}

	public void stopSound(String name) {
		// The stream is removed before it is stopped so that resumeMusic sees the music as
		// stopped; an unknown name does nothing.
		Integer stream = streamIds.remove(name);
		if (stream != null) soundPool.stop(stream);
	}

	/** Stops the music; mute also turns every sound off. */
	public void pauseMusic(boolean mute) {
		if (mute) soundEnabled = false;
		stopSound("music");
	}

	/** Starts the music again; unmute first turns sound back on. */
	public void resumeMusic(boolean unmute) {
		if (unmute) soundEnabled = true;
		// Music that is already tracked is not started twice, and while sound is off
		// playSoundWithLoop returns early, so the music stays off.
		if (!streamIds.containsKey("music")) playSoundWithLoop("music", true);
	}

	public boolean isSoundEnabled() { return soundEnabled; }

	public void showInterstitialAd() { interstitial.show(); }
	public void showLeaderboard() { leaderboard.show(); }
	public void submitScore(long score) { leaderboard.submit(score); }

	public void openPlayStorePage() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_games_url))));
	}

	public void showRateDialog() {
		// The negative button has no listener, so it only closes the dialog; yes opens this
		// package's market details page.
		new AlertDialog.Builder(this)
				.setTitle(R.string.rate_title)
				.setMessage(R.string.rate_message)
				.setPositiveButton(R.string.rate_yes, (dialog, which) -> startActivity(
						new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))))
				.setNegativeButton(R.string.rate_no, null)
				.show();
	}

	public void shareText(String text) {
		// The intent is started without a chooser, so tests see it exactly as it was built.
		startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
	}
}
