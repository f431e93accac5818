// Stand-in for AndEngine's MusicManager: the master volume of the musics.
package org.andengine.audio.music;

public class MusicManager extends org.andengine.audio.BaseAudioManager {
}
