// Stand-in for the engine: a sprite, sized as its texture region.
package org.andengine.c.e;

import org.andengine.opengl.c.c.b;

public class c extends org.andengine.c.b_2 {
	public c(float x, float y, b region, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, region.getWidth(), region.getHeight());
	}
}
