/*
 * Scroll view that republishes each scroll change, first to one optional page interface set
 * through setInterArticle, then to each registered ScrollCallbacks in the order it was added. The
 * constructor removes fading edges and padding and turns off clipping to padding.
 */
package com.ldf.tele7.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class ObservableScrollView extends VerticalTouchScrollView implements EnhancedScrollView {

    private List<ScrollCallbacks> mCallbacksList;
    private ScrollViewProgrammeInterface interArticle;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalFadingEdgeEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        setFadingEdgeLength(0);
        setClipToPadding(false);
        setPadding(0, 0, 0, 0);
    }

    /**
     * The list is created on the first registration and nothing is ever removed from it; adding
     * the same callback twice makes it run twice per scroll.
     */
    public void addCallbacks(ScrollCallbacks scrollCallbacks) {
        if (mCallbacksList == null)
            mCallbacksList = new ArrayList<ScrollCallbacks>();
        mCallbacksList.add(scrollCallbacks);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (interArticle != null)
            interArticle.onScrollChanged(l, t, oldl, oldt);
        if (mCallbacksList != null) {
            for (int i=0; i<mCallbacksList.size(); i++) {
                mCallbacksList.get(i).onScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction,
                                                  Rect previouslyFocusedRect) {
        // Returning true reports focus as handled without offering it to any child, so descendants
        // don't receive focus through this request.
        return true;
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public void refreshState() {
        // Does nothing until an interface has been set.
        if (interArticle != null)
            interArticle.refreshState();
    }

    /** The page's toolbar follows this view's scrolling. */
    @Override
    public void setInterArticle(ScrollViewProgrammeInterface interArticle) {
        this.interArticle = interArticle;
        // Links both ways by handing this view back to the interface. A null argument throws here,
        // after the field has already been set to null.
        interArticle.setScrollView(this);
    }

    public interface ScrollCallbacks {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
