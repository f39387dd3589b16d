package com.fensatia.game.h5sdk.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class FensatiaUtils {

    /**
     * The signed-in account as the page's bzSdk.jsLogin takes it: a JSON object of uid, uname and
     * access_token.
     */
    public static String getThirdLoginParam(String uid, String uname, String access_token) {
        Map<String, String> param = new LinkedHashMap<>();
        param.put("uid", uid);
        param.put("uname", uname);
        param.put("access_token", access_token);
        return new JSONObject(param).toString();
    }
}
