package com.quicksdk;

/** Stand-in for QuickSDK (sign-in and billing service, not served): a plain replacement. */
public interface BaseCallBack {

	void onSuccess(Object... args);

	void onFailed(Object... args);
}
