/*
 * Runs a timed tap round on a 5x5 tile grid: a run of levelTileCount random values appears in a
 * strip of value boxes, and the player must press the tiles holding those values in order while
 * the grid keeps reshuffling. The constructor fixes the mode (0 plays against a rising clock, any
 * positive value against a countdown from computeGridCells), deals values with initRound, builds
 * the tiles and the game-over overlay, and then resetRound starts a 3-2-1 countdown whose end
 * calls startRound. During play, countdownTimer moves timeLeft, and onTilePressed advances
 * pressedCount and the challenge score; each Tile is built with a reference to this scene. A wrong
 * press, the last right press or a timeout calls endGame, which stores records in preferences and
 * shows the overlay. From there, dealNewLevel deals fresh values and restartGame replays the same
 * values in a new shuffle, and both go back through resetRound.
 */
package org.norvolin.herodecode.scene;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.andengine.c.a.f;
import org.andengine.c.a.g;
import org.andengine.c.a.h;
import org.andengine.c.a.j;
import org.andengine.c.e.a_2;
import org.andengine.c.e.b_2;
import org.norvolin.herodecode.MainGameActivity;
import org.norvolin.herodecode.R;
import org.norvolin.herodecode.entity.Tile;
import org.norvolin.herodecode.color.Colors;

public class GameScene extends BaseScene {

	/**
	 * Digit shown by the pre-round countdown; resetRound sets it back to 3 and each
	 * countdownSequence callback lowers it until it reaches 1.
	 */
	private byte countdown = 3;

	private f moveAction;
	private g countdownSequence;
	private org.andengine.c.c.e overlayScene;

	private org.andengine.c.e.c blueTimeBar;
	private org.andengine.b.b.b.b countdownTimer;
	private org.andengine.c.b.b timerPanel;
	private b_2 scoreBar;
	private org.andengine.c.f.b_2 countdownText;
	private org.andengine.c.f.b_2 recordText;
	private org.andengine.c.f.b_2 gameOverText;
	private org.andengine.c.f.b_2 bestText;
	private org.andengine.opengl.c.c.b barTexture;
	private b_2[] valueBoxes;
	private a_2 replayButton;
	private a_2 homeButton;
	private org.andengine.c.f.b_2 timerText;

	private org.andengine.c.f.b_2[] tileLabels;

	/**
	 * gridSize must exceed levelTileCount, because initRound passes their difference to
	 * Random.nextInt, which throws on a bound of zero or less.
	 */
	private byte gridSize = 25; //size of the matrix grid
	private byte levelTileCount = 8; //number of tiles in this level
	private long timeLimit = 0;
	/**
	 * 0 selects the open-ended mode with a rising timer; a positive value is a challenge level
	 * that sets timeLimit, the preference key and the unlock step in endGame. Only the constructor
	 * assigns it.
	 */
	private byte mode = 0;

	/**
	 * Index in tileValues of the first value to find; initRound keeps levelStart + levelTileCount
	 * below gridSize.
	 */
	private byte levelStart;
	/**
	 * Correct presses this round, which is also the index in tileLabels and the offset from
	 * levelStart of the next expected value.
	 */
	private byte pressedCount;
	private Random random = new Random();
	private Tile[] tiles;
	private byte[] tileValues; //values of the tiles like 82, 65, 56, etc
	/**
	 * Boxed so that Arrays.asList wraps this very array; shuffling shuffledList therefore reorders
	 * tileOrder in place, and refreshTiles reads the result.
	 */
	private Byte[] tileOrder; //the order to show those values
	private List<Byte> shuffledList;
	/**
	 * Rises from 0 in mode 0 and falls from timeLimit otherwise, by one per timer callback; a
	 * value below 0 marks a timed-out round.
	 */
	private long timeLeft = 0; //in milliseconds
	/**
	 * timeLeft at the previous correct press, so each press's delay can be scored on its own.
	 */
	private long lastTime = 0;
	/**
	 * Challenge score, capped at 100 in endGame; 50 or more passes the level.
	 */
	private int progressScore = 0;
	private boolean warningShown = false;

