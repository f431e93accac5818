// Stand-in for AndEngine's FontFactory: makes a Font that keeps its size (no texture).
package org.andengine.opengl.font;

import android.graphics.Typeface;

public final class FontFactory {

	public static org.andengine.opengl.a.a_2 create(Typeface typeface, float size, int color) {
		return new org.andengine.opengl.a.a_2(typeface, size, color);
	}
}
