/*
 * States of a game, from opened and started through pause, next level, completion or game over.
 */
package com.veltatro.memorymatch;

public enum GameStatus {
	
	// ===========================================================
	// Elements
	// ===========================================================

	OPENED,
	STARTED,
	PAUSED,
	NEXT_LEVEL,
	COMPLETED,
	GAME_OVER;

}
