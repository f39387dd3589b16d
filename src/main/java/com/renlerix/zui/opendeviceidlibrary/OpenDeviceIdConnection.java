/*
 * A ServiceConnection whose connect and disconnect handlers are native. onServiceConnected is
 * synchronized on the connection object.
 */
package com.renlerix.zui.opendeviceidlibrary;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class OpenDeviceIdConnection implements ServiceConnection {
    OpenDeviceId outer;

    OpenDeviceIdConnection() {
    }

    @Override
    public synchronized native void onServiceConnected(ComponentName name, IBinder service);

    @Override
    public native void onServiceDisconnected(ComponentName name);
}
