/*
 * Shows one replay category's most-viewed shows in a grid that loads more pages as the user
 * scrolls, and opens a show's screen on tap. The category id is set through setIdRequest or
 * refreshId. onViewCreated gets the ReplayManager, and launchRequest listens for local broadcasts
 * whose action names end with that id, then asks for offset 0. Each update broadcast reads the
 * manager's current GetReplayShow and either builds or refreshes the adapters. The EndlessAdapter
 * calls the refresher for later pages, and lastOffset stops the same offset from being requested
 * twice.
 */
package com.ldf.tele7.replay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.custom.EndlessAdapter;
import com.ldf.tele7.custom.tabindicator.FragmentTitled;
import com.ldf.tele7.replay.ActivityReplayShow;
import com.ldf.tele7.replay.data.Replay;
import com.ldf.tele7.replay.methods.GetReplayShow;
import com.ldf.tele7.replay.methods.ReplayManager;
import com.ldf.tele7.replay.presadapter.ShowReplayAdapter;
import com.ldf.tele7.view.R;

import java.util.ArrayList;

public class FragmentGetReplayCategMostViewed extends FragmentTitled {
	private BroadcastReceiver broadCastReceiver;
	private GetReplayShow getReplayCategMostViewed;
	private RecyclerView listView;
	private View loadingView;
	private View errorView;
	private EndlessAdapter contAdap;
	private ShowReplayAdapter adapter;
	private String idRequest;
	private ReplayManager replayManager;
	/**
	 * Highest offset already requested for the current id. It is reset to 0 on refreshId and
	 * onDestroyView, and lowered again by failedLastOffset.
	 */
	private int lastOffset = 0;
	private EndlessAdapter.EndlessAdapterRefresher refresher = new EndlessAdapter.EndlessAdapterRefresher() {
		public void onRefresh(int page) {
			// Nothing can be paged until the first update broadcast has stored a result.
			if (getReplayCategMostViewed == null) {
				return;
			}
			int offset = getReplayCategMostViewed.getNextOffset();
			// This blocks repeat requests while a page is loading. With lastOffset 0 and a next
			// offset of 20, page 20 is launched and lastOffset becomes 20. A second call that
			// still sees 20 does nothing.
			if (replayManager != null && offset > lastOffset) {
				replayManager.launchGetReplayCategMostViewed(idRequest, offset);
				lastOffset = offset;
			}
		}
	};
	private boolean mHasTagged;
	private View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (adapter == null) {
				return;
			}
			// The tag is unboxed to an int. The size check skips positions that are no longer in
			// the list, for example after refreshId has emptied it.
			int position = (int) v.getTag(R.id.tag_position);
			if (position >= adapter.getItemCount()) {
				return;
			}
			startActivity(new Intent(getActivity(), ActivityReplayShow.class)
			.putExtra("idShow", ((Replay) adapter.getItem(position)).getShow_encoding_name())
			.putExtra("nomShow", ((Replay) adapter.getItem(position)).getShow_name()));
		}
	};
	
	public FragmentGetReplayCategMostViewed() {
		broadCastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Broadcasts that arrive while no view exists are dropped, because the views used
				// below belong to the view.
				if (getView() == null) {
					return;
				}
				// The id is part of the action name, so broadcasts for other categories never
				// match.
				if (("notif_GETREPLAYCATEGMOSTVIEWED_update" + idRequest).equals(intent.getAction())) {
					GetReplayShow getReplayCateg_tmp = replayManager.getGetReplayCategMostViewed(idRequest);
					// A result without shows is not applied, and the loading view stays as it is.
					if (getReplayCateg_tmp.getShows() == null) {
						return;
					}
					getReplayCategMostViewed = getReplayCateg_tmp;
					tagScreen();
					// The adapter is null on the first page and after refreshId or onDestroyView,
					// so a new grid adapter is built. Otherwise the whole list from the manager
					// replaces the old one, and the loader row follows hasMoreItems.
					if (adapter == null) {
						adapter = new ShowReplayAdapter(context, getReplayCategMostViewed.getShows(), onClick, true, false);
						contAdap = new EndlessAdapter(getActivity(), adapter, refresher, getReplayCateg_tmp.hasMoreItems());
						listView.setAdapter(contAdap);
					} else {
						adapter.update(getReplayCategMostViewed.getShows());
						contAdap.setLoaderNeeded(getReplayCateg_tmp.hasMoreItems());
					}
					errorView.setVisibility(View.GONE);
					loadingView.setVisibility(View.GONE);
				} else if (("notif_GETREPLAYCATEGMOSTVIEWED_update_error" + idRequest).equals(intent.getAction())) {
					// With no adapter, the first load failed, so the full-screen error is shown.
					// Otherwise only a later page failed: lastOffset is lowered so that page can
					// be asked for again, and the EndlessAdapter shows its error state.
					if (adapter == null) {
						errorView.setVisibility(View.VISIBLE);
						loadingView.setVisibility(View.GONE);
					} else {
						failedLastOffset();
						contAdap.setError();
					}
				}
			}
		};
	}
	
	/**
	 * idRequest must be set first, since concatenating a null id gives actions ending in "null".
	 * replayManager is only set in onViewCreated, so refreshId only stores the id before that.
	 */
	private void launchRequest() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("notif_GETREPLAYCATEGMOSTVIEWED_update" + idRequest);
		intentFilter.addAction("notif_GETREPLAYCATEGMOSTVIEWED_update_error" + idRequest);
		// Unregistering first lets refreshId call this again without registering twice and without
		// keeping the old id's actions.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadCastReceiver);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadCastReceiver, intentFilter);
		replayManager.launchGetReplayCategMostViewed(idRequest, 0);
	}
	
	private void tagScreen() {
		// The screen is tagged once per visible period, and only when the fragment is attached and
		// at least one show is loaded. Because the data and the visibility can arrive in either
		// order, this is called from onResume, from setUserVisibleHint and from the receiver.
		if (!getUserVisibleHint() || getActivity() == null || mHasTagged || getReplayCategMostViewed == null || getReplayCategMostViewed.getShows() == null || getReplayCategMostViewed.getShows().size() <= 0) {
			return;
		}
		Replay first = (Replay) getReplayCategMostViewed.getShows().get(0);

		TagHelper.getInstance(getActivity()).pushEvent("Replay Category Most Viewed ", null, null, null, null, null, first.getCategory_name(), null, "detail_replay");
		TagHelper.getInstance(getActivity()).pushATPage(0, "Replay_Thème", "Télé_7_Replay", "Les_Plus_Vus", "Replay_" + first.getCategory_name(), null, null, null, "Télé_7_Replay", null, "Replay_" + first.getCategory_name());
		mHasTagged = true;
	}
	
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getView() == null) {
			return;
		}
		// The column count is read again from resources after the change. The cast relies on the
		// GridLayoutManager set in onViewCreated.
		if (listView != null && listView.getLayoutManager() != null) {
			((GridLayoutManager)listView.getLayoutManager()).setSpanCount(getResources().getInteger(R.integer.replayGridItems));
		}
	};
	
	@Override
	public String getTitle(Context context) {
		return (context.getString(R.string.replay_theme_plusvu));
	};
	
	@Override
	public void onDestroyView() {
		try {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadCastReceiver);
		} catch (Exception e) {}
		// Clearing these makes the next update after the view is recreated build new adapters for
		// the new RecyclerView, starting again from offset 0.
		adapter = null;
		contAdap = null;
		lastOffset = 0;
		super.onDestroyView();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_getreplaycategmostviewed, container, false); 
		return (rootView);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView = (RecyclerView) view.findViewById(R.id.list_getreplaycategmostviewed);
		listView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.replayGridItems)));
		loadingView = view.findViewById(R.id.replayLoading);
		errorView = view.findViewById(R.id.replayError);
		// replayManager must be set before launchRequest, which uses it.
		replayManager = ReplayManager.getInstance(getActivity());
		launchRequest();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		tagScreen();
	}
	
	/**
	 * Reinitiate loading, similar to a pull to refresh.
	 * @param idRequest new id
	 */
	public void refreshId(String idRequest) {
		this.idRequest = idRequest;
		lastOffset = 0;
		if (adapter != null) {
			// The visible list is emptied and its loader row turned off. Then both adapters are
			// dropped, so the next update builds new ones.
			adapter.update(new ArrayList<>());
			contAdap.setLoaderNeeded(false);
			adapter = null;
			contAdap = null;
		}
		if (errorView != null && loadingView != null) {
			errorView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
		}
		// Before onViewCreated there is no manager, and the request is left to onViewCreated.
		if (replayManager != null)
			launchRequest();
	}
	
	/**
	 * This only stores the id and returns this for chaining. The request itself starts in
	 * onViewCreated.
	 */
	public FragmentGetReplayCategMostViewed setIdRequest(String idRequest) {
		this.idRequest = idRequest;
		return (this);
	}
	
	public void failedLastOffset() {
		// This lowers lastOffset by one and never below zero. If the failed page was at offset 20,
		// lastOffset becomes 19, so a next offset of 20 passes the refresher's check again.
		lastOffset--;
		if (lastOffset < 0) { lastOffset = 0; }
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			tagScreen();
		} else {
			// Clearing the flag while hidden lets the next time the page becomes visible tag it
			// again.
			mHasTagged = false;
		}
	}

}
