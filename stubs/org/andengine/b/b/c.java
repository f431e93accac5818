// Stand-in for AndEngine's IUpdateHandler (obfuscated name org.andengine.b.b.c).
package org.andengine.b.b;

public interface c {
    /** onUpdate(secondsElapsed) */
    void a_(float pSecondsElapsed);

    /** reset() */
    void b_();
}
