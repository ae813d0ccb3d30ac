package com.zenbevan.jungle2048;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
