// Stand-in for AndEngine's VertexBufferObjectManager (obfuscated name org.andengine.opengl.d.e): an empty holder, nothing is drawn.
package org.andengine.opengl.d;

public class e {
}
