// Stand-in for AndEngine's TimerHandler under its real name: the obfuscated org.andengine.b.b.b.b with an ITimerCallback.
package org.andengine.engine.handler.timer;

public class TimerHandler extends org.andengine.b.b.b.b {
    public TimerHandler(float pTimerSeconds, boolean pAutoReset, final ITimerCallback pTimerCallback) {
        super(pTimerSeconds, pAutoReset, null);
        mTimerCallback = t -> pTimerCallback.onTimePassed(this);
    }
}
