// Stand-in for the engine: a colour, channels 0..1; nothing is drawn, so they are not kept.
package org.andengine.e.a.b;

public class a {
	public static final a a = new a(0, 0, 0);
	public static final a b_3 = new a(1, 1, 1);
	/** The warning and highlight colour. */
	public static final a c = new a(1, 0, 0);

	public a(float red, float green, float blue) {}
}
