// Stand-in for AndEngine's Line (obfuscated name org.andengine.c.b.a_2): keeps its end points; no drawing.
package org.andengine.c.b;

public class a_2 extends org.andengine.c.a_2 {
    protected float mX2;
    protected float mY2;
    protected float mLineWidth;
    protected org.andengine.opengl.d.e mVertexBufferObjectManager;

    public a_2(float pX1, float pY1, float pX2, float pY2, float pLineWidth, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX1, pY1);
        mX2 = pX2;
        mY2 = pY2;
        mLineWidth = pLineWidth;
        mVertexBufferObjectManager = pVertexBufferObjectManager;
    }

    /** setPosition(x1, y1, x2, y2) */
    public void a(float pX1, float pY1, float pX2, float pY2) { setPosition(pX1, pY1, pX2, pY2); }

    public float getX1() { return getX(); }
    public float getY1() { return getY(); }
    public float getX2() { return mX2; }
    public float getY2() { return mY2; }
    public float getLineWidth() { return mLineWidth; }
    public void setLineWidth(float pLineWidth) { mLineWidth = pLineWidth; }

    public void setPosition(float pX1, float pY1, float pX2, float pY2) {
        setPosition(pX1, pY1);
        mX2 = pX2;
        mY2 = pY2;
    }
}
