/*
 * Shows a paged grid of the latest replay news, fed by the ReplayManager singleton through local
 * broadcasts. When the view is created, the fragment registers its receiver and asks for offset 0.
 * Each update broadcast takes the manager's current GetReplayNews, builds a NewsReplayAdapter
 * wrapped in an EndlessAdapter the first time, and refreshes both after that. The EndlessAdapter's
 * refresher asks for later pages, with lastOffset guarding against requesting the same offset
 * twice. An error broadcast either shows the error view or rolls lastOffset back so the page can
 * be retried.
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
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.CustomApp;
import com.ldf.tele7.replay.methods.GetReplayNews;
import com.ldf.tele7.replay.methods.ReplayManager;
import com.ldf.tele7.replay.presadapter.NewsReplayAdapter;
import com.ldf.tele7.view.FluxNewsActivity;
import com.ldf.tele7.view.NewsDetailsActivity;
import com.ldf.tele7.view.R;

public class FragmentGetReplayNews extends FragmentTitled {

    private View loadingView;
    private View errorView;
    private RecyclerView listView;
    private ReplayManager replayManager;
    private GetReplayNews getReplayNews;
    private NewsReplayAdapter adapter;
    /**
     * Set once the analytics calls have been pushed, and cleared when the fragment is hidden, so
     * tags go out once for each period the fragment is visible.
     */
    private boolean isTagged = false;
    /**
     * Highest offset already requested. It is reset to 0 in onDestroyView so that a recreated view
     * pages from the start.
     */
    private int lastOffset = 0;
    private EndlessAdapter contAdap;

    private View.OnClickListener onClick = new View.OnClickListener() {
        public void onClick(View v) {
            if (adapter == null) return;

            // The unchecked cast means every clickable view must carry an Integer under
            // tag_position.
            int position = (Integer) v.getTag(R.id.tag_position);

            // Taps at or past the adapter's item count are ignored, which keeps the list lookups
            // below in range.
            if (position >= adapter.getItemCount()) return;

            CustomApp.setInterstitialAsked(true);

            if (getReplayNews == null || getReplayNews.getRepNews() == null)
                return;
            // Extra-large screens, or phones with rotation enabled, get the flux activity;
            // otherwise the detail activity also receives the tapped position.
            if (DataManager.getInstance(getActivity()).isXLarge() || DataManager.getInstance(getActivity()).isMobileRotationEnabled())
                getActivity().startActivity(new Intent(getActivity(), FluxNewsActivity.class)
                        .putExtra("replay", getReplayNews)
                        .putExtra("news", getReplayNews.getRepNews().get(position).getNews())
                );
            else
                getActivity().startActivity(new Intent(getActivity(), NewsDetailsActivity.class)
                        .putExtra("newsposition", position)
                        .putExtra("replay", getReplayNews)
                        .putExtra("news", getReplayNews.getRepNews().get(position).getNews())
                );
        }
    };

    private EndlessAdapter.EndlessAdapterRefresher refresher = new EndlessAdapter.EndlessAdapterRefresher() {
        public void onRefresh(int count) {
            if (getReplayNews == null) return;

            // Example: with lastOffset 0 and a response whose next offset is 20, offset 20 is
            // launched and lastOffset becomes 20. A repeated refresh before new data arrives still
            // sees 20, so nothing is launched.
            int nextOffset = getReplayNews.getNextOffset();
            // double check on the nextOffset
            if (replayManager != null && nextOffset > lastOffset) {
                replayManager.launchGetReplayNews(nextOffset);
                lastOffset = nextOffset;
            }
        }
    };

    private void tagScreen() {
        if (getUserVisibleHint()) {
            if (getActivity() != null) {
                if (!isTagged) {
                    TagHelper.getInstance(getActivity()).pushOpenScreen("Replay Home News");
                    TagHelper.getInstance(getActivity()).pushATPage(0, "Home_Dernières_news_replay", "Télé_7_Replay", "Dernières_news_replay", "Home_Dernières_news_replay", null, null, null, "Télé_7_Replay", "Dernières_news_replay", "Home_Dernières_news_replay");
                    TagHelper.getInstance(getActivity()).pushAdjustEvent("replay_news");
                    isTagged = true;
                }
            }
        }
    }

    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive after the view is gone are dropped, because listView and the
            // status views belong to the destroyed layout.
            if (getView() == null) return;
            if ("notif_GETREPLAYNEWS_update".equals(intent.getAction())) {
                GetReplayNews data = replayManager.getGetReplayNews();
                // An update without a news list leaves the current content and visibility as they
                // are.
                if (data.getRepNews() == null)
                    return;
                getReplayNews = data;
                // Adapters are null on the first data and again after onDestroyView, so each new
                // view gets its own pair.
                if (adapter == null) {
                    adapter = new NewsReplayAdapter(context, getReplayNews, onClick);
                    contAdap = new EndlessAdapter(getActivity(), adapter, refresher, data.hasMoreItems());
                    listView.setAdapter(contAdap);
                }
                else {
                    adapter.update(getReplayNews);
                    // The loader row stays only while the response reports more items.
                    contAdap.setLoaderNeeded(data.hasMoreItems());
                }

                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }

            else if ("notif_GETREPLAYNEWS_update_error".equals(intent.getAction())) {
                // A failure before any data has arrived shows the error view. Once content exists,
                // the failure concerns a later page.
                if (adapter == null) {
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
                else {
                    // Lowering lastOffset makes the unchanged next offset pass the refresher's
                    // check again. For example, 20 becomes 19, so the next refresh relaunches
                    // offset 20.
                    failedLastOffset();
                    contAdap.setError();
                }
            }
        }
    };

    /**
     * Decrements the last requested offset by one, never going below 0, so the refresher's strict
     * greater-than check allows a retry.
     */
    public void failedLastOffset() {
        --lastOffset;
        if (lastOffset < 0)
            lastOffset = 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (RecyclerView) view.findViewById(R.id.list_getreplaynews);
        // The column count comes from a resource and is applied again in onConfigurationChanged.
        listView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.newsGridItem)));

        loadingView = view.findViewById(R.id.replayLoading);
        errorView = view.findViewById(R.id.replayError);
        replayManager = ReplayManager.getInstance(getActivity());

        IntentFilter filter = new IntentFilter();
        filter.addAction("notif_GETREPLAYNEWS_update");
        filter.addAction("notif_GETREPLAYNEWS_update_error");
        // The receiver is registered before the first request, so it is already listening when the
        // response for offset 0 is broadcast.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadCastReceiver, filter);
        replayManager.launchGetReplayNews(0);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.replay_news);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_getreplaynews, container, false);
    }

    @Override
    public void onDestroyView() {
        try {
            // Any exception from unregistering is swallowed, so view teardown continues.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadCastReceiver);
        }
        catch (Exception e) {}
        // Clearing these makes the next onViewCreated build fresh adapters and start paging again
        // from offset 0.
        adapter = null;
        contAdap = null;
        lastOffset = 0;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tagScreen();
        }
        else isTagged = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers resuming while already visible; isTagged keeps this call from duplicating the one
        // made in setUserVisibleHint.
        tagScreen();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getView() == null) return;
        // Updates the existing layout manager's span count in place, so the adapter and scroll
        // state are kept.
        if (listView != null)
            if (listView.getLayoutManager() != null)
                ((GridLayoutManager)listView.getLayoutManager()).setSpanCount(getResources().getInteger(R.integer.newsGridItem));
    }
}
