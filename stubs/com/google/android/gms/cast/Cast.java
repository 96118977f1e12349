// Stand-in for Google Cast (Play services, not on Maven Central): no cast device is ever
// connected, so sessions fail to start and the player reports no media.
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.CommonStatusCodes;

/**
 * No receiver is ever contacted. Joining or launching gives an ERROR status at once, stopping
 * reports success, and the callbacks set for a namespace are dropped.
 */
public final class Cast {
	public static final Api<CastOptions> API = new Api<CastOptions>("Cast.API",
			new Api.AbstractClientBuilder<Api.Client, CastOptions>() {
			}, new Api.ClientKey<Api.Client>());
	public static final CastApi CastApi = new CastApi();

	private Cast() {
	}

	public abstract static class Listener {
		public void onApplicationStatusChanged() {}
		public void onVolumeChanged() {}
		public void onApplicationDisconnected(int statusCode) {}
	}

	public interface MessageReceivedCallback {
		void onMessageReceived(CastDevice castDevice, String namespace, String message);
	}

	public interface ApplicationConnectionResult extends Result {
	}

	public static final class CastOptions implements Api.ApiOptions.HasOptions {
		private final CastDevice device;
		private final Listener listener;

		private CastOptions(CastDevice device, Listener listener) {
			this.device = device;
			this.listener = listener;
		}

		public static Builder builder(CastDevice device, Listener listener) {
			return new Builder(device, listener);
		}

		public static final class Builder {
			private final CastDevice device;
			private final Listener listener;

			Builder(CastDevice device, Listener listener) {
				this.device = device;
				this.listener = listener;
			}

			public CastOptions build() {
				return new CastOptions(device, listener);
			}
		}
	}

	public static final class CastApi {
		private double volume;

		private static PendingResult<ApplicationConnectionResult> noDevice() {
			return PendingResults.immediatePendingResult((ApplicationConnectionResult) new ApplicationConnectionResult() {
				public Status getStatus() { return new Status(CommonStatusCodes.ERROR); }
			});
		}

		public PendingResult<ApplicationConnectionResult> joinApplication(GoogleApiClient client, String applicationId) { return noDevice(); }
		public PendingResult<ApplicationConnectionResult> launchApplication(GoogleApiClient client, String applicationId, boolean relaunch) { return noDevice(); }
		public PendingResult<Status> stopApplication(GoogleApiClient client, String applicationId) { return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS); }
		public void setMessageReceivedCallbacks(GoogleApiClient client, String namespace, MessageReceivedCallback callbacks) throws java.io.IOException {}
		/**
		 * Volume is only remembered here: getVolume returns the last value given to setVolume, or
		 * 0 before any, while the library reads the device's volume.
		 */
		public double getVolume(GoogleApiClient client) { return volume; }
		public void setVolume(GoogleApiClient client, double volume) { this.volume = volume; }
	}
}
