// Stand-in for AndEngine's Font (obfuscated name org.andengine.opengl.a.a_2): keeps typeface, size and colour; no glyph texture.
package org.andengine.opengl.a;

import android.graphics.Typeface;

public class a_2 {

	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;

	public a_2(Typeface typeface, float size, int color) {
		mTypeface = typeface;
		mSize = size;
		mColor = color;
	}

	public Typeface getTypeface() {
		return mTypeface;
	}

	public float getSize() {
		return mSize;
	}

	public int getColor() {
		return mColor;
	}

	public void load() {
	}

	public void unload() {
	}
}
