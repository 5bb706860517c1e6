// Stand-in for AndEngine's particle ScaleModifier: holds the scale span.
package org.anddev.andengine.entity.particle.modifier;

public class ScaleModifier extends BaseSingleValueSpanModifier {

	public ScaleModifier(final float pFromScale, final float pToScale, final float pFromTime, final float pToTime) {
		super(pFromScale, pToScale, pFromTime, pToTime);
	}
}
