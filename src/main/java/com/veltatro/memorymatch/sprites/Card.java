package com.veltatro.memorymatch.sprites;

import com.veltatro.memorymatch.LevelLayer;
import com.veltatro.memorymatch.audio.SoundAdapter;
import com.veltatro.memorymatch.audio.sound.SoundAsset;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.modifier.LoopModifier;

/**
 * The Class Card.
 * This class holds the bitmap links and container for each card.
 */
public class Card {

	public static final String TAG = "GameCard";

	/**
	 * Each quarter turn lasts DURATION seconds. The face starts at TO_ROTATION + STEP_ROTATION =
	 * 270 degrees, so one +90 step brings it to 360 and facing the viewer.
	 */
	public static final float DURATION = 0.2f;
	public static final float TO_ROTATION = 180.0f;
	public static final float STEP_ROTATION = 90.0f;

	/** The m bitmap texture atlas face. */
	private BitmapTextureAtlas mBitmapTextureAtlasFace;

	/** The m bitmap texture atlas back. */
	private BitmapTextureAtlas mBitmapTextureAtlasBack;

	/** The m texture region face. */
	private TextureRegion mTextureRegionFace;

	/** The m texture region back. */
	private TextureRegion mTextureRegionBack;

	/** The m face. */
	private RotationSprite mFace;

	/** The m back. */
	private RotationSprite mBack;

	/** The m size card. */
	private int mSizeCard;

	/** The m face name. */
	private String mFaceName;

	/** The m back name. */
	private String mBackName;

	/** The m engine. */
	private Engine mEngine;

	/** The m game activity. */
	private BaseGameActivity mGameActivity;

	/** The m id. */
	private int mId;

	/** The m scene for which shown this card. */
	private Scene mScene;

	/** The m loop entity modifier. */
	private LoopEntityModifier mLem;

	/** The m listener loop. */
	private RotationListener mListenerLoop = new RotationListener();

	/**
	 * Guards mIsTop and is the monitor the flip thread waits on between quarter turns;
	 * RotationListener notifies it when each turn ends.
	 */
	private final Object mSync = new Object();

	/** The m thread. */
	private Thread mThread;

	/**
	 * True from the start of a flip to the face until the card has turned back; while set, touches
	 * on the back are ignored.
	 */
	private boolean mIsTop = false;

	/**
	 * Instantiates a new card.
	 * 
	 * @param pGameActivity
	 *            the game activity
	 * @param pSizeCard
	 *            the size card
	 * @param pFaceName
	 *            the face name
	 * @param pBackName
	 *            the back name
	 * @param pId
	 *            the id
	 */
	private Card(BaseGameActivity pGameActivity, int pSizeCard,
			String pFaceName, String pBackName, int pId) {
		this.mGameActivity = pGameActivity;
		this.mSizeCard = pSizeCard;
		this.mFaceName = pFaceName;
		this.mBackName = pBackName;
		this.mId = pId;
	}

	/**
	 * Instantiates a new empty card.
	 */
	public Card() {
	}

	/**
	 * Inits the instance.
	 * 
	 * @param pGameActivity
	 *            the game activity
	 * @param pSizeCard
	 *            the size card
	 * @param pFaceName
	 *            the face name
	 * @param pBackName
	 *            the back name
	 * @param pId
	 *            the id
	 * @return the card
	 */
	public static Card initInstance(BaseGameActivity pGameActivity,
			int pSizeCard, String pFaceName, String pBackName, int pId) {

		// Textures are loaded here, so a returned card already has the regions that loadScene
		// needs.
		Card c = new Card(pGameActivity, pSizeCard, pFaceName, pBackName, pId);
		c.initResources();
		return c;
	}

