/*
 * gData is one process-wide instance; h5_url stays null until BzSDK.init's request succeeds.
 */
package com.fensatia.gamesdk.base;

/**
 * What the Bz server's init answered.
 */
public class BzBaseInfo {

    public static BzBaseInfo gData = new BzBaseInfo();

    private String h5_url;

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }
}
