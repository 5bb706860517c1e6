/*
 * Maps each sound effect to its asset file name, which SoundAdapter.init passes to the sound
 * factory to load one Sound per constant.
 */
package com.veltatro.memorymatch.audio.sound;

/**
 * SoundAsset enum - contain given sound file names
 *       
 */
public enum SoundAsset {
    
    //---------------------------------------------
    // VALUES
    //---------------------------------------------
    
    PRESS_BUTTON("pressbutton.ogg"),
    PRESS_CARD("presscard.ogg"),
    CARD_FOUND("found.ogg"),
    LEVEL_START("levelstart.ogg"),
    LEVEL_COMPLETE("levelcomplete.ogg");
    
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    private String mValue;

    //---------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------

    SoundAsset(String pSound) {
        mValue = pSound;
    }
    
    //---------------------------------------------
    // GETTER & SETTER
    //---------------------------------------------
    
    public String getValue() {
        return mValue;
    }

    /**
     * Changes the name on the shared enum constant for the whole app; sounds already loaded by
     * SoundAdapter.init keep the file they were built from.
     */
    public void setValue(String pValue) {
        this.mValue = pValue;
    }
    
}