	/**
	 * Inits the resources.
	 */
	private void initResources() {

		mEngine = mGameActivity.getEngine();

		// Square atlases of mSizeCard; each image is placed at 0,0 and must fit inside.
		mBitmapTextureAtlasFace = new BitmapTextureAtlas(mSizeCard, mSizeCard,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mBitmapTextureAtlasBack = new BitmapTextureAtlas(mSizeCard, mSizeCard,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mTextureRegionFace = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlasFace, mGameActivity,
						mFaceName, 0, 0);
		mTextureRegionBack = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlasBack, mGameActivity,
						mBackName, 0, 0);

		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlasFace);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlasBack);
	}

	/**
	 * Loads the Card to the Scene.
	 * 
	 * @param pScene
	 *            the scene
	 * @param pX
	 *            the x
	 * @param pY
	 *            the y
	 * @param pSizeSprite
	 *            the size sprite
	 */
	public void loadScene(final Scene pScene, int pX, int pY, int pSizeSprite) {

		mScene = pScene;

		this.mFace = new RotationSprite(pX, pY, pSizeSprite, pSizeSprite,
				mTextureRegionFace);
		// Starts at 270 degrees, edge-on about the Y axis and hidden, until the back has turned
		// its first quarter.
		mFace.setRotation(TO_ROTATION + STEP_ROTATION);
		mFace.setVisible(false);

		// The face is attached before the back, and only the back is registered as a touch area.
		pScene.getChild(LevelLayer.CARDS.getOrdinal()).attachChild(mFace);

		this.mBack = new RotationSprite(pX, pY, pSizeSprite, pSizeSprite,
				mTextureRegionBack) {
			/**
			 * @see org.anddev.andengine.entity.shape.RectangularShape#onAreaTouched(org.anddev.andengine.input.touch.TouchEvent,
			 *      float, float)
			 */
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Returning false while the face is up lets the touch fall through to other areas.
				synchronized (mSync) {
					if (mIsTop) {
						return false;
					}
				}

				// Only ACTION_DOWN starts a flip; move and up events are consumed without effect.
				if (pSceneTouchEvent.isActionDown()) {
					SoundAdapter.playSound(SoundAsset.PRESS_CARD);
					rotateTop();
				}

				return true;
			}
		};

		pScene.registerTouchArea(mBack);
		pScene.getChild(LevelLayer.CARDS.getOrdinal()).attachChild(mBack);
	}

	/**
	 * Flip the card.
	 * 
	 * @param pSpriteFrom
	 *            the sprite from
	 * @param pSpriteTo
	 *            the sprite to
	 * @param pStep
	 *            the step
	 */
	private void rotate(final RotationSprite pSpriteFrom,
			final RotationSprite pSpriteTo, final float pStep) {

		// A flip from the back first turns back any checked pair still face up, then blocks
		// further touches.
		if (pSpriteFrom.equals(mBack)) {
			PairResult.resetCards();
			mIsTop = true;
		}

		// A worker thread runs the two quarter turns so it can block on mSync between them; the
		// update thread wakes it through RotationListener.
		mThread = new Thread() {
			@Override
			public void run() {

				synchronized (mSync) {
					// The modifier is registered while mSync is held, and the listener needs mSync
					// to notify, so the wake-up cannot arrive before wait() releases the lock.
					rotateSprite(pSpriteFrom, pStep);

					try {
						mSync.wait();

						// Visibility swap: pSpriteFrom takes pSpriteTo's hidden state and
						// pSpriteTo becomes visible.
						pSpriteFrom.setVisible(pSpriteTo.isVisible());
						pSpriteTo.setVisible(!pSpriteFrom.isVisible());

						rotateSprite(pSpriteTo, pStep);

						mSync.wait();

						// After turning back, the card accepts touches again; after turning to the
						// face, it is reported for pair checking.
						if (pSpriteTo.equals(mBack)) {
							mIsTop = false;
						} else if (pSpriteFrom.equals(mBack)) {
							PairResult.updateCard(Card.this);
						}

					} catch (InterruptedException e) {
						// An interrupt, as sent by reset(), ends the flip at whatever stage it
						// reached.
						e.printStackTrace();
					}

					this.interrupt();
				}
			}
		};

		mThread.start();
	}

	/**
	 * Rotate sprite.
	 * 
	 * @param pRotationSprite
	 *            the rotation sprite
	 * @param pStep
	 *            the step
	 */
	private void rotateSprite(RotationSprite pRotationSprite, float pStep) {

		final float fromAngle = pRotationSprite.getRotation();
		final float toAngle = fromAngle + pStep;

		RotationModifier rm = new RotationModifier(DURATION, fromAngle, toAngle);
		// One loop, so the listener fires exactly once per quarter turn. mLem keeps only the
		// latest modifier, which is the one reset() unregisters.
		mLem = new LoopEntityModifier(rm, 1);

		mLem.setLoopModifierListener(mListenerLoop);

		pRotationSprite.registerEntityModifier(mLem);
	}

	/**
	 * Flip top.
	 */
	public void rotateTop() {
		// Back 0 to 90 degrees, then face 270 to 360.
		rotate(mBack, mFace, STEP_ROTATION);
	}

	/**
	 * Flip back.
	 */
	public void rotateBack() {
		// Face 360 to 270 degrees, then back 90 to 0.
		rotate(mFace, mBack, -STEP_ROTATION);
	}

	/**
	 * Hide the cards and shows effects.
	 */
	public void hide() {
		showEffect();
	}
	
	/**
	 * Shows the effect.
	 */
	private void showEffect() {
		ParticleEffect.addParticleSystem(mFace);
	}

	/**
	 * Free vertex and textures resources.
	 */
	public void freeResources() {
		// Afterwards the card's sprites can no longer be drawn.
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				this.mFace.getVertexBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				this.mBack.getVertexBuffer());

		BufferObjectManager.getActiveInstance().unloadBufferObject(
				this.mTextureRegionFace.getTextureBuffer());
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				this.mTextureRegionBack.getTextureBuffer());

		mEngine.getTextureManager().unloadTexture(this.mBitmapTextureAtlasFace);
		mEngine.getTextureManager().unloadTexture(this.mBitmapTextureAtlasBack);
	}

	/**
	 * Reset the card.
	 */
	public void reset() {
		// A null mFace means loadScene never ran, so there is nothing to stop or detach.
		if (mFace != null) {

			mIsTop = false;

			mFace.unregisterEntityModifier(mLem);
			mBack.unregisterEntityModifier(mLem);

			if (mThread != null) {
				mThread.interrupt();
			}

			mScene.getChild(LevelLayer.CARDS.getOrdinal()).detachChild(mFace);
			mScene.getChild(LevelLayer.CARDS.getOrdinal()).detachChild(mBack);

			freeResources();
		}
	}

	/**
	 * Gets the id.
	 * 
	 * @return the id
	 */
	public int getId() {
		return mId;
	}

	/**
	 * Sets the id.
	 * 
	 * @param mId
	 *            the new id
	 */
	public void setId(int mId) {
		this.mId = mId;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return new StringBuilder(super.toString()).append(" - Id = ")
				.append(getId()).toString();
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Kept consistent with equals: cards are identified only by id.
		return getId();
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}

		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		Card eq = (Card) obj;

		// Two cards with the same id form a matching pair; PairResult relies on this.
		return getId() == eq.getId();
	}

	/**
	 * A sync listener for flip actions.
	 * 
	 */
	private class RotationListener implements
			LoopModifier.ILoopModifierListener<IEntity> {


		/**
		 * @see org.anddev.andengine.util.modifier.LoopModifier.ILoopModifierListener#onLoopStarted(org.anddev.andengine.util.modifier.LoopModifier,
		 *      int, int)
		 */
		@Override
		public void onLoopStarted(
				LoopModifier<IEntity> pLoopModifier, int pLoop,
				int pLoopCount) {
		}

		/**
		 * @see org.anddev.andengine.util.modifier.LoopModifier.ILoopModifierListener#onLoopFinished(org.anddev.andengine.util.modifier.LoopModifier,
		 *      int, int)
		 */
		@Override
		public void onLoopFinished(
				LoopModifier<IEntity> pLoopModifier, int pLoop,
				int pLoopCount) {

			synchronized (mSync) {
				// Wakes the flip thread waiting for the current quarter turn to end.
				mSync.notifyAll();
			}
		}

	}

}
