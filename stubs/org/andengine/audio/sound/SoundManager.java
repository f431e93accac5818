// Stand-in for AndEngine's SoundManager: keeps the master volume of the sounds.
package org.andengine.audio.sound;

public class SoundManager {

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
