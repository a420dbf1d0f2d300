// Stand-in for the engine: a text, sized from its font and length.
package org.andengine.c.f;

import org.andengine.opengl.a.a_2;

public class b_2 extends org.andengine.c.b_2 {
	private final a_2 font;
	private CharSequence text;

	public b_2(float x, float y, a_2 font, CharSequence text, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, 0, 0);
		this.font = font;
		a(text);
	}

	public void a(CharSequence text) {
		this.text = text;
		// Unlike the engine's text, this sets no character maximum.
		setSize(font.getSize() * 0.6f * text.length(), font.getSize());
	}

	public CharSequence U() { return text; }
}
