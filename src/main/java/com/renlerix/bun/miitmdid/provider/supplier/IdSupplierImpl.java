/*
 * Implements InnerIdSupplier, keeping a Context, a SupplierListener, the OAID, VAID and AAID
 * strings, and an initialized flag. Every interface method is native. SupplierRunnable holds a
 * reference to an instance of this class.
 */
package com.renlerix.bun.miitmdid.provider.supplier;

import android.content.Context;

import com.renlerix.bun.supplier.InnerIdSupplier;
import com.renlerix.bun.supplier.SupplierListener;

public class IdSupplierImpl implements InnerIdSupplier {
    private String aaid;
    private Context context;
    private boolean initialized;
    private SupplierListener listener;
    private String oaid;
    private String vaid;

    /**
     * The ids start as empty strings rather than null and initialized starts as false, so they
     * read as empty until something replaces them; listener stays null until set.
     */
    public IdSupplierImpl(Context context) {
        super();
        this.initialized = false;
        this.oaid = "";
        this.vaid = "";
        this.aaid = "";
        this.context = context;
    }

    static native Context access$9600(IdSupplierImpl supplier);

    static native String access$9700(IdSupplierImpl supplier, String value);

    static native void access$9800(IdSupplierImpl supplier);

    @Override
    public native void a(SupplierListener supplierListener);

    @Override
    public native boolean a();

    @Override
    public native String getAAID();

    @Override
    public native String getOAID();

    @Override
    public native String getUDID();

    @Override
    public native String getVAID();

    @Override
    public native boolean isSupported();

    private native void b();

    @Override
    public native void shutDown();
}
