/*
 * Main menu: buildScene stacks four image buttons in a popup (game mode, challenge, more games,
 * rate) and puts a leaderboard button and a sound toggle on one row below, each added to both
 * popupLayout and scene. Every button callback calls one activity method and plays the "btn"
 * sound. The two navigation buttons replace the current scene with a new GameScene at level 0 or a
 * new ChallengeScene.
 */
package org.norvolin.herodecode.scene;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.f;
import org.norvolin.herodecode.MainGameActivity;

public class MainMenuScene extends BaseScene {
	
	public MainMenuScene(MainGameActivity activity) {
		super(activity);
	}
	
	@Override
	protected void buildScene() {
		this.scene.a(-1);
		org.andengine.c.e.c popupLayout = new org.andengine.c.e.c(this.screenWidth/2, this.screenHeight/2, this.activity.getPopupRegion(), this.vertexBufferObjectManager);
		int[] region;
		int[] region_2;
		//-- heroMenu button --//
		region = this.textureRegions.get("besthero_menu_1");
		region_2 = this.textureRegions.get("besthero_menu_2");
		float x = popupLayout.j()/2.0f;
		// Buttons step down from 200 below popupLayout.k(): 100 per row for the first three, then
		// 120 to the shared row of leaderboard and sound toggle.
		float y = popupLayout.k() - 200;
		org.andengine.opengl.c.c.d top_button = new org.andengine.opengl.c.c.d(this.texture, region[2], region[3], region[0], region[1]);
		org.andengine.opengl.c.c.d btm_button = new org.andengine.opengl.c.c.d(this.texture, region_2[2], region_2[3], region_2[0], region_2[1]);
		a_2 button = new a_2(x, y, top_button, btm_button, this.vertexBufferObjectManager, new a_2.a(){
			@Override
			public void a(a_2 button, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				openGameMode();
				activity.playSound("btn");
			}
		});
		popupLayout.b(button);
		this.scene.a(button);
		//-- challenge button --//
		region = this.textureRegions.get("challenge_menu_1");
		region_2 = this.textureRegions.get("challenge_menu_2");
		y -= 100;
		top_button = new org.andengine.opengl.c.c.d(this.texture, region[2], region[3], region[0], region[1]);
		btm_button = new org.andengine.opengl.c.c.d(this.texture, region_2[2], region_2[3], region_2[0], region_2[1]);
		button = new a_2(x, y, top_button, btm_button, this.vertexBufferObjectManager, new a_2.a(){

			@Override
			public void a(a_2 button, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				openChallenge();
				activity.playSound("btn");
			}
			
		});
		popupLayout.b(button);
		this.scene.a(button);
		//-- moregames button --//
		region = this.textureRegions.get("moregames_menu_1");
		region_2 = this.textureRegions.get("moregames_menu_2");
		y -= 100;
		top_button = new org.andengine.opengl.c.c.d(this.texture, region[2], region[3], region[0], region[1]);
		btm_button = new org.andengine.opengl.c.c.d(this.texture, region_2[2], region_2[3], region_2[0], region_2[1]);
		// Kept in its own variable because its h() and j() later place the leaderboard button and
		// the sound toggle.
		a_2 moreGamesButton = new a_2(x, y, top_button, btm_button, this.vertexBufferObjectManager, new a_2.a(){
			@Override
			public void a(a_2 button, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				activity.openPlayStorePage();
				activity.playSound("btn");
			}
			
		});
		popupLayout.b(moreGamesButton);
		this.scene.a(moreGamesButton);
		//-- rate button --//
		x = popupLayout.j()/2.0f;
		y -= 120;
		region = this.textureRegions.get("rate_menu_1");
		region_2 = this.textureRegions.get("rate_menu_2");
		top_button = new org.andengine.opengl.c.c.d(this.texture, region[2], region[3], region[0], region[1]);
		btm_button = new org.andengine.opengl.c.c.d(this.texture, region_2[2], region_2[3], region_2[0], region_2[1]);
		button = new a_2(x, y, top_button, btm_button, this.vertexBufferObjectManager, new a_2.a(){
			@Override
			public void a(a_2 button, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				activity.showRateDialog();
				activity.playSound("btn");
			}
			
		});
		popupLayout.b(button);
		this.scene.a(button);
		//-- leaderboard button --//
		region = this.textureRegions.get("highscore_menu_1");
		region_2 = this.textureRegions.get("highscore_menu_2");
		// With h() 270, j() 300 and a 100-wide icon, x = 270 - (300 - 100)/2 = 170.
		x = (moreGamesButton.h() - (moreGamesButton.j() - region[0])/2.0f); // aligned to the left edge of the wide buttons
		top_button = new org.andengine.opengl.c.c.d(this.texture, region[2], region[3], region[0], region[1]);
		btm_button = new org.andengine.opengl.c.c.d(this.texture, region_2[2], region_2[3], region_2[0], region_2[1]);
		button = new a_2(x, y, top_button, btm_button, this.vertexBufferObjectManager, new a_2.a(){
			@Override
			public void a(a_2 button, float pTouchAreaLocalX,float pTouchAreaLocalY) {
				activity.playSound("btn");
				activity.showLeaderboard();
			}
			
		});
		popupLayout.b(button);
		this.scene.a(button);
		
		//-- sound toggle --//
		x += moreGamesButton.j() - region[0]; // aligned to the right edge of the wide buttons
		region = this.textureRegions.get("soundon_menu_1");
		region_2 = this.textureRegions.get("soundoff_menu_1");
		top_button = new org.andengine.opengl.c.c.d(this.texture, region[2], region[3], region[0], region[1]);
		btm_button = new org.andengine.opengl.c.c.d(this.texture, region_2[2], region_2[3], region_2[0], region_2[1]);
		// Index 0 holds the soundon entry and index 1 the soundoff entry, matching the values 0
		// and 1 that the touch handler and the isSoundEnabled check pass to c.
		f sound_toggle = new f(this.texture, new org.andengine.opengl.c.c.b[]{top_button, btm_button});
		org.andengine.c.e.d sound_button = new org.andengine.c.e.d(x, y, sound_toggle, this.vertexBufferObjectManager){
			@Override
			public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only events where f() is true switch state: value 0 from ac() leads to c(1) and
				// pauseMusic(true), any other value to c(0), resumeMusic(true) and the click;
				// super.a runs for every event.
				if(pSceneTouchEvent.f()){
					int currentState = ac();
					if(currentState == 0){ // turn mute
						c(1);
						activity.pauseMusic(true);
					}else{ // turn on
						c(0);
						activity.resumeMusic(true);
						activity.playSound("btn");
					}
				}
				return super.a(pSceneTouchEvent, pTouchAreaLocalX,pTouchAreaLocalY);
			}
			
		};
		// The toggle is switched to 1 when sound is already disabled, so its image matches the
		// activity's setting each time the menu is built.
		if(!this.activity.isSoundEnabled()) sound_button.c(1);
		popupLayout.b(sound_button);
		this.scene.a(sound_button);
		
		this.scene.b(popupLayout);
		// An interstitial ad is requested whenever the menu is built, as ChallengeScene also does.
		this.activity.showInterstitialAd();
	}
	
	private void openChallenge(){
		this.activity.setCurrentScene(new ChallengeScene(this.activity).getScene());
	}
	
	private void openGameMode(){
		// Level 0 is passed here, whereas ChallengeScene passes the level chosen by swiping.
		this.activity.setCurrentScene(new GameScene(this.activity, (byte) 0).getScene());
	}
}
