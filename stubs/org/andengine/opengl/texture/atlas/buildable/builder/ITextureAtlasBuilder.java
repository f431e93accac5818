// Stand-in for AndEngine's ITextureAtlasBuilder and its TextureAtlasBuilderException.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

public interface ITextureAtlasBuilder {

	void build(org.andengine.opengl.texture.Texture atlas, List<org.andengine.opengl.c.c.b> regions) throws TextureAtlasBuilderException;

	class TextureAtlasBuilderException extends Exception {

		private static final long serialVersionUID = 1L;

		public TextureAtlasBuilderException(String message) {
			super(message);
		}
	}
}
