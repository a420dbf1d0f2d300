/*
 * Holds shared constants, each built from three channel values that normalizeChannel mostly scales
 * from 0–255 integers to 0–1 floats before passing them to the org.andengine.e.a.b.a constructor.
 */
package org.norvolin.herodecode.color;

public class Colors {
	public final static org.andengine.e.a.b.a SKY_BLUE =
			new org.andengine.e.a.b.a(normalizeChannel(0), normalizeChannel(222), normalizeChannel(255));
	
	public final static org.andengine.e.a.b.a TEAL =
			new org.andengine.e.a.b.a(normalizeChannel(9), normalizeChannel(120), normalizeChannel(137));
	
	/**
	 * The second and third values are already normalized floats, so they skip normalizeChannel.
	 */
	public final static org.andengine.e.a.b.a GREEN = 
		new org.andengine.e.a.b.a(normalizeChannel(0x12), 1.0f, 0f);
	
	public final static org.andengine.e.a.b.a DARK_GRAY = 
		new org.andengine.e.a.b.a(normalizeChannel(0x58), normalizeChannel(0x58), normalizeChannel(0x58));
	
	public final static org.andengine.e.a.b.a GRAY = 
		new org.andengine.e.a.b.a(normalizeChannel(0x59), normalizeChannel(0x59), normalizeChannel(0x59));

	public final static org.andengine.e.a.b.a LIGHT_GRAY = 
		new org.andengine.e.a.b.a(normalizeChannel(0x60), normalizeChannel(0x60), normalizeChannel(0x60));
	
	/**
	 * Float division keeps the fraction, so 222 gives about 0.871; inputs outside 0–255 are not
	 * clamped.
	 */
	public static float normalizeChannel(int value) {
		return value / 255.0f;
	}
}
