// Stand-in for AndEngine's EntityModifier base (not named by the project): duration, start/finish listener.
package org.andengine.c.a;

public abstract class f implements h {
    protected final float mDuration;
    protected float mSecondsElapsed;
    protected boolean mStarted;
    protected boolean mFinished;
    private final h.a_2 mListener;

    protected f(float pDuration, h.a_2 pListener) {
        mDuration = pDuration;
        mListener = pListener;
    }

    @Override
    public float getDuration() { return mDuration; }

    @Override
    public boolean isFinished() { return mFinished; }

    @Override
    public void reset() {
        mSecondsElapsed = 0f;
        mStarted = false;
        mFinished = false;
    }

    /** Starts the modifier on its first update, then advances it; a finished one uses no time. */
    @Override
    public float onUpdate(float pSecondsElapsed, org.andengine.c.b_2 pItem) {
        if (mFinished) {
            return 0f;
        }
        if (!mStarted) {
            mStarted = true;
            onManagedInitialize(pItem);
            onModifierStarted(pItem);
        }
        return advance(pSecondsElapsed, pItem);
    }

    /** Called once when the modifier starts, before the first progress update. */
    protected void onManagedInitialize(org.andengine.c.b_2 pItem) {
    }

    /** Advances by up to pSecondsElapsed and returns the seconds actually used. */
    protected abstract float advance(float pSecondsElapsed, org.andengine.c.b_2 pItem);

    protected void onModifierStarted(org.andengine.c.b_2 pItem) {
        if (mListener != null) {
            mListener.a(pItem);
        }
    }

    protected void onModifierFinished(org.andengine.c.b_2 pItem) {
        if (mListener != null) {
            mListener.a(this, pItem);
        }
    }
}
