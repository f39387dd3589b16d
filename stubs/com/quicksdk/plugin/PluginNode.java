package com.quicksdk.plugin;

/** Stand-in for QuickSDK (sign-in and billing service, not served): a plain replacement. */
public enum PluginNode {
	ONAPPLICATION_ONCREATE, ON_RESUME, BEFORE_LOGIN, AFTER_LOGIN, BEFOER_CHANNEL_PAY
}
