/*
 * Displays a paged grid of replay shows for the channel id held in idRequest, fetched through the
 * ReplayManager singleton. onViewCreated calls launchRequest, which registers a local broadcast
 * receiver for a success and an error action, both suffixed with the id, and asks for offset 0. On
 * success the receiver reads the stored GetReplayShow back from the manager, shows an empty-list
 * view when it holds no shows, and otherwise builds or updates a ShowReplayAdapter wrapped in an
 * EndlessAdapter whose refresher requests further offsets. Clicks open ActivityReplayShow for the
 * tapped show, and tagScreen pushes analytics built from the first show.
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
import com.ldf.tele7.adapter.LastItemOffsetAdapter;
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

public class FragmentGetReplayChanMostViewed extends FragmentTitled {

    /**
     * Latest response that carried a show list; the refresher takes its next offset from it and
     * tagScreen its first show. It is replaced only when a success broadcast brings a non-null
     * list.
     */
    private GetReplayShow getReplayChanMostViewed;

    private ShowReplayAdapter adapter;
    /**
     * Wrapper built with the refresher and the has-more flag; setLoaderNeeded and setError change
     * its footer state. It lives and is dropped together with adapter.
     */
    private EndlessAdapter contAdap;
    private RecyclerView listView;

    /**
     * Suffix of both broadcast actions and the key used for requests and stored responses; a null
     * id still concatenates, giving actions ending in "null", so setIdRequest must be called
     * before the view exists.
     */
    private String idRequest;
    private ReplayManager replayManager;
    private View loadingView;
    private View errorView;

    /**
     * Highest offset already requested; compared against the next offset so a page is not
     * requested twice.
     */
    private int lastOffset = 0;

    private boolean mHasTagged;

    private LastItemOffsetAdapter.OnLastItemShownListener lastItemShownListener = new LastItemOffsetAdapter.OnLastItemShownListener() {
        @Override
        public synchronized void onLastItemShown(int lastItemShown) {
            if (getReplayChanMostViewed == null) {
                return;
            }
            int offset = getReplayChanMostViewed.getNextOffset();
            if (replayManager != null && offset > lastOffset) {
                replayManager.launchGetReplayChanMostViewed(idRequest, offset);
                lastOffset = offset;
            }
        }
    };

    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adapter == null) {
                return;
            }
            // The position is read from the clicked view's tag; one at or past the item count is
            // stale and ignored.
            int pos = (Integer) v.getTag(R.id.tag_position);
            if (pos >= adapter.getItemCount())
                return;

            CustomApp.setInterstitialAsked(true);
            startActivity(new Intent(getActivity(), ActivityReplayShow.class)
                    .putExtra("idShow",
                            adapter.getItem(pos).getShow_encoding_name())
                    .putExtra("nomShow",
                            adapter.getItem(pos).getShow_name()));

        }
    };

    private EndlessAdapter.EndlessAdapterRefresher refresher = new EndlessAdapter.EndlessAdapterRefresher() {
        @Override
        public void onRefresh(int lastVisibleRow) {
            if (getReplayChanMostViewed == null) {
                return;
            }
            int offset = getReplayChanMostViewed.getNextOffset();
            // Only a larger offset triggers a request: with lastOffset 20 and a next offset of 40,
            // offset 40 is requested and stored, and repeated calls while getNextOffset still
            // returns 40 send nothing more.
            if (replayManager != null && offset > lastOffset) {
                replayManager.launchGetReplayChanMostViewed(idRequest, offset);
                lastOffset = offset;
            }
        }
    };

    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The handlers use listView, the status views and getView(), so a broadcast arriving
            // without a view is dropped.
            if (getView() == null) {
                return;
            }

            if (("notif_GETREPLAYCHANMOSTVIEWED_update" + idRequest)
                    .equals(intent.getAction())) {

                GetReplayShow getReplayChanMostViewedResp = replayManager
                        .getGetReplayChanMostViewed(idRequest);
                // A response without a show list is ignored and the previous state stays as it
                // was.
                if (getReplayChanMostViewedResp.getShows() == null) {
                    return;
                }
                getReplayChanMostViewed = getReplayChanMostViewedResp;

                tagScreen();

                // The empty-list view shows only when the response holds zero shows; in that case
                // no adapter is built or updated, so a later error for this id still finds adapter
                // null and shows the full error view.
                getView().findViewById(R.id.list_empty)
                        .setVisibility(
                                getReplayChanMostViewed.getShows().size() == 0 ? View.VISIBLE
                                        : View.GONE);
                if (getReplayChanMostViewed.getShows().size() != 0) {
                    // The first non-empty page creates both adapters; later pages hand the
                    // response's list to update and reset the loader flag from hasMoreItems.
                    if (adapter == null) {
                        adapter = new ShowReplayAdapter(context, getReplayChanMostViewed.getShows(), onClick, false, false);
                        contAdap = new EndlessAdapter(getActivity(), adapter, refresher, getReplayChanMostViewedResp.hasMoreItems());
                        listView.setAdapter(contAdap);
                    } else {
                        adapter.update(getReplayChanMostViewed.getShows());
                        contAdap.setLoaderNeeded(getReplayChanMostViewedResp.hasMoreItems());
                    }
                }

                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);

            } else if (("notif_GETREPLAYCHANMOSTVIEWED_update_error" + idRequest).equals(intent.getAction())) {
                // With no adapter nothing has been shown yet, so the error view replaces the
                // spinner; otherwise the failed offset is rolled back for a retry and the wrapper
                // shows its error state.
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

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.replay_chaine_plusvu);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getView() == null) {
            return;
        }

        // Column count is re-read from resources, which can return a different value for the new
        // configuration; the cast depends on the GridLayoutManager installed in onViewCreated.
        if (listView != null && listView.getLayoutManager() != null) {
            GridLayoutManager lm = (GridLayoutManager) listView.getLayoutManager();
            lm.setSpanCount(getResources().getInteger(R.integer.replayGridItems));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_getreplaychanmostviewed,
                container, false);
    }

    @Override
    public void onDestroyView() {
        try {
            LocalBroadcastManager bm = LocalBroadcastManager
                    .getInstance(getActivity());
            bm.unregisterReceiver(broadCastReceiver);
        } catch (Exception e) {
        }
        // Clearing the adapters and offset means a recreated view builds new adapters and pages
        // again from offset 0.
        adapter = null;
        contAdap = null;
        lastOffset = 0;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        tagScreen();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (RecyclerView) view.findViewById(R.id.list_getreplaychanmostviewed);
        listView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.replayGridItems)));

        loadingView = view.findViewById(R.id.replayLoading);
        errorView = view.findViewById(R.id.replayError);

        // Must be set before launchRequest; until it is, refreshId only stores the new id and the
        // request waits for onViewCreated.
        replayManager = ReplayManager.getInstance(getActivity());
        launchRequest();
    }

    private void launchRequest() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("notif_GETREPLAYCHANMOSTVIEWED_update"
                + idRequest);
        intentFilter
                .addAction("notif_GETREPLAYCHANMOSTVIEWED_update_error" + idRequest);
        LocalBroadcastManager bm = LocalBroadcastManager
                .getInstance(getActivity());
        // Removing the old registration first drops filters built for a previous id, so the
        // receiver is registered once and matches only the current id's actions.
        bm.unregisterReceiver(broadCastReceiver);
        bm.registerReceiver(broadCastReceiver, intentFilter);

        // The first page is always offset 0; later offsets come from the refresher.
        replayManager.launchGetReplayChanMostViewed(idRequest, 0);
    }

    public void refreshId(String id) {
        idRequest = id;

        lastOffset = 0;
        // Empties the shown list and stops the footer loader, then drops both adapters so the next
        // success broadcast builds fresh ones for the new id.
        if (adapter != null) {
            adapter.update(new ArrayList<Replay>());
            contAdap.setLoaderNeeded(false);
            adapter = null;
            contAdap = null;
        }
        // The status views exist only once the view is created; before that only the id and offset
        // change.
        if (errorView != null && loadingView != null) {
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }
        if (replayManager != null)
            launchRequest();
    }

    public FragmentGetReplayChanMostViewed setIdRequest(String id) {
        idRequest = id;
        return this;
    }

    // Lowers the last requested offset so the failed page can be requested again
    public void failedLastOffset() {
        // Example: if the page at offset 40 fails, lastOffset drops to 39, so the refresher's
        // check 40 > 39 passes and offset 40 is requested again; the value is clamped at 0.
        lastOffset--;
        if (lastOffset < 0)
            lastOffset = 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tagScreen();
        } else {
            // Cleared when hidden so the page is tagged again the next time it becomes visible.
            mHasTagged = false;
        }
    }

    private void tagScreen() {
        // Tags at most once per visible period, and only when attached and holding at least one
        // show; the first show's channel id and name fill the event and page labels.
        if (getUserVisibleHint() && getActivity() != null && !mHasTagged && getReplayChanMostViewed != null && getReplayChanMostViewed.getShows() != null && getReplayChanMostViewed.getShows().size() > 0) {
            Replay firstReplay = getReplayChanMostViewed.getShows().get(0);
            TagHelper.getInstance(getActivity()).pushEvent("Replay Channel Most Viewed",
                    Integer.toString(firstReplay.getChannel_plurimedia_id()),
                    null, null, null, null,
                    firstReplay.getChannel_name(), null, null);
            TagHelper.getInstance(getActivity()).pushATPage(
                    0, "Replay_Chaine", "Télé_7_Replay", "Les_Plus_Vus",
                    "Replay_" + firstReplay.getChannel_name(), null, null,
                    null, firstReplay.getChannel_name(), "Télé_7_Replay", null,
                    "Replay_" + firstReplay.getChannel_name());
            mHasTagged = true;
        }
    }
}
