/*
 * Lays out a menu with a caption, level score and total score lines, and a single next level
 * button, then routes clicks to the game. initMenuScene loads and keeps three fonts, stacks
 * offsets from font sizes and the scaled spacing, and sizes the panel for one button row.
 * updateMenu later rewrites the two score lines at the stored offsets, so it must follow
 * initMenuScene. A click is mapped by ordinal to MenuConstants and either advances to the next
 * level or opens the quit menu.
 */
package com.veltatro.memorymatch.menu.scene;

import android.content.Context;

import com.veltatro.memorymatch.MemoryMatch;
import com.veltatro.memorymatch.R;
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

public class NextLevelMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MenuSceneMemory {

	public static final int FONT_SIZE = 15;
	public static final int FONT_SCORE_SIZE = 10;
	public static final float SCREEN_CAPTURE_WIDTH = 0.85f;
	public static final String BACKGROUND_NAME = "menu_background.png";
	public static final int FONT_CAPTION_SIZE = 15;
	public static final int MENU_ITEM_SPACING = 15;
	
	/**
	 * Ordinals are the item ids checkMenuItem indexes with, and each value is a string resource
	 * id.
	 */
	public enum MenuConstants implements EnumMenu {
		NEXT_LEVEL(R.string.menu_next_level), MAIN_MENU(R.string.menu_main_menu);

		private int mValue;

		MenuConstants(int pValue) {
			mValue = pValue;
		}

		@Override
		public int getValue() {
			return mValue;
		}

		/**
		 * Enum constants are shared instances, so this changes the id for every user of the
		 * constant.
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
	private int mHeightTotalScore;
	
	private Text mTextLevelScore;
	private Text mTextTotalScore;
	
	private FontGame mFontGameScore;
	private FontGame mFontGameCaption;
	private FontGame mFontMenuButton;
	
	public NextLevelMenu(final Engine pEngine, final Context pContext) {
		super(pEngine, pContext);
	}
	
	@Override
	public boolean checkMenuItem(MemoryMatch pMemoryAction, int pMenuItemId) {
		
		boolean returnValue = false;
		
		// An id outside 0..1 throws ArrayIndexOutOfBoundsException before the switch.
		MenuConstants gameMenu = MenuConstants.values()[pMenuItemId];
		
		switch(gameMenu){
			case NEXT_LEVEL:
				pMemoryAction.nextLevel();
				// Only the next level path returns true.
				returnValue = true;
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
		
		mFontGameCaption = FontUtility.loadFontGame("Bayday.ttf", FONT_CAPTION_SIZE, mContext, mEngine);
		mFontGameScore = FontUtility.loadFontGame("Bayday.ttf", FONT_SCORE_SIZE, mContext, mEngine);
		mFontMenuButton = FontUtility.loadFontGame("Bayday.ttf", FONT_SIZE, mContext, mEngine);
		
		int captionHeight = mFontGameCaption.getFontSize();
		// With spacing 20, caption 30 and score font 20, level score sits at 20+30+40=90 and total
		// score at 90+20+20=130 below mY0.
		mHeightLevelScore = spacing + captionHeight + 2*spacing;
		mHeightTotalScore = mHeightLevelScore + mFontGameScore.getFontSize() + spacing;
		
		int menuButtonHeight = mFontMenuButton.getFontSize();
		
		// With a button font of 30, next level starts at 130+20+40=190 and the panel height is
		// 190+30+40=260, with room for only one button row.
		int nextLevelOffset = mHeightTotalScore + mFontGameScore.getFontSize() + 2*spacing;
		int totalMenuHeight = nextLevelOffset + menuButtonHeight + 2*spacing;
		
		// Uses 85 percent of the camera width, truncated, so 480 gives 408.
		int captureWidth = (int)(mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);		
		
		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(captureWidth, totalMenuHeight);
		initMenuItem(mContext.getString(R.string.level_complete), mFontGameCaption, spacing);
		
		// Score texts start empty until updateMenu fills them.
		mTextLevelScore = new Text(0, 0, mFontGameScore.getFont(), "");
		mTextTotalScore = new Text(0, 0, mFontGameScore.getFont(), "");
		
		IMenuItem nextLevelMenuItem = initMenuButton(MenuConstants.NEXT_LEVEL, mFontMenuButton.getFont());
				
		// Centres the button horizontally from its own width.
		float x = getMiddleX((int)nextLevelMenuItem.getWidth());
		nextLevelMenuItem.setPosition(x, mY0 + nextLevelOffset);
		
		// Remove Ads
		RemoveAdsUtility.init(mEngine, mContext, this);
	}
	
	/**
	 * Needs the score font and height fields set by initMenuScene. Each field takes the returned
	 * Text so the next call passes the latest instance.
	 */
	public void updateMenu(int levelScore, int totalScore){
		
		mTextLevelScore = updateMenuItem(mTextLevelScore, mContext.getString(R.string.level_score, levelScore), mFontGameScore, mHeightLevelScore);
		// The total score line shows the argument directly, and no stored high score is read here.
		mTextTotalScore = updateMenuItem(mTextTotalScore, mContext.getString(R.string.total_score, totalScore), mFontGameScore, mHeightTotalScore);
		
	}
	
}
