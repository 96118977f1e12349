// Stand-in for Google Cast (Play services, not on Maven Central): no cast device is ever
// connected, so sessions fail to start and the player reports no media.
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaInfo {
	private final String contentId;
	private String contentType;
	private int streamType;
	private MediaMetadata metadata;
	private JSONObject customData;

	private MediaInfo(String contentId) {
		this.contentId = contentId;
	}

	public String getContentId() { return contentId; }
	public String getContentType() { return contentType; }
	public int getStreamType() { return streamType; }
	public MediaMetadata getMetadata() { return metadata; }
	public JSONObject getCustomData() { return customData; }

	public static class Builder {
		private final MediaInfo info;

		public Builder(String contentId) { info = new MediaInfo(contentId); }
		public Builder setContentType(String contentType) { info.contentType = contentType; return this; }
		public Builder setStreamType(int streamType) { info.streamType = streamType; return this; }
		public Builder setMetadata(MediaMetadata metadata) { info.metadata = metadata; return this; }
		public Builder setCustomData(JSONObject customData) { info.customData = customData; return this; }
		public MediaInfo build() { return info; }
	}
}
