/*
 * Lays out a menu with a caption, your score and best score lines, and a try again button above a
 * main menu button, then routes clicks to the game. initMenuScene loads fonts, stacks offsets from
 * font sizes and the scaled spacing, and stores the score offsets and score font. updateMenu uses
 * those stored values to redraw the two score lines, so it must follow initMenuScene. Clicks are
 * mapped by ordinal to MenuConstants: try again replays the level, and main menu opens the quit
 * menu.
 */
package com.veltatro.memorymatch.menu.scene;

import android.content.Context;

import com.veltatro.memorymatch.MemoryMatch;
import com.veltatro.memorymatch.R;
import com.veltatro.memorymatch.db.MemoryDbManager;
import com.veltatro.memorymatch.menu.EnumMenu;
import com.veltatro.memorymatch.menu.MenuSceneMemory;
import com.veltatro.memorymatch.utils.FontUtility;
import com.veltatro.memorymatch.utils.FontUtility.FontGame;
import com.veltatro.memorymatch.utils.GlobalUtils;
import com.veltatro.memorymatch.utils.inapppurchase.RemoveAdsUtility;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.text.Text;

public class GameOverMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MenuSceneMemory {

	public static final int FONT_SIZE = 15;
	public static final int FONT_SCORE_SIZE = 10;
	public static final float SCREEN_CAPTURE_WIDTH = 0.8f;
	public static final String BACKGROUND_NAME = "menu_background.png";
	public static final int FONT_CAPTION_SIZE = 15;
	public static final int MENU_ITEM_SPACING = 15;
	
	/**
	 * Ordinals 0 and 1 are the item ids checkMenuItem indexes with, and each value is a string
	 * resource id.
	 */
	public enum MenuConstants implements EnumMenu {
		TRY_AGAIN(R.string.menu_try_again), MAIN_MENU(R.string.menu_main_menu);

		private int mValue;

		MenuConstants(int pValue) {
			mValue = pValue;
		}

		@Override
		public int getValue() {
			return mValue;
		}

		/**
		 * Enum constants are shared instances, so this changes the id everywhere the constant is
		 * used.
		 */
		public void setValue(int pValue) {
			mValue = pValue;
		}
		
		@Override
		public int getOrdinal(){
			return ordinal();
		}
	}	
	
	private int mHeightBestScore;
	private int mHeightYourScore;
	
	private Text mTextYourScore;
	private Text mTextBestScore;
		
	private FontGame mFontGameScore;
	
	public GameOverMenu(final Engine pEngine, final Context pContext) {
		super(pEngine, pContext);
	}
	
	@Override
	public boolean checkMenuItem(MemoryMatch pMemoryAction, int pMenuItemId) {
		
		boolean returnValue = false;
		
		// An id outside 0..1 throws ArrayIndexOutOfBoundsException before either action runs.
		MenuConstants gameMenu = MenuConstants.values()[pMenuItemId];
		
		switch(gameMenu){
			case TRY_AGAIN:
				pMemoryAction.replayLevel();
				// Only the try again path returns true. Main menu and any other id return false.
				returnValue= true;
				break;
			case MAIN_MENU:
				pMemoryAction.showQuitPlayMenu();
				break;
			default:
				break;
		}
		
		return returnValue;
	}

	@Override
	public EnumMenu[] values() {
		return MenuConstants.values();
	}
	
	@Override
	public IMenuItem initMenuItem(EnumMenu pEnumMenu, TextMenuItem pTextMenuItem){
		return null;
	}
	
	@Override
	public void initMenuScene() {
		
		int spacing = GlobalUtils.applyDimension(MENU_ITEM_SPACING);
		
		FontGame fontGameCaption = FontUtility.loadFontGame("Bayday.ttf", FONT_CAPTION_SIZE, mContext, mEngine);
		mFontGameScore = FontUtility.loadFontGame("Bayday.ttf", FONT_SCORE_SIZE, mContext, mEngine);
		FontGame fontGameMenuButton = FontUtility.loadFontGame("Bayday.ttf", FONT_SIZE, mContext, mEngine);
		
		int captionHeight = fontGameCaption.getFontSize();
		// With spacing 20, caption 30 and score font 20, your score sits at 20+30+40=90 and best
		// score at 90+20+20=130, both measured from mY0.
		mHeightYourScore = spacing + captionHeight + 2*spacing;
		mHeightBestScore = mHeightYourScore + mFontGameScore.getFontSize() + spacing;
		
		int menuButtonHeight = fontGameMenuButton.getFontSize();
		
		// With a button font of 30, try again starts at 130+20+40=190 and main menu at
		// 190+30+20=240, and the panel height is 240+30+40=310.
		int offsetMenuItems = mHeightBestScore + mFontGameScore.getFontSize() + 2*spacing;
		int TryAgainOffset = offsetMenuItems;
		int mainMenuOffset = TryAgainOffset + menuButtonHeight + spacing;
		int totalMenuHeight = mainMenuOffset + menuButtonHeight + 2*spacing;
		
		// Takes 80 percent of the camera width, truncated, so 480 gives 384.
		int captureWidth = (int)(mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);		
		
		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(captureWidth, totalMenuHeight);
		initMenuItem(mContext.getString(R.string.menu_game_over), fontGameCaption, spacing);
		
		// Both score texts start empty and are filled by updateMenu.
		mTextYourScore = new Text(0, 0, fontGameCaption.getFont(), "");
		mTextBestScore = new Text(0, 0, mFontGameScore.getFont(), "");
		
		IMenuItem TryAgainMenuItem = initMenuButton(MenuConstants.TRY_AGAIN, fontGameMenuButton.getFont());
		IMenuItem mainMenuMenuItem = initMenuButton(MenuConstants.MAIN_MENU, fontGameMenuButton.getFont());		
				
		// Each button is centred alone on its own row from its own width.
		float x = getMiddleX((int)TryAgainMenuItem.getWidth());
		TryAgainMenuItem.setPosition(x, mY0 + TryAgainOffset);
		
		x = getMiddleX((int)mainMenuMenuItem.getWidth());
		mainMenuMenuItem.setPosition(x, mY0 + mainMenuOffset);
		
		// Remove Ads
		RemoveAdsUtility.init(mEngine, mContext, this);
	}
	
	/**
	 * Each field is reassigned to the Text that updateMenuItem returns, so later updates work on
	 * the latest instance.
	 */
	public void updateMenu(int totalScore){
		mTextYourScore = updateMenuItem(mTextYourScore, mContext.getString(R.string.your_score, totalScore), mFontGameScore, mHeightYourScore);
		
		// Best score is read from MemoryDbManager rather than taken from totalScore.
		int highScore = MemoryDbManager.getHighScore();
		mTextBestScore = updateMenuItem(mTextBestScore, mContext.getString(R.string.best_score, highScore), mFontGameScore, mHeightBestScore);
	}
	
}
