// Stand-in for AndEngine's SoundManager: the master volume of the sounds.
package org.andengine.audio.sound;

public class SoundManager extends org.andengine.audio.BaseAudioManager {
}
