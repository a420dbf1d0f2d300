// Stand-in for the engine: an entity modifier that runs for a fixed duration.
package org.andengine.c.a;

import org.andengine.c.b_2;

public abstract class BaseModifier implements f {
	protected final float duration;
	private final f.a listener;
	private float elapsed;
	private boolean started, finished;

	protected BaseModifier(float duration, f.a listener) {
		this.duration = duration;
		this.listener = listener;
	}

	@Override
	public void c() {
		elapsed = 0;
		started = false;
		finished = false;
	}

	/** Runs each time the modifier (re)starts and sets the start value. */
	protected void c(Object entity) {
		apply((b_2) entity, 0);
	}

	/** Sets the value at the given fraction of the duration. */
	protected void apply(b_2 entity, float fraction) {}

	@Override
	public float update(float seconds, b_2 entity) {
		if (finished) return 0;
		if (!started) {
			started = true;
			c((Object) entity);
			if (listener != null) listener.a(this, entity);
		}
		float used = Math.min(seconds, duration - elapsed);
		elapsed += used;
		apply(entity, duration <= 0 ? 1 : elapsed / duration);
		if (elapsed >= duration) {
			finished = true;
			if (listener != null) listener.b(this, entity);
		}
		return used;
	}

	@Override
	public boolean isFinished() { return finished; }
}
