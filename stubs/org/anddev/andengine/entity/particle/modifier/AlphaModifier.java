// Stand-in for AndEngine's particle AlphaModifier: holds the alpha span.
package org.anddev.andengine.entity.particle.modifier;

public class AlphaModifier extends BaseSingleValueSpanModifier {

	public AlphaModifier(final float pFromAlpha, final float pToAlpha, final float pFromTime, final float pToTime) {
		super(pFromAlpha, pToAlpha, pFromTime, pToTime);
	}
}
