package com.veltatro.memorymatch.sprites;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;

/**
 * The Class RotationSprite.
 * Extending Sprite and rewrite a apply rotations.
 */
public class RotationSprite extends Sprite {

	/**
	 * Instantiates a new rotation sprite.
	 * 
	 * @param pX
	 *            the x
	 * @param pY
	 *            the y
	 * @param pWidth
	 *            the width
	 * @param pHeight
	 *            the height
	 * @param pTextureRegion
	 *            the texture region
	 */
	public RotationSprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}

	/**
	 * Instantiates a new rotation sprite.
	 * 
	 * @param pX
	 *            the x
	 * @param pY
	 *            the y
	 * @param pTextureRegion
	 *            the texture region
	 */
	public RotationSprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	/**
	 * @see org.anddev.andengine.entity.sprite.Sprite#applyRotation(javax.microedition.khronos.opengles.GL10)
	 */
	@Override
	protected void applyRotation(final GL10 pGL) {
		final float rotation = this.mRotation;

		// With culling off, the quad stays visible once a Y rotation past 90 degrees turns its
		// back to the camera.
		GLHelper.disableCulling(pGL);

		// A zero rotation skips the transform entirely.
		if (rotation != 0) {
			final float rotationCenterX = this.mRotationCenterX;
			final float rotationCenterY = this.mRotationCenterY;

			// Translate, rotate about the Y axis, translate back: the sprite spins about a
			// vertical line through its rotation centre, so 90 and 270 degrees are edge-on.
			pGL.glTranslatef(rotationCenterX, rotationCenterY, 0);
			pGL.glRotatef(rotation, 0, 1, 0);
			pGL.glTranslatef(-rotationCenterX, -rotationCenterY, 0);

		}
	}

	/**
	 * @see org.anddev.andengine.entity.sprite.BaseSprite#drawVertices(javax.microedition.khronos.opengles.GL10,
	 *      org.anddev.andengine.engine.camera.Camera)
	 */
	@Override
	protected void drawVertices(GL10 pGL, Camera pCamera) {
		super.drawVertices(pGL, pCamera);

		// Culling is re-enabled after this sprite's vertices, so the disabled state does not carry
		// over to later draws.
		GLHelper.enableCulling(pGL);
	}

}
