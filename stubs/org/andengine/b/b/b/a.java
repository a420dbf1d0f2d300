// Stand-in for the engine: a timer handler's callback.
package org.andengine.b.b.b;

public interface a {
	void a(b handler);
}
