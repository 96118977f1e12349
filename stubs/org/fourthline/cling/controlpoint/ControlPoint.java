// Stand-in for Cling (UPnP library, not on Maven Central): starts a search. With no network
// discovery, a search tells the listeners again about the devices already in the registry.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.Registry;

public class ControlPoint {
	private final Registry registry;

	public ControlPoint(Registry registry) {
		this.registry = registry;
	}

	public void search() {
		for (Device device : registry.getDevices()) {
			if (device instanceof RemoteDevice) {
				registry.removeDevice(device);
				registry.addDevice(device);
			}
		}
	}
}
