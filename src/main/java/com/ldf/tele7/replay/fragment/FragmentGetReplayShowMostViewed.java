/*
 * Shows a paged grid of most-viewed replays for one request key, fed by the ReplayManager
 * singleton through local broadcasts. Both action names and every manager call carry idRequest, so
 * each instance reacts only to its own results. setIdRequest must therefore be called before the
 * view is created, because onViewCreated builds the filter and the first request from it. Update
 * broadcasts create or refresh a ProgramFullReplayAdapter inside an EndlessAdapter, and the
 * refresher asks for later pages guarded by lastOffset. Analytics wait for data because they read
 * the first replay. A tap either opens the replay URL or opens a detail screen.
 */
package com.ldf.tele7.replay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.custom.EndlessAdapter;
import com.ldf.tele7.custom.tabindicator.FragmentTitled;
import com.ldf.tele7.master.MasterFragApplication;
import com.ldf.tele7.replay.ActivityReplayDetail;
import com.ldf.tele7.replay.data.RepProgram;
import com.ldf.tele7.replay.methods.GetReplayShowItems;
import com.ldf.tele7.replay.methods.ReplayManager;
import com.ldf.tele7.replay.presadapter.ProgramFullReplayAdapter;
import com.ldf.tele7.utils.CustomTabsHelper;
import com.ldf.tele7.view.PubWebViewActivity;
import com.ldf.tele7.view.R;

import java.io.Serializable;

public class FragmentGetReplayShowMostViewed extends FragmentTitled {
    private View loadingView;
    private View errorView;
    private RecyclerView listView;
    private ReplayManager replayManager;
    private GetReplayShowItems getReplayShowItems;
    private ProgramFullReplayAdapter adapter;
    private boolean mHasTagged;
    private int lastOffset = 0;
    private EndlessAdapter contAdap;
    /**
     * Appended to both broadcast action names and passed to every manager request, keeping this
     * instance's traffic apart from others.
     */
    private String idRequest;

    private EndlessAdapter.EndlessAdapterRefresher refresher = new EndlessAdapter.EndlessAdapterRefresher() {
        public void onRefresh(int count) {
            if (getReplayShowItems == null) return;

            // Example: with lastOffset 0 and a next offset of 20, offset 20 is requested and
            // recorded. Repeated refreshes before new data arrives see 20 again and do nothing.
            int nextOffset = getReplayShowItems.getNextOffset();
            // double check on the nextOffset
            if (replayManager != null && nextOffset > lastOffset) {
                replayManager.launchGetReplayShowMostViewed(idRequest, nextOffset);
                lastOffset = nextOffset;
            }
        }
    };

    /**
     * Returns this so callers can chain it. It has to run before onViewCreated, which reads
     * idRequest to register the receiver and issue the first request.
     */
    public FragmentTitled setIdRequest(String idRequest) {
        this.idRequest = idRequest;
        return this;
    }

    /**
     * Steps lastOffset back by one, never below 0, so the unchanged next offset passes the
     * refresher's check and that page can be requested again.
     */
    public void failedLastOffset() {
        --lastOffset;
        if (lastOffset < 0)
            lastOffset = 0;
    }

    private void tagScreen() {
        if (getUserVisibleHint()) {
            if (getActivity() != null) {
                if (!mHasTagged) {
                    // Nothing is tagged until at least one replay has loaded, because the values
                    // come from the first item. Until then mHasTagged stays false and later calls
                    // try again.
                    if (getReplayShowItems != null && getReplayShowItems.getReplays() != null && getReplayShowItems.getReplays().size() > 0) {
                        RepProgram item = getReplayShowItems.getReplays().get(0);
                        TagHelper.getInstance(getActivity()).pushEvent("Replay Show Most Viewed", Integer.toString(item.getChannelPlurimedia()), null, null, null, null, item.getShowName(), null, null);
                        TagHelper.getInstance(getActivity()).pushATPage(0, "Fiche_Replay", "Télé_7_Replay", null, item.getShowName(), item.getUrl(), null, null, item.getChannelName(), "Télé_7_Replay", "Sélection", item.getShowName());
                        mHasTagged = true;
                    }
                }
            }
        }
    }

    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (getView() == null) return;
            if (("notif_GETREPLAYSHOWMOSTVIEWED_update"+idRequest).equals(intent.getAction())) {
                GetReplayShowItems data = replayManager.getGetReplayShowMostViewed(idRequest);
                if (data.getReplays() == null)
                    return;
                getReplayShowItems = data;
                // Tagging is retried here because onResume or the visibility change may have run
                // before any data existed.
                tagScreen();
                if (adapter == null) {
                    adapter = new ProgramFullReplayAdapter(context, getReplayShowItems.getReplays(), onClickListener);
                    contAdap = new EndlessAdapter(getActivity(), adapter, refresher, data.hasMoreItems());
                    listView.setAdapter(contAdap);
                }
                else {
                    adapter.update(getReplayShowItems.getReplays());
                    contAdap.setLoaderNeeded(data.hasMoreItems());
                }

                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }

