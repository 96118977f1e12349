// Stand-in for Cling (UPnP library, not on Maven Central): a device this program itself offers.
package org.fourthline.cling.model.meta;

public class LocalDevice extends Device {
	public LocalDevice(DeviceIdentity identity, DeviceDetails details) {
		super(identity, details);
	}
}
