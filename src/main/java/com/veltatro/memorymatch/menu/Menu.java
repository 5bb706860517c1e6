/*
 * Builds every menu scene once and keeps them in one static instance for the app. init creates
 * each scene with the same engine and context, and that context also serves as the click listener.
 * It then calls initMenuScene on each scene. The static getters return those same scene objects,
 * so init must run before any getter.
 */
package com.veltatro.memorymatch.menu;

import android.content.Context;

import com.veltatro.memorymatch.menu.main.GameMenu;
import com.veltatro.memorymatch.menu.main.PlayMenu;
import com.veltatro.memorymatch.menu.scene.GameCompleteMenu;
import com.veltatro.memorymatch.menu.scene.GameOverMenu;
import com.veltatro.memorymatch.menu.scene.NextLevelMenu;
import com.veltatro.memorymatch.menu.scene.QuitGameMenu;
import com.veltatro.memorymatch.menu.scene.QuitPlayMenu;
import com.veltatro.memorymatch.menu.scene.scores.HighScoresMenu;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.menu.MenuScene;

/**
 * The context type must also listen for menu item clicks, because MenuSceneMemory registers it as
 * the scene's click listener.
 */
public class Menu <T extends Context & MenuScene.IOnMenuItemClickListener>{
    
    /*************************************************************
     * VARIABLES
     */
    private static Menu mMenu;
    
    private T mContext;
    private Engine mEngine;

    

    /**
     * Held as the base type, so the getters expose only MenuSceneMemory for these two scenes.
     */
    private MenuSceneMemory mPlayMenu;
    private MenuSceneMemory mGameMenu;
    
    private NextLevelMenu mNextLevelMenu;
    private GameCompleteMenu mGameCompleteMenu;
    private GameOverMenu mGameOverMenu;
    
    private QuitPlayMenu mQuitPlayMenu;
    private QuitGameMenu mQuitGameMenu;
    private HighScoresMenu mHighScoresMenu;
    
    
    /*************************************************************
     * CONSTRUCTOR
     */
    
    private Menu(T pContext, Engine pEngine) {
        mContext = pContext;
        mEngine = pEngine;
    }
    
    public static <C extends Context & MenuScene.IOnMenuItemClickListener> void init(C pContext, Engine pEngine) {
        // A second init replaces all scenes, and scenes handed out earlier are no longer the ones
        // the getters return.
        mMenu = new Menu <C>(pContext, pEngine);
        mMenu.initMenus();
    }
    
    /*************************************************************
     * METHODS
     */
    
    private void initMenus() {
        
        // Each scene finishes initMenuScene here, before any getter returns it, since the getters
        // build nothing themselves.
        mGameMenu = new GameMenu<>(mEngine, mContext);
        mGameMenu.initMenuScene();
        
        mPlayMenu = new PlayMenu<>(mEngine, mContext);
        mPlayMenu.initMenuScene();
        
        mNextLevelMenu = new NextLevelMenu<>(mEngine, mContext);
        mNextLevelMenu.initMenuScene();
        
        mGameCompleteMenu = new GameCompleteMenu<>(mEngine, mContext);
        mGameCompleteMenu.initMenuScene();
        
        mGameOverMenu = new GameOverMenu<>(mEngine, mContext);
        mGameOverMenu.initMenuScene();
        
        mQuitPlayMenu = new QuitPlayMenu<>(mEngine, mContext);
        mQuitPlayMenu.initMenuScene();
        
        mQuitGameMenu = new QuitGameMenu<>(mEngine, mContext);
        mQuitGameMenu.initMenuScene();
        
        mHighScoresMenu = new HighScoresMenu<>(mEngine, mContext);
        mHighScoresMenu.initMenuScene();
    }
    
    
    /*************************************************************
     * GETTER & SETTER
     */
    

    public static MenuSceneMemory getGameMenu() {
        // Works only after init; mMenu stays null until then.
        return  mMenu.mGameMenu;
    }
    
    public static MenuSceneMemory getPlayMenu() {
        return  mMenu.mPlayMenu;
    }
    
    public static NextLevelMenu getNextLevelMenu() {
        return mMenu.mNextLevelMenu;
    }
    
    public static GameCompleteMenu getGameCompleteMenu() {
        return mMenu.mGameCompleteMenu;
    }
    
    public static QuitPlayMenu getQuitPlayMenu() {
        return mMenu.mQuitPlayMenu;
    }
    
    public static QuitGameMenu getQuitGameMenu() {
        return mMenu.mQuitGameMenu;
    }
    
    public static GameOverMenu getGameOverMenu() {
        return mMenu.mGameOverMenu;
    }
    
    public static HighScoresMenu getHighScoresMenu() {
        return  mMenu.mHighScoresMenu;
    }
    
}
