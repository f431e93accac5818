// Stand-in for AndEngine's TMXLayer: a tile layer's global tile IDs (0 = empty, row 0 = top, as in TMX); nothing is drawn.
package org.andengine.extension.tmx;

public class TMXLayer {

	private final String mName;
	private final int mTileColumns;
	private final int mTileRows;
	private final int[] mGlobalTileIDs;
	private final org.andengine.d.b.i<org.andengine.d.b.g> mProperties = new org.andengine.d.b.i<>();

	public TMXLayer(String name, int tileColumns, int tileRows, int[] globalTileIDs) {
		mName = name;
		mTileColumns = tileColumns;
		mTileRows = tileRows;
		mGlobalTileIDs = globalTileIDs;
	}

	public String getName() {
		return mName;
	}

	public int getTileColumns() {
		return mTileColumns;
	}

	public int getTileRows() {
		return mTileRows;
	}

	public int getGlobalTileID(int column, int row) {
		return mGlobalTileIDs[row * mTileColumns + column];
	}

	public org.andengine.d.b.i<org.andengine.d.b.g> getTMXLayerProperties() {
		return mProperties;
	}
}
