// Stand-in for AndEngine's TouchEvent (obfuscated name org.andengine.e.b.a_2): scene coordinates and a MotionEvent action.
package org.andengine.e.b;

import android.view.MotionEvent;

public class a_2 {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;
    public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
    public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
    public static final int ACTION_OUTSIDE = MotionEvent.ACTION_OUTSIDE;

    private float mX;
    private float mY;
    private int mAction;
    private int mPointerID;
    private MotionEvent mMotionEvent;

    public static a_2 obtain(float pX, float pY, int pAction) {
        return obtain(pX, pY, pAction, 0, null);
    }

    public static a_2 obtain(float pX, float pY, int pAction, int pPointerID, MotionEvent pMotionEvent) {
        a_2 event = new a_2();
        event.set(pX, pY, pAction, pPointerID, pMotionEvent);
        return event;
    }

    public void set(float pX, float pY, int pAction, int pPointerID, MotionEvent pMotionEvent) {
        mX = pX;
        mY = pY;
        mAction = pAction;
        mPointerID = pPointerID;
        mMotionEvent = pMotionEvent;
    }

    public void recycle() {
    }

    public float getX() { return mX; }
    public float getY() { return mY; }
    public void set(float pX, float pY) { mX = pX; mY = pY; }
    public void offset(float pDeltaX, float pDeltaY) { mX += pDeltaX; mY += pDeltaY; }
    public int getPointerID() { return mPointerID; }
    public int getAction() { return mAction; }
    public MotionEvent getMotionEvent() { return mMotionEvent; }
    public boolean isActionDown() { return mAction == ACTION_DOWN; }
    public boolean isActionUp() { return mAction == ACTION_UP; }
    public boolean isActionMove() { return mAction == ACTION_MOVE; }
    public boolean isActionCancel() { return mAction == ACTION_CANCEL; }
    public boolean isActionOutside() { return mAction == ACTION_OUTSIDE; }

    /** getX() */
    public float a() { return getX(); }
    /** getY() */
    public float b() { return getY(); }
    /** getAction() */
    public int d() { return getAction(); }
    /** isActionDown() */
    public boolean e() { return isActionDown(); }
    /** isActionUp() */
    public boolean f() { return isActionUp(); }
    /** isActionMove() */
    public boolean g() { return isActionMove(); }
    /** isActionCancel() */
    public boolean h() { return isActionCancel(); }
    /** isActionOutside() */
    public boolean i() { return isActionOutside(); }
}
