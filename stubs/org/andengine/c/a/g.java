// Stand-in for the engine: a loop of an entity modifier, counted or endless.
package org.andengine.c.a;

import org.andengine.c.b_2;

/**
 * Unlike AndEngine, where a finished modifier unregisters itself by default, this loop stays
 * registered unless a(true) is called.
 */
public class g extends org.andengine.e.g.f<b_2> implements f {
	public interface a {
		void a(org.andengine.e.g.f<b_2> loop, int index, int count);
		void b(org.andengine.e.g.f<b_2> loop, int index, int count);
	}

	private final f modifier;
	private final int count;
	private final a listener;
	private int index;
	private boolean loopStarted, finished;

	public g(f modifier) {
		this(modifier, -1, null);
	}

	public g(f modifier, int count, a listener) {
		this.modifier = modifier;
		this.count = count;
		this.listener = listener;
	}

	@Override
	public void c() {
		modifier.c();
		index = 0;
		loopStarted = false;
		finished = false;
	}

	@Override
	public float update(float seconds, b_2 entity) {
		float used = 0;
		while (!finished) {
			if (!loopStarted) {
				loopStarted = true;
				if (listener != null) listener.a(this, index, count);
			}
			used += modifier.update(seconds - used, entity);
			if (!modifier.isFinished()) break;
			if (listener != null) listener.b(this, index, count);
			loopStarted = false;
			if (++index == count) finished = true;
			else modifier.c();
			if (used >= seconds) break;
		}
		return used;
	}

	@Override
	public boolean isFinished() { return finished; }
}
