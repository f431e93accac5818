// Stand-in for AndEngine's Music (obfuscated name org.andengine.a.b.a_2): keeps its play state; no sound.
package org.andengine.a.b;

import android.content.Context;

import java.io.IOException;

public class a_2 extends org.andengine.audio.BaseAudioEntity {

	public a_2(Context context, String assetPath) throws IOException {
		super(context, assetPath);
	}

	/** Obfuscated pause(). */
	public void f() {
		pause();
	}

	/** Obfuscated seekTo(0): back to the start (no position is kept). */
	public void k() {
	}
}
