/*
 * Hosts the search screen in one of two layouts. When the inflated view contains a searchTabPager,
 * a SearchPagerAdapter drives tabs; otherwise a single RechercheListFragment is placed in
 * fragmentContainerRech as a child. newSearch forwards keywords to whichever was set up. The list
 * fragment is held in a static field shared by all instances and cleared in onDestroyView.
 */
package com.ldf.tele7.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.adapter.SearchPagerAdapter;
import com.ldf.tele7.custom.tabindicator.PagerSlidingTabStrip;
import com.ldf.tele7.manager.DataManager;

public class RechFragment extends Fragment {

    private SearchPagerAdapter mAdapter;
    /**
     * Because this is static, a second RechFragment sees the first one's child and skips creating
     * its own until onDestroyView nulls it.
     */
    private static RechercheListFragment fragmentAdded = null;

    /**
     * Synchronized and guarded by the null check, so onViewCreated and onResume, which both call
     * it on the single-list layout, create only one child. If the container is missing, the field
     * is still set and an empty transaction commits.
     */
    public synchronized void createRechFragment() {
        if (fragmentAdded == null)
            try {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                fragmentAdded = new RechercheListFragment();
                if (getView().findViewById(R.id.fragmentContainerRech) != null)
                    transaction.replace(getView().findViewById(R.id.fragmentContainerRech).getId(), fragmentAdded, "RechercheListFragment");
                transaction.commit();
            } catch (Exception ex) {
                DataManager.showLogException(ex);
            }


    }

    public void newSearch(String keywords) {
        // The list fragment takes precedence over the tab adapter when both could receive the
        // keywords.
        if (fragmentAdded != null)
            fragmentAdded.doSearch(keywords);
        else if (mAdapter != null) {
            mAdapter.doSearch(keywords);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recherche, container, false);
    }

    @Override
    public void onDestroyView() {
        // commitAllowingStateLoss lets the removal go through even when state was already saved
        // during teardown.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        try {
            if (fragmentAdded != null) {
                transaction.remove(fragmentAdded);
                fragmentAdded = null;
            }
        } catch (Exception e) {
        }
        transaction.commitAllowingStateLoss();
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is only set in the tabbed layout, so this runs only for the single-list layout.
        if (mAdapter == null)
            createRechFragment();
        Bundle paramsRech = new Bundle();
        paramsRech.putString("keywords", "");
        TagHelper.getInstance(getActivity()).pushOpenScreen("Recherche");
        TagHelper.getInstance(getActivity()).pushATPage(0, "Recherche", "Recherche", null, null, null, null, null, "Recherche", "", "");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager pager = (ViewPager) view.findViewById(R.id.searchTabPager);
        if (pager != null) {
            mAdapter = new SearchPagerAdapter(getChildFragmentManager());
            pager.setAdapter(mAdapter);
            PagerSlidingTabStrip tabsStrip = (PagerSlidingTabStrip) view.findViewById(R.id.searchTabIndicator);
            tabsStrip.setViewPager(pager);
        } else {
            createRechFragment();
        }

    }

}