	public GameScene(MainGameActivity activity, byte mode) {
		super(activity);
		// computeGridCells returns tile count, grid size and seconds in that order; the seconds
		// become milliseconds for timeLimit.
		if ( mode > 0 ) {
			this.mode = mode;
			final byte[] gridSizes = activity.computeGridCells(mode);
			levelTileCount = gridSizes[0];
			gridSize = gridSizes[1];
			timeLimit = gridSizes[2] * 1000;
		}

		// Always 25 long to fill the fixed 5x5 grid; slots at or beyond gridSize hold the blank
		// value -1.
		tileValues = new byte[25];
		tileOrder = new Byte[25];
		tiles = new Tile[25];

		// initRound must come first because createTiles reads tileOrder, tileValues and
		// levelStart. createTiles and resetRound also read barTexture, timerPanel and
		// countdownText, so these must already be set by this point.
		initRound();
		createTiles();
		createGameOverLayer();

		resetRound(true);
		// Reports the press with the label "Hero" for mode 0 and "Challenge" otherwise.
		activity.tracker.a(new com.google.android.gms.a.d.a()
							.a("ui_action")
							.b("button_press")
							.c(mode == 0 ? "Hero" : "Challenge")
							.a(mode)
							.a());
	}

	@Override
	protected void buildScene() {
		scene.a(10);
		createCountdown();
		createLayout();
	}

	private void createCountdown() {
		countdownText = new org.andengine.c.f.b_2(screenWidth / 2, screenHeight / 2, activity.getNormalFont(), "GO", vertexBufferObjectManager);
		countdownSequence = new g(new j(0.8f, 0, 1), 3, new g.a() {
			@Override
			public void a(org.andengine.e.g.f<org.andengine.c.b_2> arg0, int a, int b) {}
			@Override
			public void b(org.andengine.e.g.f<org.andengine.c.b_2> arg0, int a, int b) {
				activity.playSound("btn");
				// Trace: resetRound shows "3"; the callbacks then show "2" and "1". When a
				// callback finds countdown at 1, it shows GO and attaches a last action whose
				// finishing callback calls startRound.
				if(countdown > 1) {
					countdownText.a(String.valueOf(--countdown));
				} else {
					countdownText.a("GO");
					countdownText.a(
							new j(1, 1, 0, new f.a() {
								@Override
								public void a(org.andengine.e.g.e<org.andengine.c.b_2> arg0, org.andengine.c.b_2 arg1) {}
								@Override
								public void b(org.andengine.e.g.e<org.andengine.c.b_2> arg0, org.andengine.c.b_2 arg1) {
									startRound();
								}
							}));
				}
			}
		});
		countdownSequence.a(true);
		scene.b(countdownText);
	}

