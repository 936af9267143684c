package com.jalsatix.uptrafficpoliceapp;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String SERVER_URL = "http://127.0.0.1:8085";
}
