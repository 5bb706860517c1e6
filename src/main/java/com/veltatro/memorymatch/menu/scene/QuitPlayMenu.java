/*
 * Builds a quit-confirmation panel with a caption, two message lines and a Yes/No button pair
 * stacked vertically. The panel is sized from font sizes and spacing. initMenuScene computes each
 * row's vertical offset cumulatively, sizes the panel to 80% of the camera width and the summed
 * height, and places the rows. It then centres the two buttons side by side. checkMenuItem maps a
 * clicked item id to the enum by position: YES opens the main menu on the game object and returns
 * true; NO calls back() and returns false.
 */
package com.veltatro.memorymatch.menu.scene;

import android.content.Context;

import com.veltatro.memorymatch.MemoryMatch;
import com.veltatro.memorymatch.R;
import com.veltatro.memorymatch.menu.EnumMenu;
import com.veltatro.memorymatch.menu.MenuSceneMemory;
import com.veltatro.memorymatch.utils.FontUtility;
import com.veltatro.memorymatch.utils.GlobalUtils;
import com.veltatro.memorymatch.utils.inapppurchase.RemoveAdsUtility;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;

public class QuitPlayMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MenuSceneMemory {

	// ===========================================================
	// Constants
	// ===========================================================
    public static final String BACKGROUND_NAME = "menu_background.png";
    /**
     * Fraction of the camera width used for the panel width; a 480-wide camera gives a 384-wide
     * panel.
     */
    public static final float SCREEN_CAPTURE_WIDTH = 0.8f;
    public static final int FONT_CAPTION_SIZE = 15;
    public static final int FONT_MESSAGE_SIZE = 9;
    public static final int FONT_SIZE = 15;
    /**
     * Raw spacing passed through GlobalUtils.applyDimension before use; it is also the horizontal
     * gap between the Yes and No buttons.
     */
    public static final int MENU_ITEM_SPACING = 15;

	/**
	 * checkMenuItem treats the clicked item id as an index into values(), so the declaration order
	 * here fixes which id means Yes (0) and which means No (1).
	 */
	public enum MenuConstants implements EnumMenu {

		// ===========================================================
		// Elements
		// ===========================================================
		YES (R.string.dialog_yes),
		NO (R.string.dialog_no);

		// ===========================================================
		// Private variables
		// ===========================================================
		private int mValue;

		// ===========================================================
		// Constructors
		// ===========================================================
		private MenuConstants(int value)
	    {
	    	this.mValue = value;
	    }

		// ===========================================================
		// Common getters and setters
		// ===========================================================
	    public int getValue() {
	    	return this.mValue;
	    }

	    public void setValue(int value)
	    {
	    	this.mValue = value;
	    }

	    public int getOrdinal() {
	    	return this.ordinal();
	    }
	}

	// ===========================================================
	// Constructors
	// ===========================================================

	public QuitPlayMenu(Engine pEngine, Context pContext) {
		super(pEngine, pContext);
	}

	// ===========================================================
    // Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean checkMenuItem(final MemoryMatch pMemoryAction, final int pMenuItemId) {
		boolean result = false;

		// An id outside 0..1 throws ArrayIndexOutOfBoundsException instead of reaching the default
		// branch.
		final MenuConstants gameMenu = MenuConstants.values()[pMenuItemId];
		switch (gameMenu) {
        case YES:
        	pMemoryAction.showMainMenu();
        	// Only the Yes path reports the click as handled; No returns false after calling
        	// back().
        	result = true;
        	break;
        case NO:
        	this.back();
            break;
		default:
			break;
		}

		return result;
	}

	@Override
	public EnumMenu[] values() {
		return QuitPlayMenu.MenuConstants.values();
	}

	@Override
	public IMenuItem initMenuItem(final EnumMenu pEnumMenu, final TextMenuItem pTextMenuItem) {
		return null;
	}

	@Override
	public void initMenuScene() {

		final int menuItemSpacing = GlobalUtils.applyDimension(MENU_ITEM_SPACING);

        final FontUtility.FontGame fontCaption = FontUtility.loadFontGame(
                "Bayday.ttf",
                FONT_CAPTION_SIZE,
                mContext,
                mEngine);

        final FontUtility.FontGame fontMessage = FontUtility.loadFontGame(
                "Bayday.ttf",
                FONT_MESSAGE_SIZE,
                mContext,
                mEngine);

        final FontUtility.FontGame fontMenuButton = FontUtility.loadFontGame(
                "Bayday.ttf",
                FONT_SIZE,
                mContext,
                mEngine);

        int heightCaption = menuItemSpacing;
        // Each row starts below the previous row's font size plus a spacing gap. With spacing 15
        // and sizes 15/9/15: caption 15, progress 15+15+30=60, continue 60+9+15=84, yes/no
        // 84+9+30=123, total 123+15+30=168.
        final int heightProgress = heightCaption + fontCaption.getFontSize() + 2 * menuItemSpacing;
        final int heightContinue = heightProgress + fontMessage.getFontSize() + menuItemSpacing;
        final int heightYesNo = heightContinue + fontMessage.getFontSize() + 2 * menuItemSpacing;
        final int totalHeight = heightYesNo + fontMenuButton.getFontSize() + 2 * menuItemSpacing;

        final int totalWidth = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);

        this.setBackgroundName(BACKGROUND_NAME);

        // The panel must be sized before the rows are added; the row heights above are offsets
        // that are later added to mY0.
        this.initScreenCapture(totalWidth, totalHeight);

        this.initMenuItem(mContext.getString(R.string.play_menu_quit), fontCaption, heightCaption);
        this.initMenuItem(mContext.getString(R.string.play_menu_quit_progress), fontMessage, heightProgress);
        this.initMenuItem(mContext.getString(R.string.play_menu_quit_continue), fontMessage, heightContinue);

        /* Yes and No button */
        final IMenuItem yesMenuButton = this.initMenuButton(MenuConstants.YES, fontMenuButton.getFont());
        final IMenuItem noMenuButton = this.initMenuButton(MenuConstants.NO, fontMenuButton.getFont());

        // Centres the Yes/No pair as one block: both button widths plus the gap go to getMiddleX.
        // No is then placed right after Yes plus the gap, so the pair stays symmetric.
        final float startX = this.getMiddleX((int)(yesMenuButton.getWidth() + menuItemSpacing + noMenuButton.getWidth()));
        yesMenuButton.setPosition(startX, mY0 + heightYesNo);
        noMenuButton.setPosition(yesMenuButton.getWidth() + startX + menuItemSpacing, mY0 + heightYesNo);

        /* Add initialize ads */
        RemoveAdsUtility.init(mEngine, mContext, this);
	}

}