	private void createLayout() {
		int[] coord = textureRegions.get("screen_play_back_1");
		int[] coord2 = textureRegions.get("screen_play_back_2");
		org.andengine.opengl.c.c.d texture1 = new org.andengine.opengl.c.c.d(texture, coord[2], coord[3], coord[0], coord[1]);
		org.andengine.opengl.c.c.d texture2 = new org.andengine.opengl.c.c.d(texture, coord2[2], coord2[3], coord2[0], coord2[1]);
		// Shared vertical position of the home button, the replay button and the score bar; the
		// timer panel sits timerBarHeight below it.
		float posY = screenHeight - 15 - coord[1] / 2;
		homeButton = new a_2(coord[0] / 2 + 10, posY, texture1, texture2, vertexBufferObjectManager, new a_2.a() {
			@Override
			public void a(a_2 arg0, float arg1, float arg2) {
				openMainMenu();
				if(mode > 0) {
					activity.stopSound("time");
				}
				activity.playSound("btn");
			}
		});
		scene.b(homeButton);
		hideButton(homeButton);

		coord = textureRegions.get("screen_play_replay_1");
		coord2 = textureRegions.get("screen_play_replay_2");
		texture1 = new org.andengine.opengl.c.c.d(texture, coord[2], coord[3], coord[0], coord[1]);
		texture2 = new org.andengine.opengl.c.c.d(texture, coord2[2], coord2[3], coord2[0], coord2[1]);
		replayButton = new a_2(homeButton.h() + 20 + coord[0], posY, texture1, texture2, vertexBufferObjectManager, new a_2.a() {
			@Override
			public void a(a_2 arg0, float arg1, float arg2) {
				restartGame();
				if(mode > 0) {
					activity.stopSound("time");
				}
				activity.playSound("btn");
			}
		});
		scene.b(replayButton);
		scene.a(replayButton);
		hideButton(replayButton);

		barTexture = activity.getBoxNumberRegion();

		scoreBar = new b_2(screenWidth - 130, posY, 240, 74, barTexture, 6, 6, 4, 4, vertexBufferObjectManager);

		timerText = new org.andengine.c.f.b_2(20, scoreBar.k() / 2, smallFont, "0000.000", vertexBufferObjectManager);
		timerText.a(Colors.GREEN);
		timerText.g(1.3f);
		timerText.j(0);
		scoreBar.b(timerText);
		scene.b(scoreBar);

		hideButton(scoreBar);

		final int timerBarHeight = 140;
		timerPanel = new org.andengine.c.b.b(screenWidth / 2, posY - timerBarHeight, screenWidth, timerBarHeight, vertexBufferObjectManager);
		timerPanel.a(Colors.GRAY);

		org.andengine.c.b.a_2 line;
		line = new org.andengine.c.b.a_2(0, 0, screenWidth, 0, vertexBufferObjectManager);
		line.a(org.andengine.e.a.b.a.b_3);
		org.andengine.c.b.a_2 line2 = new org.andengine.c.b.a_2(0, timerBarHeight, screenWidth, timerBarHeight, vertexBufferObjectManager);
		line2.a(org.andengine.e.a.b.a.b_3);

		timerPanel.b(line);
		timerPanel.b(line2);

		coord = textureRegions.get("time_redcolor");
		texture1 = new org.andengine.opengl.c.c.d(texture, coord[2], coord[3], coord[0], coord[1]);
		org.andengine.c.e.c redBar = new org.andengine.c.e.c(timerPanel.h(), 30, texture1, vertexBufferObjectManager);
		// Stretches the red bar from its region width coord[0] to screenWidth - 20; the blue bar's
		// action below is built from the same factor.
		final float sx = (screenWidth - 20) / coord[0];
		redBar.f(sx, 2);
		timerPanel.b(redBar);

		coord = textureRegions.get("time_bluecolor");
		texture2 = new org.andengine.opengl.c.c.d(texture, coord[2], coord[3], coord[0], coord[1]);
		blueTimeBar = new org.andengine.c.e.c(10, redBar.i(), texture2, vertexBufferObjectManager);
		blueTimeBar.h(0);
		timerPanel.b(blueTimeBar);
		scene.b(timerPanel);
		hideButton(timerPanel);

		//scale action for the blue bar; reshuffles the tiles as it runs
		moveAction = new g(new j(4, sx + 1, 0, 2, 2) {
			@Override
			protected void c(Object o) {
				onMove((org.andengine.c.b_2) o);
			}
			protected void onMove(org.andengine.c.b_2 entity) {
				super.c(entity);
				reshuffle();
			}
		});

		//create timer
		countdownTimer = new org.andengine.b.b.b.b(0.001f, true, new org.andengine.b.b.b.a() {
			@Override
			public void a(org.andengine.b.b.b.b handler) {
				if(mode > 0) {
					// Once timeLeft has gone below 0, endGame has already run, so later callbacks
					// return at once and cannot end the game twice.
					if( timeLeft < 0 ) {
						return;
					}
					--timeLeft;
					if( timeLeft < 0 ) {
						endGame();
						return;
					}

					// Fires once per round, when 2500 or less is left: it recolours the timer and
					// starts the looping "time" sound; startRound clears warningShown.
					if(!warningShown && timeLeft <= 2500) {
						timerText.a(org.andengine.e.a.b.a.c);
						warningShown = true;
						activity.playSoundWithLoop("time", true);
					}
				} else {
					++timeLeft;
				}
				timerText.a(formatTime(timeLeft));
			}
		});
	}

