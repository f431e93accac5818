// Stand-in for AndEngine's TMXTiledMap (obfuscated name org.andengine.d.b.n): size, tile sets (field e, none in the level files), object groups.
package org.andengine.d.b;

import java.util.ArrayList;

public class n {

	private final int mTileColumns;
	private final int mTileRows;
	private final int mTileWidth;
	/** The tile sets. */
	public final ArrayList<m> e = new ArrayList<>();
	private final ArrayList<j> mObjectGroups = new ArrayList<>();

	public n(int tileColumns, int tileRows, int tileWidth) {
		mTileColumns = tileColumns;
		mTileRows = tileRows;
		mTileWidth = tileWidth;
	}

	public int getTileColumns() {
		return mTileColumns;
	}

	public int getTileRows() {
		return mTileRows;
	}

	public int getTileWidth() {
		return mTileWidth;
	}

	public ArrayList<j> getTMXObjectGroups() {
		return mObjectGroups;
	}
}
