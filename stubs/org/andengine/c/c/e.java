// Stand-in for AndEngine's Scene (obfuscated name org.andengine.c.c.e): child scene with modal flags, touch areas, background; no drawing.
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class e extends org.andengine.c.a_2 {
    /** The background. */
    public org.andengine.c.c.a.a_2 aK = new org.andengine.c.c.a.a_2(0f, 0f, 0f);
    /** Whether the background is drawn. */
    public boolean aL = true;
    /** Touch area binding on ACTION_DOWN: later moves/ups go to the area that took the down. */
    public boolean aM;

    protected e mParentScene;
    protected e mChildScene;
    private boolean mChildSceneModalDraw;
    private boolean mChildSceneModalUpdate;
    private boolean mChildSceneModalTouch;
    private final ArrayList<d> mTouchAreas = new ArrayList<>();
    private final HashMap<Integer, d> mTouchAreaBindings = new HashMap<>();
    private IOnSceneTouchListener mOnSceneTouchListener;
    private float mSecondsElapsedTotal;

    public e() {
    }

    public float getSecondsElapsedTotal() { return mSecondsElapsedTotal; }

    // ---- background ----
    public org.andengine.c.c.a.a_2 getBackground() { return aK; }
    public void setBackground(org.andengine.c.c.a.a_2 pBackground) { aK = pBackground; }
    public boolean isBackgroundEnabled() { return aL; }
    public void setBackgroundEnabled(boolean pEnabled) { aL = pEnabled; }
    public boolean isTouchAreaBindingOnActionDownEnabled() { return aM; }
    public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) { aM = pEnabled; }

    // ---- child scene ----
    public e getParentScene() { return mParentScene; }
    public void setParentScene(e pParentScene) { mParentScene = pParentScene; }
    public e getChildScene() { return mChildScene; }
    public boolean hasChildScene() { return mChildScene != null; }
    public boolean isChildSceneModalTouch() { return mChildSceneModalTouch; }
    public boolean isChildSceneModalUpdate() { return mChildSceneModalUpdate; }
    public boolean isChildSceneModalDraw() { return mChildSceneModalDraw; }

    public void setChildScene(e pChildScene) {
        setChildScene(pChildScene, false, false, false);
    }

    public void setChildScene(e pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
        pChildScene.setParentScene(this);
        mChildScene = pChildScene;
        mChildSceneModalDraw = pModalDraw;
        mChildSceneModalUpdate = pModalUpdate;
        mChildSceneModalTouch = pModalTouch;
    }

    public void clearChildScene() {
        mChildScene = null;
    }

    /** Clears this scene's child scene and leaves its parent scene. */
    public void back() {
        clearChildScene();
        if (mParentScene != null) {
            mParentScene.clearChildScene();
            mParentScene = null;
        }
    }

    /** setChildScene(scene) */
    public void a(e pChildScene) { setChildScene(pChildScene); }

    /** setChildScene(scene, modalDraw, modalUpdate, modalTouch) */
    public void a(e pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
        setChildScene(pChildScene, pModalDraw, pModalUpdate, pModalTouch);
    }

    /** clearChildScene() */
    public void o() { clearChildScene(); }

    /** back() */
    public void q() { back(); }

    // ---- touch areas ----
    public void registerTouchArea(d pTouchArea) { mTouchAreas.add(pTouchArea); }

    public boolean unregisterTouchArea(d pTouchArea) {
        mTouchAreaBindings.values().removeIf(a -> a == pTouchArea);
        return mTouchAreas.remove(pTouchArea);
    }

    public void clearTouchAreas() {
        mTouchAreas.clear();
        mTouchAreaBindings.clear();
    }

    public List<d> getTouchAreas() { return mTouchAreas; }

    /** clearTouchAreas() */
    public void p() { clearTouchAreas(); }

    /** registerTouchArea(area) */
    public void a(d pTouchArea) { registerTouchArea(pTouchArea); }

    public void setOnSceneTouchListener(IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
    public IOnSceneTouchListener getOnSceneTouchListener() { return mOnSceneTouchListener; }

    /**
     * Child scene first (stops if handled or if it is modal for touch), then the touch areas, last
     * registered first, each given its local coordinates; then the scene touch listener.
     */
    public boolean onSceneTouchEvent(org.andengine.e.b.a_2 pSceneTouchEvent) {
        return a(pSceneTouchEvent);
    }

    /** onSceneTouchEvent(event): subclasses override this name. */
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent) {
        final float x = pSceneTouchEvent.getX();
        final float y = pSceneTouchEvent.getY();
        final Integer pointer = pSceneTouchEvent.getPointerID();
        if (!pSceneTouchEvent.isActionDown() && aM) {
            d bound = mTouchAreaBindings.get(pointer);
            if (bound != null) {
                if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
                    mTouchAreaBindings.remove(pointer);
                }
                float[] local = bound.convertSceneToLocalCoordinates(x, y);
                if (onAreaTouchEvent(pSceneTouchEvent, local[0], local[1], bound)) {
                    return true;
                }
            }
        }
        if (mChildScene != null) {
            if (onChildSceneTouchEvent(pSceneTouchEvent)) {
                return true;
            }
            if (mChildSceneModalTouch) {
                return false;
            }
        }
        for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
            if (i >= mTouchAreas.size()) {
                continue;
            }
            d area = mTouchAreas.get(i);
            if (area.contains(x, y)) {
                float[] local = area.convertSceneToLocalCoordinates(x, y);
                if (onAreaTouchEvent(pSceneTouchEvent, local[0], local[1], area)) {
                    if (aM && pSceneTouchEvent.isActionDown()) {
                        mTouchAreaBindings.put(pointer, area);
                    }
                    return true;
                }
            }
        }
        if (mOnSceneTouchListener != null) {
            return mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
        }
        return false;
    }

    protected boolean onChildSceneTouchEvent(org.andengine.e.b.a_2 pSceneTouchEvent) {
        return mChildScene.onSceneTouchEvent(pSceneTouchEvent);
    }

    /** Hands a touch to one area (the menu scene overrides this for its items). */
    protected boolean onAreaTouchEvent(org.andengine.e.b.a_2 pSceneTouchEvent, float pLocalX, float pLocalY, d pTouchArea) {
        return pTouchArea.a(pSceneTouchEvent, pLocalX, pLocalY);
    }

    // ---- update ----
    /** The scene's own handlers, modifiers and children are skipped while a child scene is modal for update. */
    @Override
    protected void a(float pSecondsElapsed) {
        mSecondsElapsedTotal += pSecondsElapsed;
        e child = mChildScene;
        if (child == null || !mChildSceneModalUpdate) {
            if (aK != null) {
                aK.onUpdate(pSecondsElapsed);
            }
            super.a(pSecondsElapsed);
        }
        if (child != null) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    /** IOnSceneTouchListener. */
    public interface IOnSceneTouchListener {
        boolean onSceneTouchEvent(e pScene, org.andengine.e.b.a_2 pSceneTouchEvent);
    }
}
