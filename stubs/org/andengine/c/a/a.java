// Stand-in for the engine: an alpha modifier.
package org.andengine.c.a;

import org.andengine.c.b_2;

/**
 * Unlike AndEngine, stays registered once finished.
 */
public class a extends BaseModifier {
	private final float from, to;

	public a(float duration, float from, float to) {
		super(duration, null);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void apply(b_2 entity, float fraction) {
		entity.k(from + (to - from) * fraction);
	}
}
