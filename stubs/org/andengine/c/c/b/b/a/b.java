// Stand-in for AndEngine's ScaleMenuItemDecorator (obfuscated name org.andengine.c.c.b.b.a.b): scales the wrapped item while selected, otherwise delegates to it.
package org.andengine.c.c.b.b.a;

import org.andengine.c.b_2;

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

    public org.andengine.c.c.b.b.a_2 getMenuItem() { return mMenuItem; }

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
    @Override public float getX() { return mEntity.getX(); }
    @Override public float getY() { return mEntity.getY(); }
    @Override public void setX(float pX) { mEntity.setX(pX); }
    @Override public void setY(float pY) { mEntity.setY(pY); }
    @Override public void setPosition(float pX, float pY) { mEntity.setPosition(pX, pY); }
    @Override public float getWidth() { return mEntity.getWidth(); }
    @Override public float getHeight() { return mEntity.getHeight(); }
    @Override public float getWidthScaled() { return mEntity.getWidthScaled(); }
    @Override public float getHeightScaled() { return mEntity.getHeightScaled(); }
    @Override public float getRotation() { return mEntity.getRotation(); }
    @Override public void setRotation(float pDegrees) { mEntity.setRotation(pDegrees); }
    @Override public void setScale(float pScale) { mEntity.setScale(pScale); }
    @Override public void setScaleX(float pScaleX) { mEntity.setScaleX(pScaleX); }
    @Override public void setScaleY(float pScaleY) { mEntity.setScaleY(pScaleY); }
    @Override public float getScaleX() { return mEntity.getScaleX(); }
    @Override public float getScaleY() { return mEntity.getScaleY(); }
    @Override public boolean isVisible() { return mEntity.isVisible(); }
    @Override public void setVisible(boolean pVisible) { mEntity.setVisible(pVisible); }
    @Override public float getAlpha() { return mEntity.getAlpha(); }
    @Override public void setAlpha(float pAlpha) { mEntity.setAlpha(pAlpha); }
    @Override public void setColor(float pRed, float pGreen, float pBlue) { mEntity.setColor(pRed, pGreen, pBlue); }
    @Override public b_2 getParent() { return mEntity.getParent(); }
    @Override public void setParent(b_2 pParent) { mEntity.setParent(pParent); }
    @Override public float[] convertLocalToSceneCoordinates(float pX, float pY) { return mEntity.convertLocalToSceneCoordinates(pX, pY); }
    @Override public float[] convertSceneToLocalCoordinates(float pX, float pY) { return mEntity.convertSceneToLocalCoordinates(pX, pY); }
    @Override public float[] getSceneBounds() { return mEntity.getSceneBounds(); }
    @Override public boolean contains(float pX, float pY) { return mEntity.contains(pX, pY); }
    @Override public void registerEntityModifier(org.andengine.c.a.h pModifier) { mEntity.registerEntityModifier(pModifier); }
    @Override public void registerUpdateHandler(org.andengine.b.b.c pHandler) { mEntity.registerUpdateHandler(pHandler); }
    @Override public void attachChild(b_2 pEntity) { mEntity.attachChild(pEntity); }
    @Override public void onUpdate(float pSecondsElapsed) { mEntity.onUpdate(pSecondsElapsed); }
}
