/*
 * Loads key-value SDK settings once from the app's assets; a missing or unreadable file is logged
 * and leaves every key absent.
 */
package com.fensatia.game.sdk;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK parameters, from the assets file bz_developer_config.properties.
 */
public class BzSDKParams {

	private final Properties params = new Properties();

	public BzSDKParams(Context context) {
		try (InputStream in = context.getAssets().open("bz_developer_config.properties")) {
			params.load(in);
		} catch (Exception e) {
			Log.e("fensatia", "bz_developer_config.properties: " + e);
		}
	}

	public String getString(String key) {
		return params.getProperty(key);
	}

	public int getInt(String key) {
		// The key must exist and hold an integer: " 42 " gives 42, and anything else throws.
		return Integer.parseInt(getString(key).trim());
	}
}
