// Stand-in for AndEngine's RotationModifier: turns its entity from one angle to another over the
// duration, in even steps.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class RotationModifier implements IEntityModifier {

	private final float mDuration;
	private final float mFromRotation;
	private final float mToRotation;

	private float mSecondsElapsed;

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		this.mDuration = pDuration;
		this.mFromRotation = pFromRotation;
		this.mToRotation = pToRotation;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		final float progress = this.mSecondsElapsed / this.mDuration;
		pEntity.setRotation(this.mFromRotation + (this.mToRotation - this.mFromRotation) * progress);
	}

	@Override
	public boolean isFinished() {
		return this.mSecondsElapsed >= this.mDuration;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
	}
}
