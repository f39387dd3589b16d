/*
 * Posts JSON bodies to the Bz server and turns each reply into a BaseResponse. Each call builds
 * its URL on the calling thread and runs the blocking request on one worker thread, so requests go
 * out one after another in call order. The outcome is then posted to the main looper: code 0 to
 * onSuccess, anything else to onFailed.
 */
package com.fensatia.gamesdk.net.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fensatia.game.sdk.BzSDK;
import com.fensatia.gamesdk.net.bean.BaseResponse;
import com.fensatia.gamesdk.net.callback.BzHttpCallback;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests to the Bz server (parameter BzServer_Url), one at a time off the main thread; the
 * answer comes back on the main thread.
 */
public class BzInitAPI {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void init(Context context, BzHttpCallback<BaseResponse> callback) {
        post("/init", new JSONObject(Collections.singletonMap("package", context.getPackageName())).toString(), callback);
    }

    public static void crashLog(Context context, String level, String log, BzHttpCallback<BaseResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("level", level);
        params.put("log", log);
        params.put("package", context.getPackageName());
        post("/crashLog", new JSONObject(params).toString(), callback);
    }

    public static void post(String path, final String body, final BzHttpCallback<BaseResponse> callback) {
        // Reads the parameters here, so onAppAttachBaseContext must already have run; if
        // BzServer_Url is absent the URL starts with null, URL parsing throws and the callback
        // gets onFailed.
        final String url = BzSDK.getInstance().getSDKParams().getString("BzServer_Url") + path;
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                BaseResponse response = request(url, body);
                main.post(() -> {
                    if (response.getCode() == 0) {
                        callback.onSuccess(response);
                    } else {
                        callback.onFailed(response.getMsg());
                    }
                });
            } catch (Exception e) {
                // Timeouts, HTTP error statuses (where getInputStream throws) and unparsable
                // replies all end here, with the exception's text.
                main.post(() -> callback.onFailed(e.toString()));
            }
        });
    }

    private static BaseResponse request(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        // Enabling output makes HttpURLConnection send a POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole reply one token; an empty reply makes next throw,
            // which post turns into onFailed.
            return new BaseResponse(new JSONObject(in.useDelimiter("\\A").next()));
        }
    }
}
