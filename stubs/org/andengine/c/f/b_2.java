package org.andengine.c.f;

/** Stand-in for AndEngine's Text (obfuscated org.andengine.c.f.b_2): an entity holding a string, sized by its font. */
public class b_2 extends org.andengine.c.a_2 {
	private final org.andengine.opengl.a.c font;
	private CharSequence text;

	public b_2(final float pX, final float pY, final org.andengine.opengl.a.c pFont, final CharSequence pText,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY);
		font = pFont;
		a(pText);
	}

	/** Sets the text. */
	public void a(final CharSequence pText) {
		text = pText;
		float width = 0;
		final String[] lines = pText.toString().split("\n", -1);
		for (final String line : lines) {
			width = Math.max(width, font.measure(line));
		}
		setSize(width, font.getSize() * lines.length);
	}

	public CharSequence getText() {
		return text;
	}
}
