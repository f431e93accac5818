// Stand-in for AndEngine's Sound (obfuscated name org.andengine.a.c.a_2): keeps its play state; no sound.
package org.andengine.a.c;

import android.content.Context;

import java.io.IOException;

public class a_2 extends org.andengine.audio.BaseAudioEntity {

	public a_2(Context context, String assetPath) throws IOException {
		super(context, assetPath);
	}

	// Names enemy/Enemy.java uses for the same operations.

	/** play(). */
	public void show() {
		play();
	}

	/** stop(). */
	public void hide() {
		stop();
	}

	/** stop(). */
	public void close() {
		stop();
	}

	/** setLooping(boolean). */
	public void setModal(boolean looping) {
		setLooping(looping);
	}
}
