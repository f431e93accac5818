// Stand-in for AndEngine's MathUtils (obfuscated name org.andengine.g.f.a_2).
package org.andengine.g.f;

public final class a_2 {
    /** degToRad(degrees) */
    public static float b(float pDegrees) {
        return (float) Math.toRadians(pDegrees);
    }
}
