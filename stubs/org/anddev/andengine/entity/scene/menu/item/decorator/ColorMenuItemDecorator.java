// Stand-in for AndEngine's ColorMenuItemDecorator: wraps a menu entry, which it holds as its only
// child, shown in its unselected colour (nothing is drawn, so it is never seen selected).
package org.anddev.andengine.entity.scene.menu.item.decorator;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.Shape;

public class ColorMenuItemDecorator extends Shape implements IMenuItem {

	private final IMenuItem mMenuItem;

	public ColorMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedRed, final float pSelectedGreen, final float pSelectedBlue,
			final float pUnselectedRed, final float pUnselectedGreen, final float pUnselectedBlue) {
		super(0, 0, pMenuItem.getWidth(), pMenuItem.getHeight());
		this.mMenuItem = pMenuItem;
		this.attachChild(pMenuItem);
		this.setColor(pUnselectedRed, pUnselectedGreen, pUnselectedBlue);
	}

	@Override
	public int getID() {
		return this.mMenuItem.getID();
	}
}
