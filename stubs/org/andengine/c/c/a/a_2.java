// Stand-in for AndEngine's Background (obfuscated name org.andengine.c.c.a.a_2): a clear colour; no drawing.
package org.andengine.c.c.a;

public class a_2 {
    /**
     * The colour is ignored here, while AndEngine's Background keeps it as its clear colour.
     */
    public a_2(org.andengine.g.a.c.a_2 pColor) {
    }
}
