package com.fensatia.gamesdk.utils;

/**
 * Where MiitHelper hands the device ids.
 */
public interface AppIdsUpdater {

    void OnIdsAvalid(String oaid, String vaid, String aaid);

    void onFailed();
}
