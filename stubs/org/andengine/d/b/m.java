// Stand-in for AndEngine's TMXTileSet (obfuscated name org.andengine.d.b.m): a tile set and its image texture (field d).
package org.andengine.d.b;

public class m {

	private final int mFirstGID;
	private final String mName;
	private final int mTileWidth;
	private final int mTileHeight;
	private final String mImageSource;
	/** The tile set's image texture, or null when it has no single image. */
	public final org.andengine.opengl.texture.Texture d;

	public m(int firstGID, String name, int tileWidth, int tileHeight, String imageSource, org.andengine.opengl.texture.Texture texture) {
		mFirstGID = firstGID;
		mName = name;
		mTileWidth = tileWidth;
		mTileHeight = tileHeight;
		mImageSource = imageSource;
		d = texture;
	}

	public int getFirstGlobalTileID() {
		return mFirstGID;
	}

	public String getName() {
		return mName;
	}

	public int getTileWidth() {
		return mTileWidth;
	}

	public int getTileHeight() {
		return mTileHeight;
	}

	public String getImageSource() {
		return mImageSource;
	}

	public org.andengine.opengl.texture.Texture getTexture() {
		return d;
	}
}
