// Stand-in for the engine: a texture of a given size.
package org.andengine.opengl.c;

public class d {
	private final int width, height;

	public d(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() { return width; }
	public int getHeight() { return height; }
}
