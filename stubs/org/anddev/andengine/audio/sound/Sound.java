// Stand-in for AndEngine's Sound: a sound effect. There is no audio device here, so playing it
// only counts the plays.
package org.anddev.andengine.audio.sound;

public class Sound {

	private int mPlayCount;

	Sound() {
	}

	public synchronized void play() {
		this.mPlayCount++;
	}
}
