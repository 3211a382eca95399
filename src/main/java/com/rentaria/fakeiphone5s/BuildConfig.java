package com.rentaria.fakeiphone5s;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
