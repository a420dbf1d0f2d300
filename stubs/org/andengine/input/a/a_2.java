// Stand-in for the engine: a touch event in the 540x960 scene space, y pointing up.
package org.andengine.input.a;

public class a_2 {
	/**
	 * Cancel is unnamed here, unlike in the engine's touch event.
	 */
	public static final int DOWN = 0, UP = 1, MOVE = 2;
	private final int action, pointerId;
	private final float x, y;

	public a_2(int action, float x, float y, int pointerId) {
		this.action = action;
		this.x = x;
		this.y = y;
		this.pointerId = pointerId;
	}

	public boolean f() { return action == DOWN; }
	public boolean isMoveOrDown() { return action == DOWN || action == MOVE; }
	public int getAction() { return action; }
	public int getPointerId() { return pointerId; }
	public float getX() { return x; }
	public float getY() { return y; }
}
