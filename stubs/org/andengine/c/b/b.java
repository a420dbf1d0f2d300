// Stand-in for the engine: a rectangle.
package org.andengine.c.b;

public class b extends org.andengine.c.b_2 {
	public b(float x, float y, float width, float height, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, width, height);
	}
}
