/*
 * Stateless class of static native checks: the public method returns a SupportResult, and the two
 * boolean ones are private.
 */
package com.renlerix.bun.miitmdid.provider.check;

import com.renlerix.bun.miitmdid.provider.SupportResult;

public class SupportChecker {
    public SupportChecker() {
        super();
    }

    private static native boolean b();

    private static native boolean c();

    public static native SupportResult a();
}
