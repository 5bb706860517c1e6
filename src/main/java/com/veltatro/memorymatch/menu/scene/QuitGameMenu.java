/*
 * Lays out a confirmation menu with a caption, a larger more games button on its own row, and yes
 * and no buttons side by side below it, then routes clicks to the game. initMenuScene loads three
 * fonts, stacks the two rows from their font sizes and the scaled spacing, sizes the panel to fit,
 * and centres each row. The menu holds no score state and has no update step. A click mapped by
 * ordinal either steps back and shows more games, quits the game, or just steps back.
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

public class QuitGameMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MenuSceneMemory {

	public static final int FONT_SIZE = 15;
	public static final int FONT_MORE_GAMES_SIZE = 17;
	public static final float SCREEN_CAPTURE_WIDTH = 0.8f;
	public static final String BACKGROUND_NAME = "menu_background.png";
	public static final int FONT_CAPTION_SIZE = 15;
	public static final int MENU_ITEM_SPACING = 15;
	
	/**
	 * Ordinals 0..2 are the item ids checkMenuItem indexes with, and each value is a string
	 * resource id.
	 */
	public enum MenuConstants implements EnumMenu {
		MORE_GAMES(R.string.menu_more_games), YES(R.string.dialog_yes), NO(R.string.dialog_no);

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
	
	public QuitGameMenu(final Engine pEngine, final Context pContext) {
		super(pEngine, pContext);
	}
	
	@Override
	public boolean checkMenuItem(MemoryMatch pMemoryAction, int pMenuItemId) {
		
		boolean returnValue = false;
		
		// An id outside 0..2 throws ArrayIndexOutOfBoundsException before any action runs.
		MenuConstants gameMenu = MenuConstants.values()[pMenuItemId];
		
		switch(gameMenu){
			case MORE_GAMES:
				// back() runs before showMoreGames, so both the more games and no paths leave this
				// menu first. Only yes returns true.
				back();
				pMemoryAction.showMoreGames();
				break;
			case YES:
				pMemoryAction.quitGame();
				returnValue = true;
				break;
			case NO:
				back();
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
		FontGame fontGameMoreGames = FontUtility.loadFontGame("Bayday.ttf", FONT_MORE_GAMES_SIZE, mContext, mEngine);
		FontGame fontGameMenuButton = FontUtility.loadFontGame("Bayday.ttf", FONT_SIZE, mContext, mEngine);
		
		int captionHeight = fontGameCaption.getFontSize();
		// The more games row height comes from the 17 size font that its button is built with.
		int moreGamesOffset = spacing + captionHeight + 2*spacing;
		
		int moreGamesHeight = fontGameMoreGames.getFontSize();
		// With spacing 20, caption 30, more games font 34 and button font 30, the more games row
		// sits at 20+30+40=90 and the yes and no row at 90+34+40=164. The panel height is then
		// 164+30+40=234.
		int yesNoOffset = moreGamesOffset + moreGamesHeight + 2*spacing;
		
		int yesNoHeight = fontGameMenuButton.getFontSize();
		int totalMenuHeight = yesNoOffset + yesNoHeight + 2*spacing;
		
		// Takes 80 percent of the camera width, truncated, so 480 gives 384.
		int captureWidth = (int)(mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);		
		
		setBackgroundName(BACKGROUND_NAME);
		initScreenCapture(captureWidth, totalMenuHeight);
		initMenuItem(mContext.getString(R.string.play_menu_quit), fontGameCaption, spacing);
		
		IMenuItem moreGamesMenuItem = initMenuButton(MenuConstants.MORE_GAMES, fontGameMoreGames.getFont());
		IMenuItem yesMenuItem = initMenuButton(MenuConstants.YES, fontGameMenuButton.getFont());
		IMenuItem noMenuItem = initMenuButton(MenuConstants.NO, fontGameMenuButton.getFont());	
				
		// Position more game button
		float x = getMiddleX((int)moreGamesMenuItem.getWidth());
		moreGamesMenuItem.setPosition(x, mY0 + moreGamesOffset);
		
		// Position yes and no buttons
		x = getMiddleX((int)(yesMenuItem.getWidth() + spacing + noMenuItem.getWidth()));
		// The pair is centred as one block of yes width plus spacing plus no width. For example,
		// 60+20+50=130 wide, with no starting 80 to the right of the x of yes.
		yesMenuItem.setPosition(x, mY0 + yesNoOffset);
		noMenuItem.setPosition(x + yesMenuItem.getWidth() + spacing, mY0 + yesNoOffset);
		
		
		// Remove Ads
		RemoveAdsUtility.init(mEngine, mContext, this);
	}
	
}
