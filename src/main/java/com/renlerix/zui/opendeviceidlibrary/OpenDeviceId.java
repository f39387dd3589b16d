/*
 * Holds a device id service interface and a completion callback. No Java code here assigns either
 * of them, and they are only reached through the static access$ methods. CallBack.onComplete
 * receives the OpenDeviceId instance itself.
 */
package com.renlerix.zui.opendeviceidlibrary;

import com.renlerix.zui.deviceidservice.IDeviceidInterface;

public class OpenDeviceId {
    private static String tag = "OpenDeviceId library";
    private static boolean initialized = false;
    private IDeviceidInterface deviceIdService;
    private OpenDeviceId.CallBack callBack;

    public OpenDeviceId() {
    }

    // Accessors implemented in native code for the service connection
    static native IDeviceidInterface access$9600(OpenDeviceId openDeviceId, IDeviceidInterface service);

    static native CallBack access$9700(OpenDeviceId openDeviceId);

    static native void access$9800(OpenDeviceId openDeviceId, String value);

    private native void a(String value);

    public interface CallBack {
        void onComplete(OpenDeviceId openDeviceId);
    }
}
