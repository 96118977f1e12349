/*
 * Implements ScrollViewInterface by turning the attached ScrollView's vertical offset into a fade
 * amount for a toolbar. Scroll changes and refreshState both send scrollY divided by 1.9,
 * truncated. Nothing happens until setScrollView is called and while the toolbar is null. Touch
 * events only track the last raw Y, and intercept events are ignored.
 */
package com.ldf.tele7.custom;

import android.view.MotionEvent;
import android.widget.ScrollView;

import com.ldf.tele7.view.ToolBarProgrammeInterface;

public class ScrollViewProgrammeInterface implements ScrollViewInterface {

    private static final String TAG = "ScrollViewArticleInterface";

    private ToolBarProgrammeInterface barArticleInterface;
    private ScrollView scrollView;
    private float suiviY;

    public ScrollViewProgrammeInterface(ToolBarProgrammeInterface barArticleInterface) {
        this.barArticleInterface = barArticleInterface;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

        if(barArticleInterface != null && scrollView != null) {
            // Reads getScrollY rather than the t argument. For example, scrollY 190 gives 100.
            barArticleInterface.requestFadeToolbar((int) (scrollView.getScrollY()/1.9f));
        }
    }


    @Override
    public void onTouchEvent(MotionEvent ms) {

        if ( ms.getActionMasked() == MotionEvent.ACTION_DOWN){
            // suiviY holds the raw Y at down, then is updated on each move whose Y differs.
            suiviY=ms.getRawY();
        }
        if ( ms.getActionMasked() == MotionEvent.ACTION_MOVE && ((ms.getRawY()-suiviY)>0) ) {
            suiviY=ms.getRawY();
        } else if(ms.getActionMasked() == MotionEvent.ACTION_MOVE && ((suiviY-ms.getRawY())>0 )) {
            suiviY=ms.getRawY();
        }
    }

    @Override
    public void onInterceptTouchEvent(MotionEvent ms) {

    }

    @Override
    public void refreshState() {

        // Applies the same mapping, so a caller can resync the toolbar without a scroll event.
        if(barArticleInterface != null && scrollView != null) {
            barArticleInterface.requestFadeToolbar((int) (scrollView.getScrollY()/1.9f));
        }
    }

    public void setScrollView(ScrollView sv) {
        this.scrollView = sv;
    }
}
