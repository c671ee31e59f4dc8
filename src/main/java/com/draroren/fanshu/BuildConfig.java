package com.draroren.fanshu;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
