/*
 * A mutable holder of one purchase, filled by the game through setters and serialized by toString
 * into the body that BzControlCenter posts to /order.
 */
package com.fensatia.game.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the game pays for; the Bz server makes an order of it.
 */
public class BzPayParams {

	private float price;
	private String roleId;
	private String roleName;
	private int roleLevel;
	private String serverId;
	private String serverName;
	private String productId;
	private String productName;
	private String productDesc;
	/**
	 * The game's own id, sent in the request; the id the server makes comes back separately as
	 * order_id.
	 */
	private String orderID;
	private String vip;
	private String extension;
	private int buyNum;

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public int getBuyNum() {
		return buyNum;
	}

	/**
	 * The params as a JSON object, as the Bz server takes them for an order.
	 */
	@Override
	public String toString() {
		// JSONObject.put drops a key whose value is null, so unset string fields are left out of
		// the body, while unset ints such as roleLevel go in as 0.
		try {
			return new JSONObject()
					.put("price", price)
					.put("roleId", roleId)
					.put("roleName", roleName)
					.put("roleLevel", roleLevel)
					.put("serverId", serverId)
					.put("serverName", serverName)
					.put("productId", productId)
					.put("productName", productName)
					.put("productDesc", productDesc)
					.put("orderID", orderID)
					.put("vip", vip)
					.put("extension", extension)
					.put("buyNum", buyNum).toString();
		} catch (JSONException e) {
			// put throws for a NaN or infinite price; the result then is Object's
			// class-name-and-hash string, not JSON, and that string becomes the /order body.
			return super.toString();
		}
	}
}
