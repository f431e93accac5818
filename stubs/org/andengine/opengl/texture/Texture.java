// Stand-in for AndEngine's Texture: its size; nothing goes to a GPU.
package org.andengine.opengl.texture;

public abstract class Texture {

	protected final int mWidth;
	protected final int mHeight;

	/**
	 * The manager and options are dropped here, while AndEngine keeps them.
	 */
	protected Texture(TextureManager textureManager, int width, int height, TextureOptions options) {
		mWidth = width;
		mHeight = height;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/** Nothing goes to a GPU. */
	public void load() {
	}

	/** Obfuscated load(). */
	public void f() {
		load();
	}

	/** Obfuscated unload(): nothing goes to a GPU. */
	public void g() {
	}
}
