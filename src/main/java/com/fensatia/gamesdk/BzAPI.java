/*
 * Single entry point for the game: each method forwards to the BzSDK singleton, with two
 * exceptions. pay goes through BzControlCenter, so the server creates an order before the channel
 * is asked to pay. The permission result is seen by PermissionsUtils first. Results reach the game
 * only through the listener given to initSDK.
 */
package com.fensatia.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.fensatia.game.sdk.BzInitListener;
import com.fensatia.game.sdk.BzPayParams;
import com.fensatia.game.sdk.BzSDK;
import com.fensatia.game.sdk.BzUserExtraData;
import com.fensatia.gamesdk.connect.BzControlCenter;
import com.fensatia.gamesdk.utils.PermissionsUtils;

/**
 * What the game calls: hands each call and the activity's lifecycle to BzSDK.
 */
public class BzAPI {

    private static BzAPI instance;

    public static BzAPI getInstance() {
        if (instance == null) {
            instance = new BzAPI();
        }
        return instance;
    }

    /**
     * Until the server's init answer arrives, login, logout, submitExtendData and exit are
     * ignored.
     */
    public void initSDK(Activity activity, Bundle savedInstanceState, BzInitListener listener) {
        BzSDK.getInstance().init(activity, savedInstanceState, listener);
    }

    public void login(Activity activity) {
        BzSDK.getInstance().login();
    }

    public void logout(Activity activity) {
        BzSDK.getInstance().logout();
    }

    public void submitExtendData(BzUserExtraData extraData) {
        BzSDK.getInstance().submitExtraData(extraData);
    }

    /**
     * The Bz server makes the order first; the channel pays it.
     */
    public void pay(Activity activity, BzPayParams params) {
        // Returns at once; the order request runs on BzInitAPI's worker, and the channel's pay
        // starts only from its success callback on the main thread.
        BzControlCenter.getInstance().order(params);
    }

    public void exit(Activity activity) {
        BzSDK.getInstance().exit();
    }

    public void onStart(Activity activity) {
        BzSDK.getInstance().onStart();
    }

    public void onResume(Activity activity) {
        BzSDK.getInstance().onResume();
    }

    public void onPause(Activity activity) {
        BzSDK.getInstance().onPause();
    }

    public void onRestart(Activity activity) {
        BzSDK.getInstance().onRestart();
    }

    public void onStop(Activity activity) {
        BzSDK.getInstance().onStop();
    }

    public void onDestroy(Activity activity) {
        BzSDK.getInstance().onDestroy();
    }

    /**
     * The game activity must call these from its own overrides; nothing here hooks the activity
     * itself.
     */
    public void onNewIntent(Intent intent) {
        BzSDK.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BzSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // PermissionsUtils goes first, so its IPermissionsResult runs before registered activity
        // callbacks see the same result.
        PermissionsUtils.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        BzSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        BzSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        BzSDK.getInstance().onWindowFocusChanged(hasFocus);
    }

    public void onBackPressed() {
        BzSDK.getInstance().onBackPressed();
    }
}
