// Stand-in for AndEngine's BaseAudioEntity: keeps volume, looping and play state; makes no sound.
package org.andengine.audio;

public abstract class BaseAudioEntity {

	private final String assetPath;
	private float volume = 1f;
	private boolean looping;
	private boolean playing;
	private boolean paused;
	private boolean released;
	private int playCount;

	protected BaseAudioEntity(String assetPath) {
		this.assetPath = assetPath;
	}

	/** The master volume of the manager this entity belongs to. */
	protected abstract float getMasterVolume();

	public String getAssetPath() {
		return assetPath;
	}

	public void play() {
		assertNotReleased();
		playing = true;
		paused = false;
		playCount++;
	}

	public void stop() {
		assertNotReleased();
		playing = false;
		paused = false;
	}

	public void pause() {
		assertNotReleased();
		if (playing) {
			playing = false;
			paused = true;
		}
	}

	/** Starts again, like MediaPlayer.start(): also from a stopped or never started state. */
	public void resume() {
		assertNotReleased();
		playing = true;
		paused = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean isPaused() {
		return paused;
	}

	/** How many times play() was called. */
	public int getPlayCount() {
		return playCount;
	}

	public boolean isLooping() {
		return looping;
	}

	public void setLooping(boolean looping) {
		assertNotReleased();
		this.looping = looping;
	}

	public float getVolume() {
		return volume;
	}

	public void setVolume(float volume) {
		assertNotReleased();
		this.volume = volume;
	}

	/** The volume the device would play at: own volume times the manager's master volume. */
	public float getActualVolume() {
		return volume * getMasterVolume();
	}

	public void release() {
		playing = false;
		paused = false;
		released = true;
	}

	public boolean isReleased() {
		return released;
	}

	protected void assertNotReleased() {
		if (released) {
			throw new IllegalStateException(getClass().getSimpleName() + " already released: " + assetPath);
		}
	}
}
