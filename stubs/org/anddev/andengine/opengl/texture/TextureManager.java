// Stand-in for AndEngine's TextureManager: it would load textures into video memory, which there
// is none of here, so loading and unloading do nothing.
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {

	public void loadTexture(final BitmapTextureAtlas pTexture) {
	}

	public void unloadTexture(final BitmapTextureAtlas pTexture) {
	}
}
