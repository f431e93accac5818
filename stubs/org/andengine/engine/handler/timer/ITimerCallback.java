// Stand-in for AndEngine's ITimerCallback under its real name (used by SceneManager).
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
    void onTimePassed(TimerHandler pTimerHandler);
}
