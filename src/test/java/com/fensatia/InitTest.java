package com.fensatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.fensatia.bzserver.BzServer;
import com.fensatia.gamesdk.base.BzBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Test
    public void initLoadsTheH5UrlTheServerAnsweredAndSendsTheInitLog() throws Exception {
        Activity main = Phone.launch(true);
        Phone.await(() -> Phone.webView(main).getLastLoadedUrl() != null && BzServer.crashLogs().contains("init: init success"));

        assertTrue(Phone.webView(main).getLastLoadedUrl().startsWith("http://127.0.0.1:"));
        assertEquals(BzBaseInfo.gData.getH5_url(), Phone.webView(main).getLastLoadedUrl());
        assertTrue(BzServer.crashLogs().contains("init: init success"));
    }

    @Test
    public void anEmptyProductCodeFailsInitWithCode2AndLoadsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("ProductCode", "ProductCode");

        Activity main = Phone.launch(true);
        Phone.await(() -> ShadowLog.getLogsForTag("initSDK").stream().anyMatch(log -> log.msg.equals("初始化fail")));
        Phone.await(() -> false);

        assertTrue(ShadowLog.getLogsForTag("fensatia").stream().anyMatch(log -> log.msg.equals("onResult: 2 init fail")));
        assertNull(Phone.webView(main).getLastLoadedUrl());
    }
}
