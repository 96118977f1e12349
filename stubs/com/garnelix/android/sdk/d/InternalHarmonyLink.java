// Stand-in for the Harmony SDK's InternalHarmonyLink: one Harmony hub as the link manager drives
// it. The hub is a device and is not rebuilt; this one keeps, in order, what it was sent
// (getSentCommands), so the app's key presses, channel changes and activity switches can be seen.
package com.garnelix.android.sdk.d;

import com.garnelix.android.sdk.HarmonyActivity;
import com.garnelix.android.sdk.HarmonyDevice;
import com.garnelix.android.sdk.c.ActivityException;
import com.garnelix.android.sdk.c.CommandException;

import java.util.ArrayList;
import java.util.List;

public class InternalHarmonyLink {
	private final String email;
	private final String hostName;
	private final String guid;
	private final int pairingType;
	private final LinkConnection connection = new LinkConnection();
	private final ArrayList<HarmonyDevice> devices = new ArrayList<HarmonyDevice>();
	private final ArrayList<HarmonyActivity> activities = new ArrayList<HarmonyActivity>();
	private final List<String> sentCommands = new ArrayList<String>();
	private String currentActivity = "-1";

	public InternalHarmonyLink(String email, String hostName, String guid, int pairingType) {
		this.email = email;
		this.hostName = hostName;
		this.guid = guid;
		this.pairingType = pairingType;
	}

	public String getEmail() {
		return email;
	}

	public String getHostName() {
		return hostName;
	}

	public String getGuid() {
		return guid;
	}

	public int getPairingType() {
		return pairingType;
	}

	public LinkConnection getConnection() {
		return connection;
	}

	public InternalHarmonyLink getHarmonyLinkContext() {
		return this;
	}

	public void setHarmonyLinkContext() {
	}

	public void resetConfigHash() {
	}

	public ArrayList<HarmonyDevice> getDeviceList() {
		return devices;
	}

	public ArrayList<HarmonyActivity> getActivityList() {
		return activities;
	}

	public String getCurrentActivity() {
		return currentActivity;
	}

	public List<String> getSentCommands() {
		return sentCommands;
	}

	/**
	 * status is "press", "hold" or "release".
	 */
	public void fireCommandIr(String action, String status) throws CommandException {
		if (action == null)
			throw new CommandException("No command action");
		sentCommands.add("ir " + status + " " + action);
	}

	public void fireChannelIr(String channelNumber) throws CommandException {
		sentCommands.add("channel " + channelNumber);
	}

	public void startHarmonyActivity(String activityId) throws ActivityException, CommandException {
		if (activityId == null)
			throw new ActivityException("No activity");
		currentActivity = activityId;
		sentCommands.add("activity " + activityId);
	}

	public void startSendFixitCommand(String deviceId, String deviceState, String targetStateValue) {
		sentCommands.add("fixit " + deviceId + " " + deviceState + " " + targetStateValue);
	}
}
