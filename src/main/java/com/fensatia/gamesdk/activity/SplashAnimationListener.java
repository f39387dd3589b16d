/*
 * Links the splash animation to its activity: when the animation ends it calls onSplashStop, and
 * start and repeat events are ignored.
 */
package com.fensatia.gamesdk.activity;

import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.onSplashStop();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
