package com.renlerix.bun.supplier;

/** Stand-in for a type of the device-id SDK (the device's own, not served). */
public interface IdSupplier {

	String getOAID();

	String getVAID();

	String getAAID();

	String getUDID();

	boolean isSupported();
}
