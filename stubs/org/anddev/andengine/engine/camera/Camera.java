// Stand-in for AndEngine's Camera: the part of the scene that the screen shows.
package org.anddev.andengine.engine.camera;

public class Camera {

	private final float mMinX;
	private final float mMaxX;
	private final float mMinY;
	private final float mMaxY;

	private float mZNear;
	private float mZFar;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mMinX = pX;
		this.mMaxX = pX + pWidth;
		this.mMinY = pY;
		this.mMaxY = pY + pHeight;
	}

	public float getWidth() {
		return this.mMaxX - this.mMinX;
	}

	public float getHeight() {
		return this.mMaxY - this.mMinY;
	}

	/** The height as constructed, whatever a subclass makes of getHeight. */
	public float getHeightRaw() {
		return this.mMaxY - this.mMinY;
	}

	public void setZClippingPlanes(final float pNearZClippingPlane, final float pFarZClippingPlane) {
		this.mZNear = pNearZClippingPlane;
		this.mZFar = pFarZClippingPlane;
	}
}
