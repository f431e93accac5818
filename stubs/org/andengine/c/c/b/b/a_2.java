// Stand-in for AndEngine's IMenuItem (obfuscated name org.andengine.c.c.b.b.a_2): an entity and touch area with an ID.
package org.andengine.c.c.b.b;

public interface a_2 extends org.andengine.c.b_2, org.andengine.c.c.d {
    /** getID() */
    int b();

    void onSelected();

    void onUnselected();

    /** setPosition(x, y) */
    void b(float pX, float pY);

    /** getWidth() */
    float B();

    /** getHeight() */
    float D();

    /** getHeightScaled() */
    float E();
}
