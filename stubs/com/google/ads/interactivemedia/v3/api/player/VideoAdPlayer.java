// Stand-in for the interactive media ads SDK's v3 player interface (not on Maven Central): what a
// video view offers an ad loader, and the callbacks through which it reports ad playback. No ad
// loader runs here; the player views call their callbacks.
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {
	VideoProgressUpdate getAdProgress();

	void loadAd(String url);

	void playAd();

	void stopAd();

	void pauseAd();

	void resumeAd();

	void addCallback(VideoAdPlayerCallback callback);

	void removeCallback(VideoAdPlayerCallback callback);

	interface VideoAdPlayerCallback {
		void onPlay();

		void onPause();

		void onResume();

		void onEnded();

		void onError();
	}
}
