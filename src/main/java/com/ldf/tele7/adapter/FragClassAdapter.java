/*
 * Feeds a FragmentStatePagerAdapter from an array of fragment classes, creating a new fragment by
 * class name, without arguments, for each requested page. setItem swaps the class at a position.
 * Returning POSITION_NONE makes every page be recreated on notifyDataSetChanged, so a swap shows
 * up.
 */
package com.ldf.tele7.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class FragClassAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private Class<?>[] fragments;
    
    
    public FragClassAdapter(Context context, FragmentManager fragmentManager, Class<?>[] fragmentsClass) {
        super(fragmentManager);
        this.context = context;
        // The array is cloned so that setItem changes only this adapter's copy and not the
        // caller's array.
        fragments = fragmentsClass.clone();
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return Fragment.instantiate(context, fragments[position].getName(), null);
    }


    public void setItem(int position, Class<?> clas) {
        fragments[position] = clas;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    
}
