// Stand-in for AndEngine's MusicManager: keeps the master volume of the music.
package org.andengine.audio.music;

public class MusicManager {

	private float masterVolume = 1f;

	public float getMasterVolume() {
		return masterVolume;
	}

	public void setMasterVolume(float volume) {
		masterVolume = volume;
	}

	/** Obfuscated setMasterVolume. */
	public void a(float volume) {
		setMasterVolume(volume);
	}
}
