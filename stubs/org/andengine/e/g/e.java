// Stand-in for the engine: a modifier that a holder advances with the time that passed.
package org.andengine.e.g;

public interface e<T> {
	/** Resets the modifier, so it starts again. */
	void c();

	/** Advances the modifier by at most the seconds given on the item; returns the seconds used. */
	float update(float seconds, T item);

	boolean isFinished();

	default boolean removeWhenFinished() { return false; }
}
