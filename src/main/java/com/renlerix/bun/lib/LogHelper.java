/*
 * Logging helper with one static instance whose level the private constructor sets to -1. Its
 * static native methods take a tag, a message and optionally a Throwable.
 */
package com.renlerix.bun.lib;

public class LogHelper {
    private static LogHelper instance;
    private int level;

    private LogHelper() {
        this.level = -1;
    }

    public static native void a(String tag, String message);

    public static native void a(String tag, String message, Throwable throwable);

    public static native LogHelper b();

    public static native void b(String tag, String message);

    public static native void b(String tag, String message, Throwable throwable);

    public static native boolean a();

    public static native void a(boolean enabled);
}
