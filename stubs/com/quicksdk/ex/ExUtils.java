package com.quicksdk.ex;

import android.util.Log;

/** Stand-in for QuickSDK (sign-in and billing service, not served): a plain replacement. */
public class ExUtils {

	public static void printThrowableInfo(Throwable throwable) {
		Log.e("fensatia", Log.getStackTraceString(throwable));
	}
}
