/*
 * BzSDK calls pay only after isSupportMethod("pay") returns true.
 */
package com.fensatia.game.sdk;

/**
 * A channel's payment.
 */
public interface BzPay {

	boolean isSupportMethod(String methodName);

	void pay(BzPayParams data);
}
