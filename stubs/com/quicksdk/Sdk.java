package com.quicksdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;

/** Stand-in for QuickSDK (sign-in and billing service, not served): a plain replacement. */
public class Sdk {

	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() {
		return instance;
	}

	/** Init fails when the product code or key is empty. */
	public void init(Context context, String productCode, String productKey) {
		QuickSDK sdk = QuickSDK.getInstance();
		log("init landscape=" + sdk.landscape);
		if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
			sdk.initNotifier.onFailed("init failed", "empty product code or key");
		} else {
			sdk.initNotifier.onSuccess();
		}
	}

	public void onCreate(Context context) {
		log("onCreate");
	}

	public void onStart(Context context) {
		log("onStart");
	}

	public void onResume(Context context) {
		log("onResume");
		PluginManager.getInstance().callPlugin(PluginNode.ON_RESUME, context);
	}

	public void onPause(Context context) {
		log("onPause");
	}

	public void onRestart(Context context) {
		log("onRestart");
	}

	public void onStop(Context context) {
		log("onStop");
	}

	public void onDestroy(Context context) {
		log("onDestroy");
	}

	public void onNewIntent(Intent intent) {
		log("onNewIntent " + intent);
	}

	public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		log("onActivityResult " + requestCode + " " + resultCode);
	}

	/** QuickSDK's own exit flow; with no channel exit dialog here the exit goes through. */
	public void exit(Context context) {
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}

	private static void log(String event) {
		Log.d("fensatia", "QuickSDK Sdk " + event);
	}
}
