/*
 * An empty base for lifecycle callbacks registered with BzSDK.setActivityCallback; subclasses
 * override only the events they need.
 */
package com.fensatia.game.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The game activity's lifecycle as BzSDK forwards it; each method does nothing until overridden.
 */
public class BzActivityCallbackAdapter {

	/**
	 * Reached from BzSDK.init once the server's init succeeds, not from the activity's own
	 * onCreate, with the bundle passed to init, which may be null.
	 */
	public void onCreate(Bundle savedInstanceState) {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onRestart() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent newIntent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onWindowFocusChanged(boolean hasFocus) {
	}

	public void onBackPressed() {
	}
}
