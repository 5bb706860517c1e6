package com.veltatro.memorymatch;

import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Android's part, done by Robolectric. Builds MemoryMatch, lets the engine run a
 * moment and prints the items that the main menu shows. Run by README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() throws InterruptedException {
        MemoryMatch activity = Robolectric.buildActivity(MemoryMatch.class).create().start().resume().get();
        // Lets the engine's update thread tick a while before the menu is read.
        Thread.sleep(500);
        // The main menu is the main scene's child scene; each item's first child is its text.
        MenuScene mainMenu = (MenuScene) activity.getMainScene().getChildScene();
        System.out.println("Main menu:");
        for (int i = 0; i < mainMenu.getMenuItemCount(); i++) {
            System.out.println("  " + ((Text) mainMenu.getMenuItem(i).getChild(0)).getText());
        }
    }
}
