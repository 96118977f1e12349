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
	 * Pauses playback and keeps the player and its path, so resumeContent's start goes on from there.
	 */
	public void pauseContent() {
		pause();
	}

	public void playContent(String contentUrl) {
		setVideoPath(contentUrl);
		start();
	}

	public void resumeContent() {
		start();
	}
}
