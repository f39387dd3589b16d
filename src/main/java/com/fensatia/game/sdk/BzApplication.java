/*
 * Application subclass that passes app creation, base-context attachment and configuration changes
 * to the BzSDK singleton, each time after the QuickSDK base class has handled the event.
 */
package com.fensatia.game.sdk;

import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import com.quicksdk.QuickSdkApplication;

public class BzApplication extends QuickSdkApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		BzSDK.getInstance().onAppCreate(this);
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		BzSDK.getInstance().onAppAttachBaseContext(this, base);
        // MultiDex.install runs after the BzSDK hook and makes classes in secondary dex files
        // loadable.
        MultiDex.install(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		BzSDK.getInstance().onAppConfigurationChanged(this, newConfig);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

}
