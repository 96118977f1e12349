// Stand-in for Cling (UPnP library, not on Maven Central): a listener that ignores every event
// unless a subclass overrides it.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;

public class DefaultRegistryListener implements RegistryListener {
	public void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice device) {}
	public void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice device, Exception ex) {}
	public void remoteDeviceAdded(Registry registry, RemoteDevice device) {}
	public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {}
	public void localDeviceAdded(Registry registry, LocalDevice device) {}
	public void localDeviceRemoved(Registry registry, LocalDevice device) {}
}
