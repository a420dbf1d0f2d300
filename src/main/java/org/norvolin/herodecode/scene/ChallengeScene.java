/*
 * Level-select screen: buildScene reads the highest reached level and one stored score per level,
 * lays out a popup with the selected level's codes, blocks and time, a three-row score table and
 * home and start buttons, and routes every scene touch into a scroll detector that has this object
 * as its listener. Of the detector's three callbacks only b acts: a vertical drag past 14 moves
 * currentLevel by one within 1 to maxLevel and calls updateLabels, which rewrites the table and
 * header labels. startGame hands the chosen currentLevel to a new GameScene.
 */
package org.norvolin.herodecode.scene;

import org.andengine.c.e.a_2;
import org.andengine.c.f.b_2;
import org.norvolin.herodecode.MainGameActivity;
import org.norvolin.herodecode.color.Colors;

public class ChallengeScene extends BaseScene implements org.andengine.input.a.b.b.a {

	private b_2 levelLabel;
	private b_2 codesLabel;
	private b_2 timeLabel;
	
	private org.andengine.c.b.b[] levelRows;
	private byte maxLevel;
	private byte currentLevel;
	private byte[] levelScores;
	
	public ChallengeScene(MainGameActivity activity) {
		super(activity);		
	}
	
	@Override
	protected void buildScene() {
		// The stored level defaults to 1 and is narrowed to byte, so this screen holds up to 127
		// levels; selection starts at the highest one.
		this.maxLevel = (byte) org.andengine.e.h.a.a(this.activity.getApplicationContext()).getInt("HERO_DECODE_LEVEL", 1);
		this.currentLevel = this.maxLevel;
		this.levelScores = new byte[this.maxLevel];
		for(byte i=0; i < this.maxLevel; i++){
			// Score keys are 1-based: level 3 reads HERO_DECODE_LEVEL3 into levelScores[2], and a
			// level with no stored value counts as 0.
			this.levelScores[i] = (byte) org.andengine.e.h.a.a(this.activity.getApplicationContext()).getInt("HERO_DECODE_LEVEL" + (i+1), 0);
		}		
		org.andengine.c.e.c popupLayout = new org.andengine.c.e.c(this.screenWidth/2, this.screenHeight/2, this.activity.getPopupRegion(), this.vertexBufferObjectManager);
		//-- level label --//
		float x = popupLayout.j()/2.0f;
		float y = popupLayout.k() - 130;
		// updateLabels, called once the table is built, replaces the initial texts of all three
		// header labels.
		this.levelLabel = new b_2(x, y, this.largeFont, "LEVEL " + 90, this.vertexBufferObjectManager);
		this.levelLabel.a(Colors.SKY_BLUE);
		popupLayout.b(this.levelLabel);
		//-- codes label --//
		y -= 60;
		this.codesLabel = new b_2(x, y, this.largeFont, "8 codes/ 25 blocks", this.vertexBufferObjectManager);
		this.codesLabel.a(Colors.SKY_BLUE);
		this.codesLabel.g(0.8f);
		popupLayout.b(this.codesLabel);
		//-- time label --//
		y -= 60;
		this.timeLabel = new b_2(x, y, this.largeFont, "within: 100s", this.vertexBufferObjectManager);
		this.timeLabel.a(Colors.SKY_BLUE);
		this.timeLabel.g(0.8f);
		popupLayout.b(this.timeLabel);
		//-- level table --//
		y -= 150;
		int level_height = 60;
		int border_thickness = 4;
		int scaled_height = 200;
		int scaled_width = 380;
		int side_offset = 6;
		b_2 l_label;
		b_2 s_label;
		b_2 m_label;
		org.andengine.c.e.b_2 wrapper = new org.andengine.c.e.b_2(x, y, scaled_width, scaled_height, this.activity.getBoxNumberRegion(), side_offset, side_offset, border_thickness, border_thickness, this.vertexBufferObjectManager);
		this.levelRows = new org.andengine.c.b.b[3];
		// Rows sit at 30, 100 and 170 in the 200-high wrapper; updateLabels puts currentLevel - 1,
		// currentLevel and currentLevel + 1 in rows 0 to 2, so only the middle row, the selected
		// level, gets the 71,71,71 fill.
		for(byte i=0; i < 3; i++){
			int y_offset = 0;
			switch(i){
			case 0:y_offset = 30;break;
			case 1:y_offset = 100;break;
			case 2:y_offset = 170; break;
			}
			org.andengine.c.b.b rectangle = new org.andengine.c.b.b(190, y_offset, scaled_width, level_height, this.vertexBufferObjectManager);
			if(i == 1) rectangle.a(Colors.normalizeChannel(71), Colors.normalizeChannel(71), Colors.normalizeChannel(71));
			else rectangle.k(0.0f);
			// updateLabels reaches the level, score and maximum labels through rectangle.b(0),
			// b(1) and b(2), in the order they are added here, so that order must stay.
			l_label = new b_2(10, level_height/2, this.smallFont, "LEVEL " + 90, this.vertexBufferObjectManager);
			l_label.j(0.0f);
			l_label.a(Colors.GREEN);
			rectangle.b(l_label);
			
			s_label = new b_2(283, level_height/2, this.smallFont, "100", this.vertexBufferObjectManager);
			s_label.j(1.0f);
			s_label.a(org.andengine.e.a.b.a.c);
			rectangle.b(s_label);
			
			m_label = new b_2(370, level_height/2, this.smallFont, "/100", this.vertexBufferObjectManager);
			m_label.j(1.0f);
			rectangle.b(m_label);
			m_label.a(Colors.GREEN);
			
			wrapper.b(rectangle);
			this.levelRows[i] = rectangle;
		}
		this.updateLabels();
		int[] region =  this.textureRegions.get("gradient_1");
		// Atlas entries pass [2] and [3] first and [0] and [1] second to the region constructor;
		// the code below treats [0] as width and [1] as height.
		org.andengine.opengl.c.c.d upperRegion = new org.andengine.opengl.c.c.d(this.texture, region[2], region[3], region[0], region[1]);
		org.andengine.opengl.c.c.d lowerRegion  = upperRegion.l();
		
		float scale_x = (wrapper.j() - 2.0f) / region[0];
		// Fades sit region[1]/2 + 2 inside the top and bottom of the table; a 40-high gradient
		// puts topFade at 200 - 20 - 2 = 178 and bottomFade at 22.
		float y_dist_upper = scaled_height - region[1]/2 - 2;
		org.andengine.c.e.c topFade = new org.andengine.c.e.c(190, y_dist_upper, upperRegion, this.vertexBufferObjectManager);
		org.andengine.c.e.c bottomFade = new org.andengine.c.e.c(190, region[1]/2 + 2, lowerRegion, this.vertexBufferObjectManager);
		topFade.f(scale_x);
		bottomFade.f(scale_x);
		bottomFade.d(180);
		wrapper.b(topFade);
		wrapper.b(bottomFade);
		popupLayout.b(wrapper);
		//-- buttons --//
		int[] home_region = this.textureRegions.get("home_challenge_1");
		int[] home_region_2 = this.textureRegions.get("home_challenge_2");
		org.andengine.opengl.c.c.d top_home = new org.andengine.opengl.c.c.d(this.texture, home_region[2], home_region[3], home_region[0], home_region[1]);
		org.andengine.opengl.c.c.d btm_home = new org.andengine.opengl.c.c.d(this.texture, home_region_2[2], home_region_2[3], home_region_2[0], home_region_2[1]);
		float button_x = 100;
		float button_y = 80;
		a_2 button = new a_2(button_x, button_y, top_home, btm_home, this.vertexBufferObjectManager, new a_2.a(){
			@Override
			public void a(a_2 button, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				openMainMenu();
				activity.playSound("btn");
			}
		});
		popupLayout.b(button);
		this.scene.a(button);
	
		int[] start_region = this.textureRegions.get("start_challenge_1");
		int[] start_region_2 = this.textureRegions.get("start_challenge_2");
		org.andengine.opengl.c.c.d top_start = new org.andengine.opengl.c.c.d(this.texture, start_region[2], start_region[3], start_region[0], start_region[1]);
		org.andengine.opengl.c.c.d btm_start = new org.andengine.opengl.c.c.d(this.texture, start_region_2[2], start_region_2[3], start_region_2[0], start_region_2[1]);
		button_x += 200;
		button = new a_2(button_x, button_y, top_start, btm_start, this.vertexBufferObjectManager, new a_2.a(){
			@Override
			public void a(a_2 button, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				startGame();
				activity.playSound("btn");
			}
			
		});
		popupLayout.b(button);
		this.scene.a(button);
		//-- finish popup --//
		this.scene.b(popupLayout);
		//-- Touch 'n Scroll --//
		final org.andengine.input.a.b.b scrollDetector = new org.andengine.input.a.b.b(this);
		this.scene.a(new org.andengine.c.c.c(){
			public boolean a(org.andengine.c.c.e pScene, org.andengine.input.a.a_2 pSceneTouchEvent) {
				scrollDetector.b(pSceneTouchEvent);
				return false;
			}
		});
		this.activity.showInterstitialAd();
	}
	
