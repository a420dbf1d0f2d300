// Stand-in for the engine: a nine-slice sprite of the size given.
package org.andengine.c.e;

import org.andengine.opengl.c.c.b;

public class b_2 extends org.andengine.c.b_2 {
	public b_2(float x, float y, float width, float height, b region, float left, float top, float right, float bottom,
			org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, width, height);
	}
}
