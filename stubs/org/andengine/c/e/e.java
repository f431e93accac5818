// Stand-in for AndEngine's Sprite (obfuscated name org.andengine.c.e.e): size from its texture region; no drawing.
package org.andengine.c.e;

public class e extends org.andengine.c.d.a_2 {
    protected final org.andengine.opengl.c.c.b mTextureRegion;
    protected boolean mFlippedHorizontal;
    protected boolean mFlippedVertical;

    public e(float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
    }

    public e(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
        mTextureRegion = pTextureRegion;
    }

    public org.andengine.opengl.c.c.b getTextureRegion() { return mTextureRegion; }

    public boolean isFlippedHorizontal() { return mFlippedHorizontal; }
    public void setFlippedHorizontal(boolean pFlipped) { mFlippedHorizontal = pFlipped; }
    public boolean isFlippedVertical() { return mFlippedVertical; }
    public void setFlippedVertical(boolean pFlipped) { mFlippedVertical = pFlipped; }

    /** setFlippedHorizontal(flipped) */
    public void d(boolean pFlipped) { setFlippedHorizontal(pFlipped); }
    /** isFlippedHorizontal() */
    public boolean X() { return isFlippedHorizontal(); }
}
