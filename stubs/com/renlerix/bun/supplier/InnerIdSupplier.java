package com.renlerix.bun.supplier;

/** Stand-in for a type of the device-id SDK (the device's own, not served). */
public interface InnerIdSupplier extends IdSupplier {

	void a(SupplierListener supplierListener);

	boolean a();

	void shutDown();
}
