package com.fensatia.game.sdk;

/**
 * A channel's user functions; each does nothing until the channel overrides it.
 */
public abstract class BzUserAdapter {

	public void login() {
	}

	public void logout() {
	}

	public void submitExtraData(BzUserExtraData extraData) {
	}

	public void exit() {
	}

	public abstract boolean isSupportMethod(String methodName);
}
