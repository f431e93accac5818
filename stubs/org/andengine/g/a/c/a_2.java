// Stand-in for AndEngine's Color (obfuscated name org.andengine.g.a.c.a_2): RGBA floats 0..1 and the constants the project uses.
package org.andengine.g.a.c;

public class a_2 {
    /** WHITE */
    public static final a_2 a = new a_2(1f, 1f, 1f, 1f);
    /** BLACK */
    public static final a_2 b_3 = new a_2(0f, 0f, 0f, 1f);
    /** PINK */
    public static final a_2 h = new a_2(1f, 0f, 1f, 1f);
    /** TRANSPARENT */
    public static final a_2 i = new a_2(0f, 0f, 0f, 0f);

    private final float mRed;
    private final float mGreen;
    private final float mBlue;
    private final float mAlpha;

    public a_2(float pRed, float pGreen, float pBlue, float pAlpha) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
        mAlpha = pAlpha;
    }

    public float getRed() { return mRed; }
    public float getGreen() { return mGreen; }
    public float getBlue() { return mBlue; }
    public float getAlpha() { return mAlpha; }
}
