package com.renlerix.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.renlerix.bun.supplier.IIdentifierListener;
import com.renlerix.bun.supplier.IdSupplier;

import java.util.UUID;

/**
 * Stand-in for the device-id SDK (the device's own, not served): answers from the device's
 * ANDROID_ID. OAID is made from it, VAID from it and the package name, AAID once per install.
 */
public class MdidSdkHelper {

	/** 1008614: the ids come to OnSupport from a worker thread; 1008612: the device has no ANDROID_ID. */
	public static int InitSdk(final Context context, boolean isLogOn, final IIdentifierListener listener) {
		final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (isLogOn) {
			Log.d("fensatia", "MdidSdkHelper ANDROID_ID " + (androidId == null ? "none" : "found"));
		}
		if (TextUtils.isEmpty(androidId)) {
			return 1008612;
		}
		SharedPreferences install = context.getSharedPreferences("mdid", Context.MODE_PRIVATE);
		if (!install.contains("aaid")) {
			install.edit().putString("aaid", UUID.randomUUID().toString()).apply();
		}
		final String aaid = install.getString("aaid", null);
		new Thread(() -> listener.OnSupport(true, new IdSupplier() {
			@Override
			public String getOAID() {
				return id(androidId);
			}

			@Override
			public String getVAID() {
				return id(androidId + context.getPackageName());
			}

			@Override
			public String getAAID() {
				return aaid;
			}

			@Override
			public String getUDID() {
				return "";
			}

			@Override
			public boolean isSupported() {
				return true;
			}
		})).start();
		return 1008614;
	}

	private static String id(String seed) {
		return UUID.nameUUIDFromBytes(seed.getBytes()).toString();
	}
}
