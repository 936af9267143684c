package com.jalsatix.uptrafficpoliceapp;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
