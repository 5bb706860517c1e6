/*
 * Shows a high-score panel with a caption, MemoryDbAdapter.COUNT_RECORDS score lines and an OK
 * button, plus a Submit button added later. initMenuScene creates one empty Text per score line
 * and records its vertical offset in mTextHeightBeanList. updateMenu later fills those lines from
 * the arcade records in MemoryDbManager. When a leaderboard is available and the stored high score
 * is nonzero, updateMenu grows the panel once, inserts Submit at the button row and moves OK down.
 * initMenuScene must run before updateMenu, which dereferences mOkItem, mCaption and the bean
 * list.
 */
package com.veltatro.memorymatch.menu.scene.scores;

import android.content.Context;
import android.database.Cursor;

import com.veltatro.memorymatch.MemoryMatch;
import com.veltatro.memorymatch.R;
import com.veltatro.memorymatch.db.MemoryDbAdapter;
import com.veltatro.memorymatch.db.MemoryDbManager;
import com.veltatro.memorymatch.menu.EnumMenu;
import com.veltatro.memorymatch.menu.MenuSceneMemory;
import com.veltatro.memorymatch.utils.FontUtility;
import com.veltatro.memorymatch.utils.GlobalUtils;
import com.veltatro.memorymatch.utils.ScoreUtility;
import com.veltatro.memorymatch.utils.inapppurchase.RemoveAdsUtility;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.text.Text;

public class HighScoresMenu<C extends Context & MenuScene.IOnMenuItemClickListener> extends MenuSceneMemory {

	// ===========================================================
	// Constants
	// ===========================================================
    public static final String BACKGROUND_NAME = "menu_background.png";
    public static final float SCREEN_CAPTURE_WIDTH = 0.8f;
    public static final int FONT_CAPTION_SIZE = 15;
    public static final int FONT_SCORE_SIZE = 10;
    public static final int FONT_SIZE = 15;
    public static final int MENU_ITEM_SPACING = 15;

	/**
	 * checkMenuItem indexes values() by the clicked item id, so SUBMIT must stay first (id 0) and
	 * OK second (id 1).
	 */
	public enum MenuConstants implements EnumMenu {

		// ===========================================================
		// Elements
		// ===========================================================
		SUBMIT (R.string.dialog_submit),
		OK (R.string.dialog_ok);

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
	// Fields
	// ===========================================================
    /**
     * Caption text.
     */
	private Text mCaption;
    /**
     * Ok menu.
     */
    private IMenuItem mOkItem;
    /**
     * Submit menu.
     */
    private IMenuItem mSubmitButton;

    /**
     * Kept as a field because updateMenu reuses it to measure and draw the score lines.
     */
    private FontUtility.FontGame mFontGameScore;
    private FontUtility.FontGame mFontMenuButton;

    /**
     * One entry per score line in rank order; index i is shown as rank i+1 and carries that line's
     * offset from mY0.
     */
    private List<TextHeightBean> mTextHeightBeanList;

    private int mMenuItemSpacing;
    private int mHeightCaption;
    private int mHeightButton;

    /**
     * Not final: updateMenu adds one button row to it when the Submit button is inserted.
     */
    private int mTotalHeight;
    private int mTotalWidth;

	// ===========================================================
	// Constructors
	// ===========================================================
	public HighScoresMenu(Engine pEngine, Context pContext) {
		super(pEngine, pContext);
	}

	// ===========================================================
    // Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean checkMenuItem(final MemoryMatch pMemoryAction, final int pMenuItemId) {
		// An id outside 0..1 throws ArrayIndexOutOfBoundsException.
		final MenuConstants gameMenu = MenuConstants.values()[pMenuItemId];
		switch (gameMenu) {
        case SUBMIT:
        	// Closes this panel before the leaderboard is shown.
        	this.back();
            ScoreUtility.showLeaderboard();
            break;
        case OK:
        	this.back();
            break;
		}

		// Both branches report the click as not handled.
		return false;
	}

	@Override
	public EnumMenu[] values() {
		return HighScoresMenu.MenuConstants.values();
	}

	@Override
	public IMenuItem initMenuItem(final EnumMenu pEnumMenu, final TextMenuItem pTextMenuItem) {
		return null;
	}

