// Stand-in for AndEngine's Line (obfuscated name org.andengine.c.b.a_2): an entity at its first point; no drawing.
package org.andengine.c.b;

/**
 * Only the first point is kept, unlike AndEngine's Line, which keeps both points.
 */
public class a_2 extends org.andengine.c.a_2 {
    public a_2(float pX1, float pY1, float pX2, float pY2, float pLineWidth, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX1, pY1);
    }

    /** setPosition(x1, y1, x2, y2) */
    public void a(float pX1, float pY1, float pX2, float pY2) { b(pX1, pY1); }
}
