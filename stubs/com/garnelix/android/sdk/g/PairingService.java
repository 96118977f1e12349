// Stand-in for the Harmony SDK's pairing service. No hub is asked: pairing with a found hub
// always succeeds, makes it the link manager's paired hub, keeps its id (the preference that the
// link manager reads at start to pair again) and announces it, and the hub's configuration is
// announced as received at once.
package com.garnelix.android.sdk.g;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.garnelix.android.sdk.HarmonyLinkManager;
import com.garnelix.android.sdk.d.InternalHarmonyLink;

public class PairingService extends Service {
	private Context context;
	private InternalHarmonyLink activeHarmonyLink;

	public PairingService() {
	}

	public PairingService(Context context) {
		this.context = context;
	}

	private Context context() {
		return context != null ? context : this;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public boolean setActiveHarmonyLink(InternalHarmonyLink link) {
		activeHarmonyLink = link;
		return link != null;
	}

	public InternalHarmonyLink getActiveHarmonyLink() {
		return activeHarmonyLink;
	}

	public void getHarmonyLinkConfig() {
		context().sendBroadcast(new Intent("com.garnelix.android.sdk.account.ACCOUNT_UPDATE_NOTIFICATION"));
	}

	public boolean pairWithHarmonyLinkDevice(InternalHarmonyLink link, String password) {
		if (link == null)
			return false;
		context().getSharedPreferences("HarmonyLinkPreferences", Context.MODE_PRIVATE).edit().putString("serverIdentity", link.getGuid()).commit();
		if (HarmonyLinkManager.sInstance != null)
			HarmonyLinkManager.sInstance.addPairedHarmonyLink(link);
		context().sendBroadcast(new Intent("com.garnelix.android.sdk.pairing.LINK_PAIRED_NOTIFICATION").putExtra("PairingResult", 1));
		return true;
	}

	public boolean repairWithHarmonyLinkDevice(InternalHarmonyLink link, String harmonyLinkId) {
		return pairWithHarmonyLinkDevice(link, "");
	}
}
