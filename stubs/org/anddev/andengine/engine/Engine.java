// Stand-in for AndEngine's Engine. Nothing is drawn; once started it runs its own update thread at
// a steady tick: each tick runs the queued runnables, the engine's update handlers, then the scene
// with the seconds elapsed. Touches on the render view reach the scene on that thread.
package org.anddev.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {

	private static final long TICK_MILLISECONDS = 20;

	private final Camera mCamera;

	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();

	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final ConcurrentLinkedQueue<Runnable> mUpdateThreadRunnables = new ConcurrentLinkedQueue<Runnable>();

	private volatile Scene mScene;
	private boolean mRunning;

	private final Thread mUpdateThread = new Thread("UpdateThread") {
		@Override
		public void run() {
			try {
				long lastTick = System.nanoTime();
				while(!isInterrupted()) {
					synchronized(Engine.this) {
						// A stopped engine waits; the time it was stopped does not count.
						while(!Engine.this.mRunning) {
							Engine.this.wait();
							lastTick = System.nanoTime();
						}
					}
					Thread.sleep(TICK_MILLISECONDS);
					final long now = System.nanoTime();
					Engine.this.onUpdate((now - lastTick) / 1e9f);
					lastTick = now;
				}
			} catch (final InterruptedException e) {
				// The activity is destroyed: the thread ends.
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
		this.mUpdateThread.setDaemon(true);
	}

	public synchronized void start() {
		if(!this.mRunning) {
			this.mRunning = true;
			if(this.mUpdateThread.getState() == Thread.State.NEW) {
				this.mUpdateThread.start();
			}
			this.notifyAll();
		}
	}

	public synchronized void stop() {
		this.mRunning = false;
	}

	public void interruptUpdateThread() {
		this.mUpdateThread.interrupt();
	}

	private void onUpdate(final float pSecondsElapsed) {
		Runnable runnable;
		while((runnable = this.mUpdateThreadRunnables.poll()) != null) {
			runnable.run();
		}
		for(final IUpdateHandler updateHandler : this.mUpdateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		final Scene scene = this.mScene;
		if(scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
	}

	/** Runs the runnable at the start of the next tick of the update thread. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	/**
	 * Takes a touch on the render view: its position, scaled from the view to the camera, goes to
	 * the scene on the update thread.
	 */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final float x = pMotionEvent.getX() * this.mCamera.getWidth() / pView.getWidth();
		final float y = pMotionEvent.getY() * this.mCamera.getHeightRaw() / pView.getHeight();
		final TouchEvent touchEvent = new TouchEvent(x, y, pMotionEvent.getAction());
		this.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				final Scene scene = Engine.this.mScene;
				if(scene != null) {
					scene.onSceneTouchEvent(touchEvent);
				}
			}
		});
		return true;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}
}
