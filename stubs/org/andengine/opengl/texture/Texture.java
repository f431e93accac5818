// Stand-in for AndEngine's Texture: size, options and loaded state; nothing goes to a GPU.
package org.andengine.opengl.texture;

public abstract class Texture {

	protected final TextureManager mTextureManager;
	protected final int mWidth;
	protected final int mHeight;
	protected final TextureOptions mTextureOptions;
	private boolean loaded;

	protected Texture(TextureManager textureManager, int width, int height, TextureOptions options) {
		mTextureManager = textureManager;
		mWidth = width;
		mHeight = height;
		mTextureOptions = options;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public TextureOptions getTextureOptions() {
		return mTextureOptions;
	}

	public void load() {
		loaded = true;
		if (mTextureManager != null) {
			mTextureManager.loadTexture(this);
		}
	}

	public void unload() {
		loaded = false;
		if (mTextureManager != null) {
			mTextureManager.unloadTexture(this);
		}
	}

	public boolean isLoadedToHardware() {
		return loaded;
	}

	/** Obfuscated load(). */
	public void f() {
		load();
	}

	/** Obfuscated unload(). */
	public void g() {
		unload();
	}
}
