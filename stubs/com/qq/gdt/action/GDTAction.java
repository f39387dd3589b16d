package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/** Stand-in for GDT's action tracking (ad tracking, not served): logs each action. */
public class GDTAction {

	public static void init(Context context, String userActionSetId, String appSecretKey) {
		Log.d("fensatia", "GDTAction init " + userActionSetId + " " + appSecretKey);
	}

	public static void logAction(String action) {
		logAction(action, null);
	}

	public static void logAction(String action, JSONObject params) {
		Log.d("fensatia", "GDTAction " + action + " " + params);
	}
}
