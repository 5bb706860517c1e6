// Stand-in for AndEngine's particle ColorModifier: holds the colour span.
package org.anddev.andengine.entity.particle.modifier;

public class ColorModifier implements IParticleModifier {

	private final float[] mFromColor;
	private final float[] mToColor;
	private final float mFromTime;
	private final float mToTime;

	public ColorModifier(final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen,
			final float pFromBlue, final float pToBlue, final float pFromTime, final float pToTime) {
		this.mFromColor = new float[] { pFromRed, pFromGreen, pFromBlue };
		this.mToColor = new float[] { pToRed, pToGreen, pToBlue };
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
	}
}
