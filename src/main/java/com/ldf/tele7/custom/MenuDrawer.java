/*
 * Drives a sliding indicator image from the state of a drawer. The constructor loads the image
 * resource and wraps it in SlideDrawable, which draws it shifted left in proportion to an offset
 * between 0 and 1. The opened and closed setters fix that offset and notify the listener at once.
 * The sliding setter derives the offset from the drag position and notifies through a Handler
 * message. onConfigurationChanged swaps a freshly loaded image into the same wrapper, so the
 * drawable the listener already holds keeps working.
 */
package com.ldf.tele7.custom;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Slides a drawer indicator image according to how far the drawer is open
 * and reports each updated drawable to an {@link ImageUpdateToggleListener}.
 */
public class MenuDrawer {

    private static final int ID_HOME = android.R.id.home;


    private final Activity mActivity;

    private final int mDrawerImageResource;

    private boolean mDrawerIndicatorEnabled = true;

    private SlideDrawable mSlider;
    private Drawable mDrawerImage;
    private Object mSetIndicatorInfo;

    private ImageUpdateToggleListener imageUpdateListener;

    /**
     * Coalesces notifications from drags: setStatutSliding queues message 0 only when none is
     * pending, so many drag events between two passes of the message loop produce one
     * onImageUpdate call. The no-argument Handler binds to the Looper of the thread that creates
     * this MenuDrawer.
     */
    private Handler mViewUpdateHandler = new Handler() {
        @Override
        public synchronized void handleMessage(Message msg) {
            super.handleMessage(msg);
            imageUpdateListener.onImageUpdate(mSlider);
        }
    };

    /**
     * Construct a new MenuDrawer.
     */
    public MenuDrawer(Activity activity, int drawerImageRes, ImageUpdateToggleListener imageUpdateToggleListener) {
        mActivity = activity;
        imageUpdateListener = imageUpdateToggleListener;
        mDrawerImageResource = drawerImageRes;
        mDrawerImage = ContextCompat.getDrawable(mActivity, mDrawerImageResource);
        mSlider = new SlideDrawable(mDrawerImage);
        // An offsetBy of one third makes a full offset of 1 shift the image left by two thirds of
        // its width, since draw multiplies the offset by offsetBy times 2.
        mSlider.setOffsetBy(1f / 3f);
    }

    /**
     * Call this from {@link Activity#onConfigurationChanged(Configuration)}.
     * Reloads the drawer indicator image.
     *
     * @param newConfig The new configuration passed to the activity
     */
    public void onConfigurationChanged(Configuration newConfig) {
        mDrawerImage = ContextCompat.getDrawable(mActivity, mDrawerImageResource);
        // A freshly loaded drawable starts with empty bounds, so it takes the wrapper's current
        // bounds; without this it would have no area to draw into until the wrapper's bounds
        // changed again.
        mDrawerImage.setBounds(mSlider.getBounds());
        // Replaces the wrapped image in place, so the SlideDrawable instance handed to the
        // listener stays the same object.
        mSlider.mDrawer = mDrawerImage;
        mSlider.invalidateSelf();
    }

    /**
     * Shows the indicator in its closed state and notifies the listener.
     */
    public void setStatutClosed() {
        mSlider.setOffset(0.f);
        if (imageUpdateListener != null)
            imageUpdateListener.onImageUpdate(mSlider);
    }

    /**
     * Shows the indicator in its opened state and notifies the listener.
     */
    public void setStatutOpened() {
        mSlider.setOffset(1.f);
        if (imageUpdateListener != null)
            imageUpdateListener.onImageUpdate(mSlider);
    }

    /**
     * Manually toggle the drawable offset (without opening/closing the drawer)
     * This should be called when the drawer is being dragged.
     * @param slideOffset Number between 0 and 1 indicating how much the drawer is open.
     */
    public void setStatutSliding(float slideOffset) {
        float glyphOffset = mSlider.getOffset();

        // The offset moves only one way on each side of the midpoint: above 0.5 it can only grow
        // toward (slideOffset - 0.5) * 2, and at or below 0.5 it can only shrink toward
        // slideOffset * 2. Opening from 0, a slideOffset of 0.3 keeps 0 and 0.75 gives 0.5;
        // closing from 1, 0.75 keeps 1 and 0.25 gives 0.5. The ends give 1 when fully open and 0
        // when fully closed.
        if (slideOffset > .5f) {
            glyphOffset = Math.max(glyphOffset, Math.max(0.f, slideOffset - .5f) * 2);
        } else {
            glyphOffset = Math.min(glyphOffset, slideOffset * 2);
        }

        mSlider.setOffset(glyphOffset);

        // Posts only when no message 0 is waiting, so at most one update is pending however many
        // drag events arrive. When the message is handled, the listener sees whatever offset the
        // wrapper holds at that time.
        if (imageUpdateListener != null && mViewUpdateHandler != null && !mViewUpdateHandler.hasMessages(0)) {
            mViewUpdateHandler.sendEmptyMessage(0);
        }

    }

