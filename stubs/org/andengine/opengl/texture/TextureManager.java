// Stand-in for AndEngine's TextureManager: records which textures are loaded; nothing goes to a GPU.
package org.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {

	private final List<Texture> loaded = new ArrayList<>();

	public boolean loadTexture(Texture texture) {
		if (loaded.contains(texture)) {
			return false;
		}
		loaded.add(texture);
		return true;
	}

	public boolean unloadTexture(Texture texture) {
		return loaded.remove(texture);
	}

	public List<Texture> getLoadedTextures() {
		return new ArrayList<>(loaded);
	}
}
