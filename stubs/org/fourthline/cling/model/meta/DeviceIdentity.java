// Stand-in for Cling (UPnP library, not on Maven Central): the unique id of a device.
package org.fourthline.cling.model.meta;

public class DeviceIdentity {
	private final String udn;

	public DeviceIdentity(String udn) {
		this.udn = udn;
	}

	public String getUdn() {
		return udn;
	}
}
