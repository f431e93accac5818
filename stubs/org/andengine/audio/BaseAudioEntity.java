// Stand-in for AndEngine's BaseAudioEntity: opens its asset (IOException when missing) and keeps its play state; makes no sound.
package org.andengine.audio;

import android.content.Context;

import java.io.IOException;

public abstract class BaseAudioEntity {

	private boolean playing;

	protected BaseAudioEntity(Context context, String assetPath) throws IOException {
		context.getAssets().open(assetPath).close();
	}

	public void play() {
		playing = true;
	}

	/** Obfuscated play(), as Music and Sound are called. */
	public void e() {
		play();
	}

	/** Obfuscated resume(), as Music and Sound are called. */
	public void g() {
		resume();
	}

	public void stop() {
		playing = false;
	}

	public void pause() {
		playing = false;
	}

	/** Starts again, like MediaPlayer.start(): also from a stopped or never started state. */
	public void resume() {
		playing = true;
	}

	public boolean isPlaying() {
		return playing;
	}

	/** Nothing is played, so there is no loop to keep. */
	public void setLooping(boolean looping) {
	}
}
