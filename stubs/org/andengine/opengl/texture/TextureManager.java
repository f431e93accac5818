// Stand-in for AndEngine's TextureManager: nothing goes to a GPU, so there is nothing to keep.
package org.andengine.opengl.texture;

public class TextureManager {
}