	@Override
	public void initMenuScene() {

		mMenuItemSpacing = GlobalUtils.applyDimension(MENU_ITEM_SPACING);

        final FontUtility.FontGame fontCaption = FontUtility.loadFontGame(
                "Bayday.ttf",
                FONT_CAPTION_SIZE,
                mContext,
                mEngine);

        mFontGameScore = FontUtility.loadFontGame(
                "Bayday.ttf",
                FONT_SCORE_SIZE,
                mContext,
                mEngine);

        mFontMenuButton = FontUtility.loadFontGame(
                "Bayday.ttf",
                FONT_SIZE,
                mContext,
                mEngine);

        /* Initialize all scores */
        final int scoreCount = MemoryDbAdapter.COUNT_RECORDS;
        mTextHeightBeanList = new ArrayList<TextHeightBean>(scoreCount);
        mHeightCaption = mMenuItemSpacing;
        // The first line sits two spacings below the caption plus one line step. With spacing 15
        // and score font 10, the running value starts at 45 and each line adds 25, so the lines
        // land at 70, 95, 120 and so on.
        int heightScore = mHeightCaption + 2 * mMenuItemSpacing;
        for (int i = 1; i <= scoreCount; i++) {
            heightScore += mFontGameScore.getFontSize() + mMenuItemSpacing;
            final TextHeightBean textHeightBean = new TextHeightBean(
                    heightScore,
                    new Text(0, 0, mFontGameScore.getFont(), ""));
            /* Add scores line */
            mTextHeightBeanList.add(textHeightBean);
        }
        /* Menu button */
        mHeightButton = heightScore + mFontGameScore.getFontSize() + 2 * mMenuItemSpacing;
        /* Calculate the total height */
        mTotalHeight = mHeightButton + mFontMenuButton.getFontSize() + 2 * mMenuItemSpacing;

        mTotalWidth = (int) (mEngine.getCamera().getWidth() * SCREEN_CAPTURE_WIDTH);

        this.setBackgroundName(BACKGROUND_NAME);

        this.initScreenCapture(mTotalWidth, mTotalHeight);

        // The caption is kept so updateMenu can re-place it after the panel is resized.
        mCaption = this.initMenuItem(mContext.getString(R.string.menu_high_scores), fontCaption, mHeightCaption);

        /* Ok button */
        this.mOkItem = this.initMenuButton(MenuConstants.OK, mFontMenuButton.getFont());
        /* ok button position */
        final float startX = this.getMiddleX((int)mOkItem.getWidth());
        // OK is placed alone in the button row; updateMenu may later move it down one row.
        mOkItem.setPosition(startX, mY0 + mHeightButton);

        /* Add initialize ads */
        RemoveAdsUtility.init(mEngine, mContext, this);
	}

	public void updateMenu() {
		/* Update menu scene information */
		final Cursor cursor = MemoryDbManager.fetchArcadeAllItems();
        // With no records, the method returns before the Submit check, so neither the buttons nor
        // any score line change.
        if (cursor.getCount() == 0) {
            return;
        }

        /* check if submit button is present */
        if (ScoreUtility.isLeaderboardAvailable()
                && mSubmitButton == null) {
            final int highScore = MemoryDbManager.getHighScore();
            if (highScore != 0) {
                /* display submit button */
                final int deltaY = (int) mOkItem.getHeight() + mMenuItemSpacing;
                mTotalHeight += deltaY;
                /* Change background */
                updateScreenCapture(mTotalWidth, mTotalHeight);
                /* Reposition caption */
                mCaption.setPosition(
                        mCaption.getX(),
                        mY0 + mHeightCaption);
                /* Add submit button */
                this.mSubmitButton = this.initMenuButton(MenuConstants.SUBMIT, mFontMenuButton.getFont());
                mSubmitButton.setPosition(this.getMiddleX((int)mSubmitButton.getWidth()), mY0 + mHeightButton);
                /* ok button position */
                mOkItem.setPosition(mOkItem.getX(), mY0 + mHeightButton + deltaY);
            }
        }

        // The loop is bounded by the line count, so cursor rows beyond COUNT_RECORDS are never
        // shown.
        final int size = mTextHeightBeanList.size();
        int startX = 0;
        for (int i = 0; i < size; i++) {
            // With fewer rows than lines, the lines past the last row are left as they are.
            if (!cursor.moveToPosition(i)) {
                break;
            }
            final int score = cursor.getInt(cursor.getColumnIndex("score"));
            // i + 1 turns the zero-based cursor position into a one-based rank.
            final String value = mContext.getString(R.string.high_score_record, i + 1, score);
            final TextHeightBean textHeightBean = mTextHeightBeanList.get(i);
            // The x position is measured from the first line only, so later lines share its left
            // edge instead of being centred individually.
            if (i == 0) {
                /* Align text centered */
                startX = this.getMiddleX(mFontGameScore.getFont().getStringWidth(value));
            }
            // The bean stores whatever Text updateMenuItem returns, so the next update works on
            // that instance.
            textHeightBean.setText(updateMenuItem(textHeightBean.getText(), value, mFontGameScore, textHeightBean.getHeight(), startX));
        }
	}
}
