// Stand-in for AndEngine's MenuScene (obfuscated name org.andengine.c.c.b.a_2): a camera scene of menu items with a click listener.
package org.andengine.c.c.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike AndEngine, where MenuScene extends CameraScene, this stub extends the plain scene and
 * shifts each touch by the camera's minimum corner itself, then puts it back.
 */
public class a_2 extends org.andengine.c.c.e {
    /** The click listener. */
    public a_3 c;
    /** The animator (d.a(menu) lays the items out). */
    public org.andengine.c.c.b.a.a d = new org.andengine.c.c.b.a.a();
    protected final org.andengine.b.a.b mCamera;
    private final ArrayList<org.andengine.c.c.b.b.a_2> mMenuItems = new ArrayList<>();
    private org.andengine.c.c.b.b.a_2 mSelectedMenuItem;

    public a_2(org.andengine.b.a.b pCamera) {
        mCamera = pCamera;
    }

    public org.andengine.b.a.b getCamera() { return mCamera; }
    public List<org.andengine.c.c.b.b.a_2> getMenuItems() { return mMenuItems; }

    /** addMenuItem(item) */
    public void a(org.andengine.c.c.b.b.a_2 pMenuItem) {
        mMenuItems.add(pMenuItem);
        c(pMenuItem);
        a((org.andengine.c.c.d) pMenuItem);
    }

    /** Touches arrive in scene coordinates and are handled relative to the camera, like a CameraScene. */
    @Override
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent) {
        float dx = mCamera != null ? mCamera.getXMin() : 0f;
        float dy = mCamera != null ? mCamera.getYMin() : 0f;
        pSceneTouchEvent.offset(-dx, -dy);
        boolean handled;
        try {
            handled = super.a(pSceneTouchEvent);
        } finally {
            pSceneTouchEvent.offset(dx, dy);
        }
        if (!handled && mSelectedMenuItem != null) {
            mSelectedMenuItem.onUnselected();
            mSelectedMenuItem = null;
        }
        return handled;
    }

    @Override
    protected boolean onAreaTouchEvent(org.andengine.e.b.a_2 pSceneTouchEvent, float pLocalX, float pLocalY, org.andengine.c.c.d pTouchArea) {
        if (!(pTouchArea instanceof org.andengine.c.c.b.b.a_2) || !mMenuItems.contains(pTouchArea)) {
            return super.onAreaTouchEvent(pSceneTouchEvent, pLocalX, pLocalY, pTouchArea);
        }
        org.andengine.c.c.b.b.a_2 item = (org.andengine.c.c.b.b.a_2) pTouchArea;
        if (pSceneTouchEvent.e() || pSceneTouchEvent.g()) {
            if (mSelectedMenuItem != null && mSelectedMenuItem != item) {
                mSelectedMenuItem.onUnselected();
            }
            mSelectedMenuItem = item;
            item.onSelected();
        } else if (pSceneTouchEvent.f()) {
            if (c != null) {
                boolean handled = c.a(item);
                item.onUnselected();
                mSelectedMenuItem = null;
                return handled;
            }
        } else if (pSceneTouchEvent.h()) {
            item.onUnselected();
            mSelectedMenuItem = null;
        }
        return true;
    }

    /** IOnMenuItemClickListener. */
    public interface a_3 {
        /** onMenuItemClicked(item) */
        boolean a(org.andengine.c.c.b.b.a_2 pMenuItem);
    }
}
