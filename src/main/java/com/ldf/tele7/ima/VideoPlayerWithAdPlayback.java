/*
 * Lets one VideoPlayer play both ads and content by switching on the shared mIsAdDisplayed flag:
 * loadAd and playAd set it, and resumeContentAfterAdPlayback clears it. init builds the
 * VideoAdPlayer adapter and the ContentProgressProvider over the same player. It also registers
 * one player callback that sends player events to the SDK's ad callbacks while an ad shows, or to
 * the content-complete listener otherwise. init must run before getVideoAdPlayer or
 * getContentProgressProvider return anything but null. The usual cycle is
 * pauseContentForAdPlayback, which saves the position and stops, then the ad plays, then
 * resumeContentAfterAdPlayback reloads the content URL and seeks back.
 */
package com.ldf.tele7.ima;

import android.util.Log;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.ldf.tele7.ima.VideoPlayer.PlayerCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Video player wrapper class that provides access to the {@link VideoAdPlayer} and
 * {@link ContentProgressProvider} interfaces used by the SDK to track and display video
 * ads.
 */
public class VideoPlayerWithAdPlayback {

    /**
     * Callbacks the SDK registers through addCallback; every ad-mode player event is sent to each
     * of them in insertion order.
     */
    private final List<VideoAdPlayerCallback> mAdCallbacks =
            new ArrayList<VideoAdPlayerCallback>(1);
    private ViewGroup mAdUiContainer;
    private ContentProgressProvider mContentProgressProvider;
    private OnContentCompleteListener mOnContentCompleteListener;
    private VideoPlayer mVideoPlayer;
    private VideoAdPlayer mVideoAdPlayer;
    /**
     * Mode switch read by both progress methods and by every player event handler to decide who
     * receives the event.
     */
    private boolean mIsAdDisplayed;
    private String mContentVideoUrl;
    /**
     * Content position taken by savePosition and handed to seekTo by restorePosition; init resets
     * it to 0.
     */
    private int mSavedVideoPosition;
    /**
     * Set only when content, not an ad, finishes; only init clears it. While true, resuming after
     * an ad stops playback instead of replaying content, as after a post-roll.
     */
    private boolean mIsContentComplete;

    public VideoPlayerWithAdPlayback(VideoPlayer videoPlayer, ViewGroup adUiContainer) {
        mVideoPlayer = videoPlayer;
        mAdUiContainer = adUiContainer;
    }

    /**
     * Gets the ad UI container.
     * @return container
     */
    public ViewGroup getAdUiContainer() {
        return mAdUiContainer;
    }

    /**
     * Gets the content progress provider.
     * @return provider
     */
    public ContentProgressProvider getContentProgressProvider() {
        return mContentProgressProvider;
    }

    /**
     * Whether an ad is currently being displayed.
     * @return displayed
     */
    public boolean getIsAdDisplayed() {
        return mIsAdDisplayed;
    }

    /**
     * Gets the video ad player.
     * @return player
     */
    public VideoAdPlayer getVideoAdPlayer() {
        return mVideoAdPlayer;
    }

    /**
     * Initializes the video + ad player.
     */
    public void init() {
        // Resets all mode state so that calling init again starts from a content-mode, position-0
        // state.
        mIsAdDisplayed = false;
        mSavedVideoPosition = 0;
        mIsContentComplete = false;

        mVideoAdPlayer = new VideoAdPlayer() {
            @Override
            public VideoProgressUpdate getAdProgress() {
                // Reports not-ready while content is showing or while the player's duration is 0
                // or negative, so ad progress is never built from content timing.
                if (!mIsAdDisplayed || mVideoPlayer.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                return new VideoProgressUpdate(mVideoPlayer.getCurrentPosition(),
                        mVideoPlayer.getDuration());
            }

            @Override
            public void loadAd(String url) {
                // The flag is set before the path changes, so events raised by the new source are
                // already routed to the ad callbacks.
                mIsAdDisplayed = true;
                mVideoPlayer.setVideoPath(url);
            }

            @Override
            public void stopAd() {
                mVideoPlayer.stopPlayback();
            }

            @Override
            public void playAd() {
                mIsAdDisplayed = true;
                mVideoPlayer.play();
            }

            @Override
            public void pauseAd() {
                mVideoPlayer.pause();
            }

            @Override
            public void resumeAd() {
                // Resuming reuses playAd, which also sets the ad flag again.
                playAd();
            }

            @Override
            public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
                mAdCallbacks.add(videoAdPlayerCallback);
            }

            @Override
            public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
                mAdCallbacks.remove(videoAdPlayerCallback);
            }
        };

