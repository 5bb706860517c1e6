/*
 * Menu entries expose a string resource id and a numeric item id.
 */
package com.veltatro.memorymatch.menu;

public interface EnumMenu {

    /*************************************************************
     * GETTER & SETTER
     */

    int getValue();

    int getOrdinal();

}
