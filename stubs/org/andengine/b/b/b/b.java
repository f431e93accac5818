// Stand-in for AndEngine's TimerHandler (obfuscated name org.andengine.b.b.b.b): one-shot or auto-reset timer.
package org.andengine.b.b.b;

public class b implements org.andengine.b.b.c {
    /** timerSeconds (the callers change it from inside the callback). */
    public float a;
    protected float mSecondsPassed;
    protected boolean mAutoReset;
    protected boolean mCallbackTriggered;
    protected a_2 mTimerCallback;

    public b(float pTimerSeconds, a_2 pTimerCallback) {
        this(pTimerSeconds, false, pTimerCallback);
    }

    public b(float pTimerSeconds, boolean pAutoReset, a_2 pTimerCallback) {
        if (pTimerSeconds < 0) {
            throw new IllegalArgumentException("pTimerSeconds must not be < 0!");
        }
        a = pTimerSeconds;
        mAutoReset = pAutoReset;
        mTimerCallback = pTimerCallback;
    }

    @Override
    public void a_(float pSecondsElapsed) {
        if (mAutoReset) {
            mSecondsPassed += pSecondsElapsed;
            while (mSecondsPassed >= a) {
                mSecondsPassed -= a;
                if (mTimerCallback != null) {
                    mTimerCallback.a(this);
                }
                // When the interval is zero, this stub stops after one callback and drops the
                // leftover time, whereas AndEngine's TimerHandler loop has no such exit.
                if (a <= 0f) {
                    mSecondsPassed = 0f;
                    break;
                }
            }
        } else if (!mCallbackTriggered) {
            mSecondsPassed += pSecondsElapsed;
            if (mSecondsPassed >= a) {
                mCallbackTriggered = true;
                if (mTimerCallback != null) {
                    mTimerCallback.a(this);
                }
            }
        }
    }

    @Override
    public void b_() {
        mCallbackTriggered = false;
        mSecondsPassed = 0f;
    }
}
