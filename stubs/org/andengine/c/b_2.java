// Stand-in for AndEngine's IEntity (obfuscated name org.andengine.c.b_2): the entity tree node type.
package org.andengine.c;

public interface b_2 {
    float getWidth();

    float getHeight();

    b_2 getParent();

    void setParent(b_2 parent);

    void onUpdate(float secondsElapsed);

    float[] convertLocalToSceneCoordinates(float x, float y);

    float[] convertSceneToLocalCoordinates(float x, float y);

    boolean detachChild(b_2 child);

    int getZIndex();

    /** detachSelf() */
    boolean N();

    /** dispose() */
    void V();
}
