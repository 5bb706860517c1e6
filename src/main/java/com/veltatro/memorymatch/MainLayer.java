/*
 * Layer indexes: getOrdinal gives 0 for BACKGROUND and 1 for SPRITE_PARTICLE.
 */
package com.veltatro.memorymatch;

public enum MainLayer {

	BACKGROUND,
	SPRITE_PARTICLE;
	
	public int getOrdinal() {
		return this.ordinal();
	}
	
}
