/*
 * Polls a VideoView once a second on a background thread with its own Looper. Each tick posts
 * position and duration to a Handler bound to the constructing thread. That handler calls
 * onProgress on every callback, and calls onPlay once, the first time the position is above 0.
 * quit ends the loop, and run sends QUIT itself if quit came before its handler existed.
 */
package com.ldf.tele7.custom;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.VideoView;

import com.google.ads.interactivemedia.api.player.VideoAdPlayer;

import java.util.List;

public class VideoViewProgressThread extends Thread {
	private static final int UPDATE = 1;
	private static final int QUIT = 2;
	/**
	 * Read and written only by handleUiMessage on the constructing thread's looper.
	 */
	private boolean onPlaySent;
	private VideoView video;
	/**
	 * Written by run on this thread and read by quit from another, hence volatile.
	 */
	private volatile Handler threadHandler;
	private volatile boolean quitRequested;
	private Handler uiHandler;
	private List<VideoAdPlayer.VideoAdPlayerCallback> callbacks;

	public VideoViewProgressThread(VideoView video, List<VideoAdPlayer.VideoAdPlayerCallback> callbacks) {
		this.video = video;
		this.callbacks = callbacks;
		setName("VideoViewProgressThread");
		// Bound to the looper of the constructing thread, which therefore must have one.
		uiHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				return handleUiMessage(msg);
			}
		});
	}

	/**
	 * Sends progress only while playing, so a paused video reports nothing but the loop keeps
	 * going. An IllegalStateException from the player is logged and that tick is skipped.
	 */
	private void update() {
		try {
			if (video.isPlaying()) {
				// arg1 carries the position and arg2 the duration, both in milliseconds.
				uiHandler.sendMessage(Message.obtain(uiHandler, UPDATE, video.getCurrentPosition(), video.getDuration()));
			}
		} catch (IllegalStateException e) {
			Log.d("VideoViewProgressThread", "IllegalStateException during update");
		}
	}

	protected boolean handleThreadMessage(Message msg) {
		boolean handled = true;

		switch (msg.what) {
			case UPDATE :
				update();
				// Each UPDATE schedules the next one 1000 ms later, keeping a one-second loop.
				threadHandler.sendEmptyMessageDelayed(UPDATE, 1000);
				break;
			case QUIT :
				// Pending UPDATEs are dropped before the looper quits, so no update runs after
				// QUIT; run then returns and the thread ends.
				threadHandler.removeCallbacksAndMessages(null);
				Looper.myLooper().quit();
				break;
			default :
				handled = false;
		}

		return handled;
	}

	protected boolean handleUiMessage(Message msg) {
		boolean handled = true;

		switch (msg.what) {
			case UPDATE :
				int position = msg.arg1;
				int duration = msg.arg2;

				for (VideoAdPlayer.VideoAdPlayerCallback callback : callbacks) {
					callback.onProgress(position, duration);
				}

				// onPlay is sent once, on the first tick whose position is above 0.
				if (!onPlaySent && position > 0) {
					onPlaySent = true;

					for (VideoAdPlayer.VideoAdPlayerCallback callback : callbacks) {
						callback.onPlay();
					}
				}
				break;
			default :
				handled = false;
		}

		return handled;
	}

	/**
	 * Can be called from any thread. QUIT goes to the front of the queue, ahead of any pending
	 * UPDATE.
	 */
	public void quit() {
		// Before run has created threadHandler, the request is recorded and run sends QUIT itself.
		quitRequested = true;
		if (threadHandler != null) {
			threadHandler.sendMessageAtFrontOfQueue(Message.obtain(threadHandler,
					QUIT));
		}
	}

	@Override
	public void run() {
		Looper.prepare(); // needed by Handler
		threadHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				return handleThreadMessage(msg);
			}
		});

		// Start the update loop.
		threadHandler.sendEmptyMessage(UPDATE);
		// Covers a quit issued before threadHandler existed.
		if (quitRequested) {
			threadHandler.sendMessageAtFrontOfQueue(Message.obtain(threadHandler, QUIT));
		}

		// Returns only after QUIT quits the looper.
		Looper.loop(); // blocks indefinitely
	}
}
