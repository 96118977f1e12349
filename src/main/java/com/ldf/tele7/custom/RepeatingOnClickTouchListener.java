/*
 * Turns holding a view into repeated clicks: ACTION_DOWN starts a Handler that calls performClick
 * every delay milliseconds, with the first click after one delay. ACTION_UP or ACTION_CANCEL
 * removes the callback. A non-null mHandler marks that repeating is active.
 */
package com.ldf.tele7.custom;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class RepeatingOnClickTouchListener implements View.OnTouchListener {
	private Handler mHandler;
	private View view;

	public RepeatingOnClickTouchListener(int delay) {
		this.delay = delay;
	}

	int delay;

	Runnable mAction = new Runnable() {
		@Override
		public void run() {
			if (view != null) {
				view.performClick();
			}
			// Reposts itself, so clicks continue until removeCallbacks runs.
			mHandler.postDelayed(this, delay);
		}
	};

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.view = v;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A second down while already repeating is consumed, so no second timer starts.
			if (mHandler != null)
				return true;
			mHandler = new Handler();
			mHandler.postDelayed(mAction, delay);
			break;
		case MotionEvent.ACTION_UP:
			if (mHandler == null)
				return true;
			mHandler.removeCallbacks(mAction);
			mHandler = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			if (mHandler == null)
				return true;
			mHandler.removeCallbacks(mAction);
			mHandler = null;
			break;
		}
		// Returns false so the view still receives the events.
		return false;
	}
}
