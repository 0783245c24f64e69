package com.teldatro.huashang;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
