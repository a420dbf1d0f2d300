// Stand-in for the engine: a font of a given size.
package org.andengine.opengl.a;

public class a_2 {
	private final float size;

	public a_2(float size) { this.size = size; }

	public float getSize() { return size; }
}
