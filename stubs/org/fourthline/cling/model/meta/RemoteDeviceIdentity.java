// Stand-in for Cling (UPnP library, not on Maven Central): a network device's id and the URL of
// its description, whose host is the device's address.
package org.fourthline.cling.model.meta;

import java.net.URL;

public class RemoteDeviceIdentity extends DeviceIdentity {
	private final URL descriptorURL;

	public RemoteDeviceIdentity(String udn, URL descriptorURL) {
		super(udn);
		this.descriptorURL = descriptorURL;
	}

	public URL getDescriptorURL() {
		return descriptorURL;
	}
}
