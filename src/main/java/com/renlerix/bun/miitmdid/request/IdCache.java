/*
 * Holds one private static String cache, plus a static native method returning String.
 */
package com.renlerix.bun.miitmdid.request;

public class IdCache {
    private static String cache;

    public IdCache() {
        super();
    }

    public static native String a();
}
