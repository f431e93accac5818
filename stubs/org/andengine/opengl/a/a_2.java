// Stand-in for AndEngine's Font (obfuscated name org.andengine.opengl.a.a_2): keeps its size; no glyph texture.
package org.andengine.opengl.a;

import android.graphics.Typeface;

public class a_2 {

	private final float mSize;

	/**
	 * The typeface and color are ignored here; AndEngine's Font draws its glyphs with them.
	 */
	public a_2(Typeface typeface, float size, int color) {
		mSize = size;
	}

	public float getSize() {
		return mSize;
	}
}
