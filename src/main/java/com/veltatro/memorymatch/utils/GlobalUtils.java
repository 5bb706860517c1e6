/*
 * Shared constants and screen helpers: asset folder names, a dp-to-pixel converter backed by a
 * stored context, the ad banner height in pixels, and a minutes-and-seconds time formatter. init
 * must run before any dimension call, because applyDimension reads the context that init stores
 * and init itself derives the banner height through it.
 */
package com.veltatro.memorymatch.utils;

import android.content.Context;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class GlobalUtils
{
	
	public static final String PATH_ASSET = "gfx/";
	public static final String SOUND_PATH = "mfx/";
	public static final String FONT_PATH  = "font/";
	public static final String FONT_NAME  = "Bayday.ttf";
	public static final int HEIGHT_ADS    = 50;
	
	private static Context mContext;
	
	/**
	 * Banner height in pixels; it stays 0 until init runs, so getY subtracts nothing before then.
	 */
	public static int mHeightAds = 0;
	
	private static SimpleDateFormat timeShort = new SimpleDateFormat("m:ss");
	// The time left has no zone: read it in UTC, or a half-hour offset shifts the minutes.
	static { timeShort.setTimeZone(TimeZone.getTimeZone("UTC")); }
	
	public static void init(Context pContext)
	{
		mContext = pContext;
		mHeightAds = applyDimension(HEIGHT_ADS);
	}
	
	public static int applyDimension(int value)
	{
		return (int) applyDimension((float) value);
	}
	
	/**
	 * Converts dp to pixels with the display density, e.g. 50 at density 1.5 gives 75.0; the int
	 * overload truncates, so 15 at 1.5 gives 22, not 23.
	 */
	public static float applyDimension(float value)
	{
		 return TypedValue.applyDimension(
				 TypedValue.COMPLEX_UNIT_DIP,
				 value, 
				 mContext.getResources().getDisplayMetrics());
	}
	
	public static long getMs(long pSecond)
	{
		return (1000 * pSecond) ;
	}
	
	/**
	 * A null date yields null; otherwise 75,000 ms since the epoch prints as "1:15", and because m
	 * is minute-within-hour, an hour or more wraps back to "0:..".
	 */
	public static String formatTime( Date date ) 
	{
	    if ( date == null ) return null;
	    return timeShort.format( date );
	}
	
	/**
	 * Shifts a y coordinate up by the banner height, e.g. 400 with a 75-pixel banner gives 325.
	 */
	public static int getY(int y)
	{
		return y - mHeightAds;
	}
	
	public static int getHeightAds()
	{
		return mHeightAds;
	}
	
}
