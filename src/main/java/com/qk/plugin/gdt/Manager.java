/*
 * Registers the five GDT plugins with the plugin manager, one at each hook: application creation,
 * activity resume, before a channel payment, and before and after login.
 */
package com.qk.plugin.gdt;

import android.util.Log;

import com.quicksdk.plugin.IPluginInit;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;

public class Manager implements IPluginInit {
	/**
	 * Log tag shared by the login and pay plugins; the resume and create plugins log under "qk."
	 * instead.
	 */
	public static final String TAG = "com.qk.plugin";

	@Override
	public void registerPlugins(PluginManager manager) {
		Log.d(TAG, "registerPlugins");
		//广点通
		manager.registerPlugin(PluginNode.ONAPPLICATION_ONCREATE,new OnApplicationOnCreatePlugin());
		manager.registerPlugin(PluginNode.ON_RESUME,new OnActivityOnResumePlugin()); 
		manager.registerPlugin(PluginNode.BEFOER_CHANNEL_PAY, new OnPayPlugin());
		manager.registerPlugin(PluginNode.AFTER_LOGIN, new AfterLoginPlugin());
		manager.registerPlugin(PluginNode.BEFORE_LOGIN, new BeforeLoginPlugin());
	}
}
