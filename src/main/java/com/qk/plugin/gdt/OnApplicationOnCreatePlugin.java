/*
 * Initialises GDTAction when the application is created, using the gdt_id and gdt_key values from
 * the app config.
 */
package com.qk.plugin.gdt;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.qq.gdt.action.GDTAction;
import com.quicksdk.plugin.IPlugin;
import com.quicksdk.utility.AppConfig;

public class OnApplicationOnCreatePlugin implements IPlugin {

	@Override
	public void callPlugin(Object... args) {
		// The first argument must be the Application, and any other type fails the cast.
		Context mContext = (Application) args[0];
		Log.e("qk.", "OnApplicationOnCreatePlugin");
		// 广点通初始化
		GDTAction.init(mContext,AppConfig.getInstance().getConfigValue("gdt_id"),AppConfig.getInstance().getConfigValue("gdt_key"));
	}

}
