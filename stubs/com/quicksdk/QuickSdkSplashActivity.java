package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** Stand-in for QuickSDK (sign-in and billing service, not served): a plain replacement. */
public abstract class QuickSdkSplashActivity extends Activity {

	public abstract int getBackgroundColor();

	public abstract void onSplashStop();

	/** Told when the splash animation ends. */
	protected abstract Animation.AnimationListener getSplashListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View splash = new View(this);
		splash.setBackgroundColor(getBackgroundColor());
		setContentView(splash);
		Animation fade = new AlphaAnimation(0.3f, 1f);
		fade.setDuration(1500);
		fade.setAnimationListener(getSplashListener());
		splash.startAnimation(fade);
	}
}
