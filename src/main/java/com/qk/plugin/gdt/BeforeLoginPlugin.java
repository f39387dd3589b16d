/*
 * Logs a DO_LOGIN action with empty parameters to GDTAction and ignores every argument it
 * receives.
 */
package com.qk.plugin.gdt;

import android.util.Log;

import com.qq.gdt.action.GDTAction;
import com.quicksdk.plugin.IPlugin;

import org.json.JSONObject;

public class BeforeLoginPlugin implements IPlugin {

    @Override
    public void callPlugin(Object... args) {
        Log.d(Manager.TAG, "call BeforeLoginPlugin");
        JSONObject actionParam = new JSONObject();
        GDTAction.logAction("DO_LOGIN", actionParam); // 开始登录
    }
}
