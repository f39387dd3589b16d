package com.quicksdk;

import android.app.Application;

import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;
import com.quicksdk.utility.AppConfig;

/** Stand-in for QuickSDK (sign-in and billing service, not served): a plain replacement. */
public class QuickSdkApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppConfig.getInstance().load(this);
		PluginManager.getInstance().load(AppConfig.getInstance().getConfigValue("plugin_init"));
		PluginManager.getInstance().callPlugin(PluginNode.ONAPPLICATION_ONCREATE, this);
	}
}
