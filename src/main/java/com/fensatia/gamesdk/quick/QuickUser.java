/*
 * Routes BzSDK user operations (login, logout, role data submission and exit) to the BZQuickSDK
 * singleton. Creating it with an activity starts the SDK through initSDK, using BzSDK's params.
 * The no-argument constructor starts nothing.
 */
package com.fensatia.gamesdk.quick;

import android.app.Activity;

import com.fensatia.game.sdk.BzSDK;
import com.fensatia.game.sdk.BzUserAdapter;
import com.fensatia.game.sdk.BzUserExtraData;
import com.fensatia.game.sdk.utils.Arrays;

public class QuickUser extends BzUserAdapter {
	private String[] supportedMethods = new String[] { "login",
			"submitExtraData", "logout", "exit" };


	public QuickUser() {

	}

	public QuickUser(Activity proxyActivity) {

		BZQuickSDK.getInstance().initSDK(BzSDK.getInstance().getSDKParams());

	}

	@Override
	public void login() {
		BZQuickSDK.getInstance().login();

	}

	@Override
	public void logout() {

		BZQuickSDK.getInstance().logout();
	}

	@Override
	public void submitExtraData(BzUserExtraData extraData) {

		BZQuickSDK.getInstance().submitExtraData(extraData);
	}

	@Override
	public void exit() {

		BZQuickSDK.getInstance().exit();
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		// The method name is checked against the four entries of supportedMethods.
		return Arrays.contain(supportedMethods, methodName);
	}

}
