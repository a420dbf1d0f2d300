/*
 * GameScene supplies the tile's font, its value formatting and the decision on each press.
 * setValue is also how an existing tile takes a new value, id and found mark when the grid
 * changes.
 */
package org.norvolin.herodecode.entity;

import org.norvolin.herodecode.scene.GameScene;

/**
 * A tile of the 5x5 grid: it shows its value, and tile index 1 once it is found. A press hands
 * the value to the scene, and a right press marks the tile found.
 */
public class Tile extends org.andengine.c.e.d {

	private final GameScene gameScene;
	private final org.andengine.c.f.b_2 valueText;
	private byte value;
	private byte id;

	public Tile(GameScene gameScene, org.andengine.opengl.c.c.f region, byte value, byte id) {
		super(0, 0, region, gameScene.getVertexBufferObjectManager());
		this.gameScene = gameScene;
		this.valueText = new org.andengine.c.f.b_2(j() / 2, k() / 2, gameScene.getTileFont(), "", gameScene.getVertexBufferObjectManager());
		b(this.valueText);
		// The value text is attached before setValue fills it, and a new tile always starts not
		// found.
		setValue(value, id, false);
	}

	public void setValue(byte value, byte id, boolean found) {
		this.value = value;
		this.id = id;
		this.valueText.a(this.gameScene.formatTileValue(value));
		c(found ? 1 : 0);
	}

	public byte getId() {
		return id;
	}

	public void clearFound() {
		c(0);
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (!pSceneTouchEvent.f()) return false;
		// Only a true answer from onTilePressed marks the tile, and a wrong press leaves the mark
		// as it was. The event is consumed either way.
		if (this.gameScene.onTilePressed(this.value)) c(1);
		return true;
	}
}