	private void createTiles() {
		int[] coord = textureRegions.get("button_matrix_1");
		int[] coord2 = textureRegions.get("button_matrix_2");
		org.andengine.opengl.c.c.d texture1 = new org.andengine.opengl.c.c.d(texture, coord[2], coord[3], coord[0], coord[1]);
		org.andengine.opengl.c.c.d texture2 = new org.andengine.opengl.c.c.d(texture, coord2[2], coord2[3], coord2[0], coord2[1]);
		org.andengine.opengl.c.c.f textureRegion = new org.andengine.opengl.c.c.f(texture, new org.andengine.opengl.c.c.b[]{texture1, texture2});

		// Centres the columns, whose step is tile width plus 9. Example: tile width 91 and
		// screenWidth 540 give a step of 100 and offsetX (540 - 400) / 2 = 70, so the columns sit
		// at 70 to 470, around 270.
		int offsetX = (screenWidth - (coord[0] + 9) * 4) / 2;
		int x = 0, y = 0;
		for (int i = 0; i < 5; ++i) {
			x = offsetX + (coord[0] + 9) * i;
			for (int j = 0; j < 5; ++j) {
				y = (coord[1] + 10) * j + 180;
				org.andengine.opengl.c.c.f textReg = (i == 0 && j == 0) ? textureRegion : textureRegion.m();

				// Slots run column by column, and each slot takes its id from the shuffled
				// tileOrder.
				int slot = i * 5 + j;
				byte tileId = tileOrder[slot];
				Tile tile = new Tile(this, textReg, tileValues[tileId], tileId);
				tile.b(x, y);
				// Stored by id, not by slot; refreshTiles later pairs tiles[i] with tileOrder[i]
				// and overwrites the value and id.
				tiles[tileId] = tile;
				hideButton(tile);
				scene.b(tile);
			}
		}

		// One box and label for each sequence value from levelStart, placed 67 apart inside the
		// timer panel.
		tileLabels = new org.andengine.c.f.b_2[levelTileCount];
		valueBoxes = new b_2[levelTileCount];
		int position = 0;
		int boxSize = 64;
		for (int c = levelStart; c < levelStart + levelTileCount; ++c) {
			final org.andengine.opengl.c.c.b boxRegion = barTexture.k();
			b_2 barBox = new b_2(36 + 67 * position, 88, boxSize, boxSize,
					boxRegion, 6, 6, 4, 4, vertexBufferObjectManager);

			org.andengine.c.f.b_2 tileText = new org.andengine.c.f.b_2(32, 32, smallFont, formatTileValue(tileValues[c]), vertexBufferObjectManager);
			// The first label gets a distinct colour constant to mark the next value to find; the
			// rest are dark gray until found.
			tileText.a(position == 0 ? org.andengine.e.a.b.a.c : Colors.DARK_GRAY);
			tileLabels[position] = tileText;
			barBox.b(tileText);
			hideButton(barBox);
			timerPanel.b(barBox);
			valueBoxes[position] = barBox;
			++position;
		}
	}

