// Stand-in for AndEngine's TMXTileSet (obfuscated name org.andengine.d.b.m): a tile set's image texture (field d); the level files have no tile sets.
package org.andengine.d.b;

public class m {

	/** The tile set's image texture. */
	public org.andengine.opengl.texture.Texture d;
}
