// Stand-in for the engine: a loop modifier, which may unregister itself when finished.
package org.andengine.e.g;

public abstract class f<T> implements e<T> {
	private boolean removeWhenFinished;

	public void a(boolean removeWhenFinished) { this.removeWhenFinished = removeWhenFinished; }

	@Override
	public boolean removeWhenFinished() { return removeWhenFinished; }
}
