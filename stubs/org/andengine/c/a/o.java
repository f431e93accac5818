// Stand-in for AndEngine's ScaleModifier (obfuscated name org.andengine.c.a.o).
package org.andengine.c.a;

public class o extends j {
    /** Duration of the (fromX, toX, fromY, toY) form, which the project calls without a duration. */
    public static final float DEFAULT_DURATION = 0.1f;
    private final float mFromX;
    private final float mToX;
    private final float mFromY;
    private final float mToY;

    public o(float pDuration, float pFromScale, float pToScale) {
        this(pDuration, pFromScale, pToScale, null);
    }

    public o(float pDuration, float pFromScale, float pToScale, h.a_2 pListener) {
        this(pDuration, pFromScale, pToScale, pFromScale, pToScale, pListener);
    }

    /** (fromX, toX, fromY, toY): the project calls this form without a duration. */
    public o(float pFromScaleX, float pToScaleX, float pFromScaleY, float pToScaleY) {
        this(DEFAULT_DURATION, pFromScaleX, pToScaleX, pFromScaleY, pToScaleY, null);
    }

    public o(float pDuration, float pFromScaleX, float pToScaleX, float pFromScaleY, float pToScaleY, h.a_2 pListener) {
        super(pDuration, pListener, null);
        mFromX = pFromScaleX;
        mToX = pToScaleX;
        mFromY = pFromScaleY;
        mToY = pToScaleY;
    }

    @Override
    protected void onManagedInitialize(org.andengine.c.b_2 pItem) {
        onManagedUpdate(pItem, 0f);
    }

    @Override
    protected void onManagedUpdate(org.andengine.c.b_2 pItem, float p) {
        if (pItem instanceof org.andengine.c.a_2) {
            ((org.andengine.c.a_2) pItem).setScale(mFromX + (mToX - mFromX) * p, mFromY + (mToY - mFromY) * p);
        }
    }
}
