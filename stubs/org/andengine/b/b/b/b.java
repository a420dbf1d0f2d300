// Stand-in for the engine: a timer handler; with auto reset it calls back once for every whole interval that passed.
package org.andengine.b.b.b;

public class b {
	private final double seconds;
	private final boolean autoReset;
	private final a callback;
	private double elapsed;
	private boolean done;

	public b(float seconds, boolean autoReset, a callback) {
		this.seconds = seconds;
		this.autoReset = autoReset;
		this.callback = callback;
	}

	public void l() {
		elapsed = 0;
		done = false;
	}

	public void update(float passed) {
		elapsed += passed;
		// the small margin keeps float rounding from dropping an interval that did pass
		while (!done && elapsed >= seconds - 1e-9) {
			elapsed -= seconds;
			done = !autoReset;
			callback.a(this);
		}
	}
}
