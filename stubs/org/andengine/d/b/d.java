// Stand-in for AndEngine's TMXObject (obfuscated name org.andengine.d.b.d): an object of an object group, in TMX pixels (y down from the map top).
package org.andengine.d.b;

public class d {

	private final int mId;
	private final String mName;
	private final String mType;
	private final int mX;
	private final int mY;
	private final int mWidth;
	private final int mHeight;
	private final int mGID;
	/** The object's properties, in file order. */
	public final i<g> e = new i<>();

	public d(int id, String name, String type, int x, int y, int width, int height, int gid) {
		mId = id;
		mName = name;
		mType = type;
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
		mGID = gid;
	}

	public int getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public String getType() {
		return mType;
	}

	public int getX() {
		return mX;
	}

	public int getY() {
		return mY;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/** The tile of a tile object, or 0. */
	public int getGID() {
		return mGID;
	}

	public i<g> getTMXObjectProperties() {
		return e;
	}

	@Override
	public String toString() {
		return "TMXObject(" + mName + ", " + mType + ", " + mX + ", " + mY + ", " + mWidth + " x " + mHeight + ", " + e + ")";
	}
}
