// Stand-in for AndEngine's TiledSprite (obfuscated name org.andengine.c.e.f): the current tile index is the public field aM.
package org.andengine.c.e;

public class f extends e {
    /** Current tile index (the callers write it directly). */
    public int aM;

    public f(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    /** setCurrentTileIndex(index) */
    public void d(int pTileIndex) { aM = pTileIndex; }
    /** getTileCount() */
    public int ac() { return ((org.andengine.opengl.c.c.c) mTextureRegion).getTileCount(); }
}
