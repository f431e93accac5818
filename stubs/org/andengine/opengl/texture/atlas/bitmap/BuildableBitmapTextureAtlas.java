// Stand-in for AndEngine's BuildableBitmapTextureAtlas (real name); the work is in org.andengine.opengl.c.a.a.c.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BuildableBitmapTextureAtlas extends org.andengine.opengl.c.a.a.c {

	public BuildableBitmapTextureAtlas(TextureManager textureManager, int width, int height, TextureOptions options) {
		super(textureManager, width, height, options);
	}
}
