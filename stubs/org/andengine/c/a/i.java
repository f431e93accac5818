// Stand-in for AndEngine's LoopEntityModifier (obfuscated name org.andengine.c.a.i): repeats a modifier (count -1 = forever).
package org.andengine.c.a;

public class i extends f {
    public static final int LOOP_CONTINUOUS = -1;
    private final h mModifier;
    private final int mLoopCount;
    private int mLoop;

    public i(h pModifier) {
        this(pModifier, LOOP_CONTINUOUS, null);
    }

    public i(h pModifier, int pLoopCount) {
        this(pModifier, pLoopCount, null);
    }

    public i(h pModifier, int pLoopCount, h.a_2 pListener) {
        // A loop that repeats forever gets duration -1 in this stub, whereas AndEngine's
        // LoopModifier gives it Float.POSITIVE_INFINITY, which changes the total of any sequence
        // holding it.
        super(pLoopCount < 0 ? -1f : pModifier.getDuration() * pLoopCount, pListener);
        mModifier = pModifier;
        mLoopCount = pLoopCount;
    }

    @Override
    protected float advance(float pSecondsElapsed, org.andengine.c.b_2 pItem) {
        if (mLoopCount == 0) {
            mFinished = true;
            onModifierFinished(pItem);
            return 0f;
        }
        float remaining = pSecondsElapsed;
        while (!mFinished) {
            float used = mModifier.onUpdate(remaining, pItem);
            remaining -= used;
            if (!mModifier.isFinished()) {
                break;
            }
            mLoop++;
            if (mLoopCount >= 0 && mLoop >= mLoopCount) {
                mFinished = true;
                onModifierFinished(pItem);
                break;
            }
            mModifier.reset();
            if (remaining <= 0f || used <= 0f) {
                break;
            }
        }
        return mLoopCount < 0 ? pSecondsElapsed : pSecondsElapsed - remaining;
    }

    @Override
    public void reset() {
        super.reset();
        mLoop = 0;
        mModifier.reset();
    }
}
