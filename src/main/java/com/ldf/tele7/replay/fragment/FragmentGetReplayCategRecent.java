/*
 * Shows one replay category's most recent shows in a grid that loads more pages as the user
 * scrolls, and opens a show's screen on tap. The id comes from setIdRequest or refreshId.
 * onViewCreated fetches the ReplayManager, and launchRequest subscribes to the update and error
 * broadcasts named with that id, then requests offset 0. Update broadcasts take the manager's
 * stored GetReplayShow to create or refresh the adapters. Later pages come through the refresher,
 * where lastOffset prevents requesting an offset twice.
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
import com.ldf.tele7.master.CustomApp;
import com.ldf.tele7.replay.ActivityReplayShow;
import com.ldf.tele7.replay.data.Replay;
import com.ldf.tele7.replay.methods.GetReplayShow;
import com.ldf.tele7.replay.methods.ReplayManager;
import com.ldf.tele7.replay.presadapter.ShowReplayAdapter;
import com.ldf.tele7.view.R;

import java.util.ArrayList;

public class FragmentGetReplayCategRecent extends FragmentTitled {
	private BroadcastReceiver broadCastReceiver;
	private GetReplayShow getReplayCategRecent;
	private RecyclerView listView;
	private View loadingView;
	private View errorView;
	private EndlessAdapter contAdap;
	private ShowReplayAdapter adapter;
	private String idRequest;
	private ReplayManager replayManager;
	/**
	 * Largest offset requested so far for this id. It returns to 0 on refreshId and onDestroyView,
	 * and is lowered by failedLastOffset.
	 */
	private int lastOffset = 0;
	private EndlessAdapter.EndlessAdapterRefresher refresher = new EndlessAdapter.EndlessAdapterRefresher() {
		public void onRefresh(int page) {
			// Paging waits until an update broadcast has stored a first result.
			if (getReplayCategRecent == null) {
				return;
			}
			int offset = getReplayCategRecent.getNextOffset();
			// A page is requested only when it is beyond the last one requested. If the next
			// offset is 20 and lastOffset is 0, page 20 is launched and lastOffset becomes 20.
			// Repeat calls that still see 20 are ignored.
			if (replayManager != null && offset > lastOffset) {
				replayManager.launchGetReplayCategRecent(idRequest, offset);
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
			// The position tag is unboxed. Positions that are no longer in the adapter, such as
			// after refreshId cleared it, are ignored.
			int position = (int) v.getTag(R.id.tag_position);
			if (position >= adapter.getItemCount()) {
				return;
			}
			// The flag is set before the show screen starts.
			CustomApp.setInterstitialAsked(true);
			startActivity(new Intent(getActivity(), ActivityReplayShow.class)
			.putExtra("idShow", ((Replay) adapter.getItem(position)).getShow_encoding_name())
			.putExtra("nomShow", ((Replay) adapter.getItem(position)).getShow_name()));
		}
	};
	
	public FragmentGetReplayCategRecent() {
		broadCastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// With no view, the views touched below are unusable, so the broadcast is ignored.
				if (getView() == null) {
					return;
				}
				// The action name carries the id, so another category's results never match.
				if (("notif_GETREPLAYCATEGRECENT_update" + idRequest).equals(intent.getAction())) {
					GetReplayShow getReplayCateg_tmp = replayManager.getGetReplayCategRecent(idRequest);
					// A result with no show list is not applied.
					if (getReplayCateg_tmp.getShows() == null) {
						return;
					}
					getReplayCategRecent = getReplayCateg_tmp;
					tagScreen();
					// A null adapter means the first page, or a page after refreshId or
					// onDestroyView, so the adapters are created. Otherwise the full list is
					// swapped in, and the loader row follows hasMoreItems.
					if (adapter == null) {
						adapter = new ShowReplayAdapter(context, getReplayCategRecent.getShows(), onClick, true, true);
						contAdap = new EndlessAdapter(getActivity(), adapter, refresher, getReplayCateg_tmp.hasMoreItems());
						listView.setAdapter(contAdap);
					} else {
						adapter.update(getReplayCategRecent.getShows());
						contAdap.setLoaderNeeded(getReplayCateg_tmp.hasMoreItems());
					}
					errorView.setVisibility(View.GONE);
					loadingView.setVisibility(View.GONE);
				} else if (("notif_GETREPLAYCATEGRECENT_update_error" + idRequest).equals(intent.getAction())) {
					// An error before any adapter exists replaces the screen with the error view.
					// A later page error rolls back lastOffset so the page can be retried, and
					// marks the EndlessAdapter as failed.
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
	 * idRequest must be set first, or the actions end in "null". replayManager exists only after
	 * onViewCreated, so refreshId only stores the id before the view is created.
	 */
	private void launchRequest() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("notif_GETREPLAYCATEGRECENT_update" + idRequest);
		intentFilter.addAction("notif_GETREPLAYCATEGRECENT_update_error" + idRequest);
		// Removing the old registration first keeps refreshId from doubling receivers and drops
		// the previous id's actions.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadCastReceiver);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadCastReceiver, intentFilter);
		replayManager.launchGetReplayCategRecent(idRequest, 0);
	}
	
	private void tagScreen() {
		// The screen is tagged at most once per visible period, and only when the fragment is
		// attached and at least one show exists. It runs from onResume, setUserVisibleHint and the
		// receiver, because data and visibility can come in either order.
		if (!getUserVisibleHint() || getActivity() == null || mHasTagged || getReplayCategRecent == null || getReplayCategRecent.getShows() == null || getReplayCategRecent.getShows().size() <= 0) {
			return;
		}
		Replay first = (Replay) getReplayCategRecent.getShows().get(0);

		TagHelper.getInstance(getActivity()).pushEvent("Replay Category Recent ", null, null, null, null, null, first.getCategory_name(), null, "detail_replay");
		TagHelper.getInstance(getActivity()).pushATPage(0, "Replay_Thème", "Télé_7_Replay", "Les_Plus_Récents", "Replay_" + first.getCategory_name(), null, null, null, "Télé_7_Replay", null, "Replay_" + first.getCategory_name());
		mHasTagged = true;
	}
	
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getView() == null) {
			return;
		}
		// The span count is reloaded from resources for the new configuration. The cast relies on
		// the GridLayoutManager set in onViewCreated.
		if (listView != null && listView.getLayoutManager() != null) {
			((GridLayoutManager)listView.getLayoutManager()).setSpanCount(getResources().getInteger(R.integer.replayGridItems));
		}
	};
	
	@Override
	public String getTitle(Context context) {
		return (context.getString(R.string.replay_theme_recent));
	};
	
	@Override
	public void onDestroyView() {
		try {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadCastReceiver);
		} catch (Exception e) {}
		// With these reset, a recreated view gets fresh adapters and paging restarts from offset
		// 0.
		adapter = null;
		contAdap = null;
		lastOffset = 0;
		super.onDestroyView();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_getreplaycategrecent, container, false); 
		return (rootView);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView = (RecyclerView) view.findViewById(R.id.list_getreplaycategrecent);
		listView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.replayGridItems)));
		loadingView = view.findViewById(R.id.replayLoading);
		errorView = view.findViewById(R.id.replayError);
		// The manager has to exist before launchRequest runs.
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
			// The list is emptied and its loader turned off before both adapters are released, so
			// the next update rebuilds them.
			adapter.update(new ArrayList<>());
			contAdap.setLoaderNeeded(false);
			adapter = null;
			contAdap = null;
		}
		if (errorView != null && loadingView != null) {
			errorView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
		}
		// Without a manager the view is not created yet, and onViewCreated will launch the
		// request.
		if (replayManager != null)
			launchRequest();
	}
	
	/**
	 * This only records the id, returning this for chaining, and the request starts in
	 * onViewCreated.
	 */
	public FragmentGetReplayCategRecent setIdRequest(String idRequest) {
		this.idRequest = idRequest;
		return (this);
	}
	
	public void failedLastOffset() {
		// This decrements lastOffset, with a floor of zero. A failed page at 20 leaves lastOffset
		// at 19, so the refresher accepts offset 20 again.
		lastOffset--;
		if (lastOffset < 0) { lastOffset = 0; }
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			tagScreen();
		} else {
			// Resetting the flag lets the page be tagged again the next time it becomes visible.
			mHasTagged = false;
		}
	}

}
