// Stand-in for the Harmony SDK's hub discovery. No network is scanned: the hubs "on the network"
// are those put in HUBS; each discovery hands them to the link manager and announces the update
// as the SDK does.
package com.garnelix.android.sdk.b;

import android.content.Context;
import android.content.Intent;

import com.garnelix.android.sdk.HarmonyLinkManager;
import com.garnelix.android.sdk.d.InternalHarmonyLink;

import java.util.ArrayList;
import java.util.List;

public class HubDiscovery {
	public static final List<InternalHarmonyLink> HUBS = new ArrayList<InternalHarmonyLink>();

	private final Context context;
	private boolean running;

	public HubDiscovery(Context context) {
		this.context = context;
	}

	public void startDiscoveryProcess(boolean repairing) {
		running = true;
		if (HarmonyLinkManager.sInstance != null) {
			for (InternalHarmonyLink hub : HUBS)
				HarmonyLinkManager.sInstance.addHarmonyLink(hub);
		}
		context.sendBroadcast(new Intent("com.garnelix.android.sdk.discovery.DISCOVERY_UPDATE_NOTIFICATION"));
	}

	public void stopDiscoveryProcess() {
		running = false;
	}
}
