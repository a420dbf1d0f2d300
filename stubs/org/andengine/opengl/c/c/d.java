// Stand-in for the engine: a texture region at (x, y) of the size given.
package org.andengine.opengl.c.c;

public class d extends b {
	public d(org.andengine.opengl.c.d texture, float x, float y, float width, float height) {
		super(texture, x, y, width, height);
	}

	public d l() { return new d(texture, x, y, width, height); }
}
