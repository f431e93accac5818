// Stand-in for AndEngine's MoveXModifier (obfuscated name org.andengine.c.a.k).
package org.andengine.c.a;

public class k extends q {
    /** Duration of the (from, to, ease) form, which the project calls without a duration. */
    public static final float DEFAULT_DURATION = 0.5f;

    public k(float pDuration, float pFromX, float pToX) {
        this(pDuration, pFromX, pToX, (h.a_2) null);
    }

    public k(float pDuration, float pFromX, float pToX, h.a_2 pListener) {
        super(pDuration, pFromX, pToX, pListener, null);
    }

    public k(float pFromX, float pToX, org.andengine.g.g.a.i pEase) {
        super(DEFAULT_DURATION, pFromX, pToX, null, pEase);
    }

    @Override
    protected void onSetValue(org.andengine.c.a_2 pEntity, float pValue) {
        pEntity.b(pValue);
    }
}
