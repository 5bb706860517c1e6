/*
 * Loads each sound effect into a map and drives one looping background track through a single
 * static instance, gated by the music option. init must run first. playMusic with a name stores it
 * and rebuilds the player, while playMusic without one resumes or rebuilds it. destroyMusic stops
 * the track and marks it for rebuilding, and restoreMusic replays the stored name.
 */
package com.veltatro.memorymatch.audio;

import android.content.Context;

import com.veltatro.memorymatch.audio.sound.SoundAsset;
import com.veltatro.memorymatch.settings.Options;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.util.Debug;

/**
 * SoundAdapter - class for control playing of all sound and music
 * 
 */
public class SoundAdapter {

    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    private static SoundAdapter mSoundAdapter;

    private Context mContext;
    private Engine mEngine;

    private Music mMusic;
    private String mMusicName;
    /**
     * Filled by init with one loaded Sound per asset; an asset whose file fails to load is logged
     * and left out of the map.
     */
    private Map<SoundAsset, Sound> mSoundAssetMap = new HashMap<SoundAsset, Sound>();
    /**
     * Set by destroyMusic after stopping the track, so playMusic builds a new player instead of
     * resuming the stopped one, and createMusic skips a second stop.
     */
    private boolean isDestroyed = false;

    //---------------------------------------------
    // CONSTRUCTORS
    //---------------------------------------------

    private SoundAdapter(Context pContext, Engine pEngine) {
        this.mContext = pContext;
        this.mEngine = pEngine;
    }

    public static void init(Context pContext, Engine pEngine) {
        // Each call replaces the shared instance, so sounds and music state from an earlier init
        // are dropped.
        mSoundAdapter = new SoundAdapter(pContext, pEngine);
        mSoundAdapter.init();
    }

    //---------------------------------------------
    // METHODS
    //---------------------------------------------

    private void init() {
        //init maps of sounds
        for (SoundAsset soundAsset : SoundAsset.values()) {
            try {
                Sound sound = SoundFactory.createSoundFromAsset(mEngine
                        .getSoundManager(), mContext, soundAsset.getValue());
                mSoundAssetMap.put(soundAsset, sound);
            } catch (final IOException e) {
                Debug.e(e);
            }
        }
    }

    /**
     * Play on demand sound effect.
     * 
     * @param pSoundAsset
     */
    public static void playSound(final SoundAsset pSoundAsset) {
        if (Options.getMusic()) {
            // Effects follow the music option as well: with it off, no effect plays.
            mSoundAdapter.mSoundAssetMap.get(pSoundAsset).play();
        }
    }

    /**
     * Create looping music from the asset set by the current music name.
     */
    public static void createMusic() {
        if (mSoundAdapter != null) {
            if (Options.getMusic()) {
                try {
                    if (mSoundAdapter.mMusic != null) {
                        if (!mSoundAdapter.isDestroyed) {
                            mSoundAdapter.mMusic.stop();
                        }
                        // The old track's player is released before a new one is built.
                        mSoundAdapter.mMusic.release();
                    }
                    // Needs mMusicName set beforehand, normally by playMusic(String); the name is
                    // the asset path of the track.
                    mSoundAdapter.mMusic = MusicFactory.createMusicFromAsset(
                            mSoundAdapter.mEngine.getMusicManager(),
                            mSoundAdapter.mContext, 
                            mSoundAdapter.mMusicName);
                    mSoundAdapter.mMusic.setLooping(true);
                    mSoundAdapter.mMusic.play();
                    // Clears the flag so later playMusic calls resume this player.
                    mSoundAdapter.isDestroyed = false;
                } catch (final IOException e) {
                    Debug.e(e);
                }
            }
        }
    }

    public static void destroyMusic() {
        if (mSoundAdapter != null) {
            if (mSoundAdapter.mMusic != null) {
                mSoundAdapter.mMusic.stop();
                mSoundAdapter.isDestroyed = true;
            }
        }
    }

    public static void playMusic() {
        if (mSoundAdapter != null) {
            if (Options.getMusic()) {
                // Resumes the existing player while it is live; when there is none, or
                // destroyMusic stopped it, a new player is built from the stored name.
                if (mSoundAdapter.mMusic != null 
                        && !mSoundAdapter.isDestroyed) {
                    mSoundAdapter.mMusic.play();
                } else {
                    createMusic();
                }
            } else if (mSoundAdapter.mMusic != null) {
                // With music switched off, an existing track is only paused, so switching music
                // back on resumes from the same point.
                mSoundAdapter.mMusic.pause();
            }
        }
    }
    
    public static void restoreMusic() {
        if (mSoundAdapter != null && mSoundAdapter.mMusicName != null) {
            if (Options.getMusic()) {
                // Rebuilds the player for the last named track, which restarts it from the
                // beginning.
                playMusic(mSoundAdapter.mMusicName);
            }
        }
    }

    public static void playMusic(final String pMusicName) {
        mSoundAdapter.mMusicName = pMusicName;
        createMusic();
    }

}
