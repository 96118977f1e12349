/*
 * Keeps a draggable overlay view floating above other apps and handles its gestures through the
 * WindowManager. The constructor adds the view anchored to the top-right corner, so its x offset
 * grows leftward from the right edge, and installs a touch listener. That listener moves the view,
 * shows a bottom recycle-bin overlay after a held press, and snaps the view onto the bin when
 * close. On release it stops the owning service, opens LogActivity for a tap, or flings the view
 * toward a side edge under a simulated pull. The animators share flags and target fields, so calls
 * made while one runs retarget it instead of starting another.
 */
package com.ldf.logger.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;

import com.ldf.logger.R;
import com.ldf.logger.utils.Utils;

public class WindowServiceHelper {
    /**
     * Radius in dp, converted to pixels on each check, within which the dragged view's center
     * snaps onto the bin.
     */
    private static final int MIN_DISTANCE_TO_SCOTCH_DIP = 120;
    private static final int VIBRATE_TIME = 40;
    private static final int ANIM_TIME_RECYCLE_BIN = 400;
    private static final int ANIM_TIME_VUE = 200;
    private static final float ANIM_SCALE_DELTA = 0.15f;
    /**
     * Pull strength in pixels per second squared, because fling velocity is measured in pixels per
     * second and the fling animator's value is elapsed seconds.
     */
    private static final double G = 2000f;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread creating
     * this helper; message 0 shows the bin once a press has lasted 350 ms.
     */
    private Handler handlerBin = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            addRecycleBinView();
        }
    };
    /**
     * Tap threshold, replaced by 5 dp in pixels in the constructor; being static, it is shared by
     * every instance.
     */
    private static float distanceClick = 5f;
    private WindowManager mWindowManager;
    private WindowService mService;
    private View recycleBinView;
    private WindowManager.LayoutParams mRecycleBinParams;
    private WindowManager.LayoutParams mLoggerParams;
    private View mLoggerView;
    /**
     * True while the view sits snapped on the bin; releasing in this state stops the service.
     */
    private boolean isScotchToBin;
    private int windowWidth;
    private int windowHeight;
    private VelocityTracker velocityTracker;
    /**
     * These flags let each animator run one at a time; a call made while one is set only updates
     * the shared target fields.
     */
    private boolean animScalePlaying;
    private boolean animToPosPlaying;
    private boolean animGravityPlaying;
    private ValueAnimator gravityAnimator;
    /**
     * Read on every frame of the animateToPos animator, so a later call moves the destination of
     * the animation already running.
     */
    private int animToPosX;
    private int animToPosY;
    private float animScale;
    private Vibrator mVibrator;

    public WindowServiceHelper(WindowService mService, View loggerView, int yPos) {
        this.mService = mService;
        mWindowManager = (WindowManager) mService.getSystemService(Context.WINDOW_SERVICE);
        mVibrator = (Vibrator) mService.getSystemService(Context.VIBRATOR_SERVICE);
        distanceClick = Utils.convertDpToPixel(5f, mService.getResources());

        initView(loggerView, yPos);
    }

    private void addRecycleBinView() {
        createRecycleViewIfNeeded();
        // The bin may still be attached from an earlier press, and it is added only when detached.
        if (recycleBinView.getParent() == null) {
            mWindowManager.addView(recycleBinView, mRecycleBinParams);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addViewTouchListener() {
        mLoggerView.setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (mLoggerView == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A new press stops any running fling, so the view stays under the finger.
                        if (gravityAnimator != null) {
                            gravityAnimator.cancel();
                        }
                        if (velocityTracker == null) {
                            velocityTracker = VelocityTracker.obtain();
                        } else {
                            velocityTracker.clear();
                        }
                        velocityTracker.addMovement(event);
                        initialX = mLoggerParams.x;
                        initialY = mLoggerParams.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        // Restarting the 350 ms delay on each press means the bin only appears if
                        // the finger is held that long.
                        handlerBin.removeMessages(0);
                        handlerBin.sendEmptyMessageDelayed(0, 350);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        velocityTracker.addMovement(event);
                        // The horizontal delta is subtracted because x counts from the right edge:
                        // moving the finger 30 px right lowers x by 30.
                        int newX = initialX + (int) (initialTouchX - event.getRawX());
                        int newY = initialY + (int) (event.getRawY() - initialTouchY);
                        if (needToBeScotch(newX, newY)) {
                            // Snapping happens once on entry: the view glides to the bin, the
                            // device vibrates and the bin button grows to 1.15.
                            if (!isScotchToBin) {
                                isScotchToBin = true;
                                animateToRecycle();
                                animateStopButton(1.15f);
                            }
                        } else {
                            // When leaving the bin, or while a glide is still running, the view
                            // animates toward the finger instead of jumping; during a glide this
                            // only retargets it.
                            if (isScotchToBin || animToPosPlaying) {
                                if (isScotchToBin) {
                                    isScotchToBin = false;
                                    animateStopButton(1f);
                                }
                                animateToPos(newX, newY);
                            } else {
                                mLoggerParams.x = newX;
                                mLoggerParams.y = newY;
                                mWindowManager.updateViewLayout(mLoggerView, mLoggerParams);
                            }
                        }
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // A release before 350 ms cancels the pending message, so a quick tap
                        // never shows the bin.
                        handlerBin.removeMessages(0);
                        velocityTracker.addMovement(event);
                        // Units of 1000 give pixels per second, matching G and the seconds-based
                        // fling time.
                        velocityTracker.computeCurrentVelocity(1000);
                        if (isScotchToBin) {
                            stopSelf();
                        } else {
                            float x = event.getRawX();
                            float y = event.getRawY();
                            // Straight-line distance from the press point; below distanceClick the
                            // gesture counts as a tap, which is still followed by a fling with its
                            // measured velocity.
                            float distanceX = (float) Math.sqrt(Math.pow(x - initialTouchX, 2) + Math.pow(y - initialTouchY, 2));
                            if(distanceX < distanceClick){
                                // FLAG_ACTIVITY_NEW_TASK is required because the activity is
                                // started from a Service context.
                                mService.startActivity(new Intent(mService, LogActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }

                            float initialVelocity = velocityTracker.getXVelocity();
                            float initialVelocityY = velocityTracker.getYVelocity();
                            // The x velocity is negated to fit the right-based x axis.
                            animateGravityPos(-initialVelocity, initialVelocityY);
                        }
                        // The bin is removed on every release, and the tracker is recycled and
                        // nulled so the next press obtains a fresh one.
                        removeRecycleBinView();
                        velocityTracker.recycle();
                        velocityTracker = null;
                        return true;
                }
                return false;
            }
        });
    }

    private void createRecycleViewIfNeeded() {
        // The bin is a full-width, 92 dp tall, non-focusable window pinned to the bottom center;
        // it is inflated once and reused on later presses.
        if(recycleBinView == null || mRecycleBinParams == null) {
            mRecycleBinParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    Utils.convertDpToPixel(92f, mService.getResources()),
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            mRecycleBinParams.windowAnimations = R.style.AnimationTranslucent;
            mRecycleBinParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mRecycleBinParams.x = 0;
            mRecycleBinParams.y = 0;
            recycleBinView = LayoutInflater.from(mService).inflate(R.layout.logger_layout_bin, null);
        }
    }

    /**
     * Position under constant acceleration -i*G: x = initialX + initX*t - i*G*t²/2, so i = 1 pulls
     * toward x = 0 (right edge) and i = -1 toward larger x (left edge). Example: i = 1, initX 0,
     * initialX 300, t 0.5 gives 300 - 250 = 50.
     */
    private int getXPos(int i, float initX, int initialX, float time) {
        return (int) (i * -0.5 * G * Math.pow(time, 2) + initX * time + initialX);
    }

    private void initView(View loggerView, int yPos) {
        if(mLoggerView != null) {
            if (mLoggerView.getParent() != null) {
                mWindowManager.removeView(mLoggerView);
            }
            mLoggerView = null;
        }

        mLoggerParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // TOP | END makes x the offset from the right edge and y the offset from the top.
        mLoggerParams.gravity = Gravity.TOP | Gravity.END;
        mLoggerParams.x = 0;
        mLoggerParams.y = yPos;

        DisplayMetrics metrics = new DisplayMetrics();
        Display defaultDisplay = mWindowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(metrics);
        // The height excludes the status bar value, and both the y clamp and the bin target are
        // measured against it.
        windowHeight = metrics.heightPixels - Utils.getStatusBarHeight(mService.getResources());
        windowWidth = metrics.widthPixels;

        // The view is stored before it is added and before the touch listener, which reads
        // mLoggerView and mLoggerParams.
        mLoggerView = loggerView;
        mWindowManager.addView(loggerView, mLoggerParams);

        addViewTouchListener();
    }

    /**
     * Converts the view center to left-based coordinates and measures its distance to a point
     * centered horizontally, half a view height above the bottom. Example: screen 1080x1800, view
     * 100x100 at x 490, y 1700 gives center (540, 1750), exactly the bin point.
     */
    private boolean needToBeScotch(int x, int y) {
        int binPosX = windowWidth / 2;
        int binPosY = windowHeight - mLoggerView.getHeight() / 2;

        int posX = windowWidth - x - mLoggerView.getWidth() / 2;
        int posY = y + mLoggerView.getHeight() / 2;

        float distance = (float) (Math.sqrt(Math.pow(posX - binPosX, 2) + Math.pow(binPosY - posY, 2)));
        // The bin must be attached, so no snap can happen before the 350 ms delay has passed.
        return recycleBinView != null && recycleBinView.getParent() != null
                && distance < Utils.convertDpToPixel(MIN_DISTANCE_TO_SCOTCH_DIP, mService.getResources());
    }

    private void removeRecycleBinView() {
        if(recycleBinView != null && recycleBinView.getParent() != null) {
            mWindowManager.removeView(recycleBinView);
        }
    }

    /**
     * With acceleration, solves a*t² + initX*t + c = 0 for when x reaches the target edge (0 for i
     * = 1, windowWidth - width for i = -1), with a = -G*i/2, and keeps the larger root. Example: i
     * = 1, initialX 300, initX 0 gives a = -1000, c = 300, roots ±0.548, so 0.548 s. Without
     * acceleration, the time is distance over velocity.
     */
    private float resolveGravityAnimTime(boolean isAcceleration, int i, float initX, int initialX) {
        float animTime;
        if (isAcceleration) {
            float a = (float) (-0.5f * G * i);
            float c = initialX - (i == -1 ? windowWidth - mLoggerView.getWidth() : 0);
            float d = (float) (Math.pow(initX, 2) - 4f * a * c);
            if (d >= 0) {
                double value = -initX + Math.sqrt(d);
                double value2 = -initX - Math.sqrt(d);
                double resultMax = Math.max(value / (2 * a), value2 / (2 * a));
                animTime = (float) resultMax;
            } else {
                animTime = 0;
            }
        } else {
            float target = i == -1 ? windowWidth - mLoggerView.getWidth() : 0;
            animTime = (target - initialX) / initX;
        }
        // A missing real root or a non-positive time falls back to 1 second; the edge clamp in the
        // update listener still stops the view.
        if (animTime <= 0) {
            animTime = 1;
        }
        return animTime;
    }

    /**
     * t0 is when the velocity under pull i reaches zero, and pos0 is the turning point. Example:
     * windowWidth 1080, view 100, initialX 100, initX 2000, i = 1 gives t0 = 1 and pos0 = 1100;
     * 1150 > 540, so the view goes to the left side (-1).
     */
    private int resolveGravityFactor(int i, int initialX, float initX) {
        float t0 = (float) (initX / (i * G));
        float pos0 = getXPos(i, initX, initialX, t0);
        int t0Result;
        // If we say that the left side is the direction in the negative axes so when we're going to the right
        // means i=1, and if it's going to the direction of the left the i=-1 (for illustration i=acceleration factor)
        if (t0 < 0) {
            t0Result = i;
            return t0Result;
        } else {
            int screenCenter = windowWidth / 2;
            int certain = pos0 + mLoggerView.getWidth() / 2 > screenCenter ? -1 : 1;
            return certain;
        }
    }

    private void stopSelf() {
        mService.stopSelf();
    }

    public void animateGravityPos(float initX, float initY) {
        int initialX = mLoggerParams.x;
        int initialY = mLoggerParams.y;
        // The result is -1 when the view center lies in the left half (its offset from the right
        // edge exceeds half the width), which pulls it toward the left edge; otherwise it is 1.
        int isNearRight = initialX + mLoggerView.getWidth() / 2 > windowWidth / 2 ? -1 : 1;
        final int i = resolveGravityFactor(isNearRight, initialX, initX);
        // If the chosen side matches the pull, the path is accelerated; otherwise the view coasts
        // at constant speed to the other edge. Example: initialX 100, initX 2000 toward the left
        // edge at 980 gives (980-100)/2000 = 0.44 s.
        final float animationEndTimeX = resolveGravityAnimTime(i == isNearRight, i, initX, initialX);
        // A fling started while one is running is ignored; ACTION_DOWN cancels the running one
        // first, which clears the flag.
        if(!animGravityPlaying) {
            animGravityPlaying = true;
            // The animated value is elapsed time in seconds, and the duration in milliseconds is
            // the same number, so the animator covers the whole computed path.
            final ValueAnimator animator = ValueAnimator.ofFloat(0, animationEndTimeX);
            gravityAnimator = animator;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (mLoggerView != null) {
                        float value = (float) valueAnimator.getAnimatedValue();
                        if (i == isNearRight) {
                            mLoggerParams.x = getXPos(i, initX, initialX, value);
                        } else {
                            mLoggerParams.x = (int) (initialX + initX * value);
                        }
                        mLoggerParams.y = (int) (initialY + initY * value);

                        // Reaching either side edge clamps x and ends the fling; y is only
                        // clamped, with no cancel.
                        if (mLoggerParams.x < 0) {
                            valueAnimator.cancel();
                            mLoggerParams.x = 0;
                        } else if(mLoggerParams.x > windowWidth-mLoggerView.getWidth()){
                            valueAnimator.cancel();
                            mLoggerParams.x = windowWidth-mLoggerView.getWidth();
                        }
                        if (mLoggerParams.y < 0) {
                            mLoggerParams.y = 0;
                        } else if(mLoggerParams.y > windowHeight-mLoggerView.getHeight()){
                            mLoggerParams.y = windowHeight-mLoggerView.getHeight();
                        }
                        mWindowManager.updateViewLayout(mLoggerView, mLoggerParams);
                    }
                }
            });
            animator.setDuration((long) (animationEndTimeX * 1000));
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animGravityPlaying = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animGravityPlaying = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    public void animateStopButton(float animScale) {
        // The scale grows from the button's current size; a running animation keeps the start it
        // captured first.
        final float initialScale = recycleBinView.findViewById(R.id.button).getScaleX();
        // Stored in a field because the running update listener reads it each frame, so a later
        // call changes the destination mid-animation.
        this.animScale = animScale;
        if(!animScalePlaying) {
            animScalePlaying = true;
            // With the pivot at the bottom, the button grows and shrinks upward from its base.
            recycleBinView.findViewById(R.id.button).setPivotY(recycleBinView.findViewById(R.id.button).getHeight());
            final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setInterpolator(new AnticipateOvershootInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (recycleBinView != null) {
                        float value = (float) valueAnimator.getAnimatedValue();
                        recycleBinView.findViewById(R.id.button).setScaleX(initialScale + ((WindowServiceHelper.this.animScale - initialScale) * value));
                        recycleBinView.findViewById(R.id.button).setScaleY(initialScale + (value * (WindowServiceHelper.this.animScale - initialScale)));
                        recycleBinView.requestLayout();
                    }
                }
            });
            animator.setDuration(ANIM_TIME_RECYCLE_BIN);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animScalePlaying = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    /**
     * Interpolates from the position at the first call toward animToPosX/animToPosY over 200 ms;
     * calls made during the run only move the target, so frames blend from that first start to the
     * latest target.
     */
    public void animateToPos(int posX, int posY) {
        int initialX = mLoggerParams.x;
        int initialY = mLoggerParams.y;
        animToPosX = posX;
        animToPosY = posY;
        if(!animToPosPlaying) {
            animToPosPlaying = true;
            final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (mLoggerView != null) {
                        float value = (float) valueAnimator.getAnimatedValue();
                        mLoggerParams.x = (int) (initialX + ((animToPosX-initialX) * value));
                        mLoggerParams.y = (int) (initialY + (value * (animToPosY-initialY)));
                        mWindowManager.updateViewLayout(mLoggerView, mLoggerParams);
                    }
                }
            });
            animator.setDuration(ANIM_TIME_VUE);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animToPosPlaying = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    public void animateToRecycle() {
        // The target is horizontally centered, which gives the same x whether it is counted from
        // the left or the right, and sits flush with the bottom.
        animateToPos(windowWidth/2 - mLoggerView.getWidth()/2, windowHeight - mLoggerView.getHeight());
        mVibrator.vibrate(VIBRATE_TIME);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        DisplayMetrics metrics = new DisplayMetrics();
        Display defaultDisplay = mWindowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(metrics);
        // The same size calculation as initView, so after rotation the clamps and bin position use
        // the new dimensions; the view itself is not moved.
        windowHeight = metrics.heightPixels - Utils.getStatusBarHeight(mService.getResources());
        windowWidth = metrics.widthPixels;
    }

    public void onDestroy(){
        // Dropping the pending message stops the bin from being added again after teardown.
        handlerBin.removeMessages(0);
        if(mLoggerView != null) {
            if (mLoggerView.getParent() != null) {
                mWindowManager.removeView(mLoggerView);
            }
            // Nulling the view makes any still-running animator frames and touch events do
            // nothing, since they check for null.
            mLoggerView = null;
        }
        if(recycleBinView != null) {
            if (recycleBinView.getParent() != null) {
                mWindowManager.removeView(recycleBinView);
            }
            recycleBinView = null;
        }
    }
}
