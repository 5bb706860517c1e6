/*
 * Builds the game's main menu scene with four text entries and, when a leaderboard is available, a
 * tappable icon in the top-right corner. The inherited initMenuScene(font) creates one item per
 * MenuConstants value, using the ordinal as the item ID, and adds the sound toggle that sets
 * mBorderItem. checkMenuItem later turns a clicked ID back into its constant and dispatches to
 * MemoryMatch. The base setup must run before the icon is placed, because the icon's position uses
 * mBorderItem.
 */
package com.veltatro.memorymatch.menu.main;

import android.content.Context;

import com.veltatro.memorymatch.MemoryMatch;
import com.veltatro.memorymatch.R;
import com.veltatro.memorymatch.audio.SoundAdapter;
import com.veltatro.memorymatch.audio.sound.SoundAsset;
import com.veltatro.memorymatch.menu.EnumMenu;
import com.veltatro.memorymatch.utils.FontUtility;
import com.veltatro.memorymatch.utils.GlobalUtils;
import com.veltatro.memorymatch.utils.ScoreUtility;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class GameMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MainMenuScene {

	public static final int SCORELOOP_SIZE = 100;
	public static final String GOOGLE_PLAY_ICON = "google_play_icon.png";

	/**
	 * The string resource ID shown for each entry is stored per constant, and ordinal() doubles as
	 * the menu item ID, so the declaration order here fixes both the on-screen order and the click
	 * mapping.
	 */
	public enum MenuConstants implements EnumMenu {
		ARCADE(R.string.menu_arcade),
		HIGH_SCORES(R.string.menu_high_scores),
		MORE_GAMES(R.string.menu_more_games),
		QUIT(R.string.menu_quit);

		private int mValue;

		private MenuConstants(int pValue) {
			mValue = pValue;
		}

		@Override
		public int getValue() {
			return mValue;
		}

		public void setValue(int pValue) {
			mValue = pValue;
		}

		@Override
		public int getOrdinal() {
			return ordinal();
		}
	}

	public GameMenu(Engine pEngine, C pContext) {
		super(pEngine, pContext);
	}

	@Override
	public boolean checkMenuItem(final MemoryMatch pMemoryAction, final int pMenuItemID) {
		boolean isStartGame = false;
		MenuConstants gameMenu = MenuConstants.values()[pMenuItemID];
		switch (gameMenu) {
			case ARCADE:
				pMemoryAction.startGame();
				isStartGame = true;
				break;
			case HIGH_SCORES:
				pMemoryAction.showHighScoresMenu();
				break;
			case MORE_GAMES:
				pMemoryAction.showMoreGames();
				break;
			case QUIT:
				pMemoryAction.showQuitMenu();
				break;
		}
		return isStartGame;
	}

	@Override
	public EnumMenu[] values() {
		return MenuConstants.values();
	}

	@Override
	public IMenuItem initMenuItem(EnumMenu pEnumMenu, TextMenuItem pTextMenuItem) {
		// Wraps the item so that it is drawn in RGB 1,1,0 while selected and 0,1,1 otherwise.
		return new ColorMenuItemDecorator(pTextMenuItem, 1f, 1f, 0f, 0f, 1f, 1f);
	}

	@Override
	public void initMenuScene() {
		FontUtility.FontGame fontGame = FontUtility.loadFontGame("Bayday.ttf", FONT_SIZE, mContext, mEngine);
		// This must come before the icon code below, because initSoundArea inside it sets
		// mBorderItem.
		super.initMenuScene(fontGame);

		// Leaderboard icon
		BitmapTextureAtlas scoreloopTextureAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion scoreloopTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(scoreloopTextureAtlas, mContext, GOOGLE_PLAY_ICON, 0, 0);
		// The icon texture is loaded whether or not the leaderboard is available, but the sprite
		// is only created when it is.
		mEngine.getTextureManager().loadTexture(scoreloopTextureAtlas);

		if (ScoreUtility.isLeaderboardAvailable()) {
			int scoreloopSize = GlobalUtils.applyDimension(SCORELOOP_SIZE);
			// Right-aligns the icon, leaving a gap of mBorderItem, and places it half a border
			// from the top. If applyDimension returned its input unchanged, the border would be
			// 17, so on a 480-wide camera x = 480 - 100 - 17 = 363 and y = 17 / 2 = 8.
			int scoreloopX = (int) mCamera.getWidth() - scoreloopSize - mBorderItem;
			int scoreloopY = mBorderItem / 2;
			Sprite scoreloopSprite = new Sprite(scoreloopX, scoreloopY, scoreloopSize, scoreloopSize, scoreloopTextureRegion) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// The action happens only on touch-down. Returning true for every event
					// consumes the touch, including move and up events.
					if (pSceneTouchEvent.isActionDown()) {
						// Sound
						SoundAdapter.playSound(SoundAsset.PRESS_BUTTON);
						ScoreUtility.showLeaderboard();
					}
					return true;
				}
			};
			attachChild(scoreloopSprite);
			registerTouchArea(scoreloopSprite);
		}
	}
}
