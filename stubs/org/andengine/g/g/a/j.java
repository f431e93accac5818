// Stand-in for AndEngine's EaseLinear (the default ease of the entity modifiers).
package org.andengine.g.g.a;

public final class j implements i {
    private static j sInstance;

    public static j getInstance() {
        if (sInstance == null) {
            sInstance = new j();
        }
        return sInstance;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        // A zero duration gives 1 here; AndEngine divides by it.
        return pDuration <= 0f ? 1f : pSecondsElapsed / pDuration;
    }
}
