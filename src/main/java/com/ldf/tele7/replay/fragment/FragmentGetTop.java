/*
 * Shows the top-audience replay shows in a grid and opens ActivityReplayShow for the tapped one.
 * onViewCreated registers for the two top broadcasts and asks ReplayManager for offset 0. Each
 * success reads the shared GetTop into the getTop field and builds or updates the adapter, while
 * an error shows the error view only if nothing has loaded. The column count is three on
 * extra-large screens in portrait and one otherwise, and it is recomputed when the configuration
 * changes. Screen tracking fires once per visible period.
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
import com.ldf.tele7.custom.tabindicator.FragmentTitled;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.CustomApp;
import com.ldf.tele7.replay.ActivityReplayShow;
import com.ldf.tele7.replay.data.RepTop;
import com.ldf.tele7.replay.methods.GetTop;
import com.ldf.tele7.replay.methods.ReplayManager;
import com.ldf.tele7.replay.presadapter.TopReplayAdapter;
import com.ldf.tele7.view.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentGetTop extends FragmentTitled {

    /**
     * True after tagging in the current visible period; reset when the fragment is hidden.
     */
    private boolean isTagged = false;
    /**
     * Last successful result, handed to the adapter when it is built or updated.
     */
    private GetTop getTop;

    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adapter == null) return;
            int pos = (int) v.getTag(R.id.tag_position);
            // Positions past the current item count are ignored, so a tap on a stale view after
            // the list shrank cannot index past the end.
            if (pos >= adapter.getItemCount()) return;

            CustomApp.setInterstitialAsked(true);

            // The show's encoding name and title are passed as idShow and nomShow.
            startActivity(new Intent(getActivity(), ActivityReplayShow.class)
                    .putExtra("idShow", ((RepTop) adapter.getItem(pos)).getShowEncodingName())
                    .putExtra("nomShow", ((RepTop) adapter.getItem(pos)).getTitle()));
        }
    };

    private RecyclerView listView ;
    private TopReplayAdapter adapter;

    private ReplayManager replayManager;

    private View loadingView;
    private View errorView;

    public FragmentGetTop() {
        // Required empty public constructor
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.replay_top);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getView() == null) return;
        // The cast holds because onViewCreated installs a GridLayoutManager. For example, an
        // extra-large tablet turned to landscape goes from three columns to one.
        if (listView != null && listView.getLayoutManager() != null){
            ((GridLayoutManager) listView.getLayoutManager()).setSpanCount(DataManager.getInstance(getActivity()).isXLarge() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?3:1);
        }
    }

    @Override
    public void onDestroyView() {
        // Any exception from unregistering is swallowed so teardown completes.
        try{
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadCastReceiver);
        }catch (Exception ignored){

        }

        // Cleared so the next view builds a fresh adapter for its own RecyclerView.
        adapter = null;
        lastOffset = 0;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_gettop, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (RecyclerView) view.findViewById(R.id.list_gettop);
        // Same rule as in onConfigurationChanged: three columns only for extra-large portrait,
        // otherwise one.
        listView.setLayoutManager(new GridLayoutManager(getActivity(),DataManager.getInstance(getActivity()).isXLarge() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?3:1));

        loadingView = view.findViewById(R.id.replayLoading);
        errorView = view.findViewById(R.id.replayError);

        replayManager = ReplayManager.getInstance(getActivity());
        IntentFilter ift = new IntentFilter();
        ift.addAction("notif_GETTOP_update");
        ift.addAction("notif_GETTOP_update_error");
        // Registered before the first request so the offset-0 result is not missed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadCastReceiver, ift);
        replayManager.launchGetTop(0);
    }

    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts arriving without a view are dropped.
            if (getView() == null) return;
            if ("notif_GETTOP_update".equals(intent.getAction())) {
                GetTop getTop = replayManager.getGetTop();
                // A result without a list is skipped, and the loader stays visible.
                if (getTop.getRepTops() == null) return;
                FragmentGetTop.this.getTop = getTop;

                if (adapter == null){
                    // The adapter gets the same extra-large-portrait flag as the column count,
                    // taken when the adapter is created.
                    adapter = new TopReplayAdapter(context,FragmentGetTop.this.getTop, onClick, DataManager.getInstance(getActivity()).isXLarge() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
                    listView.setAdapter(adapter);
                }else{
                    adapter.update(FragmentGetTop.this.getTop);
                }
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }else if ("notif_GETTOP_update_error".equals(intent.getAction())){
                // Before the first result, the error view replaces the loader; after it, only
                // lastOffset is stepped back and the list stays.
                if (adapter == null){
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }else{
                    failedLastOffset();
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        tagScreen();
    }

    /**
     * Sends the open-screen, page and adjust events once while visible and attached; isTagged
     * stops repeats from onResume.
     */
    private void tagScreen(){
        if (getUserVisibleHint() && getActivity() != null && !isTagged) {
            TagHelper.getInstance(getActivity()).pushOpenScreen("Replay Home Top Audience");
            TagHelper.getInstance(getActivity())
                    .pushATPage(
                            0,
                            "Home_Top_audiences",
                            "Télé_7_Replay",
                            "Top_audiences",
                            "Home_Top_audiences",
                            null,
                            null,
                            null,
                            "Télé_7_Replay",
                            "Top_audiences",
                            "Home_Top_audiences"
                    );
            TagHelper.getInstance(getActivity()).pushAdjustEvent("replay_audiences");
            isTagged = true;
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
            isTagged = false;
        }
    }

    private int lastOffset = 0;
    /**
     * Steps lastOffset back by one and clamps it at zero.
     */
    public void failedLastOffset(){
        if (--lastOffset < 0) lastOffset = 0;
    }
}
