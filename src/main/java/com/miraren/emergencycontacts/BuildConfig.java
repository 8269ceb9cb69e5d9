package com.miraren.emergencycontacts;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
