/*
 * Implements Request.Callback, whose single method takes an Exception, an int and a String.
 */
package com.renlerix.bun.miitmdid.request;

class RequestCallback implements Request.Callback {

    RequestCallback(RequestHelper requestHelper) {
    }

    @Override
    public native void a(Exception error, int code, String message);
}
