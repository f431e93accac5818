// Stand-in for AndEngine's TextureOptions: the filtering and wrapping presets (obfuscated fields b, d, i); nothing is filtered here.
package org.andengine.opengl.texture;

public class TextureOptions {

	/** BILINEAR. */
	public static final TextureOptions b = new TextureOptions();
	/** REPEATING_BILINEAR. */
	public static final TextureOptions d = new TextureOptions();
	/** DEFAULT. */
	public static final TextureOptions i = new TextureOptions();
}
