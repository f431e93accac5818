// Stand-in for AndEngine's TextureRegion (obfuscated name org.andengine.opengl.c.c.b): a part of a texture, sized from its image.
package org.andengine.opengl.c.c;

import org.andengine.opengl.texture.Texture;

public class b {

	protected final String mSource;
	protected final float mSourceWidth;
	protected final float mSourceHeight;

	/**
	 * The texture and position are not kept here, unlike AndEngine's TextureRegion.
	 */
	public b(Texture texture, String source, float textureX, float textureY, float width, float height) {
		mSource = source;
		mSourceWidth = width;
		mSourceHeight = height;
	}

	/** The asset the region was made from, or null. */
	public String getSource() {
		return mSource;
	}

	/** The size of the whole source image. */
	public float getSourceWidth() {
		return mSourceWidth;
	}

	public float getSourceHeight() {
		return mSourceHeight;
	}

	/** Obfuscated getWidth(): the size a sprite made from this region has. */
	public float b() {
		return mSourceWidth;
	}

	/** Obfuscated getHeight(). */
	public float c() {
		return mSourceHeight;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "(" + mSource + ", " + b() + " x " + c() + ")";
	}
}
