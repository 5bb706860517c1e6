// Stand-in for AndEngine's MusicManager: the player music would play on; there is no audio device
// here, so it holds nothing.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
