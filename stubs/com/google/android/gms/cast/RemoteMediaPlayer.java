// Stand-in for Google Cast (Play services, not on Maven Central): no cast device is ever
// connected, so sessions fail to start and the player reports no media.
package com.google.android.gms.cast;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * No media session exists. Status and info are null, duration and position are 0, and each command
 * ends at once with an ERROR status. A received message only fires the status listener; unlike the
 * library, it updates no state.
 */
public class RemoteMediaPlayer implements Cast.MessageReceivedCallback {
	private OnStatusUpdatedListener listener;

	public interface OnStatusUpdatedListener {
		void onStatusUpdated();
	}

	public interface MediaChannelResult extends Result {
	}

	private static PendingResult<MediaChannelResult> noDevice() {
		return PendingResults.immediatePendingResult((MediaChannelResult) new MediaChannelResult() {
			public Status getStatus() { return new Status(CommonStatusCodes.ERROR); }
		});
	}

	public void setOnStatusUpdatedListener(OnStatusUpdatedListener listener) { this.listener = listener; }
	public MediaStatus getMediaStatus() { return null; }
	public MediaInfo getMediaInfo() { return null; }
	public long getStreamDuration() { return 0; }
	public long getApproximateStreamPosition() { return 0; }
	public String getNamespace() { return "urn:x-cast:com.google.cast.media"; }
	public PendingResult<MediaChannelResult> load(GoogleApiClient client, MediaInfo info, boolean autoplay) { return noDevice(); }
	public PendingResult<MediaChannelResult> play(GoogleApiClient client) { return noDevice(); }
	public PendingResult<MediaChannelResult> pause(GoogleApiClient client) { return noDevice(); }
	public PendingResult<MediaChannelResult> seek(GoogleApiClient client, long position) { return noDevice(); }
	public PendingResult<MediaChannelResult> stop(GoogleApiClient client) { return noDevice(); }

	@Override
	public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
		if (listener != null) listener.onStatusUpdated();
	}
}
