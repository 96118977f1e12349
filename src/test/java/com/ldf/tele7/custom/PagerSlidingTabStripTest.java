/*
 * Tests PagerSlidingTabStrip against a three-page ViewPager. setViewPager builds one tab view per
 * adapter page, titled with getPageTitle. A tap on a tab moves the pager to that page. The
 * listener set on the strip receives the resulting page selection.
 */
package com.ldf.tele7.custom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ldf.tele7.custom.tabindicator.PagerSlidingTabStrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The tab strip shows a tab per page with the page's title; a tap shows that page. */
@RunWith(RobolectricTestRunner.class)
public class PagerSlidingTabStripTest {

	@Test
	public void tabsFollowThePagesAndATapShowsItsPage() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ViewPager pager = new ViewPager(activity);
		// The pager has three pages titled "Jour 0" to "Jour 2", so tab 2 should read "Jour 2".
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return 3;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return "Jour " + position;
			}

			@NonNull
			@Override
			public Object instantiateItem(@NonNull ViewGroup container, int position) {
				View page = new View(container.getContext());
				// Each page view must be added to the container and returned as its key object,
				// which is why isViewFromObject compares by identity.
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
				return view == object;
			}
		});
		PagerSlidingTabStrip strip = new PagerSlidingTabStrip(activity);
		final List<Integer> selected = new ArrayList<>();
		strip.setViewPager(pager);
		strip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selected.add(position);
			}
		});

		// The strip's first child is the row that holds the tab views.
		LinearLayout tabs = (LinearLayout) strip.getChildAt(0);
		assertEquals(3, tabs.getChildCount());
		assertEquals("Jour 2", ((TextView) tabs.getChildAt(2)).getText().toString());

		tabs.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		// Exactly one selection, of page 2, reaches the listener after the tap.
		assertEquals(List.of(2), selected);
	}
}
