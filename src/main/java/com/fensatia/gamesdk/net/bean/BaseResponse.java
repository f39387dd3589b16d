package com.fensatia.gamesdk.net.bean;

import org.json.JSONObject;

/**
 * The Bz server's answer: code 0 is success, msg says why not, data holds the result.
 */
public class BaseResponse {

    private final int code;
    private final String msg;
    private final JSONObject data;

    public BaseResponse(JSONObject json) {
        code = json.optInt("code", -1);
        msg = json.optString("msg");
        data = json.optJSONObject("data");
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JSONObject getData() {
        return data;
    }
}
