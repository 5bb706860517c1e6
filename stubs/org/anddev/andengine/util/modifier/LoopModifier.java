// Stand-in for AndEngine's LoopModifier: runs a modifier the given number of times, telling its
// listener when each loop starts and finishes.
package org.anddev.andengine.util.modifier;

public class LoopModifier<T> implements IModifier<T> {

	public interface ILoopModifierListener<T> {

		void onLoopStarted(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);

		void onLoopFinished(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);
	}

	private final IModifier<T> mModifier;
	private final int mLoopCount;
	private ILoopModifierListener<T> mLoopModifierListener;

	private int mLoop;
	private boolean mInLoop;
	private boolean mFinished;

	public LoopModifier(final IModifier<T> pModifier, final int pLoopCount) {
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
	}

	public void setLoopModifierListener(final ILoopModifierListener<T> pLoopModifierListener) {
		this.mLoopModifierListener = pLoopModifierListener;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final T pItem) {
		if(this.mFinished) {
			return;
		}
		if(!this.mInLoop) {
			this.mInLoop = true;
			if(this.mLoopModifierListener != null) {
				this.mLoopModifierListener.onLoopStarted(this, this.mLoop, this.mLoopCount);
			}
		}
		this.mModifier.onUpdate(pSecondsElapsed, pItem);
		if(this.mModifier.isFinished()) {
			this.mInLoop = false;
			if(this.mLoopModifierListener != null) {
				this.mLoopModifierListener.onLoopFinished(this, this.mLoop, this.mLoopCount);
			}
			this.mLoop++;
			// A negative count stops after the first loop in this stub, whereas AndEngine's
			// LoopModifier treats LOOP_CONTINUOUS (-1) as looping forever.
			if(this.mLoop < this.mLoopCount) {
				this.mModifier.reset();
			} else {
				this.mFinished = true;
			}
		}
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mLoop = 0;
		this.mInLoop = false;
		this.mFinished = false;
		this.mModifier.reset();
	}
}
