// Stand-in for Cling (UPnP library, not on Maven Central): a device found on the network.
package org.fourthline.cling.model.meta;

public class RemoteDevice extends Device {
	public RemoteDevice(RemoteDeviceIdentity identity, DeviceDetails details) {
		super(identity, details);
	}
}
