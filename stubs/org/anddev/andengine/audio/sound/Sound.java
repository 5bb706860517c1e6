// Stand-in for AndEngine's Sound: a sound effect. There is no audio device here, so playing it
// makes no sound.
package org.anddev.andengine.audio.sound;

public class Sound {

	Sound() {
	}

	public void play() {
	}
}
