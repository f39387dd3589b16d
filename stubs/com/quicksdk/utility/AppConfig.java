package com.quicksdk.utility;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

/** Stand-in for QuickSDK (sign-in and billing service, not served): a plain replacement. */
public class AppConfig {

	private static final AppConfig instance = new AppConfig();
	private final Properties config = new Properties();

	public static AppConfig getInstance() {
		return instance;
	}

	/** Reads QuickSDK's config from the assets file quicksdk_config.properties. */
	public void load(Context context) {
		try (InputStream in = context.getAssets().open("quicksdk_config.properties")) {
			config.load(in);
		} catch (Exception e) {
			Log.e("fensatia", "quicksdk_config.properties: " + e);
		}
	}

	public String getConfigValue(String key) {
		return config.getProperty(key);
	}
}
