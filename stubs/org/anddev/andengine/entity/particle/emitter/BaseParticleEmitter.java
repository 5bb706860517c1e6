// Stand-in for AndEngine's BaseParticleEmitter: where an emitter sits.
package org.anddev.andengine.entity.particle.emitter;

public abstract class BaseParticleEmitter {

	protected final float mCenterX;
	protected final float mCenterY;

	public BaseParticleEmitter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}
}
