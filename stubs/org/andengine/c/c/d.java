// Stand-in for AndEngine's ITouchArea (obfuscated name org.andengine.c.c.d).
package org.andengine.c.c;

public interface d {
    /** Box test of a scene point. */
    boolean contains(float pX, float pY);

    float[] convertSceneToLocalCoordinates(float pX, float pY);

    /** onAreaTouched(event, localX, localY) */
    boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
