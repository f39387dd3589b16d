package com.renlerix.bun.miitmdid.request;

/** Stand-in for a type of the device-id SDK (the device's own, not served). */
public class Request {

	public interface Callback {

		void a(Exception error, int code, String message);
	}

	public static class Result {
	}
}
