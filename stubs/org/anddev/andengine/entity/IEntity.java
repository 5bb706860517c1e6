// Stand-in for AndEngine's IEntity: a node of the scene graph, with its children by index.
package org.anddev.andengine.entity;

public interface IEntity {

	float getX();

	float getY();

	void setRotation(float pRotation);

	IEntity getParent();

	void setParent(IEntity pEntity);

	void attachChild(IEntity pEntity);

	IEntity getChild(int pIndex);

	int getChildCount();

	boolean detachChild(IEntity pEntity);

	void detachChildren();

	boolean detachSelf();

	void onUpdate(float pSecondsElapsed);

	void reset();
}
