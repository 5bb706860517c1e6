// Stand-in for AndEngine's FontFactory: makes a Font from a TrueType asset.
package org.anddev.andengine.opengl.font;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {

	private static String sAssetBasePath = "";

	/**
	 * AndEngine refuses a nonempty path without a final slash; this stub keeps any path.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final BitmapTextureAtlas pTexture, final Context pContext, final String pAssetPath,
			final float pSize, final boolean pAntiAlias, final int pColor) {
		final Paint paint = new Paint();
		paint.setTypeface(Typeface.createFromAsset(pContext.getAssets(), sAssetBasePath + pAssetPath));
		paint.setTextSize(pSize);
		paint.setAntiAlias(pAntiAlias);
		paint.setColor(pColor);
		return new Font(pTexture, paint);
	}
}
