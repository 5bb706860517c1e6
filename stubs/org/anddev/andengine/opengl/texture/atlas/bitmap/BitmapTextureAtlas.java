// Stand-in for AndEngine's BitmapTextureAtlas: a texture of a given size holding the images
// placed on it.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {

	private final int mWidth;
	private final int mHeight;
	private final TextureOptions mTextureOptions;

	/** The asset paths of the images placed on the atlas. */
	private final List<String> mTextureAtlasSources = new CopyOnWriteArrayList<String>();

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureOptions = pTextureOptions;
	}

	void addTextureAtlasSource(final String pAssetPath) {
		this.mTextureAtlasSources.add(pAssetPath);
	}

	public void clearTextureAtlasSources() {
		this.mTextureAtlasSources.clear();
	}
}
