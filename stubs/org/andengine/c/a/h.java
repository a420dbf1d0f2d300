// Stand-in for the engine: a modifier that moves an entity's y.
package org.andengine.c.a;

import org.andengine.c.b_2;

public class h extends BaseModifier {
	private final float from, to;

	public h(float duration, float from, float to) {
		super(duration, null);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void apply(b_2 entity, float fraction) {
		entity.b(entity.h(), from + (to - from) * fraction);
	}
}
