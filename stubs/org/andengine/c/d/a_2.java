// Stand-in for AndEngine's RectangularShape (obfuscated name org.andengine.c.d.a_2): a sized entity that is a touch area; no drawing.
package org.andengine.c.d;

public class a_2 extends org.andengine.c.a_2 implements org.andengine.c.c.d {
    public a_2(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight);
    }

    /** onAreaTouched: not handled unless a subclass says so. */
    @Override
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }

    /** draw: nothing is drawn. */
    public void a(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
    }
}
