// Stand-in for the engine: a colour, channels 0..1.
package org.andengine.e.a.b;

public class a {
	public static final a a = new a(0, 0, 0);
	public static final a b_3 = new a(1, 1, 1);
	/** The warning and highlight colour. */
	public static final a c = new a(1, 0, 0);

	private final float red, green, blue;

	public a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
