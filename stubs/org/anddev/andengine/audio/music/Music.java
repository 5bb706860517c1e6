// Stand-in for AndEngine's Music: a music track. There is no audio device here, so it keeps only
// its state: playing or not, looping or not, and released or not; like a released media player,
// a released track can no longer play.
package org.anddev.andengine.audio.music;

public class Music {

	private volatile boolean mPlaying;
	private volatile boolean mLooping;
	private volatile boolean mReleased;

	Music() {
	}

	public void play() {
		if (this.mReleased) {
			throw new IllegalStateException("released");
		}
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

	public void release() {
		this.mPlaying = false;
		this.mReleased = true;
	}
}
