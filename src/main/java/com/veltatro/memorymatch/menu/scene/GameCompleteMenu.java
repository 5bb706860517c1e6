/*
 * Lays out a fixed-size menu panel with a caption, three score lines and two buttons, then routes
 * button clicks to the game. initMenuScene loads the fonts, derives every vertical offset from
 * their sizes and the scaled spacing, and keeps the score offsets and score font in fields.
 * updateMenu later reuses those fields to redraw the score lines with new numbers, so it must run
 * after initMenuScene. A click is mapped by ordinal to MenuConstants and either starts a new game
 * or shows the main menu.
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

public class GameCompleteMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MenuSceneMemory {

	public static final int FONT_SIZE = 15;
	public static final int FONT_SCORE_SIZE = 10;
	public static final float SCREEN_CAPTURE_WIDTH = 0.8f;
	public static final String BACKGROUND_NAME = "menu_background.png";
	public static final int FONT_CAPTION_SIZE = 15;
	public static final int MENU_ITEM_SPACING = 15;
	
	/**
	 * Each constant holds a string resource id returned by getValue, and its ordinal is the item
	 * id that checkMenuItem indexes with.
	 */
	public enum MenuConstants implements EnumMenu {
		PLAY_AGAIN(R.string.menu_play_again), MAIN_MENU(R.string.menu_main_menu);

		private int mValue;

		MenuConstants(int pValue) {
			mValue = pValue;
		}

		@Override
		public int getValue() {
			return mValue;
		}

		/**
		 * Enum constants are single shared instances, so this changes the id for every user of the
		 * constant, not only this menu.
		 */
		public void setValue(int pValue) {
			mValue = pValue;
		}
		
		@Override
		public int getOrdinal(){
			return ordinal();
		}
	}
	
	private int mHeightLevelScore;
	private int mHeightYourScore;
	private int mHeightBestScore;
	
	private Text mTextLevelScore;
	private Text mTextYourScore;
	private Text mTextBestScore;
	
	private FontGame mFontGameScore;
	
	public GameCompleteMenu(final Engine pEngine, final Context pContext) {
		super(pEngine, pContext);
	}
	
	@Override
	public boolean checkMenuItem(MemoryMatch pMemoryAction, int pMenuItemId) {
		
		// The item id is treated as an ordinal, so an id outside 0..1 throws
		// ArrayIndexOutOfBoundsException before any action runs.
		MenuConstants gameMenu = MenuConstants.values()[pMenuItemId];
		
		switch(gameMenu){
			case PLAY_AGAIN:
				pMemoryAction.startGame();
				break;
			case MAIN_MENU:
				pMemoryAction.showMainMenu();
				break;
			default:
				break;
		}
		
		// Returns false whichever item was chosen.
		return false;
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
		
		// Offsets stack top-down and are later added to mY0. With spacing 20, caption 30 and score
		// font 20, level score sits at 20+30+40=90, your score at 90+20+40=150 and best score at
		// 150+20+20=190.
		int captionHeight = fontGameCaption.getFontSize();
		mHeightLevelScore = spacing + captionHeight + 2*spacing;
		mHeightYourScore = mHeightLevelScore + mFontGameScore.getFontSize() + 2*spacing;
		mHeightBestScore = mHeightYourScore + mFontGameScore.getFontSize() + spacing;
		
		int menuButtonHeight = fontGameMenuButton.getFontSize();
		
		// Continuing that example with a button font of 30, play again starts at 190+20+40=250 and
		// main menu at 250+30+20=300, and the panel height is 300+30+40=370.
		int offsetMenuItems = mHeightBestScore + mFontGameScore.getFontSize() + 2*spacing;
		int playAgainOffset = offsetMenuItems;
		int mainMenuOffset = playAgainOffset + menuButtonHeight + spacing;
		int totalMenuHeight = mainMenuOffset + menuButtonHeight + 2*spacing;
		
		// The panel is 80 percent of the camera width, truncated by the cast, so a width of 480
		// gives 384.
		int captureWidth = (int)(mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);		
		
		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(captureWidth, totalMenuHeight);
		initMenuItem(mContext.getString(R.string.menu_game_complete), fontGameCaption, spacing);
		
		// Score texts start empty and only get content when updateMenu runs.
		mTextLevelScore = new Text(0, 0, mFontGameScore.getFont(), "");
		mTextYourScore = new Text(0, 0, mFontGameScore.getFont(), "");
		mTextBestScore = new Text(0, 0, mFontGameScore.getFont(), "");
		
		IMenuItem playAgainMenuItem = initMenuButton(MenuConstants.PLAY_AGAIN, fontGameMenuButton.getFont());
		IMenuItem mainMenuMenuItem = initMenuButton(MenuConstants.MAIN_MENU, fontGameMenuButton.getFont());		
				
		// Each button is centred on its own row from its own width.
		float x = getMiddleX((int)playAgainMenuItem.getWidth());
		playAgainMenuItem.setPosition(x, mY0 + playAgainOffset);
		
		x = getMiddleX((int)mainMenuMenuItem.getWidth());
		mainMenuMenuItem.setPosition(x, mY0 + mainMenuOffset);	
		
		RemoveAdsUtility.init(mEngine, mContext, this);
	}
	
	/**
	 * Each field takes the Text that updateMenuItem returns, so the next update passes in that
	 * latest instance.
	 */
	public void updateMenu(int levelScore, int totalScore){
		
		mTextLevelScore = updateMenuItem(mTextLevelScore, mContext.getString(R.string.level_score, levelScore), mFontGameScore, mHeightLevelScore);
		mTextYourScore = updateMenuItem(mTextYourScore, mContext.getString(R.string.your_score, totalScore), mFontGameScore, mHeightYourScore);
		
		// The best score line comes from MemoryDbManager, not from the totalScore argument.
		int highScore = MemoryDbManager.getHighScore();
		mTextBestScore = updateMenuItem(mTextBestScore, mContext.getString(R.string.best_score, highScore), mFontGameScore, mHeightBestScore);
	}
	
}
