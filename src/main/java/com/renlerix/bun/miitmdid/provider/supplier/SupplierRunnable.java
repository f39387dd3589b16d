/*
 * Runnable bound to one IdSupplierImpl, which it keeps in a final field; run itself is native.
 */
package com.renlerix.bun.miitmdid.provider.supplier;

class SupplierRunnable implements Runnable {
    final IdSupplierImpl supplier;

    SupplierRunnable(IdSupplierImpl idSupplierImpl) {
        this.supplier = idSupplierImpl;
    }

    @Override
    public native void run();
}
