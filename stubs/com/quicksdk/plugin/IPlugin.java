package com.quicksdk.plugin;

/** Stand-in for QuickSDK (sign-in and billing service, not served): a plain replacement. */
public interface IPlugin {

	void callPlugin(Object... args);
}
