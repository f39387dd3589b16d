/*
 * Holds the helpers the other tests share, plus one walk-through test. launch() starts BzServer,
 * grants permissions, runs the splash for two seconds and starts the activity it opened. start()
 * stores each activity's controller in the static controller, overwriting it on every call.
 * await() polls the main looper, webView() and bridge() reach the game view and its bz_android
 * object, and answerLogin() drives the sign-in dialog. ORDER and ROLE are JSON fragments that
 * callers complete.
 */
package com.fensatia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.fensatia.bzserver.BzServer;
import com.fensatia.game.h5sdk.activity.MainActivity;
import com.fensatia.game.sdk.BzSDK;
import com.fensatia.gamesdk.quick.BZQuickSDK;
import com.fensatia.gamesdk.utils.AppIdsUpdater;
import com.fensatia.gamesdk.utils.MiitHelper;
import com.quicksdk.Payment;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The start: runs the app under Robolectric as a phone would (see README), with the
 * Bz server stand-in up on loopback, and calls the bz_android bridge as the game page would.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

    /**
     * ORDER lacks its closing brace so callers can append fields, as in ORDER + "}" or ORDER +
     * ",\"ext\":\"x\"}"; "6.5" occurs once, in pay_money.
     */
    static final String ORDER = "{\"pay_money\":\"6.5\",\"role_id\":\"r1\",\"role_name\":\"hero\",\"level\":\"12\",\"cp_server_id\":\"3\","
            + "\"cp_server_name\":\"s3\",\"product_id\":\"p1\",\"product_name\":\"gems\",\"product_desc\":\"65 gems\",\"cp_order_id\":\"c1\"";
    /**
     * ROLE opens with "," so it closes the rtype value the caller starts: "{\"rtype\":\"create" +
     * ROLE gives {"rtype":"create","cp_server_id":"3",...}. gender is its one unquoted number.
     */
    static final String ROLE = "\",\"cp_server_id\":\"3\",\"cp_server_name\":\"s3\",\"role_id\":\"r1\",\"role_name\":\"hero\",\"level\":\"12\","
            + "\"gold\":\"5\",\"create_ts\":\"1700000000\",\"power\":\"90\",\"vip_lv\":\"1\",\"part_id\":\"g1\",\"part_name\":\"guild\","
            + "\"part_leader_id\":\"l1\",\"part_leader_name\":\"lead\",\"gender\":0,\"profession_id\":\"7\",\"profession_name\":\"mage\"}";

    /**
     * Controller of the activity started last; after launch() that is the main activity, which
     * tests pause and resume through it.
     */
    public static ActivityController<? extends Activity> controller;

    /** The launcher activity from the manifest, its splash run out, then the activity it opens. */
    public static Activity launch(boolean grantPermissions) throws Exception {
        // BzServer.start ignores every call after the first, so the server stays at the first URL
        // it got.
        BzServer.start(BzSDK.getInstance().getSDKParams().getString("BzServer_Url"));
        Application app = RuntimeEnvironment.getApplication();
        if (grantPermissions) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // If the splash opened no activity, the intent is null and start throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return start(shadowOf(splash).getNextStartedActivity());
    }

    /** The activity the intent names, created and resumed; its controller is kept in controller. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        // Needs an explicit component; an intent without one makes this line throw.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, postCreate, resume and visible.
        controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Makes at most 500 passes of idle plus a 10 ms sleep, about five seconds. On timeout it
        // returns without failing, so callers must assert afterwards, and await(() -> false)
        // simply runs the full time.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Runs the tasks queued on the main looper, including those other threads post to it.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static boolean logged(String text) {
        // Substring match over every log line since the last ShadowLog.clear, under any tag.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    /** Sets the billing stand-in paid or unpaid: only tests do this. */
    public static void paid(boolean paid) throws Exception {
        // Sets the private paid field of the Payment instance by reflection; it stays set until
        // reset, hence the finally blocks in callers.
        Field field = Payment.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.set(Payment.getInstance(), paid);
    }

    public static ShadowWebView webView(Activity activity) {
        WebView x5 = activity.findViewById(com.fensatia.game.h5sdk.R.id.fensatia_wv_game);
        // The game view's getView() is cast to android.webkit.WebView so Robolectric's shadow
        // records its loads and reloads.
        return shadowOf((android.webkit.WebView) x5.getView());
    }

    public static MainActivity.JSHook bridge(Activity activity) {
        return (MainActivity.JSHook) webView(activity).getJavascriptInterface("bz_android");
    }

    /** Opens the sign-in and answers its dialog as the user would. */
    static AlertDialog answerLogin(MainActivity.JSHook page, String name, int button) throws Exception {
        // Resets first so getLatestAlertDialog returns this login dialog, not an older one.
        ShadowAlertDialog.reset();
        page.showLogin();
        Phone.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(button).performClick();
        // Runs what the click posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void start() throws Exception {
        Activity main = launch(true);
        await(() -> webView(main).getLastLoadedUrl() != null && !BzServer.crashLogs().isEmpty());
        System.out.println("WebView loaded: " + webView(main).getLastLoadedUrl());
        System.out.println("Bz server crash logs: " + BzServer.crashLogs());
        MainActivity.JSHook page = bridge(main);
        answerLogin(page, "player1", AlertDialog.BUTTON_POSITIVE);
        await(() -> webView(main).getLastLoadedUrl().startsWith("javascript:bzSdk.jsLogin"));
        System.out.println("WebView loaded: " + webView(main).getLastLoadedUrl());
        BZQuickSDK.getInstance().extend();
        page.doReportLog("{\"rtype\":\"create" + ROLE);
        page.doGenOrder(ORDER + ",\"vip_lv\":\"1\",\"ext\":\"x\"}");
        await(() -> webView(main).getLastLoadedUrl().startsWith("javascript:bzSdk.jsPay"));
        System.out.println("WebView loaded: " + webView(main).getLastLoadedUrl());
        page.openUrl("https://example.com/news");
        System.out.println("Started: " + shadowOf(main).getNextStartedActivity());
        // controller still holds the main activity here, so this cycles it from pause back to
        // resume.
        controller.pause().stop().restart().resume();
        page.javaAlert("{\"msg\":\"hi\"}");
        page.logout();
        await(() -> webView(main).getReloadInvocations() > 0);
        System.out.println("WebView reloaded: " + webView(main).getReloadInvocations());
        ShadowAlertDialog.reset();
        main.onBackPressed();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        System.out.println("Dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        new MiitHelper(new AppIdsUpdater() {
            public void OnIdsAvalid(String oaid, String vaid, String aaid) {
                System.out.println("Device ids: " + oaid + " " + vaid + " " + aaid);
            }

            public void onFailed() {
                System.out.println("Device ids: failed");
            }
        }).getDeviceIds(main);
        Activity weChat = start(new Intent().setClassName(main, "com.ixletro.jljs.wxapi.WXEntryActivity"));
        System.out.println("WXEntryActivity finishing: " + weChat.isFinishing());
        Thread.sleep(500);
    }
}
