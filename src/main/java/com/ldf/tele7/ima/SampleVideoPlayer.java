/*
 * Plays video through the platform VideoView while tracking a three-state playback state and
 * passing playback events to registered PlayerCallback listeners. init(), run by every
 * constructor, creates the custom controller and installs the completion and error listeners,
 * which is why the public setters for those listeners throw. start() picks onPlay or onResume from
 * the previous state, and pause(), stopPlayback() and the listeners move the state back. play()
 * also shows a loading view from the parent layout until the media is prepared.
 */
package com.ldf.tele7.ima;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.ldf.tele7.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Sample VideoPlayer implementation that wraps Android's VideoView.
 */
public class SampleVideoPlayer extends VideoView implements VideoPlayer {

    // Playback states
    private enum PlaybackState {
        STOPPED, PAUSED, PLAYING
    }

    private CustomMediaController mMediaController;
    private PlaybackState mPlaybackState;
    /**
     * Callbacks run in registration order. Duplicates are not filtered, so a callback added twice
     * is notified twice.
     */
    private final List<PlayerCallback> mVideoPlayerCallbacks = new ArrayList<>(1);

    // Constructors.
    public SampleVideoPlayer(Context context) {
        super(context);
        init();
    }

    public SampleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SampleVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Does basic initialization for the player.
     */
    private void init() {
        mPlaybackState = PlaybackState.STOPPED;
        mMediaController = new CustomMediaController(getContext());
        // Goes through super because this class's own setter throws.
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Resetting the MediaPlayer and reattaching the surface leaves it ready for new
                // media. The STOPPED state makes the next start() report onPlay rather than
                // onResume.
                mp.reset();
                mp.setDisplay(getHolder());
                mPlaybackState = PlaybackState.STOPPED;

                for (PlayerCallback callback : mVideoPlayerCallbacks) {
                    callback.onCompleted();
                }
            }
        });
        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // STOPPED here means a later start() is announced as a fresh play.
                mPlaybackState = PlaybackState.STOPPED;

                for (PlayerCallback callback : mVideoPlayerCallbacks) {
                    callback.onError();
                }

                // Report the error as handled.
                return true;
            }
        });
    }

    /**
     * Not supported; use addPlayerCallback() instead.
     */
    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        // Throwing keeps the listeners from init() in place, since the completion and error
        // callbacks depend on them.
        throw new UnsupportedOperationException();
    }

    /**
     * Not supported; use addPlayerCallback() instead.
     */
    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void pause() {
        super.pause();
        mPlaybackState = PlaybackState.PAUSED;

        for (PlayerCallback callback : mVideoPlayerCallbacks) {
            callback.onPause();
        }
    }

    @Override
    public void start() {
        super.start();
        // Example: after pause() the state is PAUSED, so this call fires onResume. After
        // completion, an error or stopPlayback() it is STOPPED and fires onPlay. If it is already
        // PLAYING, no callback fires.
        switch (mPlaybackState) {
            case PAUSED:
                for (PlayerCallback callback : mVideoPlayerCallbacks) {
                    callback.onResume();
                }
                break;
            case STOPPED:
                for (PlayerCallback callback : mVideoPlayerCallbacks) {
                    callback.onPlay();
                }
                break;
            default:
                break;
        }
        // The state is set only after the switch so the switch sees the previous state.
        mPlaybackState = PlaybackState.PLAYING;
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        // The loading view is also hidden here, in case playback stops before preparation
        // finishes.
        mPlaybackState = PlaybackState.STOPPED;
        ((ViewGroup)getParent()).findViewById(R.id.loadingVideo).setVisibility(View.GONE);
    }

    /**
     * @see VideoPlayer#addPlayerCallback(VideoPlayer.PlayerCallback)
     */
    @Override
    public void addPlayerCallback(PlayerCallback callback) {
        mVideoPlayerCallbacks.add(callback);
    }

    /**
     * @see VideoPlayer#enableMediaController(boolean)
     */
    @Override
    public void enableMediaController(boolean enable) {
        // The same controller instance is reused. Disabling detaches it and clears its anchor.
        if (enable) {
            setMediaController(mMediaController);
            mMediaController.setAnchorView(this);

        } else {
            setMediaController(null);
            mMediaController.setAnchorView(null);
        }
    }

    /**
     * Used for accessing the video player's media controller.
     */
    public CustomMediaController getmMediaController() {
        return mMediaController;
    }

    @Override
    public void sendStopCallback(){
        // Only the state changes and no callback is notified; the next start() will report onPlay.
        mPlaybackState = PlaybackState.STOPPED;
    }

    @Override
    public void play() {
        ((ViewGroup)getParent()).findViewById(R.id.loadingVideo).setVisibility(View.VISIBLE);

        for (PlayerCallback callback : mVideoPlayerCallbacks) {
            callback.onPrepare();
        }

        // Replaces any earlier prepared listener. Once the media is prepared, the loading view
        // shown above is hidden.
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                ((ViewGroup)getParent()).findViewById(R.id.loadingVideo).setVisibility(View.GONE);
            }
        });
        // start() then reports onPlay or onResume depending on the previous state.
        start();
    }
}
