// Stand-in for AndEngine's Sound (obfuscated name org.andengine.a.c.a_2): keeps volume, loop and play state; no sound.
package org.andengine.a.c;

import org.andengine.audio.sound.SoundManager;

public class a_2 extends org.andengine.audio.BaseAudioEntity {

	private final SoundManager soundManager;

	public a_2(SoundManager soundManager, String assetPath) {
		super(assetPath);
		this.soundManager = soundManager;
	}

	@Override
	protected float getMasterVolume() {
		return soundManager.getMasterVolume();
	}

	/** Obfuscated play(). */
	public void e() {
		play();
	}

	/** Obfuscated resume(). */
	public void g() {
		resume();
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
