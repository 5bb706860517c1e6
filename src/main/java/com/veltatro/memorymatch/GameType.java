/*
 * Names the two game modes, ARCADE and TIMED_CHALLENGE.
 */
package com.veltatro.memorymatch;

public enum GameType {
	
	
	// ===========================================================
	// Elements
	// ===========================================================

	ARCADE,
	TIMED_CHALLENGE;

}