	private void createGameOverLayer() {
		overlayScene = new org.andengine.c.c.e();
		overlayScene.e(true);
		overlayScene.d(true);

		//fill layer with a semi-transparent rectangle
		org.andengine.c.b.b transparent = new org.andengine.c.b.b(screenWidth / 2, screenHeight / 2,
				screenWidth, screenHeight, vertexBufferObjectManager);
		transparent.a(0, 0, 0, 0.5f);
		overlayScene.b(transparent);

		//create a popup with game score, buttons, etc
		final float cX = screenWidth / 2;
		final float cY = screenHeight / 2;
		org.andengine.c.e.c popup = new org.andengine.c.e.c(cX, cY, activity.getPopupRegion(), vertexBufferObjectManager);
		final float centerX = popup.j() / 2;
		final float y = popup.k();
		recordText = new org.andengine.c.f.b_2(centerX, y - 150, largeFont, "  RECORD  ", vertexBufferObjectManager);
		recordText.a(Colors.SKY_BLUE);
		popup.b(recordText);

		final float scoreY = y - 150 - 130;
		final b_2 scoreSprite;
		scoreSprite = new b_2(centerX, scoreY, 360, 160, barTexture.k(), 6, 6, 4, 4, vertexBufferObjectManager);
		org.andengine.c.f.b_2 scoreTitle = new org.andengine.c.f.b_2(10, 110, smallFont, "NEW", vertexBufferObjectManager);
		scoreTitle.j(0);
		scoreTitle.a(Colors.LIGHT_GRAY);
		scoreSprite.b(scoreTitle);
		gameOverText = new org.andengine.c.f.b_2(350, 110, smallFont, "GAME OVER", vertexBufferObjectManager);
		gameOverText.j(1);
		scoreSprite.b(gameOverText);

		scoreTitle = new org.andengine.c.f.b_2(10, 40, smallFont, "BEST", vertexBufferObjectManager);
		scoreTitle.j(0);
		scoreTitle.a(Colors.LIGHT_GRAY);
		scoreSprite.b(scoreTitle);
		bestText = new org.andengine.c.f.b_2(350, 40, smallFont, "*00000.000", vertexBufferObjectManager);
		bestText.j(1);
		bestText.a(Colors.GREEN);
		scoreSprite.b(bestText);

		popup.b(scoreSprite);
		// mode never changes after the constructor, so the overlay's first two buttons and their
		// actions are fixed per scene: mode 0 offers a new deal and the leaderboard, challenge
		// mode the next level and a replay.
		int[] coord = textureRegions.get(mode == 0 ? "start_besthero_1" : "next_challenge_1");
		int[] coord2 = textureRegions.get(mode == 0 ? "start_besthero_2" : "next_challenge_2");

		final float midY = scoreY - 150;
		org.andengine.opengl.c.c.d texture1 = new org.andengine.opengl.c.c.d(texture, coord[2], coord[3], coord[0], coord[1]);
		org.andengine.opengl.c.c.d texture2 = new org.andengine.opengl.c.c.d(texture, coord2[2], coord2[3], coord2[0], coord2[1]);
		final org.andengine.c.e.a_2 nextButton = new org.andengine.c.e.a_2(centerX, midY, texture1, texture2, vertexBufferObjectManager, new a_2.a() {
			@Override
			public void a(a_2 arg0, float a, float b) {
				activity.playSound("btn");
				if (mode == 0) {
					clearChildScene();
					dealNewLevel();
				} else {
					openNextScene();
				}
			}
		});
		popup.b(nextButton);
		overlayScene.a(nextButton);

		final float offsetY = midY - 120;
		coord = textureRegions.get(mode == 0 ? "highscore_besthero_1" : "replay_challenge_1");
		coord2 = textureRegions.get(mode == 0 ? "highscore_besthero_2"	: "replay_challenge_2");

		texture1 = new org.andengine.opengl.c.c.d(texture, coord[2], coord[3], coord[0], coord[1]);
		texture2 = new org.andengine.opengl.c.c.d(texture, coord2[2], coord2[3], coord2[0], coord2[1]);
		org.andengine.c.e.a_2 button = new org.andengine.c.e.a_2(popup.j() / 2, offsetY, texture1, texture2, vertexBufferObjectManager, new a_2.a() {
			@Override
			public void a(a_2 arg0, float a, float b) {
				activity.playSound("btn");
				if (mode == 0) {
					activity.showLeaderboard();
				} else {
					clearChildScene();
					restartGame();
				}
			}
		});
		popup.b(button);
		overlayScene.a(button);

		coord = textureRegions.get("home_besthero_1");
		coord2 = textureRegions.get("home_besthero_2");

		// Home and share sit on the same row, and shareX lies nextButton.j() minus the home width
		// to the right of homeX.
		final float homeX = nextButton.h() - (nextButton.j() - coord[0]) / 2;
		texture1 = new org.andengine.opengl.c.c.d(texture, coord[2], coord[3], coord[0], coord[1]);
		texture2 = new org.andengine.opengl.c.c.d(texture, coord2[2], coord2[3], coord2[0], coord2[1]);
		button = new org.andengine.c.e.a_2(homeX, offsetY, texture1, texture2, vertexBufferObjectManager, new a_2.a() {
			@Override
			public void a(a_2 arg0, float a, float b) {
				activity.playSound("btn");
				openMainMenu();
			}
		});
		popup.b(button);
		overlayScene.a(button);

		final float shareX = homeX + (nextButton.j() - coord[0]);
		coord = textureRegions.get("share_besthero_1");
		coord2 = textureRegions.get("share_besthero_2");

		texture1 = new org.andengine.opengl.c.c.d(texture, coord[2], coord[3], coord[0], coord[1]);
		texture2 = new org.andengine.opengl.c.c.d(texture, coord2[2], coord2[3], coord2[0], coord2[1]);
		button = new org.andengine.c.e.a_2(shareX, offsetY, texture1, texture2, vertexBufferObjectManager, new a_2.a() {
			@Override
			public void a(a_2 arg0, float a, float b) {
				activity.playSound("btn");
				shareScore();
			}
		});
		popup.b(button);
		overlayScene.a(button);

		overlayScene.b(popup);
		overlayScene.c(false);
	}

