// Stand-in for AndEngine's DirectMenuAnimator: puts the menu items straight in place, centred in
// a column with the given spacing between them.
package org.anddev.andengine.entity.scene.menu.animator;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

public class DirectMenuAnimator {

	private final float mMenuItemSpacing;

	public DirectMenuAnimator(final float pMenuItemSpacing) {
		this.mMenuItemSpacing = pMenuItemSpacing;
	}

	public void prepareAnimations(final ArrayList<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight) {
		float height = 0;
		for(final IMenuItem menuItem : pMenuItems) {
			height += menuItem.getHeight();
		}
		height += this.mMenuItemSpacing * (pMenuItems.size() - 1);

		float y = (pCameraHeight - height) / 2;
		for(final IMenuItem menuItem : pMenuItems) {
			menuItem.setPosition((pCameraWidth - menuItem.getWidth()) / 2, y);
			y += menuItem.getHeight() + this.mMenuItemSpacing;
		}
	}
}
