// Stand-in for AndEngine's Font: a typeface at a size and colour, measured with Android's Paint.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {

	private final BitmapTextureAtlas mTexture;
	private final Paint mPaint;

	Font(final BitmapTextureAtlas pTexture, final Paint pPaint) {
		this.mTexture = pTexture;
		this.mPaint = pPaint;
	}

	public synchronized int getStringWidth(final String pText) {
		return (int) Math.ceil(this.mPaint.measureText(pText));
	}

	public synchronized int getLineHeight() {
		final Paint.FontMetricsInt fontMetrics = this.mPaint.getFontMetricsInt();
		return fontMetrics.descent - fontMetrics.ascent;
	}
}
