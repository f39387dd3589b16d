package com.quickgamesdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/** Stand-in for QuickGame's WeChat entry (WeChat sign-in is not rebuilt): a plain Activity that closes. */
public class QGWXEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("fensatia", "QGWXEntryActivity " + getIntent());
		finish();
	}
}
