// Stand-in for the engine: a scene touch listener, called when no touch area took the touch.
package org.andengine.c.c;

public interface c {
	boolean a(e scene, org.andengine.input.a.a_2 event);
}
