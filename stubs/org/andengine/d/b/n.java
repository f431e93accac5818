// Stand-in for AndEngine's TMXTiledMap (obfuscated name org.andengine.d.b.n): size, tile sets (field e), layers, object groups, properties.
package org.andengine.d.b;

import java.util.ArrayList;

import org.andengine.extension.tmx.TMXLayer;

public class n {

	private final int mTileColumns;
	private final int mTileRows;
	private final int mTileWidth;
	private final int mTileHeight;
	/** The tile sets. */
	public final ArrayList<m> e = new ArrayList<>();
	private final ArrayList<TMXLayer> mLayers = new ArrayList<>();
	private final ArrayList<j> mObjectGroups = new ArrayList<>();
	private final i<g> mProperties = new i<>();

	public n(int tileColumns, int tileRows, int tileWidth, int tileHeight) {
		mTileColumns = tileColumns;
		mTileRows = tileRows;
		mTileWidth = tileWidth;
		mTileHeight = tileHeight;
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

	public int getTileHeight() {
		return mTileHeight;
	}

	public ArrayList<m> getTMXTileSets() {
		return e;
	}

	public ArrayList<TMXLayer> getTMXLayers() {
		return mLayers;
	}

	public ArrayList<j> getTMXObjectGroups() {
		return mObjectGroups;
	}

	public i<g> getTMXTiledMapProperties() {
		return mProperties;
	}
}
