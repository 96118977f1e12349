/*
 * Shows two tabs in a ViewPager with a tab strip and keeps the RecyclerViews registered through
 * addRecyclerView scrolled to matching positions. The selected tab lives in a static field shared
 * by all instances; it is reset to the first tab on view destruction, and on pause unless the
 * static one-shot cancelReset flag, set by pushToPrime or setCancelReset, is pending. On resume
 * the day formatted in onViewCreated is compared with today's; when they differ and the database
 * has no data for the stored day, the Splashscreen activity is started and this one finished,
 * otherwise paging is set up and analytics tags for the current tab are sent.
 */
package com.ldf.tele7.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.custom.tabindicator.FragmentTitled;
import com.ldf.tele7.custom.tabindicator.FragmentTitledPagerAdapter;
import com.ldf.tele7.custom.tabindicator.PagerSlidingTabStrip;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.master.DFPFragment;
import com.ldf.tele7.sqlite.BDDManager;
import com.mopub.nativeads.MoPubRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NowPagerFragment extends DFPFragment {


	/**
	 * Filled lazily by addRecyclerView and never cleared here.
	 */
	private List<RecyclerView> recyclerViewList;
	/**
	 * Static so the selected tab outlives a fragment instance; updated by onPageSelected and
	 * pushToPrime.
	 */
	private static int currenttab = 0;
	private static final int PAGE_PRIME = 0;
	private static final int PAGE_SECOND = 1;
	private ViewPager pager;
	/**
	 * One-shot flag: the next onPause consumes it and keeps the tab. While it is set, onResume
	 * also skips the date check.
	 */
	private static boolean cancelReset = false;
	/**
	 * Formatted day captured in onViewCreated and compared in onResume.
	 */
	private String currentDate;
	private PagerSlidingTabStrip primeIndicator;

	private ViewPager.OnPageChangeListener pageChange = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {
			// Tags are sent once a swipe settles rather than on each page change; currenttab was
			// already updated by onPageSelected.
			if(state == ViewPager.SCROLL_STATE_IDLE){
				xitiTag(currenttab);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			currenttab = position;
		}
	};
	
	/**
	 * The adapter is created only once per pager, so repeated calls from onResume and pushToPrime
	 * keep the existing child fragments; any exception is logged and swallowed, which can leave
	 * paging partly set up.
	 */
	private synchronized void initialisePaging(){
		try{
			pager = (ViewPager)getView().findViewById(R.id.cesoirpager);
			pager.setOffscreenPageLimit(2);
			if(pager.getAdapter() == null){
				pager.setAdapter(new ScreenSlidePagerAdapter(getActivity(), getChildFragmentManager()));
			}
			primeIndicator = (PagerSlidingTabStrip)getView().findViewById(R.id.primeIndicator);
			primeIndicator.setViewPager(pager);
			primeIndicator.setOnPageChangeListener(pageChange);
			pager.setCurrentItem(currenttab);

		} catch(Exception e){
			e.printStackTrace();
			Log.e(this.getClass().getName(), "Message initialisePaging :"+e.getMessage());
		}
	}

	private void populate(){
		if(pager != null && pager.getAdapter() != null){
			pager.setCurrentItem(currenttab);
		}
	}

	public static void setCancelReset(boolean truevalue){
		cancelReset = truevalue;
	}

	private void xitiTag(int tab){

		// Sends screen-view, page and event tags for tab 0 or 1; any other index sends nothing.
		switch (tab) {
		case PAGE_PRIME:{
			TagHelper.getInstance(getActivity()).pushOpenScreen("En ce moment");
			TagHelper.getInstance(getActivity()).pushATPage(0,"Programme_TV", "Programme_TV", null, 
					"Home_En_ce_moment", null, null, null, "En_ce_moment", "", "Home_En_ce_moment");
			TagHelper.getInstance(getActivity()).pushAdjustEvent("en_ce_moment");

		}
		break;
		case PAGE_SECOND:{
			TagHelper.getInstance(getActivity()).pushOpenScreen("A suivre");
			TagHelper.getInstance(getActivity()).pushATPage(0,"Programme_TV", "Programme_TV", null, 
					"A_Suivre", null, null, null, "A_Suivre", "", "Home_A_Suivre");
			TagHelper.getInstance(getActivity()).pushAdjustEvent("a_suivre");
		}
		break;

		default:
			break;
		}
	}


	/**
	 * The list is created even for a null argument, and a null view is never stored.
	 */
	public void addRecyclerView(RecyclerView recyclerView){
		if(recyclerViewList == null){
			recyclerViewList = new ArrayList<>();
		}

		if(recyclerView == null){
			return;
		}

		recyclerViewList.add(recyclerView);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				
				if(newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null && recyclerView.getAdapter() != null){

					if (recyclerView.getChildAt(0) == null || recyclerViewList == null)
						return;

					// Layout position of the first attached child, used as the scroll anchor for
					// the other lists.
					final int firstCompletelyVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
					// Offset given to every other list: the child's top minus 5 dp, for example a
					// top of -40 px at density 2.0 gives -50.
					final int topPosition = (int) (recyclerView.getChildAt(0).getTop() -
							TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
									getResources().getDisplayMetrics()));
					int originalPos = firstCompletelyVisibleItemPosition;

					// With native ads inserted, the position is mapped back to a content position;
					// a negative result is clamped to 0.
					if (recyclerView.getAdapter() instanceof MoPubRecyclerAdapter) {
						MoPubRecyclerAdapter adapter = (MoPubRecyclerAdapter) recyclerView.getAdapter();
						originalPos = adapter.getOriginalPosition(firstCompletelyVisibleItemPosition);
						if (originalPos < 0) {
							originalPos = 0;
						}
					}

					for (int i = 0; i < recyclerViewList.size(); i++) {
						RecyclerView otherRecyclerView = recyclerViewList.get(i);

						//Scroll all recyclerViews except the one who called the Scroll Listener
						if (recyclerView == otherRecyclerView || otherRecyclerView == null || otherRecyclerView.getLayoutManager() == null 
								|| otherRecyclerView.getAdapter() == null) {
							continue;
						}

						int adjustedPos = firstCompletelyVisibleItemPosition;
						// The content position is mapped into the other list's own ad-adjusted
						// position, since ads may sit at different places; at position 0 the raw
						// index is used.
						if (recyclerView.getAdapter() instanceof MoPubRecyclerAdapter && firstCompletelyVisibleItemPosition > 0) {
							MoPubRecyclerAdapter adapter = (MoPubRecyclerAdapter) otherRecyclerView.getAdapter();
							adjustedPos = adapter.getAdjustedPosition(originalPos);
						}

						((LinearLayoutManager) otherRecyclerView.getLayoutManager())
								.scrollToPositionWithOffset(adjustedPos, topPosition);
					}
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.actuellement_pager, container, false);
	}
	
	@Override
	public void onDestroyView() {
		// A new view therefore opens on the first tab.
		currenttab = 0;
		if(pager != null && pager.getAdapter() != null){
			pager.setCurrentItem(0);
		}
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		// Without a pending flag, leaving the screen returns to the first tab; otherwise the flag
		// is consumed and the tab kept.
		if(!cancelReset){
			currenttab = 0;
			if(pager != null && pager.getAdapter() != null){
				pager.setCurrentItem(0);
			}
		} else{
			cancelReset = false;
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(!cancelReset){
			String nowDate = BDDManager.getFormat().format(UtilString.getCalendar().getTime());
			// Restarts only when the day changed and the stored day has no data; the method then
			// returns without tagging.
			if(!nowDate.equals(currentDate) && !BDDManager.getInstance().isDayAvailable(currentDate)){
				this.startActivity(new Intent(getActivity().getApplication(),Splashscreen.class));
				getActivity().finish();
				return;
			} else{
				initialisePaging();
			}
		} else{
			initialisePaging();
		}
		// Tags on every resume, including when cancelReset skipped the date check.
		xitiTag(currenttab);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Day used by onResume to detect a date change.
		currentDate = BDDManager.getFormat().format(UtilString.getCalendar().getTime());
		populate();
	}

	private static class ScreenSlidePagerAdapter extends FragmentTitledPagerAdapter {

		public ScreenSlidePagerAdapter(Context context, FragmentManager fm) {
			super(context, fm, initNowFragments());
		}

		/**
		 * Tab order matches PAGE_PRIME (0) and PAGE_SECOND (1) used by xitiTag.
		 */
		public static List<FragmentTitled> initNowFragments() {
			List<FragmentTitled> fragments = new ArrayList<>();
			fragments.add(new ActuellementFragment());
			fragments.add(new ASuivreFragment());
			return fragments;
		}
	}
	
	/**
	 * Stores the tab and arms cancelReset so the next onPause keeps it instead of resetting to 0;
	 * with a view present the pager moves at once and paging is re-initialised.
	 */
	public void pushToPrime(int tab){
		
		setCancelReset(true);
		NowPagerFragment.currenttab = tab;
		if(getView() != null){
			if(pager != null && pager.getAdapter() != null){
				pager.setCurrentItem(tab);
			}
			initialisePaging();
		}
	}
}
