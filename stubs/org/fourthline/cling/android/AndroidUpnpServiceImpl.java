// Stand-in for Cling (UPnP library, not on Maven Central): the Android service that runs UPnP.
// Its binder is the AndroidUpnpService; one registry serves the whole process, so devices added
// to it (AndroidUpnpServiceImpl.REGISTRY) are what a bound client sees.
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public class AndroidUpnpServiceImpl extends Service {
	public static final Registry REGISTRY = new Registry();

	protected final Binder binder = new LocalBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	protected class LocalBinder extends Binder implements AndroidUpnpService {
		private final ControlPoint controlPoint = new ControlPoint(REGISTRY);

		public Registry getRegistry() {
			return REGISTRY;
		}

		public ControlPoint getControlPoint() {
			return controlPoint;
		}
	}
}
