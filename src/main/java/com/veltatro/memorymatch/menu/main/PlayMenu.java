/*
 * Builds the in-game pause and end menu with three entries over a background image and a
 * screen-capture area. The base initMenuScene(font) then adds the items and the sound toggle.
 * checkMenuItem maps a clicked ID back to a MenuConstants value by ordinal and calls the matching
 * MemoryMatch action.
 */
package com.veltatro.memorymatch.menu.main;

import android.content.Context;

import com.veltatro.memorymatch.GameStatus;
import com.veltatro.memorymatch.MemoryMatch;
import com.veltatro.memorymatch.R;
import com.veltatro.memorymatch.menu.EnumMenu;
import com.veltatro.memorymatch.utils.FontUtility;
import com.veltatro.memorymatch.utils.inapppurchase.RemoveAdsUtility;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;

public class PlayMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MainMenuScene {

	public static final String BACKGROUND_NAME = "menu_background.png";

	public static final float SCREEN_CAPTURE_WIDTH = 0.8f;

	/**
	 * The declaration order sets both the on-screen order and the item IDs that checkMenuItem
	 * indexes by.
	 */
	public enum MenuConstants implements EnumMenu {
		CONTINUE(R.string.menu_continue),
		REPLAY(R.string.menu_replay),
		MAIN_MENU(R.string.menu_main_menu);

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

	public PlayMenu(Engine pEngine, C pContext) {
		super(pEngine, pContext);
	}

	@Override
	public boolean checkMenuItem(final MemoryMatch pMemoryAction, final int pMenuItemID) {
		boolean isChangeSence = true;
		MenuConstants gameMenu = MenuConstants.values()[pMenuItemID];
		switch (gameMenu) {
			case CONTINUE:
				pMemoryAction.showPlayScene();
				break;
			case REPLAY:
				pMemoryAction.replayLevel();
				break;
			case MAIN_MENU:
				if (GameStatus.COMPLETED.equals(pMemoryAction.getGameStatus())) {
					pMemoryAction.showMainMenu();
				} else {
					pMemoryAction.showQuitPlayMenu();
				}
				isChangeSence = false;
				break;
			default:
				isChangeSence = false;
				break;
		}
		return isChangeSence;
	}

	@Override
	public EnumMenu[] values() {
		return MenuConstants.values();
	}

	@Override
	public IMenuItem initMenuItem(EnumMenu pEnumMenu, TextMenuItem pTextMenuItem) {
		// Wraps the item so that it is drawn in RGB 1,1,0 while selected and 0,1,1 otherwise, the
		// same as the main menu.
		return new ColorMenuItemDecorator(pTextMenuItem, 1f, 1f, 0f, 0f, 1f, 1f);
	}

	@Override
	public void initMenuScene() {
		FontUtility.FontGame fontGame = FontUtility.loadFontGame("Bayday.ttf", FONT_SIZE, mContext, mEngine);
		setBackgroundName(BACKGROUND_NAME);
		// The capture area is 80% of the camera width and ten lines of font tall. For example, a
		// 480-wide camera and a font size of 18 give 384 by 180.
		int widthCapture = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);
		int heightCapture = fontGame.getFontSize() * 10;
		initScreenCapture(widthCapture, heightCapture);
		// The background and capture area are set before the base builds the items. The
		// RemoveAdsUtility setup runs only after the scene is fully built.
		super.initMenuScene(fontGame);
		RemoveAdsUtility.init(mEngine, mContext, this);
	}
}
