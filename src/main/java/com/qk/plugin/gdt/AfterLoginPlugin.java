/*
 * Reports how a login ended to GDTAction: on success it sends the user's name and id as
 * ACTION_LOGIN_SUCCESS, otherwise a fixed failure message as ACTION_LOGIN_FAILED.
 */
package com.qk.plugin.gdt;

import android.util.Log;

import com.qq.gdt.action.GDTAction;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.plugin.IPlugin;
import com.quicksdk.plugin.PluginStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class AfterLoginPlugin implements IPlugin {

    @Override
    public void callPlugin(Object... args) {
        Log.d(Manager.TAG, "call AfterLoginPlugin");
        // The second argument carries the login status, and any status other than LOGIN_SUCCESS is
        // treated as a failure.
        PluginStatus loginStatus = (PluginStatus) args[1];
        JSONObject actionParam = new JSONObject();
        try {
            if (loginStatus == PluginStatus.LOGIN_SUCCESS) {
                UserInfo userinfo= (UserInfo) args[2];
                actionParam.put("username", userinfo.getUserName());
                actionParam.put("uid", userinfo.getUID());
                GDTAction.logAction("ACTION_LOGIN_SUCCESS", actionParam);
            } else {
                actionParam.put("message", "login failed");
                GDTAction.logAction("ACTION_LOGIN_FAILED", actionParam);
            }
        } catch (JSONException ex) {
            // If filling the parameters throws, the trace is printed and no action is logged.
            ex.printStackTrace();
        }
    }
}
