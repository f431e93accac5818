// Stand-in for AndEngine's TiledTextureRegion (obfuscated name org.andengine.opengl.c.c.c): an image cut into columns x rows tiles.
package org.andengine.opengl.c.c;

import org.andengine.opengl.texture.Texture;

public class c extends b {

	private final int mTileColumns;
	private final int mTileRows;

	public c(Texture texture, String source, float textureX, float textureY, float width, float height, int tileColumns, int tileRows) {
		super(texture, source, textureX, textureY, width, height);
		mTileColumns = tileColumns;
		mTileRows = tileRows;
	}

	public int getTileCount() {
		return mTileColumns * mTileRows;
	}

	/** A tile's width: the size a tiled sprite has. */
	@Override
	public float b() {
		return mSourceWidth / mTileColumns;
	}

	@Override
	public float c() {
		return mSourceHeight / mTileRows;
	}
}
