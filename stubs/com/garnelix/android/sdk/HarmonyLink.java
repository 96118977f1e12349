// Stand-in for the Harmony SDK's HarmonyLink: the description of one Harmony hub (account email,
// hub name, pairing type) that the link manager hands to the app. The hub itself is a device and
// is not rebuilt.
package com.garnelix.android.sdk;

public class HarmonyLink {
	public String harmonyAccountEmail;
	public String harmonyLinkName;
	public int pairingType;

	public HarmonyLink(String accountEmail, String linkName, int pairingType) {
		this.harmonyAccountEmail = accountEmail;
		this.harmonyLinkName = linkName;
		this.pairingType = pairingType;
	}

	public String getAccountEmail() {
		return harmonyAccountEmail;
	}

	public String getHarmonyLinkName() {
		return harmonyLinkName;
	}

	public int getPairingType() {
		return pairingType;
	}

	public void setAccountEmail(String accountEmail) {
		this.harmonyAccountEmail = accountEmail;
	}

	public void setHarmonyLinkName(String linkName) {
		this.harmonyLinkName = linkName;
	}

	public void setPairingType(int pairingType) {
		this.pairingType = pairingType;
	}
}
