// Stand-in for AndEngine's TextureOptions: the filtering and wrapping presets (obfuscated fields b, d, i).
package org.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions NEAREST = new TextureOptions(false, false);
	public static final TextureOptions BILINEAR = new TextureOptions(true, false);
	public static final TextureOptions REPEATING_BILINEAR = new TextureOptions(true, true);
	public static final TextureOptions DEFAULT = NEAREST;

	/** BILINEAR. */
	public static final TextureOptions b = BILINEAR;
	/** REPEATING_BILINEAR. */
	public static final TextureOptions d = REPEATING_BILINEAR;
	/** DEFAULT. */
	public static final TextureOptions i = DEFAULT;

	public final boolean mBilinear;
	public final boolean mRepeating;

	public TextureOptions(boolean bilinear, boolean repeating) {
		mBilinear = bilinear;
		mRepeating = repeating;
	}
}
