// Stand-in for AndEngine's Scene (obfuscated name org.andengine.c.c.e): child scene with modal flags, touch areas, background; no drawing.
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.HashMap;

public class e extends org.andengine.c.a_2 {
    /** The background. */
    public org.andengine.c.c.a.a_2 aK = new org.andengine.c.c.a.a_2(org.andengine.g.a.c.a_2.b_3);
    /** Whether the background is drawn. */
    public boolean aL = true;
    /** Touch area binding on ACTION_DOWN: later moves/ups go to the area that took the down. */
    public boolean aM;

    protected e mParentScene;
    protected e mChildScene;
    private boolean mChildSceneModalUpdate;
    private boolean mChildSceneModalTouch;
    private final ArrayList<d> mTouchAreas = new ArrayList<>();
    private final HashMap<Integer, d> mTouchAreaBindings = new HashMap<>();

    public e() {
    }

    // ---- child scene ----
    public e getChildScene() { return mChildScene; }
    public boolean hasChildScene() { return mChildScene != null; }

    /** setChildScene(scene) */
    public void a(e pChildScene) { a(pChildScene, false, false, false); }

    /** setChildScene(scene, modalDraw, modalUpdate, modalTouch) */
    public void a(e pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
        // pModalDraw is dropped here, while AndEngine keeps it so that this scene is not drawn
        // beneath the child.
        pChildScene.mParentScene = this;
        mChildScene = pChildScene;
        mChildSceneModalUpdate = pModalUpdate;
        mChildSceneModalTouch = pModalTouch;
    }

    /** clearChildScene() */
    public void o() {
        mChildScene = null;
    }

    /** back(): clears this scene's child scene and leaves its parent scene. */
    public void q() {
        o();
        if (mParentScene != null) {
            mParentScene.o();
            mParentScene = null;
        }
    }

    // ---- touch areas ----
    /** clearTouchAreas() */
    public void p() {
        mTouchAreas.clear();
        mTouchAreaBindings.clear();
    }

    /** registerTouchArea(area) */
    public void a(d pTouchArea) { mTouchAreas.add(pTouchArea); }

    /**
     * onSceneTouchEvent(event), which subclasses override: child scene first (stops if handled or if
     * it is modal for touch), then the touch areas, last registered first, each given its local coordinates.
     */
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent) {
        final float x = pSceneTouchEvent.a();
        final float y = pSceneTouchEvent.getY();
        final Integer pointer = pSceneTouchEvent.getPointerID();
        if (!pSceneTouchEvent.e() && aM) {
            d bound = mTouchAreaBindings.get(pointer);
            if (bound != null) {
                if (pSceneTouchEvent.f() || pSceneTouchEvent.h()) {
                    mTouchAreaBindings.remove(pointer);
                }
                float[] local = bound.convertSceneToLocalCoordinates(x, y);
                if (onAreaTouchEvent(pSceneTouchEvent, local[0], local[1], bound)) {
                    return true;
                }
            }
        }
        if (mChildScene != null) {
            if (mChildScene.a(pSceneTouchEvent)) {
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
                    if (aM && pSceneTouchEvent.e()) {
                        mTouchAreaBindings.put(pointer, area);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /** Hands a touch to one area (the menu scene overrides this for its items). */
    protected boolean onAreaTouchEvent(org.andengine.e.b.a_2 pSceneTouchEvent, float pLocalX, float pLocalY, d pTouchArea) {
        return pTouchArea.a(pSceneTouchEvent, pLocalX, pLocalY);
    }

    // ---- update ----
    /** The scene's own handlers, modifiers and children are skipped while a child scene is modal for update. */
    @Override
    protected void a(float pSecondsElapsed) {
        e child = mChildScene;
        if (child == null || !mChildSceneModalUpdate) {
            super.a(pSecondsElapsed);
        }
        if (child != null) {
            child.onUpdate(pSecondsElapsed);
        }
    }
}
