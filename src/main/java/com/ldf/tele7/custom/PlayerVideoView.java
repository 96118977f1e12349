/*
 * A VideoView that serves as the IMA ad player without pinch or double-tap resizing. A single tap
 * sends onClick to the callbacks, and forceResize sizes the view to the display. Playback state
 * works as in PincheableVideoView, with these differences: onCompletion sends onComplete after
 * stopping, onStop notifies no one, and each start from STOPPED creates a new
 * VideoViewProgressThread.
 */
package com.ldf.tele7.custom;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.ads.interactivemedia.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Extension of {@link MasterPlayerVideoView} that provides video ad playback interface
 */
public class PlayerVideoView extends MasterPlayerVideoView implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		VideoAdPlayer {
	public static final int FULL_SCREEN = 0;
	public static final int NOT_FULL_SCREEN = 1;
	/**
	 * Non-null exactly while state is PLAYING or PAUSED; onStop relies on this when it quits the
	 * thread.
	 */
	private VideoViewProgressThread progressThread;
	private final List<VideoAdPlayerCallback> callbacks = new ArrayList<VideoAdPlayerCallback>(1);
	private PlaybackState state = PlaybackState.STOPPED;
    private Context mContext;
    private PlayerVideoView video;
    private GestureDetector gestureTap;
	
	public PlayerVideoView(Context context) {
		super(context);

        this.mContext=context;
        video=this;

        gestureTap=new GestureDetector(new MyGestureDetector());
		// override callback methods from base class
		super.setOnCompletionListener(this);
		super.setOnErrorListener(this);
	}

	/**
	 * Same setup as the one-argument constructor, for views inflated from layout XML.
	 */
	public PlayerVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.mContext=context;
        video=this;
        gestureTap=new GestureDetector(new MyGestureDetector());
        // The listeners are set through super because this class's own setOnCompletionListener
        // discards its argument.
        super.setOnCompletionListener(this);
		super.setOnErrorListener(this);
	}

    /**
     * Switches to the display-sized, centered layout. No earlier size is saved, so this class
     * offers no way back.
     */
    public void forceResize(){
        int height = mContext.getResources().getDisplayMetrics().heightPixels;
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        video.setLayoutParams(params);
        video.getHolder().setFixedSize(width,height);
        video.requestLayout();
    }

    private class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			for (VideoAdPlayerCallback callback : callbacks) {
				callback.onClick();
			}
			return super.onSingleTapUp(e);
		}
    }

	/**
	 * Every event goes to the tap detector. The base VideoView sees only UP and CANCEL, and
	 * returning true keeps the rest of each gesture coming here.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		gestureTap.onTouchEvent(event);
		if( event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ) {
			super.onTouchEvent(event);
		}
		return true;
    }
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// The progress thread is ended before onComplete is sent, so no onProgress follows it.
		onStop();
		for (VideoAdPlayerCallback callback : callbacks) {
			callback.onComplete();
		}
	}

	/**
	 * Callbacks get onError but no onComplete. Returning true keeps MediaPlayer from calling
	 * onCompletion.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		for (VideoAdPlayerCallback callback : callbacks) {
			callback.onError();
		}
		onStop();
		return true;
	}

	/**
	 * Notifies no callbacks; it only ends and joins the progress thread when leaving a non-STOPPED
	 * state.
	 */
	private void onStop() {

		if (state != PlaybackState.STOPPED) {

			state = PlaybackState.STOPPED;

			progressThread.quit();
			try {
				progressThread.join();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			progressThread = null;
		}
	}

	@Override
	public void pause() {
		super.pause();
		// A stopped player stays stopped, so the next start begins a new progress thread.
		if (state != PlaybackState.STOPPED) {
			state = PlaybackState.PAUSED;
		}
		for (VideoAdPlayerCallback callback : callbacks) {
			callback.onPause();
		}
	}

	@Override
	public void start() {
		super.start();

		PlaybackState oldState = state;

		// Update the state
		state = PlaybackState.PLAYING;

		// Handle play vs. resume.
		switch (oldState) {
			case STOPPED :
				// A fresh thread for each play, since a stopped one was set to null.
				progressThread = new VideoViewProgressThread(this, callbacks);
				progressThread.start();
				break;
			case PAUSED :
				for (VideoAdPlayerCallback callback : callbacks) {
					callback.onResume();
				}
				break;
		}
	}

	@Override
	public void stopPlayback() {
		super.stopPlayback();
		onStop();
	}

    @Override
	public void addCallback(VideoAdPlayerCallback callback) {
		callbacks.add(callback);
	}

    @Override
	public void playAd(String contentUrl) {
		setVideoPath(contentUrl);
		start();
	}

    @Override
	public void removeCallback(VideoAdPlayerCallback callback) {
		callbacks.remove(callback);
	}

    @Override
	public void stopAd() {
		stopPlayback();
	}

	/**
	 * Outside listeners are ignored, so completion always goes to this class's onCompletion.
	 */
	@Override
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		// do nothing
	}

	private static enum PlaybackState {
		STOPPED, PAUSED, PLAYING
	};
}
