/*
 * Hosts an H5 game inside a Tencent smtt WebView and bridges it to the Bz game SDK. onCreate first
 * checks the phone-state and storage permissions. Once they are granted it initializes the SDK,
 * and the SDK's init callback loads the game URL from the SDK's data into the web view. The page
 * calls native code through the JSHook object, exposed to scripts as bz_android, for login,
 * logout, orders, reporting and opening URLs. SDK login and pay results go back into the page by
 * evaluating bzSdk.jsLogin and bzSdk.jsPay, and lifecycle callbacks are forwarded to BzAPI.
 */
package com.fensatia.game.h5sdk.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import com.fensatia.game.h5sdk.R;
import com.fensatia.game.h5sdk.Utils.FensatiaUtils;
import com.fensatia.game.h5sdk.Utils.ScreenUtils;
import com.fensatia.game.h5sdk.Utils.SoftKeyBroadManager;
import com.fensatia.game.sdk.BzInitListener;
import com.fensatia.game.sdk.BzPayParams;
import com.fensatia.game.sdk.BzUserExtraData;
import com.fensatia.game.sdk.verify.BzRealNameInfo;
import com.fensatia.game.sdk.verify.BzToken;
import com.fensatia.gamesdk.BzAPI;
import com.fensatia.gamesdk.base.BzBaseInfo;
import com.fensatia.gamesdk.net.api.BzInitAPI;
import com.fensatia.gamesdk.net.bean.BaseResponse;
import com.fensatia.gamesdk.net.callback.BzHttpCallback;
import com.fensatia.gamesdk.utils.PermissionsUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also registered as a soft-keyboard listener, so the web view can be shifted while the keyboard
 * is open.
 */
public class MainActivity extends Activity implements SoftKeyBroadManager.SoftKeyboardStateListener {

    /**
     * Assigned in initView. The SDK listener and uploadLogin/uploadPay drive the game page through
     * this view.
     */
    private WebView mWebView; // web页面
    /**
     * Checked together in onCreate, and SDK initialization waits until every one of them is
     * granted.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Kept so the permission callback, which runs later, can still hand the launch bundle to
     * initSDK.
     */
    private Bundle mSavedInstanceState; // 第一次启动游戏保存实例
    /**
     * This is the web view's own layout params object, so the keyboard callbacks change it in
     * place and then reapply it.
     */
    private RelativeLayout.LayoutParams frameLayoutParams; // 布局
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private SoftKeyBroadManager mManager; // 监听键盘状态

