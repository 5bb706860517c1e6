/*
 * Lays out menu items the way DirectMenuAnimator does, but within a height reduced by the ad
 * height from GlobalUtils.getHeightAds().
 */
package com.veltatro.memorymatch.menu.main;

import com.veltatro.memorymatch.utils.GlobalUtils;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.animator.DirectMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

public class MainMenuAnimator extends DirectMenuAnimator {

	public MainMenuAnimator(final float pMenuItemSpacing) {
		super(pMenuItemSpacing);
	}

	@Override
	public void prepareAnimations(final ArrayList<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight) {
		// Passing a smaller camera height makes the parent centre the items within the screen area
		// left after the ad height.
		super.prepareAnimations(pMenuItems, pCameraWidth, pCameraHeight - GlobalUtils.getHeightAds());
	}
}
