// Stand-in for AndEngine's FontManager: the fonts whose glyphs a renderer would keep up to date.
package org.anddev.andengine.opengl.font;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FontManager {

	private final Set<Font> mFontsManaged = ConcurrentHashMap.newKeySet();

	public void loadFont(final Font pFont) {
		this.mFontsManaged.add(pFont);
	}
}
