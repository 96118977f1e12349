/*
 * Feeds a view pager from an ordered list of title and fragment pairs, where list order is page
 * order.
 */
package com.ldf.evenementiel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentTitlePagerAdpter(private val fragmentsTitle: List<Pair<String, Fragment>>, fragmentManager: FragmentManager): FragmentStatePagerAdapter(fragmentManager){


    override fun getCount(): Int = fragmentsTitle.size

    fun getFragments(): List<Fragment> {
        return fragmentsTitle.map { it.second }
    }

    /**
     * Returns the stored fragment instance itself rather than creating one per call.
     */
    override fun getItem(position: Int): Fragment {
        return fragmentsTitle[position].second
    }

    override fun getPageTitle(position: Int): CharSequence {
        return fragmentsTitle[position].first
    }
}
