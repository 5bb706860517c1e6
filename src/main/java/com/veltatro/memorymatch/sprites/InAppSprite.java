package com.veltatro.memorymatch.sprites;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The Class InAppSprite.
 */
public class InAppSprite extends Sprite {

	/** The m scene. */
	private Scene mScene;

	/**
	 * Instantiates a new in app sprite.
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
	 * @param pScene
	 *            the scene
	 */
	public InAppSprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, Scene pScene) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		mScene = pScene;
	}

	/**
	 * @see org.anddev.andengine.entity.shape.RectangularShape#detachSelf()
	 */
	@Override
	public boolean detachSelf() {
		// Unregisters the touch area before detaching, so a detached sprite stops receiving
		// touches from mScene.
		mScene.unregisterTouchArea(this);
		return super.detachSelf();
	}
}
