// Stand-in for Cling (UPnP library, not on Maven Central): the devices known so far, and the
// listeners told when one comes or goes. Devices come in through addDevice; no network
// discovery runs.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {
	private final List<Device> devices = new CopyOnWriteArrayList<Device>();
	private final List<RegistryListener> listeners = new CopyOnWriteArrayList<RegistryListener>();

	public Collection<Device> getDevices() {
		return new ArrayList<Device>(devices);
	}

	public void addListener(RegistryListener listener) {
		listeners.add(listener);
	}

	public void removeListener(RegistryListener listener) {
		listeners.remove(listener);
	}

	public void addDevice(Device device) {
		devices.add(device);
		for (RegistryListener listener : listeners) {
			if (device instanceof RemoteDevice) listener.remoteDeviceAdded(this, (RemoteDevice) device);
			else if (device instanceof LocalDevice) listener.localDeviceAdded(this, (LocalDevice) device);
		}
	}

	public void removeDevice(Device device) {
		if (!devices.remove(device)) return;
		for (RegistryListener listener : listeners) {
			if (device instanceof RemoteDevice) listener.remoteDeviceRemoved(this, (RemoteDevice) device);
			else if (device instanceof LocalDevice) listener.localDeviceRemoved(this, (LocalDevice) device);
		}
	}
}
