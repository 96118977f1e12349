/*
 * Tracks one device's state for help actions: whether it is active and whether input is available.
 * Each flag is stored together with the HelpAction that goes with it.
 */
package com.ldf.tele7.dao;

import com.garnelix.android.sdk.d.HelpAction;

public class ItemDeviceHelpAction {
	private String deviceName;
	/**
	 * Both flags start false, and both actions stay null until their setters are called.
	 */
	private Boolean isActive = false;
	private Boolean isInputAvailable;
	private HelpAction actionPower, actionInput;
	private String deviceId;

	public ItemDeviceHelpAction(String deviceId) {
		super();
		this.deviceId = deviceId;
		this.isInputAvailable = false;
	}

	public HelpAction getActionInput() {
		return actionInput;
	}

	public HelpAction getActionPower() {
		return actionPower;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public Boolean isInputAvailable() {
		return isInputAvailable;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	/**
	 * The flag and its action are always replaced together, so an action is never left paired with
	 * an outdated flag.
	 */
	public void setInputAvailable(Boolean isInputAvailable, HelpAction action) {
		this.isInputAvailable = isInputAvailable;
		this.actionInput = action;
	}

	public void setIsActive(Boolean isActive, HelpAction action) {
		this.isActive = isActive;
		this.actionPower = action;
	}

}
