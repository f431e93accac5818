// Stand-in for AndEngine's IModifier (obfuscated name org.andengine.g.g.g): a time-driven modifier.
package org.andengine.g.g;

public interface g {
    float getDuration();

    boolean isFinished();

    void reset();
}
