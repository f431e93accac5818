// Stand-in for AndEngine's SingleValueSpanEntityModifier (not named by the project): eases one value from/to.
package org.andengine.c.a;

public abstract class q extends j {
    protected final float mFrom;
    protected final float mTo;

    protected q(float pDuration, float pFrom, float pTo, h.a_2 pListener, org.andengine.g.g.a.i pEase) {
        super(pDuration, pListener, pEase);
        mFrom = pFrom;
        mTo = pTo;
    }

    protected abstract void onSetValue(org.andengine.c.a_2 pEntity, float pValue);

    @Override
    protected void onManagedInitialize(org.andengine.c.b_2 pItem) {
        if (pItem instanceof org.andengine.c.a_2) {
            onSetValue((org.andengine.c.a_2) pItem, mFrom);
        }
    }

    @Override
    protected void onManagedUpdate(org.andengine.c.b_2 pItem, float pPercentage) {
        if (pItem instanceof org.andengine.c.a_2) {
            onSetValue((org.andengine.c.a_2) pItem, mFrom + (mTo - mFrom) * pPercentage);
        }
    }
}
