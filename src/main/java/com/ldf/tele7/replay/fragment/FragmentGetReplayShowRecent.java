/*
 * Shows the recent replay episodes of one show in a grid that loads more pages as the user
 * scrolls, and opens either the video link or a detail screen when an item is tapped. The show id
 * given to setIdRequest is appended to both broadcast action names, so it must be set before the
 * view is created. onViewCreated then registers the receiver and asks ReplayManager for offset 0.
 * Each update broadcast reads the shared result from ReplayManager, builds or refreshes the
 * adapter pair and fires the screen tag once. The refresher and failedLastOffset track lastOffset
 * so each next page is requested once, and an error steps it back.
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
import com.ldf.tele7.replay.ActivityReplayShow;
import com.ldf.tele7.replay.data.RepProgram;
import com.ldf.tele7.replay.methods.GetReplayShowItems;
import com.ldf.tele7.replay.methods.ReplayManager;
import com.ldf.tele7.replay.presadapter.ProgramFullReplayAdapter;
import com.ldf.tele7.utils.CustomTabsHelper;
import com.ldf.tele7.view.PubWebViewActivity;
import com.ldf.tele7.view.R;

import java.io.Serializable;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentGetReplayShowRecent extends FragmentTitled {


    /**
     * True once the screen tag has been sent in the current visible period; cleared when the
     * fragment is hidden so the next visible period tags again.
     */
    private boolean mHasTagged = false;

    /**
     * Tap handler passed to the adapter; each item view carries its position under
     * R.id.tag_position and, for the watch button, the plain tag "VOIRREPLAY".
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps that arrive after onDestroyView cleared the adapter are ignored.
            if (adapter == null) return;
            int pos = (int) v.getTag(R.id.tag_position);

            RepProgram p = (RepProgram) adapter.getItem(pos);

            if ("VOIRREPLAY".equals(v.getTag())){
                // A null package means no browser offering custom tabs was found, which selects
                // the in-app web view below.
                String packageName = CustomTabsHelper.getPackageNameToUse(getActivity());

                MasterFragApplication.setHasToskipNextAd();

                // The tracking event is sent before either launch path, with the channel and
                // replay id as strings.
                TagHelper.getInstance(getActivity()).pushEvent(
                        "Replay",
                        Integer.toString(p.getChannelPlurimedia()),
                        Integer.toString(p.getId()),
                        null,null,null,null,null,null
                );

                if (packageName == null) {
                    startActivity(new Intent(getActivity(), PubWebViewActivity.class).putExtra("url", p.getUrl()));
                }else{
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(getContext(),R.color.black));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage(packageName);
                    customTabsIntent.launchUrl(getActivity(), Uri.parse(p.getUrl()));
                }
            }else{
                // Any other tapped view opens the detail screen and passes the item itself, so the
                // item must be Serializable for the cast to succeed.
                startActivity(new Intent(getActivity(),ActivityReplayDetail.class).putExtra("replayItem", (Serializable) adapter.getItem(pos)));
            }
        }
    };

    /**
     * Show id from setIdRequest; it suffixes the broadcast actions and goes with every
     * ReplayManager request, so this fragment does not receive broadcasts for other shows.
     */
    private String idRequest;


    /**
     * Latest result read from ReplayManager; the refresher takes the next offset from it and
     * tagScreen reads its first item.
     */
    private GetReplayShowItems getReplayShowItems;

    private RecyclerView listView;
    private View loadingView;
    private View errorView;

    private ReplayManager replayManager;
    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while no view exists are dropped, because the views used
            // below would be stale or unset.
            if (getView() == null) return;
            if (("notif_GETREPLAYSHOWRECENT_update" + idRequest).equals(intent.getAction())) {
                GetReplayShowItems getReplayShowItems = replayManager.getGetReplayShowRecent(idRequest);

                // A result that has no list yet is skipped, and the loading view stays as it is.
                if (getReplayShowItems.getReplays() == null) return;

                // The host activity takes the show name from the first item, but only when the
                // list is non-empty.
                if (getReplayShowItems.getReplays().size() != 0) {
                    if (getActivity() instanceof ActivityReplayShow){
                        ((ActivityReplayShow)getActivity()).setShowName(((RepProgram) getReplayShowItems.getReplays().get(0)).getShowName());
                    }
                }

                FragmentGetReplayShowRecent.this.getReplayShowItems = getReplayShowItems;

                // Tagging here covers the case where the fragment became visible before any data
                // existed, since tagScreen needs at least one item.
                tagScreen();

                // The first result builds the item adapter and wraps it in EndlessAdapter, which
                // calls refresher near the end of the list and shows a loader while hasMoreItems
                // is true; later results replace the list and update that flag.
                if (adapter == null){
                    adapter = new ProgramFullReplayAdapter(context, FragmentGetReplayShowRecent.this.getReplayShowItems.getReplays(), onClickListener);
                    contAdap = new EndlessAdapter(getActivity(),adapter, refresher, getReplayShowItems.hasMoreItems());
                    listView.setAdapter(contAdap);
                }else{
                    adapter.update(FragmentGetReplayShowRecent.this.getReplayShowItems.getReplays());
                    contAdap.setLoaderNeeded(getReplayShowItems.hasMoreItems());
                }
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }else if (("notif_GETREPLAYSHOWRECENT_update_error" + idRequest).equals(intent.getAction())){
                // With nothing shown yet, the full error view replaces the loader. Once items
                // exist, only a page request failed, so lastOffset is stepped back to allow a
                // retry and the endless footer shows its error state.
                if (adapter == null){
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }else{
                    failedLastOffset();
                    contAdap.setError();
                }
            }
        }
    };

    public FragmentGetReplayShowRecent() {
        // Required empty public constructor/
    }

    /**
     * EndlessAdapter passes a page number that is not used here; the offset comes from the last
     * result instead.
     */
    private EndlessAdapter.EndlessAdapterRefresher refresher = new EndlessAdapter.EndlessAdapterRefresher() {
        @Override
        public void onRefresh(int page) {
            if (getReplayShowItems == null) return;
            int offset = getReplayShowItems.getNextOffset();
            // An offset is requested only when it is greater than the last one requested, so
            // repeated scroll callbacks send one request per page. For example, after offset 20 is
            // sent, lastOffset is 20 and later calls with offset 20 do nothing until a new result
            // raises getNextOffset.
            if (replayManager != null && offset > lastOffset) {
                replayManager.launchGetReplayShowRecent(idRequest, offset);
                lastOffset = offset;
            }
        }
    };

    /**
     * Highest offset requested so far; 0 until a later page is asked for.
     */
    private int lastOffset = 0;
    /**
     * Steps lastOffset back by one and never below zero, so after a failed request for offset 20
     * it becomes 19 and offset 20 passes the refresher's check again.
     */
    public void failedLastOffset(){
        if (--lastOffset < 0) lastOffset = 0;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.replay_show_recent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getView() == null) return;
        // The cast holds because onViewCreated always installs a GridLayoutManager; the column
        // count is read again from resources, which can differ per configuration.
        if (listView != null && listView.getLayoutManager() != null){
            ((GridLayoutManager) listView.getLayoutManager()).setSpanCount(getResources().getInteger(R.integer.showGridItem));
        }
    }

    @Override
    public void onDestroyView() {
        // Any exception from unregistering is swallowed so the rest of teardown still runs.
        try{
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadCastReceiver);
        }catch (Exception ignored){

        }
        // Clearing the adapters and lastOffset makes the next view rebuild the list from offset 0
        // instead of updating adapters bound to the destroyed RecyclerView.
        adapter = null;
        contAdap = null;
        lastOffset = 0;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_getreplayshowrecent, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (RecyclerView) view.findViewById(R.id.list_getreplayshowrecent);
        listView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.showGridItem)));
        loadingView = view.findViewById(R.id.replayLoading);
        errorView = view.findViewById(R.id.replayError);

        replayManager = ReplayManager.getInstance(getActivity());
        IntentFilter ift = new IntentFilter();
        ift.addAction("notif_GETREPLAYSHOWRECENT_update"+ idRequest);
        ift.addAction("notif_GETREPLAYSHOWRECENT_update_error"+ idRequest);
        // The receiver is registered before the first request is launched, so the offset-0 result
        // cannot arrive unheard.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadCastReceiver, ift);
        replayManager.launchGetReplayShowRecent(idRequest, 0);
    }


    /**
     * Must be called before the view is created, because onViewCreated builds the action names
     * from idRequest; returns this so it can be chained.
     */
    public FragmentTitled setIdRequest(String id) {
        this.idRequest = id;
        return this;
    }

    private ProgramFullReplayAdapter adapter;
    private EndlessAdapter contAdap;

    @Override
    public void onResume() {
        super.onResume();
        tagScreen();
    }

    /**
     * Sends the show event and the page tag at most once per visible period, and only when the
     * fragment is visible, attached and holds at least one replay, whose first item supplies
     * channel, show name, URL and channel name.
     */
    private void tagScreen(){
        if (getUserVisibleHint() && getActivity() != null && !mHasTagged && getReplayShowItems != null && getReplayShowItems.getReplays() != null && getReplayShowItems.getReplays().size() > 0) {
            RepProgram replayInfo = (RepProgram) getReplayShowItems.getReplays().get(0);
            TagHelper.getInstance(getActivity())
                    .pushEvent("Replay Show Recent",
                            String.valueOf(replayInfo.getChannelPlurimedia()),
                            null,null,null,null,
                            replayInfo.getShowName(),null, null);
            TagHelper.getInstance(getActivity())
                    .pushATPage(
                            0,
                            "Fiche_Replay",
                            "Télé_7_Replay",
                            null,
                            replayInfo.getShowName(),
                            replayInfo.getUrl(),
                            null,
                            null,
                            replayInfo.getChannelName(),
                            "Télé_7_Replay",
                            "Sélection",
                            replayInfo.getShowName()
                    );
            mHasTagged = true;
        }
    }

    /**
     * Pager visibility: becoming visible tries to tag, and becoming hidden resets the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser){
            tagScreen();
        }else{
            mHasTagged = false;
        }
    }
}
