// Stand-in for AndEngine's TMXObject (obfuscated name org.andengine.d.b.d): an object of an object group, in TMX pixels (y down from the map top).
package org.andengine.d.b;

public class d {

	private final String mType;
	private final int mX;
	private final int mY;
	private final int mWidth;
	private final int mHeight;
	/** The object's properties, in file order. */
	public final i<g> e = new i<>();

	public d(String type, int x, int y, int width, int height) {
		mType = type;
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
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
}
