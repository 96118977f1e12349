/*
 * Shows the replay selection as a grid of shows and opens ActivityReplayShow for the tapped one.
 * onViewCreated registers a receiver for the two fixed selection broadcasts and asks ReplayManager
 * to load. Each success broadcast reads the shared GetSelection from ReplayManager and builds or
 * updates the adapter. The fragment tag "HOME LARGE" changes both the title and the layout: with
 * it the list has one column, and without it extra-large screens get three. Screen tracking is
 * sent once per visible period, either from onResume or when the pager makes the fragment visible.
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
import com.ldf.tele7.replay.ActivityReplayShow;
import com.ldf.tele7.replay.data.RepSelection;
import com.ldf.tele7.replay.methods.GetSelection;
import com.ldf.tele7.replay.methods.ReplayManager;
import com.ldf.tele7.replay.presadapter.SelectionReplayAdapter;
import com.ldf.tele7.view.R;

public class FragmentGetSelection extends FragmentTitled {

    /**
     * True after tagging in the current visible period; reset when the fragment is hidden.
     */
    private boolean isTagged = false;


    private View.OnClickListener onCLick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adapter == null) return;
            // Position stored on the item view by the adapter under R.id.tag_position.
            int pos = (int) v.getTag(R.id.tag_position);

            // The show's encoding name and title become the idShow and nomShow extras read by the
            // show screen.
            startActivity(new Intent(getActivity(), ActivityReplayShow.class)
                    .putExtra("idShow", ((RepSelection) adapter.getItem(pos)).getShowEncodingName())
                    .putExtra("nomShow", ((RepSelection) adapter.getItem(pos)).getTitle()));
        }
    };

    private RecyclerView listView ;

    private SelectionReplayAdapter adapter;
    private ReplayManager replayManager;

    private View loadingView;
    private View errorView;

    public FragmentGetSelection() {
        // Required empty public constructor
    }

    @Override
    public String getTitle(Context context) {
        // The same fragment class serves two placements, told apart only by its fragment tag.
        if ("HOME LARGE".equals(getTag())){
            return context.getString(R.string.replay_selection_bis);
        }
        return context.getString(R.string.replay_selection);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getView() == null) return;
    }

    @Override
    public void onDestroyView() {
        try{
            // Any exception from unregistering is swallowed so teardown continues.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadCastReceiver);
        }catch (Exception ignored){

        }

        // Dropping the adapter makes the next view create a new one bound to its own RecyclerView.
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_getselection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (RecyclerView) view.findViewById(R.id.list_getselection);

        // Three columns only on extra-large screens outside the "HOME LARGE" placement, otherwise
        // one; the adapter gets the same condition.
        listView.setLayoutManager(new GridLayoutManager(getActivity(),DataManager.getInstance(getActivity()).isXLarge() && !"HOME LARGE".equals(getTag())?3:1));

        loadingView = view.findViewById(R.id.replayLoading);
        errorView = view.findViewById(R.id.replayError);

        replayManager = ReplayManager.getInstance(getActivity());
        IntentFilter ift = new IntentFilter();
        ift.addAction("notif_GETSELECTION_update");
        ift.addAction("notif_GETSELECTION_update_error");
        // Registered before the load starts so the result broadcast is not missed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadCastReceiver, ift);
        replayManager.launchGetSelection();
    }

    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored while there is no view.
            if (getView() == null) return;
            if ("notif_GETSELECTION_update".equals(intent.getAction())) {
                GetSelection getSelection = replayManager.getGetSelection();
                // A result without a list is skipped, and the loader keeps showing.
                if (getSelection.getRepSelections() == null) return;

                if (adapter == null){
                    adapter = new SelectionReplayAdapter(context,getSelection, onCLick, DataManager.getInstance(getActivity()).isXLarge() && !"HOME LARGE".equals(getTag()));
                    listView.setAdapter(adapter);
                }else{
                    adapter.update(getSelection);
                }
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }else if ("notif_GETSELECTION_update_error".equals(intent.getAction())){
                // An error only changes the screen before anything is shown; after a first
                // success, later errors leave the current list as it is.
                if (adapter == null){
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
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
     * blocks repeats from onResume until the fragment is hidden.
     */
    private void tagScreen(){
        if (getUserVisibleHint() && getActivity() != null && !isTagged) {
            TagHelper.getInstance(getActivity()).pushOpenScreen("Replay Home Selection");
            TagHelper.getInstance(getActivity())
                    .pushATPage(
                            0,
                            "Home_Sélection",
                            "Télé_7_Replay",
                            "Selection",
                            "Home_Sélection",
                            null,
                            null,
                            null,
                            "Télé_7_Replay",
                            "Sélection",
                            "Home_Sélection"
                    );
            TagHelper.getInstance(getActivity()).pushAdjustEvent("selection_replay");
            isTagged = true;
        }
    }

    /**
     * Pager visibility: becoming visible tries to tag, and becoming hidden allows tagging again.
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
}
