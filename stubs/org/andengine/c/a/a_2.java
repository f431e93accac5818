// Stand-in for AndEngine's AlphaModifier (obfuscated name org.andengine.c.a.a_2).
package org.andengine.c.a;

public class a_2 extends q {
    public a_2(float pDuration, float pFromAlpha, float pToAlpha) {
        this(pDuration, pFromAlpha, pToAlpha, null);
    }

    /** Fade out (alpha 1 to 0), as FadeOutModifier(duration, listener). */
    public a_2(float pDuration, h.a_2 pListener) {
        this(pDuration, 1f, 0f, pListener);
    }

    public a_2(float pDuration, float pFromAlpha, float pToAlpha, h.a_2 pListener) {
        super(pDuration, pFromAlpha, pToAlpha, pListener, null);
    }

    @Override
    protected void onSetValue(org.andengine.c.a_2 pEntity, float pValue) {
        pEntity.setAlpha(pValue);
    }
}
