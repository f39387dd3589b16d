/*
 * Logs START_APP to GDTAction each time an activity resumes. On Android O and later it first
 * checks READ_PHONE_STATE, and if that is not granted it requests it and skips the log.
 */
package com.qk.plugin.gdt;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.qq.gdt.action.GDTAction;
import com.quicksdk.plugin.IPlugin;

/**
 * 广点通插件onResume
 * 
 */
public class OnActivityOnResumePlugin implements IPlugin{

	@Override
	public void callPlugin(Object... args) {
		Activity activity = (Activity) args[0];
		Log.e("qk.", "OnActivityOnResumePlugin");
		// Below O the action is logged without any check; from O on, any exception from the check
		// or the request is swallowed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			try {
			if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE")
					!= PackageManager.PERMISSION_GRANTED) {
				// The request result is not handled here, so START_APP is only logged on a later
				// resume once the permission is granted.
				ActivityCompat.requestPermissions(activity,
						new String[]{"android.permission.READ_PHONE_STATE"},
						1);
			} else {
					GDTAction.logAction("START_APP");
			}
			}catch (Exception ignor){}
		} else {
			//开启应用
			GDTAction.logAction("START_APP");
		}
	}

}
