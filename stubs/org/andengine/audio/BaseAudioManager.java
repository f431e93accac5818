// Stand-in for AndEngine's BaseAudioManager: keeps the master volume of its sounds or music.
package org.andengine.audio;

public class BaseAudioManager {

	private float masterVolume = 1f;

	public float getMasterVolume() {
		return masterVolume;
	}

	/** Obfuscated setMasterVolume. */
	public void a(float volume) {
		// Only stored; AndEngine also passes the new volume on to its audio entities.
		masterVolume = volume;
	}
}
