// Stand-in for AndEngine's Debug (obfuscated name org.andengine.g.d.a_2): logs to android.util.Log.
package org.andengine.g.d;

public final class a_2 {
    /** e(): logs that an error happened. */
    public static void b() {
        android.util.Log.e("AndEngine", "error");
    }
}
