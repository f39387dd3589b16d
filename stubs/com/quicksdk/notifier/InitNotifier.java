package com.quicksdk.notifier;

/** Stand-in for QuickSDK (sign-in and billing service, not served): a plain replacement. */
public interface InitNotifier {

	void onSuccess();

	void onFailed(String message, String trace);
}
