/*
 * Shows a paged grid of audience news in a RecyclerView, fed by the shared AudienceManager, which
 * reports each result as a local broadcast. View setup registers a receiver for an update action
 * and an error action, then requests offset 0. Each update replaces the held GetAudienceNews and
 * either builds the adapter pair or refreshes it. The refresher and the last-item listener ask for
 * the next page only when its offset is above lastOffset. An error after data is already shown
 * lowers lastOffset by one so that the same page can be asked for again.
 */
package com.ldf.tele7.audience;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.adapter.LastItemOffsetAdapter;
import com.ldf.tele7.audience.data.AudNews;
import com.ldf.tele7.audience.methods.AudienceManager;
import com.ldf.tele7.audience.methods.GetAudienceNews;
import com.ldf.tele7.custom.EndlessAdapter;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.CustomApp;
import com.ldf.tele7.presadapters.AudienceNewsAdapter;
import com.ldf.tele7.view.FluxNewsActivity;
import com.ldf.tele7.view.NewsDetailsActivity;
import com.ldf.tele7.view.R;

public class FragmentAudiencesNews extends Fragment {
	
	// View
	private View loadingView;
	private View errorView;
	private RecyclerView listView;
	private EndlessAdapter contAdap;
	private AudienceNewsAdapter adapter;
	
	// Objects
	private GetAudienceNews getAudienceNews;
	private AudienceManager audienceManager;
	
	// Variables
	private int lastOffset = 0;
	
	/**
	 * Steps lastOffset back by one, never below 0. For example, if the request at 20 fails,
	 * lastOffset becomes 19, so a nextOffset that is still 20 passes the "nextOffset > lastOffset"
	 * test again and the page is re-requested. At 0 the value stays 0.
	 */
	public void failedLastOffset() {
		 lastOffset = lastOffset - 1;
		 if (lastOffset < 0) lastOffset = 0;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getView() == null) return;
		// The span count is re-read from resources on each configuration change. The cast relies
		// on the GridLayoutManager set in onViewCreated.
		if (listView != null && listView.getLayoutManager() != null) {
			((GridLayoutManager) listView.getLayoutManager()).setSpanCount(getResources().getInteger(R.integer.column_audience_news));
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_getaudiencesnews, container, false);
		return layout;
	}
	
	@Override
	public void onDestroyView() {
		// may throw
		try { LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadCastReceiver); } catch (Exception e) {}
		// The receiver is unregistered here because it is registered in onViewCreated, so each
		// registration lasts one view lifetime.
		super.onDestroyView();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);	
		listView = (RecyclerView) view.findViewById(R.id.list_getaudiencesnews);
		listView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.column_audience_news)));
		loadingView = view.findViewById(R.id.audiencesnewsLoading);
		errorView = view.findViewById(R.id.audiencesnewsError);
		audienceManager = AudienceManager.getInstance(getActivity());
		// broadcast receivers
		IntentFilter iff = new IntentFilter();
		iff.addAction("notif_GETAUDIENCENEWS_update");
		iff.addAction("notif_GETAUDIENCENEWS_update_error");
		// The receiver is registered before the first request, so that request's result broadcast
		// has a listener.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadCastReceiver, iff);
		// first launch
		audienceManager.launchGetAudienceNews(0);		
	}
	
	private LastItemOffsetAdapter.OnLastItemShownListener lastItemShownListener = new LastItemOffsetAdapter.OnLastItemShownListener() {			
		@Override
		public synchronized void onLastItemShown(int offset) {
			// This runs the same page check as the refresher. If lastOffset is 0 and nextOffset is
			// 20, a request is sent and lastOffset becomes 20. Further calls do nothing until an
			// update raises nextOffset.
			if (getAudienceNews == null) return;
			int nextOffset = getAudienceNews.getNextOffset();
			if (audienceManager != null && nextOffset > lastOffset) {
				audienceManager.launchGetAudienceNews(nextOffset);
				lastOffset = nextOffset;
			}
		}
	};
	
	// onClickListener
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			// The adapter stores the row position in the view tag. Positions at or beyond the item
			// count are ignored.
			int pos = (Integer) v.getTag(R.id.tag_position);
			if (pos >= adapter.getItemCount()) return;
			// The interstitial flag is set before the null check below, so a tap sets it even when
			// no news list is held.
			CustomApp.setInterstitialAsked(true);
			if (getAudienceNews == null || getAudienceNews.getAudNews() == null) return;
			// Extra-large screens, or phones with rotation enabled, open FluxNewsActivity with the
			// whole audience object and the tapped news item. Otherwise NewsDetailsActivity is
			// opened and also receives the position.
			if (DataManager.getInstance(getActivity()).isXLarge() || DataManager.getInstance(getActivity()).isMobileRotationEnabled()) {
				getActivity().startActivity(new Intent (getActivity(), FluxNewsActivity.class)
					.putExtra("audience", getAudienceNews)
					.putExtra("news", ((AudNews) getAudienceNews.getAudNews().get(pos)).getNews()));
			} else {
				getActivity().startActivity(new Intent (getActivity(), NewsDetailsActivity.class)
					.putExtra("newsposition", pos)
					.putExtra("audience", getAudienceNews)
					.putExtra("news", ((AudNews) getAudienceNews.getAudNews().get(pos)).getNews()));					
			}
		}
	};
	
	// Refresher
	
	private EndlessAdapter.EndlessAdapterRefresher refresher = new EndlessAdapter.EndlessAdapterRefresher() {		
		@Override
		public void onRefresh(int position) {
			if (getAudienceNews == null) return;
			int nextOffset = getAudienceNews.getNextOffset();
			if (audienceManager != null && nextOffset > lastOffset) {
				audienceManager.launchGetAudienceNews(nextOffset);
				lastOffset = nextOffset;
			}
		}
	};
	
	// broadcast receiver
	
	private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts that arrive while no view exists are dropped, because the view fields
			// would be stale.
			if (getView() == null) return;
			if ("notif_GETAUDIENCENEWS_update".equals(intent.getAction())) {
				GetAudienceNews tmpgetAudienceNews = audienceManager.getGetAudienceNews();
				// An update without a news list is ignored. The previous data and the loading view
				// stay as they are.
				if (tmpgetAudienceNews.getAudNews() == null) return;
				getAudienceNews = tmpgetAudienceNews;
				// The first successful update wraps the adapter in an EndlessAdapter whose loader
				// row depends on hasMoreItems. Later updates reuse both adapters.
				if (adapter == null) {
					adapter = new AudienceNewsAdapter(context, getAudienceNews, onClickListener);
					contAdap = new EndlessAdapter(getActivity(), adapter, refresher, tmpgetAudienceNews.hasMoreItems());
					listView.setAdapter(contAdap);
				} else {
					adapter.update(getAudienceNews);
					contAdap.setLoaderNeeded(tmpgetAudienceNews.hasMoreItems());
				}
				errorView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
			} else if ("notif_GETAUDIENCENEWS_update_error".equals(intent.getAction())) {
				// If nothing has been shown yet, the full error view appears. Once data exists,
				// the EndlessAdapter shows its own error state and lastOffset is lowered so the
				// page can be retried.
				if (adapter == null) {
					errorView.setVisibility(View.VISIBLE);
					loadingView.setVisibility(View.GONE);
				} else {
					contAdap.setError();
					failedLastOffset();
				}
			}
		}
	};
}
