/*
 * Feeds a fixed list of title and fragment pairs to a pager: the first element is the page title,
 * the second the page content, and list order fixes positions.
 */
package com.ldf.evenementiel.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentTitlePagerAdapter(private val fragmentsTitle: List<Pair<String, Fragment>>,
                                fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int = fragmentsTitle.size

    /**
     * Builds a new list in page order on every read.
     */
    val fragments : List<Fragment>
        get() = fragmentsTitle.map { it.second }

    override fun getItem(position: Int): Fragment = fragmentsTitle[position].second

    override fun getPageTitle(position: Int): CharSequence = fragmentsTitle[position].first
}
