// Stand-in for AndEngine's DelayModifier (obfuscated name org.andengine.c.a.c).
package org.andengine.c.a;

public class c extends j {
    public c(float pDuration) {
        this(pDuration, null);
    }

    public c(float pDuration, h.a_2 pListener) {
        super(pDuration, pListener, null);
    }

    @Override
    protected void onManagedUpdate(org.andengine.c.b_2 pItem, float pPercentage) {
    }
}
