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

	/** The x of the shape in the scene: its own x plus that of every parent. */
	private float getSceneX() {
		float x = 0;
		for(IEntity entity = this; entity != null; entity = entity.getParent()) {
			x += entity.getX();
		}
		return x;
	}

	private float getSceneY() {
		float y = 0;
		for(IEntity entity = this; entity != null; entity = entity.getParent()) {
			y += entity.getY();
		}
		return y;
	}

	@Override
	public boolean contains(final float pSceneX, final float pSceneY) {
		final float x = pSceneX - this.getSceneX();
		final float y = pSceneY - this.getSceneY();
		return x >= 0 && y >= 0 && x <= this.mWidth && y <= this.mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pSceneX, final float pSceneY) {
		return new float[] { pSceneX - this.getSceneX(), pSceneY - this.getSceneY() };
	}

	protected void onInitDraw(final GL10 pGL) {
	}

	protected void applyRotation(final GL10 pGL) {
	}

	protected void drawVertices(final GL10 pGL, final Camera pCamera) {
	}
}
