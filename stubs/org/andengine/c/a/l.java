// Stand-in for AndEngine's MoveYModifier (obfuscated name org.andengine.c.a.l).
package org.andengine.c.a;

public class l extends q {
    public l(float pDuration, float pFromY, float pToY) {
        this(pDuration, pFromY, pToY, null);
    }

    public l(float pDuration, float pFromY, float pToY, h.a_2 pListener) {
        super(pDuration, pFromY, pToY, pListener, null);
    }

    @Override
    protected void onSetValue(org.andengine.c.a_2 pEntity, float pValue) {
        pEntity.c(pValue);
    }
}
