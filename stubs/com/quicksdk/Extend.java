package com.quicksdk;

import android.content.Context;

import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for QuickSDK's extended functions (not served): only 105, the real-name query. It keeps
 * no real-name record of its own, so it answers the signed-in account's uid with no real name.
 */
public class Extend {

	private static final Extend instance = new Extend();

	public static Extend getInstance() {
		return instance;
	}

	public boolean isFunctionSupported(int funcType) {
		return funcType == 105;
	}

	public void callFunctionWithParamsCallBack(Context context, int funcType, BaseCallBack callBack) {
		UserInfo user = User.getInstance().userInfo;
		if (funcType != 105 || user == null) {
			callBack.onFailed("function " + funcType + ": not signed in or not supported");
			return;
		}
		Map<String, Object> answer = new HashMap<>();
		answer.put("uid", user.getUID());
		answer.put("age", 0);
		answer.put("realName", false);
		answer.put("resumeGame", true);
		answer.put("other", "");
		callBack.onSuccess(new JSONObject(answer));
	}
}
