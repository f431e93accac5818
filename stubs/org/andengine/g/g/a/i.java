// Stand-in for AndEngine's IEaseFunction (no obfuscated name is used by the project): maps elapsed time to a 0..1 fraction.
package org.andengine.g.g.a;

public interface i {
    float getPercentage(float pSecondsElapsed, float pDuration);
}
