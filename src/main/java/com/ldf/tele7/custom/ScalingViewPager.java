/*
 * Extends ViewPager in two ways: PhotoView pages that are zoomed or mid-scale report themselves as
 * scrollable, so a drag pans the image instead of changing pages, and single taps are detected
 * while intercepting touches. A down/up pair that moves less than 10dp arms a tap, which is
 * delivered through onTap 250 ms later. A new down within that window drops the pending tap and
 * blocks tap detection for another 250 ms, so a double tap does not fire onTap. onTouchGallery
 * fires for every intercepted event. setTapEnable(false) turns off both tap detection and the zoom
 * override.
 */
package com.ldf.tele7.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ldf.tele7.utils.Utils;

import uk.co.senab.photoview.PhotoView;

public class ScalingViewPager extends ViewPager {
	
	private float x,y;
	
	private OnGalleryTouchListener onTapListener;
	
	private boolean tapDetect;
	private boolean cancelAsked;
	
	private boolean externalTouchEnable = true;
	
	private int roundDistance;
	
	/**
	 * Delivers the delayed tap only if tapDetect is still set, meaning no later down has cleared
	 * it.
	 */
	private Handler handlerSingleTap = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if ( tapDetect ) {
				if(onTapListener != null)
					onTapListener.onTap();
				tapDetect = false;
			}
		}
	};
	
	/**
	 * Ends the 250 ms block on tap detection that follows a second down.
	 */
	private Handler handlerCancel = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			cancelAsked = false;
		}
	};


	public ScalingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		roundDistance = Utils.convertDpToPixel(10, getResources());
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// Returning true makes ViewPager treat the child as scrollable, so it does not switch
		// pages.
		if (customCanScroll(v))
			return true;
		return super.canScroll(v, checkV, dx, x, y);
	}

	protected boolean customCanScroll(View v) {
		
		if(!externalTouchEnable)
			return false;
		
		if (v instanceof PhotoView) {
			PhotoView view = (PhotoView) v;
			// The page counts as zoomed above 1.5x, or while a pinch is in progress.
			if (view.getScale() > 1.5
					|| view.isScaling()) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		
		if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
			// A tap is still pending, so this down is part of a double tap: the single tap is
			// dropped and the next up is ignored.
			if ( tapDetect == true ) {
				handlerSingleTap.removeMessages(0);
				handlerCancel.sendEmptyMessageDelayed(0, 250);
				cancelAsked = true;
			}
			tapDetect = false;
			x = event.getX();
			y = event.getY();
		} else if ( event.getAction() == MotionEvent.ACTION_UP ) {
			if(onTapListener != null && externalTouchEnable && !cancelAsked) {
				// Squared distance from the down point. A 6,8 move gives 10px, which counts as a
				// tap when roundDistance is 20 (10dp at density 2).
				double a = Math.pow(event.getX() - x, 2) + Math.pow(event.getY() - y, 2);
				if ( (int)Math.sqrt(a) < roundDistance ) {
					tapDetect = true;
					handlerSingleTap.sendEmptyMessageDelayed(0, 250);
				}
			}
			x = 0;
			y = 0;
		}
		
		// Called for every action, not only for taps.
		if(onTapListener != null)
			onTapListener.onTouchGallery();
		
		
		return super.onInterceptTouchEvent(event);
	}
	
	
	public void setOnTapListener(OnGalleryTouchListener l) {
		onTapListener = l;
	}

	
	public void setTapEnable(final boolean enable) {
		externalTouchEnable = enable;
	}
	
	public interface OnGalleryTouchListener {
		public void onTap();
		public void onTouchGallery();
	}
	
	
}