            else if (("notif_GETREPLAYSHOWMOSTVIEWED_update_error"+idRequest).equals(intent.getAction())) {
                if (adapter == null) {
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
                else {
                    failedLastOffset();
                    // After a later page fails, the offset is rolled back and the loader row is
                    // switched off rather than put into an error state.
                    contAdap.setLoaderNeeded(false);
                }
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (RecyclerView) view.findViewById(R.id.list_getreplayshowmostviewed);
        listView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.showGridItem)));
        loadingView = view.findViewById(R.id.replayLoading);
        errorView = view.findViewById(R.id.replayError);
        replayManager = ReplayManager.getInstance(getActivity());

        IntentFilter filter = new IntentFilter();
        filter.addAction("notif_GETREPLAYSHOWMOSTVIEWED_update"+idRequest);
        filter.addAction("notif_GETREPLAYSHOWMOSTVIEWED_update_error"+idRequest);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadCastReceiver, filter);
        replayManager.launchGetReplayShowMostViewed(idRequest, 0);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (adapter == null) return;

            int position = (Integer) v.getTag(R.id.tag_position);
            // The item is looked up before the branch, with an unchecked cast to RepProgram.
            RepProgram item = (RepProgram) adapter.getItem(position);

            // A view tagged "VOIRREPLAY" opens the replay URL; any other tapped view opens the
            // detail screen.
            if ("VOIRREPLAY".equals(v.getTag())) {
                String packageName = CustomTabsHelper.getPackageNameToUse(getActivity());
                MasterFragApplication.setHasToskipNextAd();
                TagHelper.getInstance(getActivity()).pushEvent("Replay", Integer.toString(item.getChannelPlurimedia()), Integer.toString(item.getId()), null, null, null, null, null, null);
                // When no Custom Tabs package is found, the URL opens in PubWebViewActivity.
                // Otherwise a black-toolbar custom tab is launched, pinned to that package.
                if (packageName == null)
                    startActivity(new Intent(getActivity(), PubWebViewActivity.class).putExtra("url", item.getUrl()));
                else {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.black));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage(packageName);
                    customTabsIntent.launchUrl(getActivity(), Uri.parse(item.getUrl()));
                }
            }
            else {
                // The item is passed as a Serializable extra, so the adapter's items must be
                // serializable.
                startActivity(new Intent(getActivity(), ActivityReplayDetail.class).putExtra("replayItem", (Serializable)adapter.getItem(position)));
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        tagScreen();
    }

    @Override
    public void onDestroyView() {
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadCastReceiver);
        }
        catch (Exception e) {}
        // Clearing these makes the next onViewCreated build new adapters and page again from
        // offset 0.
        adapter = null;
        contAdap = null;
        lastOffset = 0;
        super.onDestroyView();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.replay_show_plusvus);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Becoming visible tags the screen if data is present; becoming hidden resets the
            // flag, so the next visible period tags again.
            tagScreen();
        }
        else mHasTagged = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getView() == null) return;
        if (listView != null)
            if (listView.getLayoutManager() != null)
                ((GridLayoutManager)listView.getLayoutManager()).setSpanCount(getResources().getInteger(R.integer.showGridItem));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_getreplayshowmostviewed, container, false);
    }
}
