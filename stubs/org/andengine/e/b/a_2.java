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

    /**
     * A new event is allocated on each call in this stub, unlike AndEngine, which takes events
     * from a pool and expects them to be recycled.
     */
    public static a_2 obtain(float pX, float pY, int pAction, int pPointerID) {
        a_2 event = new a_2();
        event.mX = pX;
        event.mY = pY;
        event.mAction = pAction;
        event.mPointerID = pPointerID;
        return event;
    }

    public float getY() { return mY; }
    public void offset(float pDeltaX, float pDeltaY) { mX += pDeltaX; mY += pDeltaY; }
    public int getPointerID() { return mPointerID; }

    /** getX() */
    public float a() { return mX; }
    /** getAction() */
    public int d() { return mAction; }
    /** isActionDown() */
    public boolean e() { return mAction == ACTION_DOWN; }
    /** isActionUp() */
    public boolean f() { return mAction == ACTION_UP; }
    /** isActionMove() */
    public boolean g() { return mAction == ACTION_MOVE; }
    /** isActionCancel() */
    public boolean h() { return mAction == ACTION_CANCEL; }
    /** isActionOutside() */
    public boolean i() { return mAction == ACTION_OUTSIDE; }
}
