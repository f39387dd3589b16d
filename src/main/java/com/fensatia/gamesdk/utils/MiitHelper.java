/*
 * Requests device identifiers by calling MdidSdkHelper.InitSdk with itself as the listener, and
 * passes the outcome on to the AppIdsUpdater given to its constructor. getDeviceIds logs the
 * immediate return code and reports onFailed for four known failure codes. OnSupport later hands
 * over the OAID, VAID and AAID, or reports a failure.
 */
package com.fensatia.gamesdk.utils;

import android.content.Context;
import android.util.Log;

import com.renlerix.bun.miitmdid.core.MdidSdkHelper;
import com.renlerix.bun.supplier.IIdentifierListener;
import com.renlerix.bun.supplier.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    private static final String TAG = MiitHelper.class.getSimpleName();

    private int DirectCall(Context context) {
        return 0;
    }

    private int CallFromReflect(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    public void getDeviceIds(Context cxt) {
        int errCode = CallFromReflect(cxt);
        // 1008614 means the result arrives later through OnSupport, possibly on a worker thread,
        // so no outcome is reported to the listener here.
        if (errCode == 1008614) {
            Log.e(TAG, "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
        } else if (errCode == 1008613) {
            Log.e(TAG, "加载配置文件出错");
            _listener.onFailed();
        } else if (errCode == 1008611) {
            Log.e(TAG, "不支持的设备厂商");
            _listener.onFailed();
        } else if (errCode == 1008612) {
            Log.e(TAG, "不支持的设备");
            _listener.onFailed();
        } else if (errCode == 1008615) {
            Log.e(TAG, "反射调用出错");
            _listener.onFailed();
        }

        // Any other code, such as 0, reaches only this debug log and makes no listener call.
        Log.d(TAG, "return value: " + errCode);
    }


    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier (the device does not support the ids) ends the request with onFailed.
        if (_supplier == null) {
            if (_listener != null)
                _listener.onFailed();
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();
        if (_listener != null)
            _listener.OnIdsAvalid(oaid, vaid, aaid);
    }
}
