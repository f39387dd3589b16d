/*
 * Interface with a single String-returning method, which MsaConfig implements.
 */
package com.renlerix.bun.miitmdid.config;

public interface ConfigSource {
    String a();
}
