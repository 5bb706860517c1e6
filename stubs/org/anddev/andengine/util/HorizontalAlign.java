// Stand-in for AndEngine's HorizontalAlign: how the lines of a Text line up.
package org.anddev.andengine.util;

public enum HorizontalAlign {
	LEFT,
	/**
	 * No RIGHT, unlike AndEngine.
	 */
	CENTER
}
