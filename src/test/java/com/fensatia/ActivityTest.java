/*
 * Robolectric tests of the game activity wired to the SDK. They cover the permission request and
 * what each answer leads to, lifecycle forwarding to registered callbacks and to the channel, the
 * web view following the soft keyboard, and cleanup on destroy. Outcomes are checked through the
 * shadow activity, the web view's last loaded URL and the log lines that Phone.logged searches.
 */
package com.fensatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.fensatia.game.h5sdk.R;
import com.fensatia.game.sdk.BzActivityCallbackAdapter;
import com.fensatia.game.sdk.BzSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void lackingPermissionsAreAskedAndGrantingThemStartsInit() throws Exception {
        // With false, the launch ends in a request for both PERMISSIONS, which the first assert
        // checks by count.
        Activity main = Phone.launch(false);
        assertEquals(PERMISSIONS.length, shadowOf(main).getLastRequestedPermission().requestedPermissions.length);

        int requestCode = shadowOf(main).getLastRequestedPermission().requestCode;
        main.onRequestPermissionsResult(requestCode, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The URL appears only after init's asynchronous work, so the test waits for it before
        // asserting.
        Phone.await(() -> Phone.webView(main).getLastLoadedUrl() != null);
        assertTrue(Phone.logged("fensatia sdk passPermissons success"));
        assertTrue(Phone.webView(main).getLastLoadedUrl().startsWith("http://"));
    }

    @Test
    public void aRefusedPermissionStartsNoInit() throws Exception {
        Activity main = Phone.launch(false);
        int requestCode = shadowOf(main).getLastRequestedPermission().requestCode;
        main.onRequestPermissionsResult(requestCode, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // The condition never holds, so nothing ends this wait early; the asserts then check that
        // no load happened meanwhile.
        Phone.await(() -> false);

        assertTrue(Phone.logged("fensatia sdk forbitPermissons fail"));
        assertNull(Phone.webView(main).getLastLoadedUrl());
    }

    @Test
    public void everyLifecycleOverrideReachesTheActivityCallbacksAndQuickSdk() throws Exception {
        Activity main = Phone.launch(true);
        // Registered only after onCreate has been replayed, so this adapter gets none of it and
        // sees only the later events.
        Phone.await(() -> Phone.logged("QuickSDK Sdk onCreate"));
        List<String> calls = new ArrayList<>();
        BzSDK.getInstance().setActivityCallback(new BzActivityCallbackAdapter() {
            public void onConfigurationChanged(Configuration newConfig) { calls.add("configuration"); }
            public void onWindowFocusChanged(boolean hasFocus) { calls.add("focus " + hasFocus); }
            public void onBackPressed() { calls.add("back"); }
        });

        // Restart runs onRestart and then onStart, which is why onStart follows onRestart in the
        // expected order below.
        Phone.controller.pause().stop().restart().resume().newIntent(new Intent("again"));
        shadowOf(main).callOnActivityResult(7, Activity.RESULT_OK, null);
        // Request code 1 is not PermissionsUtils' 100, so only the forwarding path sees this
        // result.
        main.onRequestPermissionsResult(1, PERMISSIONS, new int[] {0, 0});
        main.onConfigurationChanged(new Configuration());
        main.onWindowFocusChanged(true);
        main.onBackPressed();

        // -1 is Activity.RESULT_OK, as passed to callOnActivityResult.
        for (String event : new String[] {"onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent Intent { act=again }", "onActivityResult 7 -1"}) {
            assertTrue(event, Phone.logged("QuickSDK Sdk " + event));
        }
        // Only the three overridden methods record anything, in call order.
        assertEquals("[configuration, focus true, back]", calls.toString());
    }

    @Test
    public void theWebViewMovesUpWithTheSoftKeyboardAndBack() throws Exception {
        Activity main = Phone.launch(true);
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        View root = main.getWindow().getDecorView();
        int width = root.getWidth();
        int height = root.getHeight();

        // Makes the root 800 px taller than before, so the keyboard watcher's height difference
        // becomes 800, above its 100 threshold.
        root.layout(0, 0, width, height + 800);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        // A second pass must not move the view again; the margin stays at -800.
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(-800, margin(main));

        root.layout(0, 0, width, height);
        // Back at the original height the difference falls below 100, and the margin returns to 0.
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(0, margin(main));
    }

    static int margin(Activity main) {
        return ((RelativeLayout.LayoutParams) main.findViewById(R.id.fensatia_wv_game).getLayoutParams()).topMargin;
    }

    @Test
    public void destroyClearsCacheAndCookiesAndStopsWatchingTheKeyboard() throws Exception {
        Activity main = Phone.launch(true);
        android.webkit.CookieManager.getInstance().setCookie("http://127.0.0.1", "session=1");
        View root = main.getWindow().getDecorView();
        // Captured before destroy, so the dispatch after it goes through the observer that was
        // live while the activity ran.
        ViewTreeObserver observer = root.getViewTreeObserver();

        Phone.controller.pause().stop().destroy();
        assertTrue(Phone.logged("QuickSDK Sdk onDestroy"));
        assertTrue(Phone.webView(main).wasClearCacheCalled());
        assertNull(android.webkit.CookieManager.getInstance().getCookie("http://127.0.0.1"));

        root.layout(0, 0, root.getWidth(), root.getHeight() + 800);
        observer.dispatchOnGlobalLayout();
        // Margin 0 after an 800 px change shows that the keyboard no longer moves the view once
        // the activity is destroyed.
        assertEquals(0, margin(main));
    }
}
