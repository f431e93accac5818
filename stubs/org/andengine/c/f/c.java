// Stand-in for AndEngine's TextOptions (obfuscated name org.andengine.c.f.c): keeps the horizontal alignment.
package org.andengine.c.f;

public class c {
    private final org.andengine.g.a.a.a_2 mHorizontalAlign;

    public c() {
        this(org.andengine.g.a.a.a_2.LEFT);
    }

    public c(org.andengine.g.a.a.a_2 pHorizontalAlign) {
        mHorizontalAlign = pHorizontalAlign;
    }

    public org.andengine.g.a.a.a_2 getHorizontalAlign() { return mHorizontalAlign; }
}
