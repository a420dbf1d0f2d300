// Stand-in for the engine: a sequence of entity modifiers, run one after another.
package org.andengine.c.a;

import org.andengine.c.b_2;

/**
 * Unlike AndEngine, where a finished modifier unregisters by default, this sequence always reports
 * false and stays registered.
 */
public class k implements f {
	private final f.a listener;
	private final f[] modifiers;
	private int index;
	private boolean started, finished;

	public k(f.a listener, f... modifiers) {
		this.listener = listener;
		this.modifiers = modifiers;
	}

	@Override
	public void c() {
		for (f modifier : modifiers) modifier.c();
		index = 0;
		started = false;
		finished = false;
	}

	@Override
	public float update(float seconds, b_2 entity) {
		if (finished) return 0;
		if (!started) {
			started = true;
			if (listener != null) listener.a(this, entity);
		}
		float used = 0;
		while (index < modifiers.length) {
			used += modifiers[index].update(seconds - used, entity);
			if (!modifiers[index].isFinished()) break;
			index++;
		}
		if (index == modifiers.length) {
			finished = true;
			if (listener != null) listener.b(this, entity);
		}
		return used;
	}

	@Override
	public boolean isFinished() { return finished; }
}
