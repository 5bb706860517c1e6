package com.veltatro.memorymatch.sprites;

import com.veltatro.memorymatch.MainLayer;
import com.veltatro.memorymatch.MemoryMatch;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The Class ParticleEffect.
 */
public class ParticleEffect {

	public static final float TIME_EFFECT = 1.0f;
	/**
	 * Particle scale is relative to sprite width: a 100 px sprite gives particles scaled from 0.5
	 * to 1.0.
	 */
	public static final float SCALE = 0.005f;
	public static final String PARTICLE_ASSET = "particle_star.png";

	/** The instance of particle effects. */
	public static ParticleEffect mParticleEffect;

	/**
	 * Equal minimum and maximum rates give a steady 50 particles per second, with at most 200
	 * alive at once.
	 */
	private static final int PARTICLES_MAX = 200;
	private static final float RATE_MIN = 50;
	private static final float RATE_MAX = 50;

	/** The m particle texture region. */
	private TextureRegion mParticleTextureRegion;

	/** The m engine. */
	private Engine mEngine;

	/** The m context. */
	private BaseGameActivity mContext;

	/** The m bitmap texture atlas. */
	private BitmapTextureAtlas mBitmapTextureAtlas;

	/**
	 * Instantiates a new particle effect.
	 * 
	 * @param pContext
	 *            the context
	 */
	private ParticleEffect(MemoryMatch pContext) {
		this.mContext = pContext;
		this.mEngine = this.mContext.getEngine();
	}

	/**
	 * Initialization particle effect.
	 * 
	 * @param pContext
	 *            the context
	 */
	public static void init(MemoryMatch pContext) {
		// Must run before addParticleSystem, which dereferences mParticleEffect.
		ParticleEffect.mParticleEffect = new ParticleEffect(pContext);
		ParticleEffect.mParticleEffect.initParticleEffect();
	}

	/**
	 * Inits the particle effect.
	 */
	private void initParticleEffect() {

		// 32x32 atlas; the star image is placed at 0,0 and must fit inside.
		mBitmapTextureAtlas = new BitmapTextureAtlas(32, 32,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, mContext,
						PARTICLE_ASSET, 0, 0);

		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);
	}

	/**
	 * Adds the particle system.
	 * 
	 * @param pSprite
	 *            the sprite
	 */
	public static void addParticleSystem(RotationSprite pSprite) {

		final float SCALE_DEVIATION = SCALE * pSprite.getWidth();

		final Scene scene = mParticleEffect.mEngine.getScene();
		// The emitter is a circle outline centred on the sprite with radius half its width; getX
		// and getY are the top-left corner.
		final float radius = pSprite.getWidth() / 2.0f;
		final float x = pSprite.getX() + radius;
		final float y = pSprite.getY() + pSprite.getHeight() / 2.0f;

		final BaseParticleEmitter particleEmitter = new CircleOutlineParticleEmitter(
				x, y, radius);

		final ParticleSystem particleSystem = new ParticleSystem(
				particleEmitter, RATE_MIN, RATE_MAX, PARTICLES_MAX,
				mParticleEffect.mParticleTextureRegion);

		// Counted before being attached, so clearParticleSystemList and waiters on mSync see it as
		// active.
		ParticleContainer.registerParticleSystem(particleSystem);

		// Additive blending makes overlapping particles brighten.
		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		particleSystem.addParticleModifier(new ScaleModifier(SCALE_DEVIATION,
				SCALE_DEVIATION * 2, 0.1f, 0.5f));

		particleSystem.addParticleInitializer(new RotationInitializer(0.0f,
				360.0f));

		particleSystem.addParticleModifier(new ColorModifier(1.0f, 1.0f, 1.0f,
				1.0f, 0.0f, 1.0f, 2.5f, 5.5f));
		// Alpha fades from 1 to 0 between 0.2 s and 0.8 s of each particle's life.
		particleSystem.addParticleModifier(new AlphaModifier(1.0f, 0.0f, 0.2f,
				0.8f));

		// Each particle is removed TIME_EFFECT, 1 s, after it spawns.
		particleSystem.addParticleModifier(new ExpireModifier(TIME_EFFECT));

		scene.getChild(MainLayer.SPRITE_PARTICLE.getOrdinal()).attachChild(
				particleSystem);

		// After TIME_EFFECT the system stops spawning and is no longer counted as active, but it
		// stays attached until resetParticleSystemList.
		particleSystem.registerUpdateHandler(new TimerHandler(TIME_EFFECT,
				false,

				new ITimerCallback() {

					/**
					 * @see org.anddev.andengine.engine.handler.timer.ITimerCallback#onTimePassed(org.anddev.andengine.engine.handler.timer.TimerHandler)
					 */
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						particleSystem.setParticlesSpawnEnabled(false);
						particleSystem.unregisterUpdateHandler(pTimerHandler);
						ParticleContainer.decreaseParticleSystem();
					}
				}));
	}

	/**
	 * Clear particle effect from scene.
	 * Needed for use the threads synchronization.
	 */
	public static void clearEffects() {
		ParticleContainer.clearParticleSystemList();
	}
	
	/**
	 * Reset effects.
	 */
	public static void resetEffects() {
		ParticleContainer.resetInc();
		ParticleContainer.resetParticleSystemList();
	}

	/**
	 * The Class ParticleContainer.
	 * The container for particle effect systems.
	 */
	public static class ParticleContainer {

		/** The m particle system list. */
		private static List<ParticleSystem> mParticleSystemList = new ArrayList<ParticleSystem>();

		/** The Constant mSync. */
		public static final Object mSync = new Object();

		/** The inc. */
		public static int inc = 0;

		/**
		 * Clear particle effect from scene.
		 * Needed for use the threads synchronization.
		 */
		public static void clearParticleSystemList() {
			synchronized (mSync) {
				// While systems are still active, the counter is forced to zero and one waiter is
				// woken at once.
				if (!ParticleContainer.checkInc()) {
					resetInc();
					mSync.notify();
				}
			}

			// Detaching is posted to the update thread so the scene graph is not changed
			// mid-update.
			mParticleEffect.mContext.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					resetParticleSystemList();
				}
			});
		}

		/**
		 * Reset particle system list.
		 */
		public static void resetParticleSystemList() {

			// Before init there is no effect instance, and nothing is detached.
			if (mParticleEffect != null) {

				for (ParticleSystem ps : mParticleSystemList) {
					ps.setParticlesSpawnEnabled(false);
					ps.clearUpdateHandlers();
					ps.detachSelf();
				}

				mParticleSystemList.clear();
			}
		}

		/**
		 * Register particle system to system and increase the counter.
		 * 
		 * @param pParticleSystem
		 *            the particle system
		 */
		public static void registerParticleSystem(
				ParticleSystem pParticleSystem) {
			synchronized (mSync) {
				mParticleSystemList.add(pParticleSystem);
				inc++;
			}
		}

		/**
		 * Decrease counter of particle systems.
		 */
		public static void decreaseParticleSystem() {
			synchronized (mSync) {
				inc--;

				// When the last active system stops, the counter is zeroed and a single waiter on
				// mSync is woken.
				if (ParticleContainer.checkInc()) {
					resetInc();
					mSync.notify();
				}
			}
		}

		/**
		 * Checks the counter.
		 * 
		 * @return true, if inc <= 0
		 */
		public static boolean checkInc() {
			// Uses <= so a counter driven below zero still reads as idle.
			return inc <= 0;
		}

		/**
		 * Reset counter.
		 */
		public static void resetInc() {
			inc = 0;
		}
	}
}
