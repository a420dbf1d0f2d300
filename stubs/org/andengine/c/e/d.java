// Stand-in for the engine: a tiled sprite, showing one tile of its tiled region.
package org.andengine.c.e;

import org.andengine.opengl.c.c.f;

public class d extends c {
	private int tileIndex;

	public d(float x, float y, f region, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, region, vertexBufferObjectManager);
	}

	public int ac() { return tileIndex; }

	public void c(int tileIndex) { this.tileIndex = tileIndex; }
}
