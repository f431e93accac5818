// Stand-in for AndEngine's DurationEntityModifier/ValueSpan base (not named by the project): runs a span of time with an ease.
package org.andengine.c.a;

public abstract class j extends f {
    protected final org.andengine.g.g.a.i mEase;

    protected j(float pDuration, h.a_2 pListener, org.andengine.g.g.a.i pEase) {
        super(pDuration, pListener);
        mEase = pEase != null ? pEase : org.andengine.g.g.a.j.getInstance();
    }

    /** Applies the eased progress 0..1. */
    protected abstract void onManagedUpdate(org.andengine.c.b_2 pItem, float pPercentage);

    @Override
    protected float advance(float pSecondsElapsed, org.andengine.c.b_2 pItem) {
        float used = Math.max(0f, Math.min(pSecondsElapsed, mDuration - mSecondsElapsed));
        mSecondsElapsed += used;
        boolean done = mSecondsElapsed >= mDuration;
        if (done) {
            mSecondsElapsed = mDuration;
        }
        onManagedUpdate(pItem, done ? 1f : mEase.getPercentage(mSecondsElapsed, mDuration));
        if (done) {
            mFinished = true;
            onModifierFinished(pItem);
        }
        return used;
    }
}
