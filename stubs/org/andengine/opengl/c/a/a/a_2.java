// Stand-in for AndEngine's BitmapTextureAtlas (obfuscated name org.andengine.opengl.c.a.a.a_2): a sized texture that holds regions.
package org.andengine.opengl.c.a.a;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class a_2 extends Texture {

	private final List<org.andengine.opengl.c.c.b> regions = new ArrayList<>();

	public a_2(TextureManager textureManager, int width, int height, TextureOptions options) {
		super(textureManager, width, height, options);
	}

	/** Adds a region made on this texture (a buildable atlas packs it at its next build). */
	public void addRegion(org.andengine.opengl.c.c.b region) {
		regions.add(region);
	}

	public List<org.andengine.opengl.c.c.b> getRegions() {
		return regions;
	}
}
