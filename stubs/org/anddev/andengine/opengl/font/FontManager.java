// Stand-in for AndEngine's FontManager: it would keep the glyphs of its fonts in video memory,
// which there is none of here, so loading a font does nothing.
package org.anddev.andengine.opengl.font;

public class FontManager {

	public void loadFont(final Font pFont) {
	}
}
