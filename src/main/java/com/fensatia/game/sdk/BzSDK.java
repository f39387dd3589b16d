/*
 * Process-wide hub between the game, the Bz server and the channel. Application hooks load the SDK
 * parameters that every server request needs. init asks the server, then creates the channel's
 * user and pay objects and replays onCreate to registered callbacks. Game calls go to user or pay
 * only once those exist and claim support. Channel results enter through onResult, which maps each
 * code to one BzInitListener method; it posts to the main looper, except for a login success,
 * which is first verified with the server.
 */
package com.fensatia.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fensatia.game.sdk.verify.BzToken;
import com.fensatia.gamesdk.base.BzBaseInfo;
import com.fensatia.gamesdk.net.api.BzInitAPI;
import com.fensatia.gamesdk.net.bean.BaseResponse;
import com.fensatia.gamesdk.net.callback.BzHttpCallback;
import com.fensatia.gamesdk.quick.QuickPay;
import com.fensatia.gamesdk.quick.QuickUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The Bz SDK core: keeps the SDK parameters and the game's listener, creates the channel's user and
 * pay, forwards the game activity's lifecycle to the channel's callbacks and hands the channel's
 * result codes back to the game on the main thread.
 */
public class BzSDK {

	/**
	 * Created lazily on the first getInstance and kept for the process.
	 */
	private static BzSDK instance;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Every lifecycle forward walks this list in registration order; adding the same adapter twice
	 * forwards each event to it twice.
	 */
	private final List<BzActivityCallbackAdapter> callbacks = new ArrayList<>();
	/**
	 * The application from attach until init replaces it with the activity.
	 */
	private Context context;
	/**
	 * Null until onAppAttachBaseContext; BzInitAPI reads BzServer_Url from it for every request.
	 */
	private BzSDKParams sdkParams;
	private BzInitListener listener;
	private BzUserAdapter user;
	private BzPay pay;
	/**
	 * Overwritten by each onLoginResult; the value current when code 4 arrives is the body posted
	 * to /login.
	 */
	private String loginResult;

	public static BzSDK getInstance() {
		if (instance == null) {
			instance = new BzSDK();
		}
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public BzSDKParams getSDKParams() {
		return sdkParams;
	}

	public void onAppAttachBaseContext(Application application, Context base) {
		// A new application: no activity has set a callback yet.
		callbacks.clear();
		context = application;
		// Must happen before init, since the init request's URL comes from these parameters.
		sdkParams = new BzSDKParams(base);
	}

	public void onAppCreate(Application application) {
		Log.d("fensatia", "bz sdk onAppCreate " + application.getPackageName());
	}

	public void onAppConfigurationChanged(Application application, Configuration newConfig) {
		Log.d("fensatia", "bz sdk onAppConfigurationChanged " + newConfig);
	}

	/**
	 * Asks the Bz server's init; its answer fills BzBaseInfo.gData, then the channel's user (which
	 * initializes the channel) and pay are created and the activity's onCreate is forwarded.
	 */
	public void init(final Activity activity, final Bundle savedInstanceState, BzInitListener initListener) {
		context = activity;
		listener = initListener;
		BzInitAPI.init(activity, new BzHttpCallback<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse response) {
				// optString yields an empty string when the answer has no h5_url.
				BzBaseInfo.gData.setH5_url(response.getData().optString("h5_url"));
				user = new QuickUser(activity);
				pay = new QuickPay();
				// User and pay exist before onCreate is replayed, so callbacks may already call
				// login or pay from it.
				for (BzActivityCallbackAdapter callback : callbacks) {
					callback.onCreate(savedInstanceState);
				}
			}

			@Override
			public void onFailed(String error) {
				// Reaches the game as init code 2, through the main handler.
				onResult(2, error);
			}
		});
	}

	public void setActivityCallback(BzActivityCallbackAdapter callback) {
		callbacks.add(callback);
	}

	/**
	 * The channel's login, kept until code 4 has the Bz server verify it.
	 */
	public void onLoginResult(String result) {
		loginResult = result;
	}

	/**
	 * Codes: 1/2 init, 4/5 login, 8/9 logout, 10/11 pay, 36/37 exit.
	 */
	public void onResult(final int code, String msg) {
		Log.d("fensatia", "onResult: " + code + " " + msg);
		// Code 4 is not passed on as it is: the stored login is verified first, and the game sees
		// 4 with a token or 5 with null.
		if (code == 4) {
			BzInitAPI.post("/login", loginResult, new BzHttpCallback<BaseResponse>() {
				@Override
				public void onSuccess(BaseResponse response) {
					listener.onLoginResult(4, new BzToken(response.getData()));
				}

				@Override
				public void onFailed(String error) {
					listener.onLoginResult(5, null);
				}
			});
			return;
		}
		// Posted even when already on the main thread, so the game's listener runs after the
		// current message; a code outside these cases, such as 3 or 6, reaches no listener method.
		mainHandler.post(() -> {
			switch (code) {
				case 1:
				case 2:
					listener.onInitResult(code);
					break;
				case 5:
					listener.onLoginResult(code, null);
					break;
				case 8:
				case 9:
					listener.onLogoutResult(code);
					break;
				case 10:
				case 11:
					listener.onPayResult(code);
					break;
				case 36:
				case 37:
					listener.onExitSDK(code);
					break;
			}
		});
	}

	public void login() {
		// Does nothing before init succeeds, since user is still null, or when the channel doesn't
		// support the method; an ignored call gives the game no result.
		if (isSupport("login")) {
			user.login();
		}
	}

	public void logout() {
		if (isSupport("logout")) {
			user.logout();
		}
	}

	public void submitExtraData(BzUserExtraData extraData) {
		if (isSupport("submitExtraData")) {
			user.submitExtraData(extraData);
		}
	}

	public void exit() {
		if (isSupport("exit")) {
			user.exit();
		}
	}

	public void pay(BzPayParams data) {
		if (pay != null && pay.isSupportMethod("pay")) {
			pay.pay(data);
		}
	}

	private boolean isSupport(String methodName) {
		return user != null && user.isSupportMethod(methodName);
	}

	public void onStart() {
		for (BzActivityCallbackAdapter callback : callbacks) callback.onStart();
	}

	public void onResume() {
		for (BzActivityCallbackAdapter callback : callbacks) callback.onResume();
	}

	public void onPause() {
		for (BzActivityCallbackAdapter callback : callbacks) callback.onPause();
	}

	public void onRestart() {
		for (BzActivityCallbackAdapter callback : callbacks) callback.onRestart();
	}

	public void onStop() {
		for (BzActivityCallbackAdapter callback : callbacks) callback.onStop();
	}

	public void onDestroy() {
		for (BzActivityCallbackAdapter callback : callbacks) callback.onDestroy();
	}

	public void onNewIntent(Intent intent) {
		for (BzActivityCallbackAdapter callback : callbacks) callback.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (BzActivityCallbackAdapter callback : callbacks) callback.onActivityResult(requestCode, resultCode, data);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (BzActivityCallbackAdapter callback : callbacks) callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		for (BzActivityCallbackAdapter callback : callbacks) callback.onConfigurationChanged(newConfig);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		for (BzActivityCallbackAdapter callback : callbacks) callback.onWindowFocusChanged(hasFocus);
	}

	public void onBackPressed() {
		for (BzActivityCallbackAdapter callback : callbacks) callback.onBackPressed();
	}
}
