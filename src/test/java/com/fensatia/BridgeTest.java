/*
 * Drives the JavaScript bridge of the launched main activity the way the game page would, then
 * checks what comes back: pages loaded into the game view, log lines, started intents and dialogs.
 * Each test gets a fresh launch from launch(), which waits until the view has loaded something and
 * then fetches the bz_android object. The app answers the page by loading javascript: URLs, so
 * results are read through loaded(), the last URL the view was given. Payment state set with
 * Phone.paid lives on Payment.getInstance(), so the test puts it back in a finally block.
 */
package com.fensatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.fensatia.game.h5sdk.activity.MainActivity;
import com.fensatia.game.sdk.BzInitListener;
import com.fensatia.game.sdk.BzSDK;
import com.fensatia.game.sdk.verify.BzRealNameInfo;
import com.fensatia.game.sdk.verify.BzToken;
import com.fensatia.gamesdk.quick.BZQuickSDK;
import com.fensatia.gamesdk.quick.QuickUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    Activity main;
    MainActivity.JSHook page;

    @Before
    public void launch() throws Exception {
        main = Phone.launch(true);
        // await gives up silently after five seconds, so a page that never loads shows up later as
        // a null from loaded().
        Phone.await(() -> loaded() != null);
        page = Phone.bridge(main);
    }

    String loaded() {
        return Phone.webView(main).getLastLoadedUrl();
    }

    @Test
    public void loginHandsTheVerifiedAccountToThePage() throws Exception {
        Phone.answerLogin(page, "player1", AlertDialog.BUTTON_POSITIVE);
        Phone.await(() -> loaded().startsWith("javascript:bzSdk.jsLogin"));

        // Strips the prefix javascript:bzSdk.jsLogin(' and the closing ') to leave the JSON
        // argument; for example javascript:bzSdk.jsLogin('{"uname":"player1"}') gives
        // {"uname":"player1"}.
        String json = loaded().substring("javascript:bzSdk.jsLogin('".length(), loaded().length() - 2);
        JSONObject account = new JSONObject(json);
        assertEquals("player1", account.getString("uname"));
        // BzServer's /login answer copies uid and access_token from the partner_uid and token it
        // was sent.
        assertFalse(account.getString("uid").isEmpty());
        assertFalse(account.getString("access_token").isEmpty());
    }

    @Test
    public void cancelledOrEmptyLoginGivesCode5AndNoPageCall() throws Exception {
        // Two attempts: a cancel, then a confirm with an empty name, and each must end in onResult
        // 5. The log is cleared between them so the second wait cannot match the first result.
        Phone.answerLogin(page, "", AlertDialog.BUTTON_NEGATIVE);
        Phone.await(() -> Phone.logged("onResult: 5"));
        ShadowLog.clear();
        Phone.answerLogin(page, "", AlertDialog.BUTTON_POSITIVE);
        Phone.await(() -> Phone.logged("onResult: 5"));

        assertTrue(Phone.logged("quick sdk login"));
        assertTrue(loaded().startsWith("http://"));
    }

    @Test
    public void unpaidPaymentReportsCode11ToThePage() throws Exception {
        // ORDER has no closing brace, so vip_lv and ext are appended before it is closed here.
        page.doGenOrder(Phone.ORDER + ",\"vip_lv\":\"1\",\"ext\":\"x\"}");
        Phone.await(() -> loaded().startsWith("javascript:bzSdk.jsPay"));

        // With Payment not set paid, the page gets code 11.
        assertEquals("javascript:bzSdk.jsPay('11')", loaded());
        // 65 is ten times the 6.5 pay_money, matching the WG_RATIO of 10 that LaunchTest checks;
        // the colons in both texts are full-width and must match exactly.
        assertTrue(Phone.logged("Count： 65"));
        assertTrue(Phone.logged("orderID： BZ"));
    }

    @Test
    public void paidPaymentGivesCode10AndARefusedOrderNeverReachesTheChannel() throws Exception {
        Phone.paid(true);
        try {
            page.doGenOrder(Phone.ORDER + "}");
            Phone.await(() -> loaded().startsWith("javascript:bzSdk.jsPay"));
            assertEquals("javascript:bzSdk.jsPay('10')", loaded());
        } finally {
            Phone.paid(false);
        }

        ShadowLog.clear();
        // "6.5" occurs only in pay_money (product_desc reads 65 gems), so this is a zero-price
        // order, which must end in 11 without the channel pay step.
        page.doGenOrder(Phone.ORDER.replace("6.5", "0") + "}");
        Phone.await(() -> Phone.logged("onResult: 11"));
        assertFalse(Phone.logged("quick sdk pay"));
    }

    @Test
    public void roleReportsReachQuickSdkForCreateLvupAndLoginOnlyAndWhole() throws Exception {
        // With ROLE this reads {"rtype":"create","cp_server_id":"3",...}; the expected log maps
        // cp_server_id to serverID, role_name to gameRoleName, vip_lv to vipLevel and gold to
        // gameBalance.
        page.doReportLog("{\"rtype\":\"create" + Phone.ROLE);
        assertTrue(Phone.logged("setGameRoleInfo create=true {serverID=3, serverName=s3, gameRoleName=hero, gameRoleID=r1, vipLevel=1, gameBalance=5"));
        page.doReportLog("{\"rtype\":\"lvup" + Phone.ROLE);
        page.doReportLog("{\"rtype\":\"login" + Phone.ROLE);
        // lvup and login each log create=false, hence exactly two such lines.
        assertEquals(2, ShadowLog.getLogs().stream().filter(log -> log.msg.contains("setGameRoleInfo create=false")).count());

        ShadowLog.clear();
        page.doReportLog("{\"rtype\":\"even\",\"evenValue\":\"7\"}");
        page.doReportLog("{\"rtype\":\"enter_game" + Phone.ROLE);
        assertTrue(Phone.logged("quick sdk submitExtraData"));
        assertFalse(Phone.logged("setGameRoleInfo"));

        ShadowLog.clear();
        // A create without gold, and one whose server id becomes the non-numeric "s3" (the only
        // quoted "3" in ROLE), must both stop before submitExtraData.
        page.doReportLog("{\"rtype\":\"create" + Phone.ROLE.replace("\"gold\":\"5\",", ""));
        page.doReportLog("{\"rtype\":\"create" + Phone.ROLE.replace("\"3\"", "\"s3\""));
        assertFalse(Phone.logged("quick sdk submitExtraData"));
    }

    @Test
    public void logoutReloadsThePageOnlyWhenSignedIn() throws Exception {
        Phone.answerLogin(page, "player2", AlertDialog.BUTTON_POSITIVE);
        Phone.await(() -> loaded().startsWith("javascript:bzSdk.jsLogin"));
        // While signed in, logout reloads the game view once; the second logout, now signed out,
        // reports code 9 and leaves the count at 1.
        page.logout();
        Phone.await(() -> Phone.webView(main).getReloadInvocations() > 0);
        assertEquals(1, Phone.webView(main).getReloadInvocations());

        page.logout();
        Phone.await(() -> Phone.logged("onResult: 9"));
        assertEquals(1, Phone.webView(main).getReloadInvocations());
    }

    @Test
    public void openUrlStartsAViewIntentAndAlertIsLogged() {
        page.openUrl("https://example.com/news");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news", intent.getDataString());

        page.javaAlert("{\"msg\":\"hi\"}");
        assertTrue(Phone.logged("javaAlert json: {\"msg\":\"hi\"}"));
    }

    @Test
    public void backShowsTheExitDialogWhoseContinueButtonKeepsTheGame() throws Exception {
        main.onBackPressed();
        Phone.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", shadowOf(dialog).getTitle().toString());

        // The positive button keeps the game: the dialog closes and the activity is not finishing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.await(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void bzSdkDispatchesEachResultCodeToItsListenerMethod() throws Exception {
        List<String> calls = new ArrayList<>();
        BzSDK.getInstance().init(main, null, new BzInitListener() {
            public void onInitResult(int ret) { calls.add("init " + ret); }
            public void onLoginResult(int ret, BzToken bzToken) { calls.add("login " + ret); }
            public void onPayResult(int ret) { calls.add("pay " + ret); }
            public void onExitSDK(int ret) { calls.add("exit " + ret); }
            public void onLogoutResult(int ret) { calls.add("logout " + ret); }
            public void onRealNameResult(BzRealNameInfo info) { }
        });
        Phone.await(() -> calls.contains("init 1"));
        // Nine codes follow init 1. The expected list shows 2 going to onInitResult, 5 to login, 8
        // and 9 to logout, 10 and 11 to pay, 36 and 37 to exit, and 3 to none, so the list ends
        // with 9 entries: init 1 plus 8.
        for (int code : new int[] {2, 5, 8, 9, 10, 11, 36, 37, 3}) {
            BzSDK.getInstance().onResult(code, "test");
        }
        Phone.await(() -> calls.size() == 9);
        assertEquals("[init 1, init 2, login 5, logout 8, logout 9, pay 10, pay 11, exit 36, exit 37]", calls.toString());
    }

    @Test
    public void quickUserSupportsItsListAndLoginResultLeavesOutNull() throws Exception {
        assertTrue(new QuickUser().isSupportMethod("submitExtraData"));
        assertFalse(new QuickUser().isSupportMethod("pay"));

        // encodeLoginResult is private, so it is called through reflection; with a null middle
        // argument the JSON holds only partner_uid and token.
        Method encode = BZQuickSDK.class.getDeclaredMethod("encodeLoginResult", String.class, String.class, String.class);
        encode.setAccessible(true);
        assertEquals("{\"partner_uid\":\"u1\",\"token\":\"t1\"}", encode.invoke(BZQuickSDK.getInstance(), "u1", null, "t1"));
    }
}
