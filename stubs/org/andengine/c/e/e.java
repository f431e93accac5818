// Stand-in for AndEngine's Sprite (obfuscated name org.andengine.c.e.e): size from its texture region; no drawing.
package org.andengine.c.e;

public class e extends org.andengine.c.d.a_2 {
    protected final org.andengine.opengl.c.c.b mTextureRegion;
    /**
     * Flipping only stores this flag here, whereas AndEngine's sprite also mirrors its texture
     * coordinates and so the drawn image.
     */
    protected boolean mFlippedHorizontal;

    public e(float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        this(pX, pY, pTextureRegion.b(), pTextureRegion.c(), pTextureRegion, pVertexBufferObjectManager);
    }

    public e(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
        mTextureRegion = pTextureRegion;
    }

    public org.andengine.opengl.c.c.b getTextureRegion() { return mTextureRegion; }

    /** setFlippedHorizontal(flipped) */
    public void d(boolean pFlipped) { mFlippedHorizontal = pFlipped; }
    /** isFlippedHorizontal() */
    public boolean X() { return mFlippedHorizontal; }
}
