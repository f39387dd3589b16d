package com.quicksdk.plugin;

/** Stand-in for QuickSDK (sign-in and billing service, not served): a plain replacement. */
public enum PluginStatus {
	LOGIN_SUCCESS, LOGIN_FAILED
}
