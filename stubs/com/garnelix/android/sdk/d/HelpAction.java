// Stand-in for the Harmony SDK's HelpAction: one device state change ("Power" to "On", an
// input...) that an activity needs.
package com.garnelix.android.sdk.d;

public class HelpAction {
	public String deviceId;
	public String deviceState;
	public String targetStateValue;

	public HelpAction(String deviceId, String deviceState, String targetStateValue) {
		this.deviceId = deviceId;
		this.deviceState = deviceState;
		this.targetStateValue = targetStateValue;
	}
}
