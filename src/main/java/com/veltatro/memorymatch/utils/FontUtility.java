/*
 * Loads a TrueType font from assets for the game engine: the requested size is converted from dp
 * to pixels, drawn white with antialiasing into its own 512x512 texture atlas, and both atlas and
 * font are registered with the engine before use. The result pairs the font with the pixel size it
 * was built at.
 */
package com.veltatro.memorymatch.utils;

import android.content.Context;
import android.graphics.Color;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontUtility
{

	/**
	 * Holds a loaded font together with its size in pixels, not the dp value the caller passed.
	 */
	public static class FontGame
	{

		private Font mFont;
		private int mFontSize;
	
		public FontGame(Font pFont, int pFontSize)
		{
			super();
			this.mFontSize = pFontSize;
			this.mFont = pFont;
		}

		public Font getFont()
		{
			return mFont;
		}

		public int getFontSize()
		{
			return mFontSize;
		}

	}

	
	public static FontGame loadFontGame(String pFontName,int pFontSize,Context pContext,Engine pEngine)
	{
		BitmapTextureAtlas fontTexture = new BitmapTextureAtlas( 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Density scaling happens before font creation, so at a density of 2 a request for 20
		// yields a 40-pixel font, and that 40 is what getFontSize returns.
		int fontSize = GlobalUtils.applyDimension(pFontSize);
		Font font = FontFactory.createFromAsset(fontTexture, pContext, pFontName, fontSize, true, Color.WHITE);
		pEngine.getTextureManager().loadTexture(fontTexture);
		pEngine.getFontManager().loadFont(font);
		return new FontGame(font,fontSize);
	}
	
	

}