        mContentProgressProvider = new ContentProgressProvider() {
            @Override
            public VideoProgressUpdate getContentProgress() {
                // Mirror of getAdProgress: content progress is reported only when no ad is flagged
                // and a positive duration exists.
                if (mIsAdDisplayed || mVideoPlayer.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                return new VideoProgressUpdate(mVideoPlayer.getCurrentPosition(),
                        mVideoPlayer.getDuration());
            }
        };

        mVideoPlayer.addPlayerCallback(new PlayerCallback() {
            @Override
            public void onCompleted() {
                // Completion while an ad shows ends the ad for every SDK callback; otherwise the
                // listener, if any, is told before the content-complete flag is set.
                if (mIsAdDisplayed) {
                    for (VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onEnded();
                    }
                } else {
                    if (mOnContentCompleteListener != null) {
                        mOnContentCompleteListener.onContentComplete();
                    }
                    mIsContentComplete = true;
                }
            }

            @Override
            public void onError() {
                // Errors, pauses, plays and resumes during content are not forwarded anywhere.
                if (mIsAdDisplayed) {
                    for (VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onPause() {
                if (mIsAdDisplayed) {
                    for (VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onPause();
                    }
                }
            }

            @Override
            public void onPlay() {
                if (mIsAdDisplayed) {
                    for (VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onPlay();
                    }
                }
            }

            @Override
            public void onPrepare() {}

            @Override
            public void onResume() {
                if (mIsAdDisplayed) {
                    for (VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onResume();
                    }
                }
            }
        });
    }

    /**
     * Pauses content so an ad can be played.
     */
    public void pauseContentForAdPlayback() {
        // Position must be read before stopPlayback, otherwise the saved value would not reflect
        // where content was.
        savePosition();
        mVideoPlayer.stopPlayback();
    }

    /**
     * Restores video to the position before ad playback occurred.
     */
    public void restorePosition() {
        mVideoPlayer.seekTo(mSavedVideoPosition);
    }

    /**
     * Resumes content playback after an ad finishes. If all content has finished playing, playback
     * is stopped instead.
     */
    public void resumeContentAfterAdPlayback() {
        // With no content URL nothing is changed, so mIsAdDisplayed stays true and events keep
        // going to the ad callbacks.
        if (mContentVideoUrl == null || mContentVideoUrl.isEmpty()) {
            Log.w("ImaExample", "No content URL specified.");
            return;
        }

        // Called while mIsAdDisplayed is still true, so any player callback it triggers is still
        // treated as an ad event.
        mVideoPlayer.sendStopCallback();
        mIsAdDisplayed = false;
        mVideoPlayer.setVideoPath(mContentVideoUrl);
        // The seek comes after setVideoPath so it applies to the reloaded content source, not the
        // ad.
        restorePosition();

        if (!mIsContentComplete) {
            mVideoPlayer.play();
        } else {
            mVideoPlayer.stopPlayback();
        }
    }

    /**
     * Saves the video position so that it may be restored after ad playback.
     */
    public void savePosition() {
        // Public, so callers can also snapshot the position outside the ad cycle.
        mSavedVideoPosition = mVideoPlayer.getCurrentPosition();
    }

    /**
     * Sets the content video path.
     * @param videoPath path
     */
    public void setContentVideoPath(String videoPath) {
        // Must be non-null and non-empty before resumeContentAfterAdPlayback, which otherwise
        // returns early.
        mContentVideoUrl = videoPath;
    }

    /**
     * Sets the listener to be notified when content playback has ended.
     * @param listener listener
     */
    public void setOnContentCompleteListener(OnContentCompleteListener listener) {
        // May stay null; onCompleted checks before calling it.
        mOnContentCompleteListener = listener;
    }

    /**
     * Callback interface for content completion events.
     */
    public interface OnContentCompleteListener {
        void onContentComplete();
    }
}
