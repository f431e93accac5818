// Stand-in for AndEngine's ITimerCallback (obfuscated name org.andengine.b.b.b.a_2).
package org.andengine.b.b.b;

public interface a_2 {
    /** onTimePassed(timerHandler) */
    void a(b pTimerHandler);
}
