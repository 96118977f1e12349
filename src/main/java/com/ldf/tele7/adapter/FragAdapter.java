/*
 * Pages a fixed set of ready-made views in a ViewPager. instantiateItem adds the view at a
 * position to the container and returns that view as the page key. isViewFromObject compares views
 * to that key with equals, and destroyItem removes the view again.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import java.util.Vector;

public class FragAdapter extends PagerAdapter {
    
    private Context mContext;
    private Fragment[] fragments;
    private Vector<View> pages;

    public FragAdapter(Context context, Vector<View> raquo) {
        mContext = context;
        pages = raquo;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = pages.get(position);
        // addView needs the page to have no parent. destroyItem removing the view keeps this true
        // when the pager shows the same page again.
        container.addView(v);
        return v;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
