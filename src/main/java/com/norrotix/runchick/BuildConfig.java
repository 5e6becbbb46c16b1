package com.norrotix.runchick;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
