// Stand-in for AndEngine's IUpdateHandler: work run on every update of the engine or an entity.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
