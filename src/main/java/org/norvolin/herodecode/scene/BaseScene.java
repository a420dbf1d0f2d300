/*
 * Common base for the game's screens: the constructor gathers atlas regions, texture, fonts and
 * background from the activity, creates the scene with a green footer label, and then calls
 * buildScene for the subclass layout. buildScene runs inside super(...), before any subclass field
 * initializer or constructor body, so subclasses must set their state there; an initialized
 * subclass field would be reset after buildScene returns.
 */
package org.norvolin.herodecode.scene;

import java.util.Map;

import org.andengine.c.f.b_2;
import org.andengine.opengl.a.a_2;
import org.norvolin.herodecode.MainGameActivity;
import org.norvolin.herodecode.color.Colors;

public abstract class BaseScene {
	
	protected MainGameActivity activity;
	protected int screenWidth;
	protected int screenHeight;
	protected org.andengine.opengl.d.e vertexBufferObjectManager;
	protected org.andengine.opengl.c.d texture;
	protected a_2 smallFont;
	protected a_2 largeFont;
	protected b_2 footerLabel;
	
	protected Map<String, int[]> textureRegions;
	protected org.andengine.c.c.e scene;
	
	public BaseScene(MainGameActivity activity){
		super();
		this.activity = activity;
		this.textureRegions = activity.getAtlasRegions();
		this.texture = activity.getAtlas();
		this.smallFont = activity.getDigitalFont();
		this.largeFont = activity.getNormalFont();
		this.scene = new org.andengine.c.c.e();
		
		this.scene.a(activity.getBackground());
		this.scene.e(true);
		this.scene.d(true);
		
		// Layout uses a fixed 540 by 960 size, not the device's, so the footer always sits at x
		// 270, y 910.
		this.screenWidth = 540;
		this.screenHeight = 960;
		this.vertexBufferObjectManager = this.activity.j();
		this.footerLabel = new b_2(this.screenWidth/2, this.screenHeight - 50, smallFont, "(c) 2014 Example Games", vertexBufferObjectManager);
		this.footerLabel.a(Colors.GREEN);
		this.scene.b(footerLabel);
		
		this.buildScene();
	}
	
	abstract protected void buildScene();
	
	/**
	 * showFooter and hideFooter pass opposite values to a and b; keep each pair matched when
	 * changing either.
	 */
	protected void showFooter(){
		this.footerLabel.a(true);
		this.footerLabel.b(false);
	}
	
	protected void hideFooter(){
		this.footerLabel.a(false);
		this.footerLabel.b(true);
	}
	
	/**
	 * touchable decides whether the button also goes to scene.a; hideButton always passes it to
	 * scene.b.
	 */
	protected void showButton(org.andengine.c.b_2 button, boolean touchable){
		button.a(true);
		button.b(false);
		// The cast throws ClassCastException unless the button is also an org.andengine.c.c.d.
		if(touchable) this.scene.a((org.andengine.c.c.d)button);
	}
	
	protected void hideButton(org.andengine.c.b_2 button){
		button.a(false);
		button.b(true);
		this.scene.b((org.andengine.c.c.d)button);
	}

	public org.andengine.c.c.e getScene() {
		return scene;
	}
	
	public org.andengine.opengl.d.e getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}
}
