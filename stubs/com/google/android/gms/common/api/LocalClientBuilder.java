// Stand-in helper for the Play services stand-ins (Wearable, app indexing; not on Maven Central):
// builds the client of such an API for a real GoogleApiClient. No Play services are needed: the
// client reports itself bound, then connected once its service is asked for, on the client's
// thread, as a service would.
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

/**
 * Its clients never bind to Play services. connect marks the client connected and posts a
 * successful binding report; getRemoteService posts onConnected with no bundle. The other queries
 * return fixed values, such as no features and no sign-in.
 */
public class LocalClientBuilder<O> extends Api.AbstractClientBuilder<Api.Client, O> {
	@Override
	public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, O options,
			ConnectionCallbacks callbacks, OnConnectionFailedListener failed) {
		return new LocalClient(looper, callbacks);
	}

	private static final class LocalClient implements Api.Client {
		private final Handler handler;
		private final ConnectionCallbacks callbacks;
		private boolean connected;

		LocalClient(Looper looper, ConnectionCallbacks callbacks) {
			handler = new Handler(looper);
			this.callbacks = callbacks;
		}

		public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks progress) {
			connected = true;
			handler.post(new Runnable() {
				public void run() {
					progress.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
				}
			});
		}

		public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
			handler.post(new Runnable() {
				public void run() {
					callbacks.onConnected(null);
				}
			});
		}

		public void disconnect() { connected = false; }
		public void disconnect(String reason) { connected = false; }
		public boolean isConnected() { return connected; }
		public boolean isConnecting() { return false; }
		public int getMinApkVersion() { return 0; }
		public Intent getSignInIntent() { return null; }
		public IBinder getServiceBrokerBinder() { return null; }
		public String getEndpointPackageName() { return "com.google.android.gms"; }
		public String getLastDisconnectMessage() { return null; }
		public Set<Scope> getScopesForConnectionlessNonSignIn() { return Collections.emptySet(); }
		public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {}
		public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {}
		public boolean providesSignIn() { return false; }
		public boolean requiresAccount() { return false; }
		public boolean requiresGooglePlayServices() { return false; }
		public boolean requiresSignIn() { return false; }
		public Feature[] getAvailableFeatures() { return new Feature[0]; }
		public Feature[] getRequiredFeatures() { return new Feature[0]; }
	}
}
