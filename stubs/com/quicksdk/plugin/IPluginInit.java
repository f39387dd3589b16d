package com.quicksdk.plugin;

/** Stand-in for QuickSDK (sign-in and billing service, not served): a plain replacement. */
public interface IPluginInit {

	void registerPlugins(PluginManager manager);
}
