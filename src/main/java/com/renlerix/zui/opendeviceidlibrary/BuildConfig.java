package com.renlerix.zui.opendeviceidlibrary;

public final class BuildConfig {

    public BuildConfig() {
    }

    static {
        Boolean.parseBoolean("true");
    }
}
