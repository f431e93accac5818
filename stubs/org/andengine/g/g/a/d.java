// Stand-in for an AndEngine ease function (obfuscated name org.andengine.g.g.a.d, used for the page slide): a cubic ease-out.
package org.andengine.g.g.a;

public final class d implements i {
    private static d sInstance;

    /** getInstance() */
    public static d a() {
        if (sInstance == null) {
            sInstance = new d();
        }
        return sInstance;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        // A zero duration gives 1 here; AndEngine divides by it.
        if (pDuration <= 0f) {
            return 1f;
        }
        float t = pSecondsElapsed / pDuration - 1f;
        return t * t * t + 1f;
    }
}
