package com.renlerix.bun.supplier;

/** Stand-in for a type of the device-id SDK (the device's own, not served). */
public interface SupplierListener {
}
