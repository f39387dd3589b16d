package com.quicksdk.net;

import android.content.Context;

import com.quicksdk.Payment;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for QuickSDK (sign-in and billing service, not served): a plain replacement. */
public class Connect {

	private static final Connect instance = new Connect();

	public static Connect getInstance() {
		return instance;
	}

	/** Answers /v2/users/checkpaystatus from the billing stand-in: pay_status "1" paid, "0" not. */
	public ApiResult<JSONObject> extramsNetApi(Context context, String path, HashMap<String, Object> params) {
		Boolean paid = Payment.getInstance().isPaid(String.valueOf(params.get("order_no")));
		if (!"/v2/users/checkpaystatus".equals(path) || paid == null) {
			return new ApiResult<>(false, null, "unknown request: " + path + " " + params);
		}
		Map<String, String> data = new HashMap<>();
		data.put("pay_status", paid ? "1" : "0");
		return new ApiResult<>(true, new JSONObject(data), null);
	}
}
