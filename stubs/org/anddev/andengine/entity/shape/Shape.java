// Stand-in for AndEngine's rectangular shapes: an entity with a size that can be touched. Nothing
// is drawn, so the drawing hooks that subclasses override are never called.
package org.anddev.andengine.entity.shape;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObject;

public abstract class Shape extends Entity implements Scene.ITouchArea {

	protected float mWidth;
	protected float mHeight;

	private final BufferObject mVertexBuffer = new BufferObject();

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	public BufferObject getVertexBuffer() {
		return this.mVertexBuffer;
	}

	@Override
	public boolean contains(final float pSceneX, final float pSceneY) {
		final float[] local = this.convertSceneToLocalCoordinates(pSceneX, pSceneY);
		return local[0] >= 0 && local[1] >= 0 && local[0] <= this.mWidth && local[1] <= this.mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pSceneX, final float pSceneY) {
		// The shape's place in the scene is its own position plus that of every parent.
		final float[] local = { pSceneX, pSceneY };
		// Unlike AndEngine, rotation and scale of the shape and its parents are ignored here.
		for(IEntity entity = this; entity != null; entity = entity.getParent()) {
			local[0] -= entity.getX();
			local[1] -= entity.getY();
		}
		return local;
	}

	protected void onInitDraw(final GL10 pGL) {
	}

	protected void applyRotation(final GL10 pGL) {
	}

	protected void drawVertices(final GL10 pGL, final Camera pCamera) {
	}
}
