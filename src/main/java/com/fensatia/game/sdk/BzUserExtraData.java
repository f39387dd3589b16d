/*
 * A plain, mutable record of one role's state. The game fills it and BzSDK.submitExtraData hands
 * it unchanged to the channel's user, if the channel supports that method. No setter checks its
 * argument, so null, empty or negative values are kept as given.
 */
package com.fensatia.game.sdk;

/**
 * A role report from the game (rtype: create, lvup, login, even, ...).
 */
public class BzUserExtraData {

	/**
	 * Tells which kind of report this is; it is stored as given, with no check against a fixed
	 * set.
	 */
	private String dataType;
	/**
	 * An int here, while roleID, roleLevel and power are strings; the setters take exactly these
	 * types.
	 */
	private int serverID;
	private String serverName;
	private String roleID;
	private String roleName;
	private String roleLevel;
	/**
	 * Defaults to 0 until set; as with every int field here, an unset value can't be told apart
	 * from an explicit 0.
	 */
	private int moneyNum;
	/**
	 * A string in whatever form the game supplies; nothing here parses it.
	 */
	private String roleCreateTime;
	private String vip;
	/**
	 * Any int is accepted; the meaning of each value is left to the receiver.
	 */
	private int roleGender;
	private String power;
	private String partyID;
	private String partyName;
	private String partyMasterID;
	private String partyMasterName;
	private String professionID;
	private String professionName;
	private String evenValue;
	private String evenValueMessage;

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public int getServerID() {
		return serverID;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getMoneyNum() {
		return moneyNum;
	}

	public void setMoneyNum(int moneyNum) {
		this.moneyNum = moneyNum;
	}

	public String getRoleCreateTime() {
		return roleCreateTime;
	}

	public void setRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public int getRoleGender() {
		return roleGender;
	}

	public void setRoleGender(int roleGender) {
		this.roleGender = roleGender;
	}

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public String getPartyID() {
		return partyID;
	}

	public void setPartyID(String partyID) {
		this.partyID = partyID;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public void setPartyMasterID(String partyMasterID) {
		this.partyMasterID = partyMasterID;
	}

	public void setPartyMasterName(String partyMasterName) {
		this.partyMasterName = partyMasterName;
	}

	public String getProfessionID() {
		return professionID;
	}

	public void setProfessionID(String professionID) {
		this.professionID = professionID;
	}

	public String getProfessionName() {
		return professionName;
	}

	public void setProfessionName(String professionName) {
		this.professionName = professionName;
	}

	public void setEvenValue(String evenValue) {
		this.evenValue = evenValue;
	}

	public void setEvenValueMessage(String evenValueMessage) {
		this.evenValueMessage = evenValueMessage;
	}
}
