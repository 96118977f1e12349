// Stand-in for the Wearable Data Layer (Play services, not on Maven Central): the phone and the
// watch share one process here, so data items and messages go straight to the listeners that
// are registered; no watch is connected. The app's listener service (the manifest's BIND_LISTENER
// service) gets the messages of the watch's screens: it is bound for each, as Play services binds
// it, and unbound once it has taken the message.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

public abstract class WearableListenerService extends Service implements DataApi.DataListener, MessageApi.MessageListener {
	static final String BIND_LISTENER = "com.google.android.gms.wearable.BIND_LISTENER";

	private class LocalBinder extends Binder {
		WearableListenerService service() {
			return WearableListenerService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new LocalBinder();
	}

	public void onDataChanged(DataEventBuffer dataEvents) {
	}

	public void onMessageReceived(MessageEvent messageEvent) {
	}

	/** Binds the listener service of the app of [context] and hands it [event]; false when the app has none. */
	static boolean deliver(Context context, final MessageEvent event) {
		final Context app = context.getApplicationContext();
		Intent intent = new Intent(BIND_LISTENER).setPackage(app.getPackageName());
		if (app.getPackageManager().resolveService(intent, 0) == null) return false;
		return app.bindService(intent, new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder binder) {
				if (binder instanceof WearableListenerService.LocalBinder)
					((WearableListenerService.LocalBinder) binder).service().onMessageReceived(event);
				app.unbindService(this);
			}

			public void onServiceDisconnected(ComponentName name) {
			}
		}, Context.BIND_AUTO_CREATE);
	}
}
