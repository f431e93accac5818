// Stand-in for AndEngine's EntityModifier base (not named by the project): duration, start/finish listeners.
package org.andengine.c.a;

import java.util.ArrayList;

public abstract class f implements h {
    protected final float mDuration;
    protected float mSecondsElapsed;
    protected boolean mStarted;
    protected boolean mFinished;
    protected boolean mAutoUnregisterWhenFinished = true;
    private final ArrayList<h.a_2> mListeners = new ArrayList<>();

    protected f(float pDuration, h.a_2 pListener) {
        mDuration = pDuration;
        if (pListener != null) {
            mListeners.add(pListener);
        }
    }

    @Override
    public float getDuration() { return mDuration; }

    @Override
    public float getSecondsElapsed() { return mSecondsElapsed; }

    @Override
    public boolean isFinished() { return mFinished; }

    @Override
    public boolean isAutoUnregisterWhenFinished() { return mAutoUnregisterWhenFinished; }

    @Override
    public void setAutoUnregisterWhenFinished(boolean pAuto) { mAutoUnregisterWhenFinished = pAuto; }

    @Override
    public void addModifierListener(h.a_2 pListener) {
        if (pListener != null) {
            mListeners.add(pListener);
        }
    }

    @Override
    public boolean removeModifierListener(h.a_2 pListener) { return mListeners.remove(pListener); }

    @Override
    public void reset() {
        mSecondsElapsed = 0f;
        mStarted = false;
        mFinished = false;
    }

    protected void onModifierStarted(org.andengine.c.b_2 pItem) {
        for (h.a_2 l : new ArrayList<>(mListeners)) {
            l.a(pItem);
        }
    }

    protected void onModifierFinished(org.andengine.c.b_2 pItem) {
        for (h.a_2 l : new ArrayList<>(mListeners)) {
            l.a(this, pItem);
        }
    }
}
