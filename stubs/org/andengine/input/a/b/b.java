// Stand-in for the engine: a scroll detector that reports each move's distance since the last event.
package org.andengine.input.a.b;

import org.andengine.input.a.a_2;

public class b {
	public interface a {
		void a(b detector, int pointerId, float distanceX, float distanceY);
		void b(b detector, int pointerId, float distanceX, float distanceY);
		void c(b detector, int pointerId, float distanceX, float distanceY);
	}

	private final a listener;
	private float lastX, lastY;

	public b(a listener) { this.listener = listener; }

	public void b(a_2 event) {
		float dx = event.getX() - lastX, dy = event.getY() - lastY;
		lastX = event.getX();
		lastY = event.getY();
		// The scroll starts on the down, not once a move passes the engine's trigger distance.
		if (event.f()) listener.a(this, event.getPointerId(), 0, 0);
		else if (event.getAction() == a_2.MOVE) listener.b(this, event.getPointerId(), dx, dy);
		else listener.c(this, event.getPointerId(), dx, dy);
	}
}
