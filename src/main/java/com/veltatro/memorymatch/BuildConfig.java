package com.veltatro.memorymatch;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
