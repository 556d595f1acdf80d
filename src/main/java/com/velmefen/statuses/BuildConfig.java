package com.velmefen.statuses;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
