// Stand-in for the engine: a delay modifier.
package org.andengine.c.a;

public class b extends BaseModifier {
	public b(float duration) {
		super(duration, null);
	}
}
