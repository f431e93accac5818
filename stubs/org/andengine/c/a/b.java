// Stand-in for AndEngine's ColorModifier (obfuscated name org.andengine.c.a.b).
package org.andengine.c.a;

public class b extends j {
    /** Duration of the (from, to) form, which the project calls without a duration. */
    public static final float DEFAULT_DURATION = 0.1f;
    private final org.andengine.g.a.c.a_2 mFrom;
    private final org.andengine.g.a.c.a_2 mTo;

    public b(org.andengine.g.a.c.a_2 pFrom, org.andengine.g.a.c.a_2 pTo) {
        this(DEFAULT_DURATION, pFrom, pTo, null);
    }

    public b(float pDuration, org.andengine.g.a.c.a_2 pFrom, org.andengine.g.a.c.a_2 pTo, h.a_2 pListener) {
        super(pDuration, pListener, null);
        mFrom = pFrom;
        mTo = pTo;
    }

    @Override
    protected void onManagedUpdate(org.andengine.c.b_2 pItem, float p) {
        if (pItem instanceof org.andengine.c.a_2) {
            ((org.andengine.c.a_2) pItem).a(
                    mFrom.getRed() + (mTo.getRed() - mFrom.getRed()) * p,
                    mFrom.getGreen() + (mTo.getGreen() - mFrom.getGreen()) * p,
                    mFrom.getBlue() + (mTo.getBlue() - mFrom.getBlue()) * p);
        }
    }
}
