/*
 * LinearLayout that passes each scroll position change, after the base handling, to a callback set
 * through setCallbacks; without one, scrolling is unaffected. The draw and scroll-range overrides
 * only delegate.
 */
package com.ldf.tele7.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AnotherView extends LinearLayout {

    private ScrollCallbacks mCallbacks;

    public AnotherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }
    

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(mCallbacks != null){
            mCallbacks.onScrollChanged(l,t,oldl,oldt);
        }
    }

    public void setCallbacks(ScrollCallbacks callbacks){
        mCallbacks = callbacks;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface ScrollCallbacks{
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
