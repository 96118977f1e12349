package com.ldf.tele7.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that takes only drags that are more vertical than horizontal, leaving sideways
 * drags to its children (pagers, horizontal lists).
 */
public class VerticalTouchScrollView extends ScrollView {

	private float downX;
	private float downY;

	public VerticalTouchScrollView(Context context) {
		super(context);
	}

	public VerticalTouchScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
