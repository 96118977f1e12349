/*
 * A ViewPager that gives horizontal drags to certain children: a HorizontalScrollView whose
 * content is wider than itself, and any HorizontalListView. Both count as able to scroll, so the
 * pager does not take the gesture.
 */
package com.ldf.tele7.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

public class HorizontalTouchViewPager extends ViewPager {

    public HorizontalTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // checkV is false when ViewPager tests itself, so the extra check applies only to
        // descendants.
        return super.canScroll(v, checkV, dx, x, y) || (checkV && customCanScroll(v));
    }

    protected boolean customCanScroll(View v) {
        if(v instanceof HorizontalScrollView){
            if(((HorizontalScrollView)v).getChildAt(0).getWidth() > v.getWidth()){
               return true;
                
            }
        }
        if(v instanceof HorizontalListView) {
            return true;
        }
        return false;
    }
	public HorizontalTouchViewPager(Context context) {
		super(context);
	}
}
