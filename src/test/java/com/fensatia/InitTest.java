/*
 * Checks SDK init against the local BzServer. A good init loads the h5_url the server built and
 * posts the init-success crash log. A changed ProductCode or an unreachable server URL must
 * instead end in onResult 2 with nothing loaded. The failure tests end with await(() -> false),
 * which runs the main looper for the full five seconds, so a late page load would still be seen.
 */
package com.fensatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.fensatia.bzserver.BzServer;
import com.fensatia.game.h5sdk.activity.MainActivity;
import com.fensatia.game.sdk.BzSDK;
import com.fensatia.game.sdk.BzSDKParams;
import com.fensatia.gamesdk.base.BzBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Test
    public void initLoadsTheH5UrlTheServerAnsweredAndSendsTheInitLog() throws Exception {
        Activity main = Phone.launch(true);
        // BzServer stores crash logs as level and log joined by ": ".
        Phone.await(() -> Phone.webView(main).getLastLoadedUrl() != null && BzServer.crashLogs().contains("init: init success"));

        // BzServer builds h5_url from its own local address, hence loopback with its port.
        assertTrue(Phone.webView(main).getLastLoadedUrl().startsWith("http://127.0.0.1:"));
        assertEquals(BzBaseInfo.gData.getH5_url(), Phone.webView(main).getLastLoadedUrl());
        assertTrue(BzServer.crashLogs().contains("init: init success"));
    }

    @Test
    public void anEmptyProductCodeFailsInitWithCode2AndLoadsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Overwrites the installed ProductCode meta-data with the string ProductCode before
        // launch.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("ProductCode", "ProductCode");

        Activity main = Phone.launch(true);
        Phone.await(() -> ShadowLog.getLogsForTag("initSDK").stream().anyMatch(log -> log.msg.equals("初始化fail")));
        Phone.await(() -> false);

        assertTrue(ShadowLog.getLogsForTag("fensatia").stream().anyMatch(log -> log.msg.equals("onResult: 2 init fail")));
        assertNull(Phone.webView(main).getLastLoadedUrl());
    }

    @Test
    public void anUnreachableServerFailsInitWithCode2() throws Exception {
        Field params = BzSDKParams.class.getDeclaredField("params");
        params.setAccessible(true);
        ((Properties) params.get(BzSDK.getInstance().getSDKParams())).setProperty("BzServer_Url", "http://127.0.0.1:1");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(ActivityTest.PERMISSIONS);

        // Started directly, because launch() would start BzServer at the changed URL.
        Activity main = Phone.start(new Intent().setClassName(app, MainActivity.class.getName()));
        Phone.await(() -> Phone.logged("onResult: 2"));
        Phone.await(() -> false);
        assertNull(Phone.webView(main).getLastLoadedUrl());
    }
}
