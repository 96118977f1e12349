/*
 * Backs a two-tab search pager: position 0 holds the TV listings search fragment and position 1
 * the replay search fragment. doSearch sends the query to whichever fragments exist and stores it,
 * so a fragment created later in getItem starts with the last query. instantiateItem picks up
 * fragments that FragmentStatePagerAdapter restores on its own, so later searches still reach
 * them.
 */
package com.ldf.tele7.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ldf.tele7.view.RechercheListFragment;
import com.ldf.tele7.view.ReplaySearchFragment;

public class SearchPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Both fragment references stay null until getItem creates the fragment or instantiateItem
     * returns a restored one.
     */
    RechercheListFragment listingsFragment;
    ReplaySearchFragment replayFragment;
    private String mCurrentQuery;

    public SearchPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void doSearch(String query) {
        if (listingsFragment != null)
            listingsFragment.doSearch(query);
        if (replayFragment != null)
            replayFragment.doSearch(query);

        // Stored after forwarding so getItem can pass the latest query to a tab that is not
        // created yet.
        mCurrentQuery = query;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (listingsFragment == null) {
                    listingsFragment = new RechercheListFragment();
                    if (mCurrentQuery != null) {
                        listingsFragment.doSearch(mCurrentQuery);
                    }
                }
                return listingsFragment;
            case 1:
                if (replayFragment == null) {
                    replayFragment = new ReplaySearchFragment();
                    if (mCurrentQuery != null) {
                        replayFragment.doSearch(mCurrentQuery);
                    }
                }
                return replayFragment;
        }

        // Only reached for positions other than 0 and 1, which getCount keeps the pager from
        // requesting.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may hand back a fragment restored from saved state without calling getItem, so the
        // references are refreshed here.
        Object item = super.instantiateItem(container, position);
        if (position == 0) {
            listingsFragment = (RechercheListFragment) item;
        } else if (position == 1) {
            replayFragment = (ReplaySearchFragment) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "A la télé";
        } else if (position == 1) {
            return "En Replay";
        }
        return "";
    }
}
