/*
 * Pager whose swiping depends on two conditions checked on every touch event: paging must be
 * enabled, and the current configuration of the stored context must not be landscape. When either
 * fails, both touch methods return false, so the pager neither intercepts nor consumes the gesture
 * and child views still receive it.
 */
package com.ldf.tele7.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeableFullscreenViewPager extends ViewPager {

    private boolean enabled;

    private Context context;

    public NonSwipeableFullscreenViewPager(Context context,
                                           AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.enabled = true;
    }

    public NonSwipeableFullscreenViewPager(Context context) {
        super(context);
        this.context = context ;
        this.enabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.enabled && context.getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.enabled && context.getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE)
            return super.onTouchEvent(ev);

        return false;
    }

    /**
     * Both constructors start with paging enabled; a change here applies from the next touch
     * event.
     */
    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
