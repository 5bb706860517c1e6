/*
 * Shared base for the text menus, a template that builds the items from a subclass's values() and
 * initMenuItem, then adds a music on/off icon in the bottom-right corner. Subclasses call
 * initMenuScene(font) from their own setup. mBorderItem is only set once that call has placed the
 * sound icon. mContext is cast both to the menu click listener and to BaseGameActivity, so it must
 * be both.
 */
package com.veltatro.memorymatch.menu.main;

import android.content.Context;

import com.veltatro.memorymatch.audio.SoundAdapter;
import com.veltatro.memorymatch.audio.sound.SoundAsset;
import com.veltatro.memorymatch.menu.EnumMenu;
import com.veltatro.memorymatch.menu.MenuSceneMemory;
import com.veltatro.memorymatch.settings.Options;
import com.veltatro.memorymatch.utils.FontUtility;
import com.veltatro.memorymatch.utils.GlobalUtils;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public abstract class MainMenuScene extends MenuSceneMemory {

	public static final int FONT_SIZE = 18;

	public static final String SOUND_ON = "sound_on.png";
	public static final String SOUND_OFF = "sound_off.png";

	public static final int SOUND_SIZE = 35;

	/**
	 * This is the gap between the sound icon and the screen edge. Subclasses read it to align
	 * their own icons, and it stays 0 until initSoundArea runs.
	 */
	protected int mBorderItem;
	private BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

	public MainMenuScene(Engine pEngine, final Context pContext) {
		super(pEngine, pContext);
	}

	/**
	 * Each item's ID is its enum ordinal, and its text is the string resource from getValue(). The
	 * font size doubles as the spacing between items. Items must be added before buildAnimations
	 * so that the animator positions all of them.
	 */
	public void initMenuScene(FontUtility.FontGame pFontGame) {
		for (EnumMenu enumMenu : values()) {
			TextMenuItem textMenuItem = new TextMenuItem(enumMenu.getOrdinal(), pFontGame.getFont(), mContext.getString(enumMenu.getValue()));
			IMenuItem menuItem = initMenuItem(enumMenu, textMenuItem);
			addMenuItem(menuItem);
		}
		setMenuAnimator(new MainMenuAnimator(pFontGame.getFontSize()));
		buildAnimations();
		setBackgroundEnabled(false);
		initSoundArea();
		// The cast fails with ClassCastException unless the context implements
		// IOnMenuItemClickListener, which the subclasses' generic bound on C guarantees.
		setOnMenuItemClickListener((MenuScene.IOnMenuItemClickListener) mContext);
	}

	private void initSoundArea() {
		boolean isPlay = Options.getMusic();
		// The atlas is replaced here, and this instance is the one that updateSound later refills.
		mBitmapTextureAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion soundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, mContext, isPlay ? SOUND_ON
				: SOUND_OFF, 0, 0);
		mEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);

		int soundSize = GlobalUtils.applyDimension(SOUND_SIZE);
		// Worked example: with a size of 35, soundPosition = 52 (52.5 truncated), so the icon sits
		// 52 pixels in from the right and bottom edges and mBorderItem = 17.
		int soundPosition = (int) (soundSize * 1.5f);
		int soundX = (int) (mCamera.getWidth() - soundPosition);
		int soundY = (int) (mCamera.getHeight() - soundPosition);
		mBorderItem = soundPosition - soundSize;

		Sprite soundSprite = new Sprite(soundX, soundY, soundSize, soundSize, soundTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The toggle runs on the engine's update thread, so the texture swap and option
				// change happen between engine updates rather than on the UI thread.
				if (pSceneTouchEvent.isActionDown()) {
					((BaseGameActivity) mContext).runOnUpdateThread(new Runnable() {

						@Override
						public void run() {
							// This flips the stored setting and redraws the icon for the new state
							// before saving it. The click sound and the music call follow.
							boolean isMusic = !Options.getMusic();
							updateSound(isMusic);
							Options.putMusic(isMusic);
							SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
							SoundAdapter.playMusic();
						}
					});
				}
				return true;
			}
		};
		attachChild(soundSprite);
		registerTouchArea(soundSprite);
	}

	private void updateSound(boolean pIsPlay) {
		// The region stays at 0,0 in the same atlas, so the sprite keeps its region while the
		// bitmap under it is swapped between the on and off images.
		mBitmapTextureAtlas.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, mContext, pIsPlay ? SOUND_ON : SOUND_OFF, 0, 0);
	}

	/**
	 * Re-syncs the icon with the stored music option, for callers that may have changed it
	 * elsewhere.
	 */
	public void updateSound() {
		updateSound(Options.getMusic());
	}
}
