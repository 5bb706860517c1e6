// Stand-in for AndEngine's Music: a music track. There is no audio device here, so it keeps only
// its state: playing or not, and looping or not.
package org.anddev.andengine.audio.music;

public class Music {

	private volatile boolean mPlaying;
	private volatile boolean mLooping;

	Music() {
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
