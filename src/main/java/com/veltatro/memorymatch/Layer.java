/*
 * Ordered layer indexes: getOrdinal gives BACKGROUND 0, CARDS 1, MENU 2.
 */
package com.veltatro.memorymatch;

public enum Layer {
	
	BACKGROUND, CARDS, MENU;
	
	public int getOrdinal() {
		return this.ordinal();
	}

}
