/*
 * Ordered layer indexes: getOrdinal gives INFO 0, PARTICLE 1, CARDS 2.
 */
package com.veltatro.memorymatch;

public enum LevelLayer {

	INFO, PARTICLE, CARDS;
	
	public int getOrdinal() {
		return this.ordinal();
	}

}