	private void resetRound(final boolean firstTime) {
		// On the first call the tiles, boxes and bars are still hidden from their creation, so
		// only later rounds hide them again.
		if (!firstTime) //hide tiles first
		{
			for (Tile tile : tiles) {
				hideButton(tile);
			}
			for (b_2 valueBox : valueBoxes) {
				hideButton(valueBox);
			}
			hideButton(homeButton);
			hideButton(replayButton);
			hideButton(scoreBar);
			hideButton(timerPanel);
		}

		scene.a(new org.andengine.c.c.a.a(org.andengine.e.a.b.a.b_3));
		showFooter();

		// The countdown state is reset before countdownSequence is attached again, so each round
		// counts down from 3.
		countdown = 3;
		countdownText.g(1);
		countdownText.a("3");
		showButton(countdownText, false);
		countdownSequence.c();
		countdownText.a(countdownSequence);

		activity.getSound("matrix");
		activity.getSound("err");
		if(mode > 0) {
			activity.getSound("time");
		}
		// Incremented once per round set-up, including the first.
		activity.clickCount++;
	}

	/**
	 * Called only from the countdown's final callback, once the round's tiles and labels are
	 * ready.
	 */
	private void startRound()
	{
		hideFooter();
		hideButton(countdownText);

		scene.a(activity.getBackground());

		moveAction.c();
		countdownTimer.l();
		blueTimeBar.a(moveAction);
		scene.a(countdownTimer);

		for(Tile tile : tiles) {
			showButton(tile, true);
			// Clears each tile's found mark left from the previous round.
			tile.clearFound();
		}
		for(b_2 valueBox : valueBoxes) {
			showButton(valueBox, false);
		}

		showButton(homeButton, true);
		showButton(replayButton, true);
		showButton(scoreBar, false);
		showButton(timerPanel, false);

		// Puts back the normal timer colour and lets the 2500 warning fire again this round.
		if(mode > 0) {
			timerText.a( Colors.GREEN );
			warningShown = false;
		}
	}
	private void endGame() {
		// Undoes the moveAction and countdownTimer attachments made in startRound.
		blueTimeBar.b(moveAction);
		scene.b(countdownTimer);

		if (mode == 0) {
			// Lower is better in mode 0; a stored 0 means no record yet.
			long oldBest = org.andengine.e.h.a.a(activity.getApplicationContext()).getLong("HERO_DECODE_SCORE", 0);

			// A record needs a completed sequence: for example, with oldBest 15000, a finish at
			// 12000 is stored and shown with a "*", while a miss or a finish at 16000 shows the
			// old 15000.
			if (pressedCount == levelTileCount && (oldBest == 0 || timeLeft < oldBest)) {
				org.andengine.e.h.a.b(activity.getApplicationContext()).putLong("HERO_DECODE_SCORE", timeLeft).commit();
				bestText.a("*" + formatTime(timeLeft));
			} else {
				bestText.a(formatTime(oldBest));
			}

			if (pressedCount == levelTileCount) {
				gameOverText.a(Colors.GREEN);
				gameOverText.a(formatTime(timeLeft));
				activity.playSound("ok");
				activity.submitScore(timeLeft);
			} else {
				gameOverText.a(org.andengine.e.a.b.a.c);
				gameOverText.a("GAME OVER");
				activity.playSound("err");
			}
		} else {
			activity.stopSound("time");
			// Each challenge level keeps its own best score, for example "HERO_DECODE_LEVEL3" for
			// mode 3.
			final String key = "HERO_DECODE_LEVEL" + mode;
			int oldBest = org.andengine.e.h.a.a(activity.getApplicationContext()).getInt(key, 0);

			if (pressedCount == levelTileCount) {
				// Eight presses of 13 points can reach 104, so the score is capped at 100.
				if (progressScore > 100) {	//cap at 100
					progressScore = 100;
				}
				recordText.a((progressScore < 50) ? "GAME OVER" : "UNLOCKED");
			} else {
				// Any unfinished run scores 0. timeLeft below 0 tells a timeout apart from a wrong
				// press.
				progressScore = 0;
				recordText.a(timeLeft < 0 ? "TIME OUT" : "GAME OVER");
			}

			activity.playSound((progressScore < 50) ? "err" : "ok");

			gameOverText.a((progressScore < 50) ? org.andengine.e.a.b.a.c : Colors.GREEN);
			gameOverText.a(progressScore + "/100");

			if (progressScore > oldBest) {
				oldBest = progressScore;
				org.andengine.e.h.a.b(activity.getApplicationContext()).putInt(key, oldBest).commit();
				bestText.a("*" + oldBest + "/100");
			} else {
				bestText.a(oldBest + "/100");
			}

			// A pass raises the unlocked level to mode + 1, never lowering it; the stored value
			// defaults to 1.
			if(progressScore >= 50) {
				final int nextMode = mode + 1;
				if (nextMode > org.andengine.e.h.a.a(activity.getApplicationContext()).getInt("HERO_DECODE_LEVEL", 1)) {
					org.andengine.e.h.a.b(activity.getApplicationContext()).putInt("HERO_DECODE_LEVEL", nextMode).commit();
				}
			}
		}

		scene.a(new Runnable() {
			@Override
			public void run() {
				scene.T();
				scene.r();
				scene.p();
				scene.a(overlayScene);
				overlayScene.b(1).a(new h(0.4f, screenHeight + 50, screenHeight / 2 - 40));
			}
		});
	}