    /**
     * Wraps one drawable and forwards nearly every Drawable call to it, adding only a horizontal
     * shift at draw time. setVisible and getConstantState use the base Drawable behaviour instead
     * of the wrapped image's.
     */
    private static class SlideDrawable extends Drawable implements Drawable.Callback {
        private Drawable mDrawer;
        private final Rect mTmpRect = new Rect();
        /**
         * Position from 0 (closed) to 1 (opened); draw multiplies it with mOffsetBy and the image
         * width to get the shift.
         */
        private float mOffset;
        private float mOffsetBy;

        public SlideDrawable(Drawable wrapped) {
            mDrawer = wrapped;
        }

        public void setOffset(float offset) {
            mOffset = offset;
            invalidateSelf();
        }

        public float getOffset() {
            return mOffset;
        }

        public void setOffsetBy(float offsetBy) {
            mOffsetBy = offsetBy;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            mDrawer.copyBounds(mTmpRect);
            canvas.save();

            // The shift is offset * width * offsetBy * 2 pixels to the left, using the wrapped
            // image's bounds; with width 48, offsetBy 1/3 and offset 0.5 that is 16 pixels. Saving
            // and restoring the canvas keeps this translation out of later drawing on the same
            // canvas.
            canvas.translate(-mOffset * mTmpRect.width() * mOffsetBy * 2, 0);
            mDrawer.draw(canvas);
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            mDrawer.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            mDrawer.setColorFilter(cf);
        }

        @Override
        public void setColorFilter(int color, @NonNull PorterDuff.Mode mode) {
            mDrawer.setColorFilter(color, mode);
        }

        @Override
        public void clearColorFilter() {
            mDrawer.clearColorFilter();
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Keeps the wrapped image's bounds equal to the wrapper's, and draw takes its shift
            // width from them.
            mDrawer.setBounds(bounds);
        }

        @Override
        public int getOpacity() {
            return mDrawer.getOpacity();
        }

        @Override
        public void invalidateDrawable(Drawable who) {
            // These three callbacks relay only requests coming from the wrapped image, re-raising
            // them as requests from the wrapper.
            if (who == mDrawer) {
                invalidateSelf();
            }
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            if (who == mDrawer) {
                scheduleSelf(what, when);
            }
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            if (who == mDrawer) {
                unscheduleSelf(what);
            }
        }

        @Override
        public int getChangingConfigurations() {
            return mDrawer.getChangingConfigurations();
        }

        @Override
        public void setChangingConfigurations(int configs) {
            mDrawer.setChangingConfigurations(configs);
        }

        @Override
        public void setDither(boolean dither) {
            mDrawer.setDither(dither);
        }

        @Override
        public void setFilterBitmap(boolean filter) {
            mDrawer.setFilterBitmap(filter);
        }

        @Override
        public int getIntrinsicWidth() {
            return mDrawer.getIntrinsicWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return mDrawer.getIntrinsicHeight();
        }

        @Override
        public int getMinimumWidth() {
            return mDrawer.getMinimumWidth();
        }

        @Override
        public int getMinimumHeight() {
            return mDrawer.getMinimumHeight();
        }

        @Override
        public boolean getPadding(@NonNull Rect padding) {
            return mDrawer.getPadding(padding);
        }

        @Override
        public Drawable getCurrent() {
            return mDrawer.getCurrent();
        }

        @Override
        public boolean setVisible(boolean visible, boolean restart) {
            return super.setVisible(visible, restart);
        }

        @Override
        public int[] getState() {
            return mDrawer.getState();
        }

        @Override
        public Region getTransparentRegion() {
            return mDrawer.getTransparentRegion();
        }

        @Override
        public boolean isStateful() {
            return mDrawer.isStateful();
        }

        @Override
        public boolean setState(int[] stateSet) {
            return mDrawer.setState(stateSet);
        }

        @Override
        public ConstantState getConstantState() {
            return super.getConstantState();
        }

        @Override
        protected boolean onStateChange(int[] state) {
            // Passes the new state down before the base handling, whose result reports whether the
            // appearance changed.
            mDrawer.setState(state);
            return super.onStateChange(state);
        }
    }

    /**
     * Receives the wrapper drawable after its offset is set; since mSlider is never reassigned, it
     * is the same instance every time.
     */
    public interface ImageUpdateToggleListener {
        void onImageUpdate(Drawable newDrawable);
    }

}
