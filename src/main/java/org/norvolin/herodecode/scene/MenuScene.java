/*
 * Builds a splash scene holding the logo and attaches to it an action whose listener calls
 * loadTextures from one callback and openMainMenu from the other, so the main menu is built only
 * from that listener after the load.
 */
package org.norvolin.herodecode.scene;

import java.io.IOException;

import org.andengine.c.a.f;
import org.andengine.c.a.k;
import org.andengine.c.b_2;
import org.norvolin.herodecode.MainGameActivity;

public class MenuScene {

  private org.andengine.c.e.c logo;
  protected MainGameActivity activity;
  protected org.andengine.c.c.e scene;

	public MenuScene(MainGameActivity activity) {
  	this.activity = activity;
    scene = new org.andengine.c.c.e();
    scene.a( new org.andengine.c.c.a.a(org.andengine.e.a.b.a.a) );

    logo = new org.andengine.c.e.c(270, 480, this.activity.logoRegion, this.activity.j());
    logo.k(0);
	scene.b(logo);

    logo.a(new k(
    		new f.a() {
				@Override
				public void a(org.andengine.e.g.e<b_2> arg0, b_2 arg1) {
					// A load failure stops here, so the main menu is never built without its
					// textures.
					try {
						MenuScene.this.activity.loadTextures();
					} catch (IOException e) {
						throw new IllegalStateException(e);
					}
				}
				@Override
				public void b(org.andengine.e.g.e<b_2> arg0, b_2 arg1) {
					openMainMenu();
				}
		}, new org.andengine.c.a.a(1.5f, 0, 1), new org.andengine.c.a.b(2)));
  }

  public org.andengine.c.c.e getScene() {
    return scene;
  }

  /**
   * Calls g() on the activity's logoSprite, plays "ok" and replaces the current scene with a new
   * MainMenuScene.
   */
  private void openMainMenu() {
	  activity.logoSprite.g();
	  activity.playSound("ok");
	  activity.setCurrentScene(new MainMenuScene(activity).getScene());
  }

}
