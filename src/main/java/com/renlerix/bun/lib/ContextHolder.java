/*
 * Keeps a single Context in a private static field that only this class's static native methods
 * can reach.
 */
package com.renlerix.bun.lib;

import android.content.Context;

public class ContextHolder {
    private static Context context;

    public ContextHolder() {
        super();
    }

    public static native Context a();

    public static native Context b();

    public static native void a(Context context);
}
