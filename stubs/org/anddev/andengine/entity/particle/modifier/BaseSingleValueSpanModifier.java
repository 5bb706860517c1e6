// Stand-in for AndEngine's BaseSingleValueSpanModifier: holds a value's span over a span of a
// particle's life.
package org.anddev.andengine.entity.particle.modifier;

public abstract class BaseSingleValueSpanModifier implements IParticleModifier {

	private final float mFromValue;
	private final float mToValue;
	private final float mFromTime;
	private final float mToTime;

	public BaseSingleValueSpanModifier(final float pFromValue, final float pToValue, final float pFromTime, final float pToTime) {
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
	}
}
