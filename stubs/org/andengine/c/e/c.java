// Stand-in for AndEngine's ButtonSprite (obfuscated name org.andengine.c.e.c): tile 0 normal, 1 pressed while touched; the subclasses take the clicks.
package org.andengine.c.e;

/**
 * Unlike AndEngine's button, this stub has no disabled state and no click listener, so an up
 * inside the button only restores the normal tile.
 */
public class c extends f {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PRESSED = 1;
    private int mState = STATE_NORMAL;

    public c(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    private void changeState(int pState) {
        mState = pState;
        int tileCount = ac();
        int tile = pState < tileCount ? pState : STATE_NORMAL;
        d(tile);
    }

    /** onAreaTouched */
    @Override
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.e()) {
            changeState(STATE_PRESSED);
        } else if (pSceneTouchEvent.h() || !contains(pSceneTouchEvent.a(), pSceneTouchEvent.getY())) {
            changeState(STATE_NORMAL);
        } else if (pSceneTouchEvent.f() && mState == STATE_PRESSED) {
            changeState(STATE_NORMAL);
        }
        return true;
    }
}
