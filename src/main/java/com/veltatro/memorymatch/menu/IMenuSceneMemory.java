/*
 * Contract for menu scenes: build the scene, list its entries, turn an entry into a menu item, and
 * check an item id against the activity.
 */
package com.veltatro.memorymatch.menu;

import com.veltatro.memorymatch.MemoryMatch;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;

public interface IMenuSceneMemory {

    void initMenuScene();

    EnumMenu[] values();

    IMenuItem initMenuItem(EnumMenu menuItem, TextMenuItem textMenuItem);

    boolean checkMenuItem(MemoryMatch pActivity, int pMenuItem);

}
