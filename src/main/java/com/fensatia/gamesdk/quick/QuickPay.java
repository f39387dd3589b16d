/*
 * Payment adapter that reports every method as supported and passes each payment request to the
 * BZQuickSDK singleton.
 */
package com.fensatia.gamesdk.quick;

import com.fensatia.game.sdk.BzPay;
import com.fensatia.game.sdk.BzPayParams;

public class QuickPay implements BzPay{

	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}

	@Override
	public void pay(BzPayParams data) {
		BZQuickSDK.getInstance().pay(data);
	}

}
