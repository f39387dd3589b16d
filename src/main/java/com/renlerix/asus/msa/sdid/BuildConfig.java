package com.renlerix.asus.msa.sdid;

public final class BuildConfig {
    public BuildConfig() {
        super();
    }
}
