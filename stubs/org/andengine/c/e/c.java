// Stand-in for AndEngine's ButtonSprite (obfuscated name org.andengine.c.e.c): tile 0 normal, 1 pressed, 2 disabled; click on touch-up inside.
package org.andengine.c.e;

public class c extends f {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PRESSED = 1;
    public static final int STATE_DISABLED = 2;
    private boolean mEnabled = true;
    private int mState = STATE_NORMAL;
    private OnClickListener mOnClickListener;

    public c(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public c(float pX, float pY, org.andengine.opengl.c.c.c pTiledTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, OnClickListener pOnClickListener) {
        this(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        mOnClickListener = pOnClickListener;
    }

    public boolean isEnabled() { return mEnabled; }

    public void setEnabled(boolean pEnabled) {
        mEnabled = pEnabled;
        changeState(pEnabled ? STATE_NORMAL : STATE_DISABLED);
    }

    public boolean isPressed() { return mState == STATE_PRESSED; }
    public int getState() { return mState; }
    public void setOnClickListener(OnClickListener pOnClickListener) { mOnClickListener = pOnClickListener; }

    private void changeState(int pState) {
        mState = pState;
        int tileCount = getTileCount();
        int tile = pState < tileCount ? pState : STATE_NORMAL;
        setCurrentTileIndex(tile);
    }

    /** onAreaTouched */
    @Override
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (!mEnabled) {
            changeState(STATE_DISABLED);
        } else if (pSceneTouchEvent.isActionDown()) {
            changeState(STATE_PRESSED);
        } else if (pSceneTouchEvent.isActionCancel() || !contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
            changeState(STATE_NORMAL);
        } else if (pSceneTouchEvent.isActionUp() && mState == STATE_PRESSED) {
            changeState(STATE_NORMAL);
            if (mOnClickListener != null) {
                mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        }
        return true;
    }

    /** OnClickListener. */
    public interface OnClickListener {
        void onClick(c pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
    }
}
