package com.quicksdk;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.plugin.PluginManager;
import com.quicksdk.plugin.PluginNode;
import com.quicksdk.plugin.PluginStatus;

import java.util.UUID;

/** Stand-in for QuickSDK (sign-in and billing service, not served): a plain replacement. */
public class User {

	private static final User instance = new User();
	UserInfo userInfo;
	GameRoleInfo roleInfo;

	public static User getInstance() {
		return instance;
	}

	/** Asks for an account name: a name signs in, Cancel cancels, an empty name fails. */
	public void login(final Context context) {
		new Handler(Looper.getMainLooper()).post(() -> {
			PluginManager.getInstance().callPlugin(PluginNode.BEFORE_LOGIN, context);
			final EditText name = new EditText(context);
			new AlertDialog.Builder(context).setTitle("登录").setView(name).setCancelable(false)
					.setPositiveButton("登录", (dialog, which) -> signIn(context, name.getText().toString().trim()))
					.setNegativeButton("取消", (dialog, which) -> {
						afterLogin(context, null);
						QuickSDK.getInstance().loginNotifier.onCancel();
					})
					.show();
		});
	}

	private void signIn(Context context, String name) {
		if (name.isEmpty()) {
			afterLogin(context, null);
			QuickSDK.getInstance().loginNotifier.onFailed("login failed", "empty account name");
			return;
		}
		// The uid is a name-based UUID of the account name, so signing in again with the same name
		// gives the same uid. The token is a new random UUID on each sign-in.
		userInfo = new UserInfo(UUID.nameUUIDFromBytes(name.getBytes()).toString(), name, UUID.randomUUID().toString());
		afterLogin(context, userInfo);
		QuickSDK.getInstance().loginNotifier.onSuccess(userInfo);
	}

	private void afterLogin(Context context, UserInfo user) {
		PluginStatus status = user == null ? PluginStatus.LOGIN_FAILED : PluginStatus.LOGIN_SUCCESS;
		PluginManager.getInstance().callPlugin(PluginNode.AFTER_LOGIN, context, status, user);
	}

	public void logout(Context context) {
		if (userInfo == null) {
			QuickSDK.getInstance().logoutNotifier.onFailed("logout failed", "not signed in");
			return;
		}
		userInfo = null;
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Context context, GameRoleInfo roleInfo, boolean isCreate) {
		this.roleInfo = roleInfo;
		Log.d("fensatia", "QuickSDK setGameRoleInfo create=" + isCreate + " " + roleInfo);
	}
}
