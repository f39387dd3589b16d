package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/** Stand-in for QuickSDK (sign-in and billing service, not served): a plain replacement. */
public interface LoginNotifier {

	void onSuccess(UserInfo userInfo);

	void onCancel();

	void onFailed(String message, String trace);
}
