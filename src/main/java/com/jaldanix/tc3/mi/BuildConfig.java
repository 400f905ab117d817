package com.jaldanix.tc3.mi;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
