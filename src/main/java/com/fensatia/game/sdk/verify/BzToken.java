/*
 * Holds the three account fields, read once from the server's /login data; each getter returns an
 * empty string, never null, when its key was missing.
 */
package com.fensatia.game.sdk.verify;

import org.json.JSONObject;

/**
 * The signed-in account as the Bz server verified it.
 */
public class BzToken {

	private final String uid;
	private final String uname;
	private final String access_token;

	public BzToken(JSONObject data) {
		uid = data.optString("uid");
		uname = data.optString("uname");
		access_token = data.optString("access_token");
	}

	public String getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	public String getAccess_token() {
		return access_token;
	}
}
