package com.fensatia.game.sdk;

import com.fensatia.game.sdk.verify.BzRealNameInfo;
import com.fensatia.game.sdk.verify.BzToken;

/**
 * Results that BzSDK hands to the game, always on the main thread.
 */
public interface BzInitListener {

	void onInitResult(int ret);

	void onLoginResult(int ret, BzToken bzToken);

	void onPayResult(int ret);

	void onExitSDK(int ret);

	void onLogoutResult(int ret);

	void onRealNameResult(BzRealNameInfo bzRealNameInfo);
}
