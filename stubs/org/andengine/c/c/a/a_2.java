// Stand-in for AndEngine's Background (obfuscated name org.andengine.c.c.a.a_2): a clear colour; no drawing.
package org.andengine.c.c.a;

public class a_2 {
    private org.andengine.g.a.c.a_2 mColor;

    public a_2(org.andengine.g.a.c.a_2 pColor) {
        mColor = pColor;
    }

    public a_2(float pRed, float pGreen, float pBlue) {
        this(new org.andengine.g.a.c.a_2(pRed, pGreen, pBlue));
    }

    public org.andengine.g.a.c.a_2 getColor() { return mColor; }
    public void setColor(org.andengine.g.a.c.a_2 pColor) { mColor = pColor; }

    public void onUpdate(float pSecondsElapsed) {
    }
}
