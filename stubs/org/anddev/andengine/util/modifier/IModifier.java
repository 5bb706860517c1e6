// Stand-in for AndEngine's IModifier: a change to an item spread over the updates it receives.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {

	void onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();
}
