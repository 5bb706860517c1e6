package com.veltatro.memorymatch.menu.scene.scores;

import org.anddev.andengine.entity.text.Text;

/**
 * Pairs a score Text with its vertical offset, measured from the top of the dialog.
 */
public class TextHeightBean {

    private int mHeight;
    private Text mText;

    public TextHeightBean(final int pHeight, final Text pText) {
        super();
        mHeight = pHeight;
        mText = pText;
    }

    /**
     * Leaves the height at 0 and the text null until the setters are called.
     */
    public TextHeightBean() {
        super();
    }

    /**
     * @return the height
     */
    public int getHeight() {
        return mHeight;
    }
    /**
     * @param pHeight the height to set
     */
    public void setHeight(final int pHeight) {
        mHeight = pHeight;
    }
    /**
     * @return the text
     */
    public Text getText() {
        return mText;
    }
    /**
     * @param pText the text to set
     */
    public void setText(final Text pText) {
        mText = pText;
    }
}