	private void openMainMenu(){
		this.activity.setCurrentScene(new MainMenuScene(this.activity).getScene());
	}
	
	private void startGame(){
		this.activity.setCurrentScene(new GameScene(this.activity, this.currentLevel).getScene());
	}
	
	@Override
	public void a(org.andengine.input.a.b.b pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {}

	@Override
	public void b(org.andengine.input.a.b.b pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
		// One call moves at most one level whatever the distance: pDistanceY 30 at level 4 gives
		// level 3, while -10 lies in the dead zone; at level 1 or maxLevel step stays 0 and
		// nothing is redrawn.
		int step = 0;
		if(pDistanceY > 14f){ // Swiping UP
			if(this.currentLevel > 1) step = -1;
		}else if(pDistanceY < -14f){ // Swiping DOWN
			if(this.currentLevel < this.maxLevel) step = 1;
		}
		if(step != 0){
			this.currentLevel += step;
			this.updateLabels();
		}
	}

	@Override
	public void c(org.andengine.input.a.b.b pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {}

	// rows show the previous, current and next level; out-of-range rows are blank
	private void updateLabels(){
		// l runs from currentLevel - 1 to currentLevel + 1; with currentLevel 1 and maxLevel 3,
		// row 0 gets l = 0 and is blanked, row 1 shows LEVEL 1 and row 2 LEVEL 2.
		byte l = (byte) (this.currentLevel - 1);
		for(byte i=0; i < 3; i++){
			org.andengine.c.b.b rectangle = this.levelRows[i];
			// l > 0 keeps l - 1 a valid index into levelScores, whose length is maxLevel; scores
			// below 50 use org.andengine.e.a.b.a.c, the rest green.
			if(l > 0 && l <= this.maxLevel){
				((b_2)rectangle.b(0)).a("LEVEL " + l);
				((b_2)rectangle.b(1)).a(String.valueOf(this.levelScores[l-1]));
				((b_2)rectangle.b(1)).a(this.levelScores[l-1] < 50 ? org.andengine.e.a.b.a.c : Colors.GREEN);
				((b_2)rectangle.b(2)).a("/100");
			}else{
				((b_2)rectangle.b(0)).a("");
				((b_2)rectangle.b(1)).a("");
				((b_2)rectangle.b(2)).a("");
			}
			l++;
		}
		this.levelLabel.a("LEVEL " + this.currentLevel );
		// The labels below read the code count from grid[0], the block count from grid[1] and
		// seconds from grid[2].
		byte[] grid = this.activity.computeGridCells(this.currentLevel);
		this.codesLabel.a(grid[0] + " codes/ " + grid[1] + " blocks");
		this.timeLabel.a("within: " + grid[2] + "s");
	}
}
