/*
 * Callbacks that a scroll container forwards to a helper: scroll offset changes, touch and
 * intercept events, and state refreshes.
 */
package com.ldf.tele7.custom;

import android.view.MotionEvent;

public interface ScrollViewInterface {

    void onScrollChanged(int l, int t, int oldl, int oldt);
    void onTouchEvent(MotionEvent ms);
    void onInterceptTouchEvent(MotionEvent ms);
    void refreshState();

}
