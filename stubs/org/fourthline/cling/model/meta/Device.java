// Stand-in for Cling (UPnP library, not on Maven Central): a device seen on the network, with
// its identity and description.
package org.fourthline.cling.model.meta;

public abstract class Device {
	private final DeviceIdentity identity;
	private final DeviceDetails details;

	protected Device(DeviceIdentity identity, DeviceDetails details) {
		this.identity = identity;
		this.details = details;
	}

	public DeviceIdentity getIdentity() {
		return identity;
	}

	public DeviceDetails getDetails() {
		return details;
	}
}
