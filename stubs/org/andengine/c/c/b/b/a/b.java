// Stand-in for AndEngine's ScaleMenuItemDecorator (obfuscated name org.andengine.c.c.b.b.a.b): scales the wrapped item while selected, otherwise delegates to it.
package org.andengine.c.c.b.b.a;

import org.andengine.c.b_2;

/**
 * Unlike AndEngine's decorator, which forwards every entity call to the wrapped item, only the
 * members overridden here reach it. The rest act on this object's own entity state, and an item
 * that is not that entity class fails the cast.
 */
public class b extends org.andengine.c.a_2 implements org.andengine.c.c.b.b.a_2 {
    private final org.andengine.c.c.b.b.a_2 mMenuItem;
    private final org.andengine.c.a_2 mEntity;
    private final float mSelectedScale;
    private final float mUnselectedScale;

    public b(org.andengine.c.c.b.b.a_2 pMenuItem) {
        this(pMenuItem, 1.2f, 1.0f);
    }

    public b(org.andengine.c.c.b.b.a_2 pMenuItem, float pSelectedScale, float pUnselectedScale) {
        mMenuItem = pMenuItem;
        mEntity = (org.andengine.c.a_2) pMenuItem;
        mSelectedScale = pSelectedScale;
        mUnselectedScale = pUnselectedScale;
        mEntity.setScale(pUnselectedScale);
    }

    @Override public int b() { return mMenuItem.b(); }

    @Override
    public void onSelected() {
        mEntity.setScale(mSelectedScale);
        mMenuItem.onSelected();
    }

    @Override
    public void onUnselected() {
        mEntity.setScale(mUnselectedScale);
        mMenuItem.onUnselected();
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return mMenuItem.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }

    // everything below is the wrapped item's
    @Override public void b(float pX, float pY) { mEntity.b(pX, pY); }
    @Override public float getWidth() { return mEntity.getWidth(); }
    @Override public float getHeight() { return mEntity.getHeight(); }
    @Override public float E() { return mEntity.E(); }
    @Override public boolean isVisible() { return mEntity.isVisible(); }
    @Override public b_2 getParent() { return mEntity.getParent(); }
    @Override public void setParent(b_2 pParent) { mEntity.setParent(pParent); }
    @Override public float[] convertLocalToSceneCoordinates(float pX, float pY) { return mEntity.convertLocalToSceneCoordinates(pX, pY); }
    @Override public float[] convertSceneToLocalCoordinates(float pX, float pY) { return mEntity.convertSceneToLocalCoordinates(pX, pY); }
    @Override public boolean contains(float pX, float pY) { return mEntity.contains(pX, pY); }
    @Override public void onUpdate(float pSecondsElapsed) { mEntity.onUpdate(pSecondsElapsed); }
}
