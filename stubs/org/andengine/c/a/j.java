// Stand-in for the engine: a scale modifier.
package org.andengine.c.a;

import org.andengine.c.b_2;

/**
 * Unlike AndEngine, where a finished modifier unregisters by default, this one always reports
 * false and stays registered.
 */
public class j extends BaseModifier {
	private final float fromX, toX, fromY, toY;

	public j(float duration, float from, float to) {
		this(duration, from, to, null);
	}

	public j(float duration, float from, float to, f.a listener) {
		this(duration, from, to, from, to, listener);
	}

	public j(float duration, float fromX, float toX, float fromY, float toY) {
		this(duration, fromX, toX, fromY, toY, null);
	}

	private j(float duration, float fromX, float toX, float fromY, float toY, f.a listener) {
		super(duration, listener);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected void apply(b_2 entity, float fraction) {
		entity.f(fromX + (toX - fromX) * fraction, fromY + (toY - fromY) * fraction);
	}
}
