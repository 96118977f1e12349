// Stand-in for the interactive media ads SDK's early player interface (package api.player, before
// v3; not on Maven Central): what a video view offers an ad loader, and the callbacks through
// which it reports playback. No ad loader runs here; the player views call their callbacks.
package com.google.ads.interactivemedia.api.player;

public interface VideoAdPlayer {
	void playAd(String url);

	void stopAd();

	void addCallback(VideoAdPlayerCallback callback);

	void removeCallback(VideoAdPlayerCallback callback);

	interface VideoAdPlayerCallback {
		void onPlay();

		void onPause();

		void onResume();

		void onComplete();

		void onError();

		void onClick();

		void onProgress(int position, int duration);
	}
}
