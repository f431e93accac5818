// Stand-in for AndEngine's TiledSprite (obfuscated name org.andengine.c.e.f): the current tile index is the public field aM.
package org.andengine.c.e;

public class f extends e {
    /** Current tile index (the callers write it directly). */
    public int aM;

    public f(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public f(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c pTiledTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    @Override
    public org.andengine.opengl.c.c.c getTextureRegion() { return (org.andengine.opengl.c.c.c) mTextureRegion; }

    public int getCurrentTileIndex() { return aM; }
    public void setCurrentTileIndex(int pTileIndex) { aM = pTileIndex; }
    public int getTileCount() { return getTextureRegion().getTileCount(); }

    /** setCurrentTileIndex(index) */
    public void d(int pTileIndex) { setCurrentTileIndex(pTileIndex); }
    /** getTileCount() */
    public int ac() { return getTileCount(); }
}