    /**
     * @return void    返回类型
     * @Title: clearCookies
     * @Description: 清除web缓存
     */
    private void clearCookies() {
        // Passing true also removes the cached files on disk, not only the in-memory cache.
        mWebView.clearCache(true);
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * @return void    返回类型
     * @Title: initSDK
     * @Description: 初始化SDK
     */
    private void initSDK(Bundle saveInstanceState) {
        // The listener is the single place where SDK results come back, and each callback turns
        // one SDK event into an action on the web view or the activity.
        BzAPI.getInstance().initSDK(this, saveInstanceState, new BzInitListener() {
            @Override
            public void onInitResult(int ret) { // 初始化回调
                Log.d("fensatia", "init success");
                // Only 1 counts as success. Any other code skips both the log upload and the page
                // load.
                if (ret == 1) { // 初始化成功
                    log("init", "init success"); // 上报日志
                    // The URL comes from the SDK's data. If it is empty, the web view stays blank
                    // and nothing else retries the load.
                    if (!TextUtils.isEmpty(BzBaseInfo.gData.getH5_url())) { // 加载H5游戏
                        mWebView.loadUrl(BzBaseInfo.gData.getH5_url());
                        Log.d("jxp_h5url", BzBaseInfo.gData.getH5_url());
                    }
                }
            }

            @Override
            public void onLoginResult(int ret, BzToken bzToken) { // 登录页面回调：登陆、切换账号
                // Only code 4 forwards the token to the page. Other login codes are ignored here.
                if (ret == 4) { // 登录成功
                    uploadLogin(bzToken);
                }
            }

            @Override
            public void onPayResult(int ret) { // 支付结果
                // Every pay code is passed to the page unfiltered, and the page decides what
                // success or failure means.
                uploadPay(ret);
            }

            @Override
            public void onExitSDK(int ret) { // 退出游戏回调
                // Asks the player to confirm before quitting. Cancelling with back or tapping
                // outside just closes the dialog.
                AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
                dialog.setTitle("退出游戏");
                dialog.setMessage("是否退出游戏");
                dialog.setCancelable(true);
                // 按钮事件
                dialog.setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
                    // The continue button has an empty handler, so pressing it only dismisses the
                    // dialog.
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
                dialog.setNeutralButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // finish closes the activity, and System.exit(0) then ends the whole
                        // process so nothing keeps running in the background.
                        MainActivity.this.finish(); // 退出游戏
                        System.exit(0);
                    }
                });
                dialog.show();
            }

            @Override
            public void onLogoutResult(int ret) { // 退出回调
                // 8 is treated as logout. Reloading restarts the game page, which brings the
                // player back to the page's own login state.
                if (ret == 8) {
                    Log.d("fensatia", "logout fensatia sdk ");
                    // 退出动作...登录页面
                    mWebView.reload();
                }
            }

            @Override
            public void onRealNameResult(BzRealNameInfo bzRealNameInfo) {
            }
        });
    }

    /**
     * @return void    返回类型
     * @Title: initView
     * @Description: 初始化控件
     */
    private void initView() {
        // Must run before findViewById, because the web view exists only once this layout is
        // inflated.
        setContentView(R.layout.activity_main_bz); // 设置Activity
        mWebView = findViewById(R.id.fensatia_wv_game);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to an
        // external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true); // 启用js功能
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 支持uri跳转
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // 默认缓存模式
        // Works together with setUseWideViewPort below: the page's viewport meta is honoured, and
        // content is zoomed out to fit the screen width.
        mWebView.getSettings().setLoadWithOverviewMode(true);
        WebView.setWebContentsDebuggingEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        // Fixed at 100 so the system font-size setting does not rescale the game's text.
        mWebView.getSettings().setTextZoom(100);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Makes window.bz_android available to page scripts. Only the JSHook methods annotated
        // with @JavascriptInterface can be called from there.
        mWebView.addJavascriptInterface(new JSHook(), "bz_android");
        mWebView.getSettings().setDomStorageEnabled(true);
        WebView.getCrashExtraMessage(this);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        /*此方法是键盘弹出时候的回调 keyboardHeightInPx参数是键盘的高度*/
        frameLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.LinearLayout);
        // A negative top margin equal to the keyboard height lifts the view. For example, a 600 px
        // keyboard gives a top margin of -600, which moves the web view up by 600 px.
        frameLayoutParams.setMargins(0, -keyboardHeightInPx, 0, 0);
        findViewById(R.id.fensatia_wv_game).setLayoutParams(frameLayoutParams);
    }

    @Override
    public void onSoftKeyboardClosed() {
        /*此方法是键盘退出时候的回调*/
        frameLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.LinearLayout);
        // Resetting the margin to zero puts the view back where it was before the keyboard opened.
        frameLayoutParams.setMargins(0, 0, 0, 0);
        findViewById(R.id.fensatia_wv_game).setLayoutParams(frameLayoutParams);
    }

    /**
     * @return void    返回类型
     * @Title: log
     * @Param @param level
     * @Param @param log
     * @Description: 上报日志
     */
    private void log(String level, String log) {
        // Sends the line without waiting for a result. Both callbacks are empty, so a failed
        // upload is silently ignored.
        BzInitAPI.crashLog(MainActivity.this, level, log,
                new BzHttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {

                    }

                    @Override
                    public void onFailed(String error) {

                    }
                });
    }

    /**
     * @return void    返回类型
     * @Title: uploadLogin
     * @Description: 上传用户信息
     */
    private void uploadLogin(BzToken bzToken) {
        // The JSON holds the uid, user name and access token and is placed between single quotes,
        // so the page receives it as one string argument.
        String json = FensatiaUtils.getThirdLoginParam(bzToken.getUid(), bzToken.getUname(), bzToken.getAccess_token());// json数据
        Log.d("fensatia", "json: " + json);
        mWebView.loadUrl("javascript:bzSdk.jsLogin('" + json + "')");
    }

    /**
     * @return void    返回类型
     * @Title: uploadPay
     * @Description: 上传支付结果
     */
    private void uploadPay(int code) {
        Log.d("fensatia", "code: " + code);
        // For example, code 0 produces javascript:bzSdk.jsPay('0'), so the page gets the code as a
        // string, not a number.
        mWebView.loadUrl("javascript:bzSdk.jsPay('" + code + "')");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The SDK also receives results of activities it starts itself.
        BzAPI.getInstance().onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly. The SDK's exit flow and
        // back handling run instead.
        BzAPI.getInstance().exit(this);
        BzAPI.getInstance().onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        BzAPI.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉app名字栏（应用程式的名字之类的）
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the screen awake for the whole time this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ScreenUtils.setHalfTransparent(this);
        mSavedInstanceState = savedInstanceState;
        // If a permission is missing, the request runs asynchronously and initSDK is only called
        // from its success callback.
        if (PermissionsUtils.getInstance().lacksPermissions(this, permissions)) { // 请求权限
            Log.e("fensatia", "fensatia sdk 进行权限申请");
            PermissionsUtils.getInstance().requestPermission(this, permissions, new PermissionsUtils.IPermissionsResult() {
                @Override
                public void passPermissons() {
                    // 成功后将activity生命周期传递进来
                    Log.d("fensatia", "fensatia sdk passPermissons success");
                    initSDK(mSavedInstanceState);
                }

                @Override
                public void forbitPermissons() {
                    // A refusal is only logged. initSDK is never called on this path, so the game
                    // URL is not loaded during this launch.
                    Log.d("fensatia", "fensatia sdk forbitPermissons fail");
                }
            });
        } else { // 权限已全部申请
            Log.e("fensatia", "fensatia sdk 权限已全部申请");
            // All permissions are already held, so the SDK is initialized right away with the
            // launch bundle.
            initSDK(savedInstanceState);
        }
        // initView runs on both permission paths, immediately after initSDK is called or the
        // permission request is started.
        initView();
        //高度问题
        frameLayoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.fensatia_wv_game).getLayoutParams();
        // 创建尺寸监听器
        mManager = new SoftKeyBroadManager(findViewById(R.id.LinearLayout));
        // 注册软键盘开启/关闭监听
        mManager.addSoftKeyboardStateListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BzAPI.getInstance().onDestroy(this);
        // Runs after the SDK's own teardown. The cache and every cookie are wiped each time the
        // activity is destroyed, so the next launch starts without a web session.
        clearCookies();
        // 将监听器移除
        mManager.removeSoftKeyboardStateListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BzAPI.getInstance().exit(this);
        }
        // Returns false without calling super, so the key event is reported as not consumed.
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BzAPI.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BzAPI.getInstance().onPause(MainActivity.this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results on to the SDK, together with the activity.
        BzAPI.getInstance().onRequestPermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        BzAPI.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Like the other lifecycle overrides, this calls super first and then forwards the event
        // to BzAPI.
        BzAPI.getInstance().onResume(MainActivity.this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BzAPI.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BzAPI.getInstance().onStop(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        BzAPI.getInstance().onWindowFocusChanged(hasFocus);
    }

    /**
     * @ClassName: JSHook
     * @Description: 提供给H5页面调用的接口
     */
    public class JSHook {

        /**
         * Called from page scripts with an order JSON. pay_money is a string that is parsed to a
         * float, so "30" becomes 30.0f. getInt also accepts numeric strings such as "123".
         * getString throws JSONException when a key is missing, and that includes vip_lv and ext.
         */
        @JavascriptInterface
        /**
         * 接收平台给的参数生产订单
         */
        public void doGenOrder(String json) {
            Log.d("fensatia", "order json: " + json);
            BzPayParams bzPayParams = new BzPayParams();
            //{"pay_money":"30","role_id":"123","role_name":"123","level":"123","cp_server_id":"123",
            // "cp_server_name":"ces","product_id":"1","product_name":"123","product_desc":"123","cp_order_id":"123"}
            try {
                JSONObject jsonObject = new JSONObject(json);
                bzPayParams.setPrice(Float.parseFloat(jsonObject.getString("pay_money")));
                bzPayParams.setRoleId(jsonObject.getString("role_id"));
                bzPayParams.setRoleName(jsonObject.getString("role_name"));
                bzPayParams.setRoleLevel(jsonObject.getInt("level"));
                bzPayParams.setServerId(jsonObject.getString("cp_server_id"));
                bzPayParams.setServerName(jsonObject.getString("cp_server_name"));
                bzPayParams.setProductId(jsonObject.getString("product_id"));
                bzPayParams.setProductName(jsonObject.getString("product_name"));
                bzPayParams.setProductDesc(jsonObject.getString("product_desc"));
                bzPayParams.setOrderID(jsonObject.getString("cp_order_id"));
                bzPayParams.setVip(jsonObject.getString("vip_lv"));
                bzPayParams.setExtension(jsonObject.getString("ext"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("fensatia", "params: " + bzPayParams.toString());
            // Hands the order to the SDK, which takes over the payment UI. The outcome comes back
            // later through onPayResult.
            BzAPI.getInstance().pay(MainActivity.this, bzPayParams);
        }

        /**
         * 渠道日志 进入游戏，升级等上传日志步骤
         */
        @JavascriptInterface
        public void doReportLog(String json) {
            Log.d("fensatia", "extraData json: " + json);
            BzUserExtraData bzUserExtraData = new BzUserExtraData();
            //{"rtype":"enter_game","cp_server_id":"20386","cp_server_name":"111","role_id":"123","role_name":"111","level":"1","gold":"1","create_ts":"111","power":"1","vip_lv":"1","part_id":"111","part_name":"111","part_leader_id":"11","part_leader_name":"111","gender":0,"profession_id":"117","profession_name":"111"}
            try {
                JSONObject jsonObject = new JSONObject(json);
                bzUserExtraData.setDataType(jsonObject.getString("rtype"));
                // The "even" type only needs event values. Every other type carries a full role
                // snapshot.
                if (!"even".equals(jsonObject.getString("rtype"))) {
                    // A string such as "20386" becomes 20386. A non-numeric id throws
                    // NumberFormatException, which is caught below.
                    bzUserExtraData.setServerID(Integer.parseInt(jsonObject.getString("cp_server_id")));
                    bzUserExtraData.setServerName(jsonObject.getString("cp_server_name"));
                    bzUserExtraData.setRoleID(jsonObject.getString("role_id"));
                    bzUserExtraData.setRoleName(jsonObject.getString("role_name"));
                    bzUserExtraData.setRoleLevel(jsonObject.getString("level"));
                    // getInt accepts the numeric strings in the sample, so "gold":"1" gives 1,
                    // while gender arrives as a plain number.
                    bzUserExtraData.setMoneyNum(jsonObject.getInt("gold"));
                    bzUserExtraData.setRoleCreateTime(jsonObject.getString("create_ts"));
                    bzUserExtraData.setVip(jsonObject.getString("vip_lv"));
                    bzUserExtraData.setRoleGender(jsonObject.getInt("gender"));
                    bzUserExtraData.setPower(jsonObject.getString("power"));
                    bzUserExtraData.setPartyID(jsonObject.getString("part_id"));
                    bzUserExtraData.setPartyName(jsonObject.getString("part_name"));
                    bzUserExtraData.setPartyMasterID(jsonObject.getString("part_leader_id"));
                    bzUserExtraData.setPartyMasterName(jsonObject.getString("part_leader_name"));
                    bzUserExtraData.setProfessionID(jsonObject.getString("profession_id"));
                    bzUserExtraData.setProfessionName(jsonObject.getString("profession_name"));
                } else {
                    bzUserExtraData.setEvenValue(jsonObject.getString("evenValue"));
                    // optString returns an empty string when the key is absent, so only evenValue
                    // is required for events.
                    bzUserExtraData.setEvenValueMessage(jsonObject.optString("evenValueMessage"));
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                // On any parse error the method returns, so no partial data is submitted to the
                // SDK.
                return;
            }
            BzAPI.getInstance().submitExtendData(bzUserExtraData);
        }

        /**
         * 开启Login页面
         */
        @JavascriptInterface
        public void showLogin() {
            Log.d("fensatia", "Login fensatia sdk ");
            // Opens the SDK login screen. A successful login reaches the page later through
            // onLoginResult and uploadLogin.
            BzAPI.getInstance().login(MainActivity.this);
        }

        /**
         * 退出登陆
         */
        @JavascriptInterface
        public void logout() {
            Log.d("fensatia", "logout fensatia sdk ");
            // After the SDK logs out with code 8, onLogoutResult reloads the page.
            BzAPI.getInstance().logout(MainActivity.this);
        }

        /**
         * 调用webview进行跳转
         *
         * @param url
         */
        @JavascriptInterface
        public void openUrl(String url) {
            Log.i("openUrl", url);
            Uri uri = Uri.parse(url);    //指定网址
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The system chooses which app handles the URI. startActivity throws
            // ActivityNotFoundException if no app can handle it.
            startActivity(intent);
        }

        @JavascriptInterface
        public void javaAlert(String json) {
            // Only writes the JSON to the log and has no other effect.
            Log.d("fensatia", "javaAlert json: " + json);
        }
    }
}
