package com.fensatia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fensatia.bzserver.BzServer;
import com.fensatia.game.h5sdk.activity.MainActivity;
import com.fensatia.game.sdk.BzSDK;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The start: runs the app under Robolectric as a phone would (see README), with the
 * Bz server stand-in up on loopback, and calls the bz_android bridge as the game page would.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

    /** The launcher activity from the manifest, its splash run out, then the activity it opens. */
    public static Activity launch(boolean grantPermissions) throws Exception {
        BzServer.start(BzSDK.getInstance().getSDKParams().getString("BzServer_Url"));
        Application app = RuntimeEnvironment.getApplication();
        if (grantPermissions) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return start(shadowOf(splash).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static ShadowWebView webView(Activity activity) {
        WebView x5 = activity.findViewById(com.fensatia.game.h5sdk.R.id.fensatia_wv_game);
        return shadowOf((android.webkit.WebView) x5.getView());
    }

    public static MainActivity.JSHook bridge(Activity activity) {
        return (MainActivity.JSHook) webView(activity).getJavascriptInterface("bz_android");
    }

    @Test
    public void start() throws Exception {
        Activity main = launch(true);
        await(() -> webView(main).getLastLoadedUrl() != null);
        System.out.println("WebView loaded: " + webView(main).getLastLoadedUrl());
        System.out.println("Bz server crash logs: " + BzServer.crashLogs());
    }
}
