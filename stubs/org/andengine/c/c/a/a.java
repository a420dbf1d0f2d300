// Stand-in for the engine: a plain colour background.
package org.andengine.c.c.a;

public class a {
	private final org.andengine.e.a.b.a color;

	public a(org.andengine.e.a.b.a color) { this.color = color; }
}
