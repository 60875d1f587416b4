package com.brivanix.jellyjollypuzzle;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
