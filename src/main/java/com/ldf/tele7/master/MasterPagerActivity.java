/*
 * Base activity for paged screens that tells its page fragments, through local broadcasts, when
 * the opening animation is over and when a page is selected or settles. The animation-end event
 * carries the current page and fires once, from the shared-element transition ending, from it
 * being cancelled, or from a timer. Page events use an action ending in "-" plus the page index,
 * so each fragment can listen only for its own page. Subclasses must call initPagerWithAnim first
 * so that mViewPager is set, then forward the pager's scroll-state and selection callbacks.
 */
package com.ldf.tele7.master;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.transition.Transition;
import android.transition.TransitionInflater;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

public abstract class MasterPagerActivity extends DFPCommonFragmentActivity {

    /**
     * Static, so a change made through the setters affects every instance created afterwards.
     */
    public static int STAND_TIMING = 200;  // ms
    public static int ANIM_MAX_TIME = 2500;  // ms

    public static final String NOTIF_PAGE_FOCUSED_IDLE = "NOTIF_PAGE_FOCUSED_IDLE";
    public static final String NOTIF_ANIM_END = "NOTIF_ANIM_END";
    public static final String NOTIF_PAGE_SELECTED = "NOTIF_PAGE_SELECTED";

    /**
     * Guards NOTIF_ANIM_END so it is sent only once, whichever source arrives first.
     */
    private boolean animEnd;

    protected ViewPager mViewPager;

    private int state = ViewPager.SCROLL_STATE_IDLE;
    /**
     * -1 means no settled page has been recorded yet.
     */
    private int lastPosPageIdle = -1;

    @TargetApi(Build.VERSION_CODES.KITKAT) private Transition.TransitionListener getTransitionListener() {
        return new Transition.TransitionListener() {
            @Override
            public void onTransitionCancel(Transition transition) {
                sendAnimEndIfNeeded();
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                sendAnimEndIfNeeded();
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }

            @Override
            public void onTransitionStart(Transition transition) {
            }
        };
    }

    private void sendAnimEndIfNeeded() {
        if (!animEnd) {
            animEnd = true;
            // The "current" extra lets each fragment decide whether it is the visible page.
            LocalBroadcastManager.getInstance(MasterPagerActivity.this).sendBroadcast(new Intent(NOTIF_ANIM_END).putExtra("current", mViewPager.getCurrentItem()));
        }
    }

    public static void setAnimMaxTime(int animMaxTimeIn) {
        ANIM_MAX_TIME = animMaxTimeIn;
    }

    public static void setStandTiming(int standTimingIn) {
        STAND_TIMING = standTimingIn;
    }

    protected void initPagerWithAnim(ViewPager viewPager, boolean withAnim) {
        this.mViewPager = viewPager;
        // Without Lollipop, without the animation request or with the "noAnim" extra, animEnd is
        // set at once so that fragments never wait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && withAnim && !getIntent().getBooleanExtra("noAnim", false)) {
            animEnd = false;
            Transition transition = TransitionInflater.from(this).inflateTransition(android.R.transition.move);
            transition.addListener(getTransitionListener());
            getWindow().setSharedElementEnterTransition(transition);
            getWindow().setSharedElementExitTransition(transition);
            ActivityCompat.postponeEnterTransition(this);
            // Fallback in case the transition never reports its end
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendAnimEndIfNeeded();
                }
            }, ANIM_MAX_TIME);
        } else {
            animEnd = true;
        }
    }

    public boolean isAnimEnd() {
        return animEnd;
    }

    /**
     * Settling is debounced by STAND_TIMING ms. For example, going idle on page 3 broadcasts
     * NOTIF_PAGE_FOCUSED_IDLE-3 only if, 200 ms later, the pager is still idle on page 3 and page
     * 3 was not the last page to settle.
     */
    protected void onPageScrollStateChanged(final int stateTemp) {
        state = stateTemp;
        // On the first scroll change, the starting page becomes the last settled page, so settling
        // back on it sends no broadcast.
        if (lastPosPageIdle == -1) lastPosPageIdle = mViewPager.getCurrentItem();

        if (state == ViewPager.SCROLL_STATE_IDLE) {
            final int posTemp = mViewPager.getCurrentItem();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Compares against the live state field, so a drag that starts within the
                    // delay cancels this broadcast.
                    if (stateTemp == state && posTemp == mViewPager.getCurrentItem() && lastPosPageIdle != posTemp) {
                        lastPosPageIdle = posTemp;
                        LocalBroadcastManager.getInstance(MasterPagerActivity.this).sendBroadcast(new Intent(NOTIF_PAGE_FOCUSED_IDLE + "-" + mViewPager.getCurrentItem()));
                    }
                }
            }, STAND_TIMING);
        }
    }

    protected void onPageSelected(int position) {
        LocalBroadcastManager.getInstance(MasterPagerActivity.this).sendBroadcast(new Intent(NOTIF_PAGE_SELECTED + "-" + position));
    }

    /**
     * Seeds the last settled page so that the initial page is not announced as newly focused.
     */
    public void setViewPageFirstCurrentItem(int pos) {
        lastPosPageIdle = pos;
    }

}