	private void clearChildScene() {
		scene.S();
	}

	/**
	 * New values and a new levelStart are dealt. refreshTiles then runs with pressedCount at 0, so
	 * every slot is redrawn, and the labels take the new values.
	 */
	private void dealNewLevel() {
		initRound();
		refreshTiles();
		int i = 0;
		for (int c = levelStart; c < levelStart + levelTileCount; ++c) {
			org.andengine.c.f.b_2 label = tileLabels[i];
			label.a(i == 0 ? org.andengine.e.a.b.a.c : Colors.DARK_GRAY);
			label.a(formatTileValue(tileValues[c]));
			++i;
		}
		resetRound(false);
	}

	/**
	 * Keeps the current values and levelStart, resets the same counters as initRound and only
	 * reshuffles the grid.
	 */
	private void restartGame() {
		blueTimeBar.b(moveAction);
		scene.b(countdownTimer);

		pressedCount = 0;
		if(mode == 0) {
			timeLeft = 0;
		} else {
			timeLeft = timeLimit;
			lastTime = timeLeft;
			progressScore = 0;
		}
		reshuffle();
		int i = 0;
		for (int c = levelStart; c < levelStart + levelTileCount; ++c) {
			org.andengine.c.f.b_2 label = tileLabels[i];
			label.a(i == 0 ? org.andengine.e.a.b.a.c : Colors.DARK_GRAY);
			++i;
		}
		resetRound(false);
	}

	private void initRound()
	{
		pressedCount = 0;
		if(mode == 0) {
			timeLeft = 0;
		} else {
			timeLeft = timeLimit;
			lastTime = timeLeft;
			progressScore = 0;
		}
		// Example: gridSize 25 and 8 tiles give levelStart 0 to 16, so the sequence ends at index
		// 23 at most and never reaches a blank slot.
		levelStart = (byte)random.nextInt(gridSize - levelTileCount);

		for (byte i = 0; i < 25; ++i) {
			// Real slots get values 1 to 99, and duplicates can occur; slots at or beyond gridSize
			// get -1, which formatTileValue shows as blank.
			tileValues[i] = (i < gridSize) ? (byte) (random.nextInt(99) + 1) : (byte) -1;
			tileOrder[i] = i;
		}

		// The list is a fixed-size view backed by tileOrder, so shuffling it reorders tileOrder
		// directly.
		shuffledList = Arrays.asList(tileOrder);
		Collections.shuffle(shuffledList);
	}

