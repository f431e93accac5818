// Stand-in for AndEngine's BuildableBitmapTextureAtlas: collects regions, build() packs them.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public class BuildableBitmapTextureAtlas extends org.andengine.opengl.c.a.a.a_2 {

	public BuildableBitmapTextureAtlas(TextureManager textureManager, int width, int height, TextureOptions options) {
		super(textureManager, width, height, options);
	}

	/** Packs the regions added since the last build (as AndEngine does: the atlas then holds only those). */
	public BuildableBitmapTextureAtlas build(ITextureAtlasBuilder builder) throws TextureAtlasBuilderException {
		builder.build(this, getRegions());
		getRegions().clear();
		return this;
	}
}
