// Stand-in for the Harmony SDK's connection to a hub (XMPP in the real SDK). No hub is reached:
// the connection is up from its creation until disconnect().
package com.garnelix.android.sdk.d;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Packet;

public class LinkConnection {
	private boolean connected = true;

	/**
	 * The hub's answer is not modelled: the ping returns no packet.
	 */
	public Packet sendPingRequest(String mimeType, String body, long timeout) {
		return null;
	}

	public boolean isConnected() throws XMPPException {
		return connected;
	}

	public void disconnect() {
		connected = false;
	}
}
