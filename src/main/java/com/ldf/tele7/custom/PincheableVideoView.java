/*
 * A VideoView that serves as the IMA ad player and lets the user switch between its laid-out size
 * and a display-sized, centered layout by pinching or double tapping. Each touch event feeds a
 * ScaleGestureDetector and a GestureDetector. Both flip etat, save the current sizes through
 * measureElements before enlarging and restore them when shrinking, and send message 0 (enlarge)
 * or 1 (shrink) to refreshHeadHandler. PlaybackState drives playback: a start from STOPPED
 * launches a VideoViewProgressThread, pause and resume notify the callbacks, and stop, completion
 * or error send onComplete and end the thread. The callbacks list is shared with that thread.
 */
package com.ldf.tele7.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.interactivemedia.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Extension of {@link MasterPlayerVideoView} that provides video ad playback interface
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class PincheableVideoView extends MasterPlayerVideoView implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		VideoAdPlayer {
	/**
	 * FULL_SCREEN and NOT_FULL_SCREEN are the two values etat takes.
	 */
	public static final int FULL_SCREEN = 0;
	public static final int NOT_FULL_SCREEN = 1;
    /**
     * Margin around 1.0 that a pinch's scale factor must pass: with 0.1, spreading above 1.1
     * enlarges and pinching below 0.9 restores.
     */
    private float factor=0.1f;
    /**
     * True only between onScaleBegin and onScaleEnd, and reset after each switch, so one gesture
     * switches size at most once.
     */
    private boolean enable=false;
    private ScaleGestureDetector gesture;
    /**
     * Always this; the gesture listeners resize the view through it.
     */
    private PincheableVideoView videoPinch;
    private boolean isPincheable=true;
    /**
     * View size saved by measureElements before enlarging; used to restore the view when
     * shrinking.
     */
    private int heightVideo,widthVideo;
    /**
     * Parent size saved the same way; restored on the parent when shrinking.
     */
    private int heightParent,widthParent;
    private int etat=NOT_FULL_SCREEN;
	/**
	 * Created on a start from STOPPED; ended and set to null in onStop.
	 */
	private VideoViewProgressThread progressThread;
	/**
	 * Passed by reference to the progress thread, which reads it on its UI handler, so additions
	 * and removals here reach it.
	 */
	private final List<VideoAdPlayerCallback> callbacks = new ArrayList<VideoAdPlayerCallback>(1);
	private PlaybackState state = PlaybackState.STOPPED;
    private Context mContext;
    private Handler refreshHeadHandler;
    private GestureDetector gestureTap;
	
	public PincheableVideoView(Context context) {
		super(context);
        this.mContext=context;
        // The pinch detector that drives the size switch; onTouchEvent feeds it every event.
        gesture = new ScaleGestureDetector(mContext, new simpleOnScaleGestureListener());
        videoPinch=this;

        // Double taps switch the size; single taps are forwarded to the callbacks as onClick.
        gestureTap=new GestureDetector(new MyGestureDetector());
        // override callback methods from base class
		super.setOnCompletionListener(this);
		super.setOnErrorListener(this);
	}

	/**
	 * Same setup as the one-argument constructor, for views inflated from layout XML.
	 */
	public PincheableVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.mContext=context;
        gesture = new ScaleGestureDetector(mContext, new simpleOnScaleGestureListener());
        videoPinch=this;

        gestureTap=new GestureDetector(new MyGestureDetector());
        // override callback methods from base class
		super.setOnCompletionListener(this);
		super.setOnErrorListener(this);
	}

    public void setPincheable(boolean ispincheable){
        isPincheable=ispincheable;
    }

    /**
     * Saves the current sizes, then forces the display-sized layout and marks it FULL_SCREEN. It
     * leaves the parent's params alone and sends nothing to refreshHeadHandler. A later double tap
     * or pinch restores the saved sizes.
     */
    public void forceResize(){
        measureElements();
        etat=FULL_SCREEN;
        int height = mContext.getResources().getDisplayMetrics().heightPixels;
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);
        // -1 is RelativeLayout.TRUE, so the view is centered in its parent.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        videoPinch.setLayoutParams(params);
        // Keeps the surface buffer the same size as the new layout size.
        videoPinch.getHolder().setFixedSize(width,height);
        videoPinch.requestLayout();
    }

    public void setRefreshHeadHandler( Handler handler ) {
        this.refreshHeadHandler=handler;
    }

    private class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // With pinching disabled the double tap is not consumed and nothing changes.
            if(!isPincheable) return false;

            // Shrink branch: puts back the parent and view sizes from the last measureElements and
            // sends message 1.
            if(etat==FULL_SCREEN){
                etat=NOT_FULL_SCREEN;
                if( refreshHeadHandler!=null )
                    refreshHeadHandler.sendEmptyMessage(1);
                ((RelativeLayout)videoPinch.getParent()).setLayoutParams(new RelativeLayout.LayoutParams(widthParent, heightParent));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthVideo,heightVideo);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                videoPinch.setLayoutParams(params);
                videoPinch.getHolder().setFixedSize(widthVideo,heightVideo);
                enable=false;
            } else {
                // Enlarge branch: measureElements runs before the parent becomes MATCH_PARENT, so
                // the saved parent size is the pre-enlarge one.
                etat=FULL_SCREEN;
                measureElements();
                if( refreshHeadHandler!=null )
                    refreshHeadHandler.sendEmptyMessage(0);
                ((RelativeLayout)videoPinch.getParent()).setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                int height = mContext.getResources().getDisplayMetrics().heightPixels;
                int width = mContext.getResources().getDisplayMetrics().widthPixels;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                videoPinch.setLayoutParams(params);
                videoPinch.getHolder().setFixedSize(width,height);
                // Also cancels any pinch in progress so it cannot switch the size back.
                enable=false;
            }

            return true;
        }

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// GestureDetector also reports the first tap of a double tap here, so onClick fires
			// before the size switch.
			for (VideoAdPlayerCallback callback : callbacks) {
				callback.onClick();
			}
			return super.onSingleTapUp(e);
		}
    }

    /**
     * Reads the actual current sizes. The parent's size is stored only when its params are not
     * MATCH_PARENT in both dimensions. Example: a 640x360 parent is saved; after enlarging, the
     * parent is MATCH_PARENT x MATCH_PARENT, so the saved 640x360 is kept.
     */
    public void measureElements(){
        heightVideo=videoPinch.getHeight();
        widthVideo=videoPinch.getWidth();
        if( ((View)videoPinch.getParent()).getLayoutParams().width != RelativeLayout.LayoutParams.MATCH_PARENT
                    || ((View)videoPinch.getParent()).getLayoutParams().height != RelativeLayout.LayoutParams.MATCH_PARENT) {
            heightParent=((View)videoPinch.getParent()).getHeight();
            widthParent = ((View)videoPinch.getParent()).getWidth();
        }
    }

    public void setFactor(float fact){
        this.factor=fact;
    }

    /**
     * Turns a pinch into a size switch once its scale factor leaves the band 1 ± factor.
     */
    public class simpleOnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if(!isPincheable) return false;
            float factorLoc=factor;
            float scaleFactor=detector.getScaleFactor();

            // Enlarges on a spread past 1 + factor, while a gesture is active and the view is not
            // already enlarged; with factor 0.1, a scale factor of 1.15 qualifies.
            if(scaleFactor>1.0f+factorLoc && enable && etat!=FULL_SCREEN){
                etat=FULL_SCREEN;
                measureElements();
                if( refreshHeadHandler!=null )
                    refreshHeadHandler.sendEmptyMessage(0);
                ((RelativeLayout)videoPinch.getParent()).setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                int height = mContext.getResources().getDisplayMetrics().heightPixels;
                int width = mContext.getResources().getDisplayMetrics().widthPixels;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                videoPinch.setLayoutParams(params);
                videoPinch.getHolder().setFixedSize(width,height);
                enable=false;
                return true;
            }else if(scaleFactor<1.0f-factorLoc && enable && etat==FULL_SCREEN){
                etat=NOT_FULL_SCREEN;
                if( refreshHeadHandler!=null )
                    refreshHeadHandler.sendEmptyMessage(1);
                ((RelativeLayout)videoPinch.getParent()).setLayoutParams(new RelativeLayout.LayoutParams(widthParent, heightParent));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthVideo,heightVideo);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                videoPinch.setLayoutParams(params);
                videoPinch.getHolder().setFixedSize(widthVideo,heightVideo);
                enable=false;
                return true;
            }
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            enable=true;
            return super.onScaleBegin(detector);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            enable=false;
            super.onScaleEnd(detector);
        }
    }
	/**
	 * Every event goes to both detectors. The base VideoView sees only UP and CANCEL, and
	 * returning true keeps the rest of each gesture coming here.
	 */
	public boolean onTouchEvent(MotionEvent event) {

       gesture.onTouchEvent(event);
	   gestureTap.onTouchEvent(event);
	   if( event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ) {
		   super.onTouchEvent(event);
	   }
       return true;
    }
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// onStop sends onComplete to each callback.
		onStop();
	}

	/**
	 * Callbacks get onError and then, through onStop, onComplete. Returning true tells MediaPlayer
	 * the error is handled, so it does not also call onCompletion.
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
	 * Sends onComplete to every callback on each call, even when already stopped. Leaving a
	 * non-STOPPED state also quits the progress thread and joins it, so the caller blocks until
	 * that thread's looper has exited.
	 */
	private void onStop() {
		if (callbacks != null && callbacks.size() != 0) {
			for (VideoAdPlayerCallback callback : callbacks) {
				callback.onComplete();
			}
		}

		if (state != PlaybackState.STOPPED) {

			state = PlaybackState.STOPPED;

			if (progressThread != null) {
				progressThread.quit();
				try {
					progressThread.join();
				} catch (InterruptedException e) {
					// An interrupted join is rethrown unchecked, because onStop runs from listener
					// and stop methods that cannot declare it.
					throw new RuntimeException(e);
				}
				progressThread = null;
			}
		}
	}

	@Override
	public void pause() {
		super.pause();
		// A stopped player stays stopped, so the next start starts the progress thread.
		if (state != PlaybackState.STOPPED) {
			state = PlaybackState.PAUSED;
		}
		// Callbacks get onPause even when the player is stopped.
		for (VideoAdPlayerCallback callback : callbacks) {
			callback.onPause();
		}
	}

	@Override
	public void start() {
		// The base start runs first. The old state then decides whether this is a fresh play or a
		// resume; a start while PLAYING only keeps the state.
		super.start();

		PlaybackState oldState = state;

		// Update the state
		state = PlaybackState.PLAYING;

		// Handle play vs. resume.
		switch (oldState) {
			// A fresh play launches the progress thread, which later reports onProgress and a
			// single onPlay.
			case STOPPED :
				if (progressThread == null) {
					progressThread = new VideoViewProgressThread(this, callbacks);
				}
				progressThread.start();
				break;
			case PAUSED :
				for (VideoAdPlayerCallback callback : callbacks) {
					callback.onResume();
				}
				break;
		}
	}

	/**
	 * Stops the base player, then notifies the callbacks and ends the progress thread.
	 */
	@Override
	public void stopPlayback() {
				super.stopPlayback();
		onStop();
	}

	@Override
	public void addCallback(VideoAdPlayerCallback callback) {
		callbacks.add(callback);
	}

	/**
	 * Same path as playContent, and start also runs this class's state handling.
	 */
	@Override
	public void playAd(String contentUrl) {
		setVideoPath(contentUrl);
		start();
	}

	@Override
	public void removeCallback(VideoAdPlayerCallback callback) {
		callbacks.remove(callback);
	}
	
	/**
	 * Drops every callback; the running progress thread shares this list and stops notifying too.
	 */
	public void removeAllCallBack(){
		callbacks.clear();
	}

	/**
	 * Stopping an ad is a full stopPlayback.
	 */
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
	
	/**
	 * Skips ahead by 10% of the duration, capped at 20 s: a 120000 ms video jumps 12000 ms, a
	 * 600000 ms one jumps 20000 ms.
	 */
	public void forward(){
			if(videoPinch.canSeekForward())
				videoPinch.seekTo(videoPinch.getCurrentPosition()+(int)Math.min(20000,videoPinch.getDuration()*0.1));
	} 
	
	/**
	 * Steps back by the same amount forward uses.
	 */
	public void rewind(){
			if(videoPinch.canSeekBackward())
			videoPinch.seekTo(videoPinch.getCurrentPosition()-(int)Math.min(20000,videoPinch.getDuration()*0.1));
	}


	private static enum PlaybackState {
		STOPPED, PAUSED, PLAYING
	};
}
