// Stand-in for AndEngine's RotationByModifier (obfuscated name org.andengine.c.a.n): turns by an angle over the duration.
package org.andengine.c.a;

public class n extends j {
    private final float mAngle;
    private float mApplied;

    public n(float pDuration, float pAngle) {
        super(pDuration, null, null);
        mAngle = pAngle;
    }

    @Override
    protected void onManagedInitialize(org.andengine.c.b_2 pItem) {
        mApplied = 0f;
    }

    @Override
    protected void onManagedUpdate(org.andengine.c.b_2 pItem, float pPercentage) {
        float target = mAngle * pPercentage;
        if (pItem instanceof org.andengine.c.a_2) {
            org.andengine.c.a_2 e = (org.andengine.c.a_2) pItem;
            e.d(e.getRotation() + target - mApplied);
        }
        mApplied = target;
    }
}
