// Stand-in for AndEngine's IEntityModifier (obfuscated name org.andengine.c.a.h) with its listener (h.a_2).
package org.andengine.c.a;

public interface h extends org.andengine.g.g.g {
    /** Advances by up to pSecondsElapsed and returns the seconds actually used. */
    float onUpdate(float pSecondsElapsed, org.andengine.c.b_2 pItem);

    /** IEntityModifierListener. */
    interface a_2 {
        /** onModifierStarted(item). */
        void a(Object pItem);

        /** onModifierFinished(modifier, item). */
        void a(org.andengine.g.g.g pModifier, Object pItem);
    }
}
