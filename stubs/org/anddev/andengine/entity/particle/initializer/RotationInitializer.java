// Stand-in for AndEngine's RotationInitializer: holds the range of a particle's first angle.
package org.anddev.andengine.entity.particle.initializer;

public class RotationInitializer implements IParticleInitializer {

	private final float mMinRotation;
	private final float mMaxRotation;

	public RotationInitializer(final float pMinRotation, final float pMaxRotation) {
		this.mMinRotation = pMinRotation;
		this.mMaxRotation = pMaxRotation;
	}
}
