// Stand-in for the engine: a button sprite; a down shows it pressed, an up on it clicks it.
package org.andengine.c.e;

import org.andengine.opengl.c.c.b;

public class a_2 extends c {
	public interface a {
		void a(a_2 button, float localX, float localY);
	}

	private final a listener;
	private boolean pressed;

	public a_2(float x, float y, b normal, b pressed, org.andengine.opengl.d.e vertexBufferObjectManager, a listener) {
		// The pressed region is dropped here, whereas the engine's button switches to it while
		// held.
		super(x, y, normal, vertexBufferObjectManager);
		this.listener = listener;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 event, float localX, float localY) {
		if (event.f()) {
			pressed = true;
			return true;
		}
		if (!pressed) return false;
		if (!event.isMoveOrDown()) {
			pressed = false;
			boolean inside = localX >= 0 && localX <= j() && localY >= 0 && localY <= k();
			if (event.getAction() == org.andengine.input.a.a_2.UP && inside) listener.a(this, localX, localY);
		}
		return true;
	}
}
