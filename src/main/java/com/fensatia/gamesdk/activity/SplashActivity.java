/*
 * Shows a white splash screen, then launches the game's main activity once the animation ends. The
 * activity's package comes from the BzSDK parameter MainAcivityT.
 */
package com.fensatia.gamesdk.activity;

import android.content.Intent;
import android.util.Log;
import android.view.animation.Animation;

import com.fensatia.game.sdk.BzSDK;
import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public int getBackgroundColor() {
        return android.graphics.Color.WHITE;
    }

    @Override
    protected Animation.AnimationListener getSplashListener() {
        // The listener calls onSplashStop when the splash animation ends.
        return new SplashAnimationListener(this);
    }

    @Override
    public void onSplashStop() {
        Log.i("quickSdk",String.valueOf(BzSDK.getInstance().getSDKParams().getString("MainAcivityT")));

       try{
           // The class name is the parameter plus .MainActivity, so com.example.game becomes
           // com.example.game.MainActivity. If loading or starting the class throws, the splash
           // just finishes and nothing is launched.
           Class<?> mainActivity=Class.forName(BzSDK.getInstance().getSDKParams().getString("MainAcivityT")+".MainActivity");
           Intent intent = new Intent(this, mainActivity);
           startActivity(intent);
           finish();
       }catch (Exception e){
           e.printStackTrace();
           finish();
       }

    }
}
