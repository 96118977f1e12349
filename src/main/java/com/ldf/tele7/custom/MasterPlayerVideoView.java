package com.ldf.tele7.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MasterPlayerVideoView extends VideoView {

	public MasterPlayerVideoView(Context context) {
		super(context);
	}

	public MasterPlayerVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Stops playback instead of pausing it; resumeContent sets no path and only calls start.
	 */
	public void pauseContent() {
		stopPlayback();
	}

	public void playContent(String contentUrl) {
		setVideoPath(contentUrl);
		start();
	}

	public void resumeContent() {
		start();
	}
}
