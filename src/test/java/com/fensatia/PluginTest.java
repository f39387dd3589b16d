/*
 * Checks the GDTAction log lines that follow app events. Application start, resume, login and paid
 * orders each log one. The pay plugin's price depends on isTrueAmount, and any non-success login
 * status logs a failure. extend() logs the account only when signed in.
 */
package com.fensatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;

import com.fensatia.gamesdk.quick.BZQuickSDK;
import com.qk.plugin.gdt.AfterLoginPlugin;
import com.qk.plugin.gdt.OnPayPlugin;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.plugin.PluginStatus;
import com.quicksdk.utility.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {

    @Test
    public void gdtPluginLogsAppCreateResumeLoginAndAPaidOrder() throws Exception {
        // Checked before launch: this line is logged while the application is created, ahead of
        // any activity.
        assertTrue(Phone.logged("GDTAction init 1110763402 7f2a9c41d0e8b635"));
        Activity main = Phone.launch(true);
        Phone.await(() -> Phone.logged("QuickSDK Sdk onCreate"));
        Phone.controller.pause().resume();
        assertTrue(Phone.logged("GDTAction START_APP"));

        // With READ_PHONE_STATE denied, the next resume asks for permissions with request code 1.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Phone.controller.pause().resume();
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);

        Phone.answerLogin(Phone.bridge(main), "player3", AlertDialog.BUTTON_POSITIVE);
        assertTrue(Phone.logged("GDTAction DO_LOGIN {}"));
        assertTrue(Phone.logged("GDTAction ACTION_LOGIN_SUCCESS {\"username\":\"player3\",\"uid\":"));

        Phone.paid(true);
        try {
            Phone.bridge(main).doGenOrder(Phone.ORDER + "}");
            Phone.await(() -> Phone.logged("GDTAction PURCHASE"));
        } finally {
            Phone.paid(false);
        }
        // Price 6 comes from pay_money 6.5. goodsName comes from product_desc, not product_name.
        // cpOrderId is the BZ id BzServer issued, not the page's c1.
        assertTrue(Phone.logged("GDTAction COMPLETE_ORDER {\"price\":6,\"goodsId\":\"p1\",\"goodsName\":\"65 gems\",\"cpOrderId\":\"BZ"));
        assertTrue(Phone.logged("GDTAction PURCHASE {\"value\":6}"));
    }

    @Test
    public void payPluginPriceIsBucketedForTrueAmountElseTruncated() throws Exception {
        Field config = AppConfig.class.getDeclaredField("config");
        config.setAccessible(true);
        Properties properties = (Properties) config.get(AppConfig.getInstance());
        // Paired cases: with isTrueAmount 1, amounts 1 and 14.99 give 6, 15 and 99.5 give 10, and
        // 0 and 100 give 15; with 0, 9.99 is truncated to 9.
        double[] amounts = {0, 1, 14.99, 15, 99.5, 100, 9.99};
        int[] prices = {15, 6, 6, 10, 10, 15, 9};
        for (int i = 0; i < amounts.length; i++) {
            // Only the last case, i = 6, uses isTrueAmount 0.
            properties.setProperty("isTrueAmount", i < 6 ? "1" : "0");
            OrderInfo order = new OrderInfo();
            order.setAmount(amounts[i]);
            ShadowLog.clear();
            // Each case launches a fresh main activity for the plugin; the log is cleared just
            // before, so the match comes from this call.
            new OnPayPlugin().callPlugin(Phone.launch(true), null, order, null, "qk" + i);
            assertTrue("amount " + amounts[i], Phone.logged("COMPLETE_ORDER {\"price\":" + prices[i] + ","));
        }
    }

    @Test
    public void afterLoginPluginLogsAFailureForAnyStatusButSuccess() {
        new AfterLoginPlugin().callPlugin(null, PluginStatus.LOGIN_FAILED, null);
        // A null status counts as a failure too, so there are exactly two failure lines.
        new AfterLoginPlugin().callPlugin(null, null, null);
        assertEquals(2, ShadowLog.getLogs().stream().filter(log -> log.msg.equals("GDTAction ACTION_LOGIN_FAILED {\"message\":\"login failed\"}")).count());
    }

    @Test
    public void realNameQueryAnswersTheSignedInAccountOnly() throws Exception {
        Activity main = Phone.launch(true);
        Phone.await(() -> Phone.logged("QuickSDK Sdk onCreate"));
        Phone.bridge(main).logout();
        BZQuickSDK.getInstance().extend();
        // While signed out, extend() logs nothing with the marker.
        assertFalse(Phone.logged("=========="));

        Phone.answerLogin(Phone.bridge(main), "player4", AlertDialog.BUTTON_POSITIVE);
        BZQuickSDK.getInstance().extend();
        // The expected uid is UUID.nameUUIDFromBytes of the user name's bytes, so it is fixed for
        // a given name.
        assertTrue(Phone.logged("==========" + "{\"uid\":\"" + java.util.UUID.nameUUIDFromBytes("player4".getBytes())));
    }
}
