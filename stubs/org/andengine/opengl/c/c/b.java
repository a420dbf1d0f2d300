// Stand-in for the engine: a region of a texture.
package org.andengine.opengl.c.c;

/**
 * Keeps no scale or rotation, unlike AndEngine's regions.
 */
public class b {
	protected final org.andengine.opengl.c.d texture;
	protected final float x, y, width, height;

	public b(org.andengine.opengl.c.d texture, float x, float y, float width, float height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public b k() { return new b(texture, x, y, width, height); }

	public float getWidth() { return width; }
	public float getHeight() { return height; }
}
