// Stand-in for AndEngine's TextureRegion (obfuscated name org.andengine.opengl.c.c.b): a part of a texture, sized from its image.
package org.andengine.opengl.c.c;

import org.andengine.opengl.texture.Texture;

public class b {

	protected final Texture mTexture;
	protected final String mSource;
	protected float mTextureX;
	protected float mTextureY;
	protected final float mSourceWidth;
	protected final float mSourceHeight;

	public b(Texture texture, String source, float textureX, float textureY, float width, float height) {
		mTexture = texture;
		mSource = source;
		mTextureX = textureX;
		mTextureY = textureY;
		mSourceWidth = width;
		mSourceHeight = height;
	}

	public Texture getTexture() {
		return mTexture;
	}

	/** The asset the region was made from, or null. */
	public String getSource() {
		return mSource;
	}

	public float getTextureX() {
		return mTextureX;
	}

	public float getTextureY() {
		return mTextureY;
	}

	public void setTexturePosition(float x, float y) {
		mTextureX = x;
		mTextureY = y;
	}

	/** The size of the whole source image. */
	public float getSourceWidth() {
		return mSourceWidth;
	}

	public float getSourceHeight() {
		return mSourceHeight;
	}

	/** The size a sprite made from this region has. */
	public float getWidth() {
		return mSourceWidth;
	}

	public float getHeight() {
		return mSourceHeight;
	}

	/** Obfuscated getWidth(). */
	public float b() {
		return getWidth();
	}

	/** Obfuscated getHeight(). */
	public float c() {
		return getHeight();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "(" + mSource + ", " + getWidth() + " x " + getHeight() + ")";
	}
}
