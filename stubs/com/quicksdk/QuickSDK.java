/*
 * One singleton holds the notifiers and landscape flag. Sdk, User and Payment call these fields
 * with no null check, so set each notifier before those calls fire it.
 */
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

/** Stand-in for QuickSDK (sign-in and billing service, not served): a plain replacement. */
public class QuickSDK {

	private static final QuickSDK instance = new QuickSDK();
	InitNotifier initNotifier;
	LoginNotifier loginNotifier;
	LogoutNotifier logoutNotifier;
	SwitchAccountNotifier switchAccountNotifier;
	PayNotifier payNotifier;
	ExitNotifier exitNotifier;
	boolean landscape;

	public static QuickSDK getInstance() {
		return instance;
	}

	public QuickSDK setIsLandScape(boolean landscape) {
		this.landscape = landscape;
		return this;
	}

	/** This stand-in has no exit dialog of its own: the game shows one. */
	public boolean isShowExitDialog() {
		return false;
	}

	public QuickSDK setInitNotifier(InitNotifier notifier) {
		initNotifier = notifier;
		return this;
	}

	public QuickSDK setLoginNotifier(LoginNotifier notifier) {
		loginNotifier = notifier;
		return this;
	}

	public QuickSDK setLogoutNotifier(LogoutNotifier notifier) {
		logoutNotifier = notifier;
		return this;
	}

	public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
		switchAccountNotifier = notifier;
		return this;
	}

	public QuickSDK setPayNotifier(PayNotifier notifier) {
		payNotifier = notifier;
		return this;
	}

	public QuickSDK setExitNotifier(ExitNotifier notifier) {
		exitNotifier = notifier;
		return this;
	}
}
