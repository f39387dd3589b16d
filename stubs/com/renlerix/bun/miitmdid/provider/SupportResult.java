package com.renlerix.bun.miitmdid.provider;

/** Stand-in for a type of the device-id SDK (the device's own, not served). */
public class SupportResult {
}
