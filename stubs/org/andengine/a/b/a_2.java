// Stand-in for AndEngine's Music (obfuscated name org.andengine.a.b.a_2): keeps volume, loop, position and play state; no sound.
package org.andengine.a.b;

import org.andengine.audio.music.MusicManager;

public class a_2 extends org.andengine.audio.BaseAudioEntity {

	private final MusicManager musicManager;
	private int positionMs;

	public a_2(MusicManager musicManager, String assetPath) {
		super(assetPath);
		this.musicManager = musicManager;
	}

	@Override
	protected float getMasterVolume() {
		return musicManager.getMasterVolume();
	}

	public void seekTo(int ms) {
		assertNotReleased();
		positionMs = ms;
	}

	public int getPosition() {
		return positionMs;
	}

	/** Obfuscated play(). */
	public void e() {
		play();
	}

	/** Obfuscated pause(). */
	public void f() {
		pause();
	}

	/** Obfuscated resume(). */
	public void g() {
		resume();
	}

	/** Obfuscated seekTo(0): back to the start. */
	public void k() {
		seekTo(0);
	}
}
