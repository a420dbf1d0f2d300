// Stand-in for the engine: a plain colour background; nothing is drawn, so the colour is not kept.
package org.andengine.c.c.a;

public class a {
	public a(org.andengine.e.a.b.a color) {}
}
