/*
 * Defines an IInterface over Android Binder. The abstract Stub takes incoming transactions through
 * onTransact, and its nested Proxy keeps a remote IBinder for outgoing calls; both implement this
 * interface.
 */
package com.renlerix.asus.msa.sdid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.renlerix.asus.msa.SupplementaryDID.IDidAidlInterface;

public interface IDIDBinderStatusListener extends IInterface {
    abstract class Stub extends Binder implements IDIDBinderStatusListener {

        public static class Proxy implements IDIDBinderStatusListener {
            public IBinder remote;

            @Override
            public native IBinder asBinder();

            @Override
            public native void a(IDidAidlInterface iDidAidlInterface);

            @Override
            public native void b();
        }

        public Stub() {
            // attachInterface binds this descriptor string to the Stub, so queryLocalInterface
            // with the same string returns this local object rather than a proxy.
            this.attachInterface(this, "com.renlerix.asus.msa.sdid.IDIDBinderStatusListener");
        }

        @Override
        public native IBinder asBinder();

        @Override
        public native boolean onTransact(int code, Parcel data, Parcel reply, int flags);
    }


    void a(IDidAidlInterface didInterface);

    void b();
}
