// Stand-in for the Vungle publisher SDK's EventListener: the one callback the game uses.
package com.vungle.publisher;

public interface EventListener {

	void onAdPlayableChanged(boolean pIsAdPlayable);
}