	private void reshuffle() {
		Collections.shuffle(shuffledList);
		refreshTiles();
	}

	private void refreshTiles() {
		for (int i = 0; i < 25; ++i) {
			final byte tileId = tileOrder[i];
			final Tile tile = tiles[i];
			// Only slots whose id changed are redrawn, and every slot before the first find, since
			// a new deal also changes the values of ids that stay. The flag marks ids already found
			// in the sequence.
			if (tileId != tile.getId() || pressedCount == 0) {
				// The flag marks ids from levelStart up to but not including levelStart +
				// pressedCount, the values already found.
				tile.setValue(tileValues[tileId], tileId, (tileId >= levelStart) && (tileId < levelStart + pressedCount));
			}
		}
	}

	public boolean onTilePressed(byte tileId) {
		// tileId is compared with the value expected next, tileValues[levelStart + pressedCount];
		// any other press ends the game.
		final boolean answer = (tileId == tileValues[levelStart + pressedCount]);
		if (answer) {
			tileLabels[pressedCount].a(Colors.GREEN);
			pressedCount++;

			if(mode > 0) {
				// delta is the time since the last correct press. Example: timeLimit 20000 and 8
				// tiles give bestTime 2500 and 13 points. A delta up to 625 keeps all 13; delta
				// 1000 gives difficulty 0.2 and 14; delta 2000 gives -0.6 and 9 after the int
				// cast; over 2500 gives nothing.
				final int delta = (int)(lastTime - timeLeft);
				final int bestTime = (int) Math.ceil( timeLimit / levelTileCount );
				if ( delta <= bestTime ) {
					int points = (int)Math.ceil( 100f / levelTileCount );
					if ( delta > (bestTime / 4)) {
						float difficulty = 1 - (2f * delta / bestTime);
						points *= ( 1 + difficulty / 2 );
					}
					progressScore += points;
				}
				lastTime = timeLeft;
			}

			// The last correct value ends the round as a win; otherwise the next label is
			// highlighted.
			if (pressedCount == levelTileCount) {
				endGame();
			} else {
				tileLabels[pressedCount].a(org.andengine.e.a.b.a.c);
				activity.playSound("matrix");
			}
		} else {
			endGame();
		}
		return answer;
	}

	public org.andengine.opengl.a.a_2 getTileFont() {
		return largeFont;
	}

	public String formatTileValue(final byte value) {
		// Single digits are zero-padded, so 7 becomes "07".
		return (value == -1) ? "  " : (value < 10 ? "0" + value : String.valueOf(value));
	}

	public String formatTime(long milliSeconds) {
		// Splits milliseconds into whole seconds and a three-digit remainder, so 12345 becomes
		// "12.345".
		int seconds = (int)(milliSeconds / 1000);
		int remainder = (int)(milliSeconds - seconds * 1000);
		return seconds + "." + String.format(Locale.US, "%03d", remainder);
	}

	private void shareScore() {
		String s;
		// Only a finished sequence shares a result; mode 0 shares the time, challenge mode the
		// gameOverText.U() value and the level number.
		if(pressedCount == levelTileCount) {
			if(mode == 0) {
				s = String.format(activity.getResources().getString(R.string.share_context_best),
						formatTime(timeLeft));
			} else {
				s = String.format(activity.getResources().getString(R.string.share_context_level),
						gameOverText.U(), mode);
			}
		} else {
			s = activity.getResources().getString(R.string.share_context);
		}
		activity.shareText(s);
	}

	private void openMainMenu() {
		activity.setCurrentScene(new MainMenuScene(activity).getScene());
	}

	private void openNextScene() {
		activity.setCurrentScene(new ChallengeScene(activity).getScene());
	}

}
