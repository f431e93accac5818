// Stand-in for AndEngine's SequenceEntityModifier (obfuscated name org.andengine.c.a.p): runs its modifiers one after another.
package org.andengine.c.a;

public class p extends f {
    private final h[] mModifiers;
    private int mCurrent;

    public p(h... pModifiers) {
        this(null, pModifiers);
    }

    public p(h.a_2 pListener, h... pModifiers) {
        super(sum(pModifiers), pListener);
        mModifiers = pModifiers;
    }

    private static float sum(h[] pModifiers) {
        float d = 0f;
        for (h m : pModifiers) {
            d += m.getDuration();
        }
        return d;
    }

    @Override
    protected float advance(float pSecondsElapsed, org.andengine.c.b_2 pItem) {
        float remaining = pSecondsElapsed;
        while (!mFinished) {
            if (mCurrent >= mModifiers.length) {
                mFinished = true;
                onModifierFinished(pItem);
                break;
            }
            h current = mModifiers[mCurrent];
            if (remaining <= 0f && current.getDuration() > 0f) {
                break;
            }
            remaining -= current.onUpdate(remaining, pItem);
            if (current.isFinished()) {
                mCurrent++;
            } else {
                break;
            }
        }
        return pSecondsElapsed - remaining;
    }

    @Override
    public void reset() {
        super.reset();
        mCurrent = 0;
        for (h m : mModifiers) {
            m.reset();
        }
    }
}
