/*
 * Wraps one private SharedPreferences file named after this class, holding two boolean flags,
 * music and ads, which both default to true. init must receive a Context before any getter or
 * setter, because getPreferences dereferences the stored context.
 */
package com.veltatro.memorymatch.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Option class.
 *
 */
public class Options {

    /**
     * Option keys.
     */
    public static final String OPT_ADS = "ads";
    private static final String OPT_MUSIC = "music";
    /** Default values */
    private static final boolean OPT_ADS_DEF = Boolean.TRUE;
    private static final boolean OPT_MUSIC_DEF = Boolean.TRUE;

    /** options name */
    private static final String GAME_OPTIONS = Options.class.getName();

    /** Context */
    private static Context mContext;

	/**
	 * Initialize Options.
	 * @param context
	 *            Context
	 */
	public static void init(final Context context) {
		// Held statically; every later read and write goes through this context.
		mContext = context;
	}

    private static SharedPreferences getPreferences () {
        return mContext.getSharedPreferences(GAME_OPTIONS, Context.MODE_PRIVATE);
    }

    public static boolean getMusic () {
        return getPreferences().getBoolean(OPT_MUSIC, OPT_MUSIC_DEF);
    }

    public static boolean putMusic (final boolean pMusic) {
        // commit() writes synchronously and returns whether the value was saved; the same holds
        // for putAds.
        return getPreferences()
            .edit()
            .putBoolean(OPT_MUSIC, pMusic)
            .commit();
    }

    /** get value for the advertisement */
    public static boolean getAds() {
        return getPreferences().getBoolean(OPT_ADS, OPT_ADS_DEF);
    }

    /** put value for the advertisement */
    public static boolean putAds(final boolean pAds) {
        return getPreferences()
            .edit()
            .putBoolean(OPT_ADS, pAds)
            .commit();
    }
}
