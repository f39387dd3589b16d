/*
 * Keeps a per-instance String-to-String map that is empty at construction. Its public native
 * method takes a flag and four strings and returns a boolean.
 */
package com.renlerix.bun.miitmdid.request;

import java.util.HashMap;
import java.util.Map;

public class RequestHelper {
    private Map<String, String> params;

    public RequestHelper() {
        super();
        this.params = new HashMap<>();
    }

    private native Map<String, String> a();

    public native boolean a(boolean flag, String first, String second, String third, String fourth);
}
