/*
 * Shows replay channels as a grid of logos and opens a channel's replay screen when one is tapped.
 * The channel adapter is wrapped in HackyShadowAdapter, which is what the RecyclerView shows and
 * which supplies the span size of each position through the grid's SpanSizeLookup. onViewCreated
 * registers a local broadcast receiver before asking the shared ReplayManager to fetch channels.
 * On success the receiver builds or refreshes both adapters from the manager's result. Screen
 * tracking runs once each time the fragment becomes visible to the user.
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
import com.ldf.tele7.replay.ActivityReplayChannel;
import com.ldf.tele7.replay.data.RepChannel;
import com.ldf.tele7.replay.methods.GetChannel;
import com.ldf.tele7.replay.methods.ReplayManager;
import com.ldf.tele7.replay.presadapter.ChaineLogoReplayAdapter;
import com.ldf.tele7.replay.presadapter.HackyShadowAdapter;
import com.ldf.tele7.view.R;

public class FragmentGetChannel extends FragmentTitled
{
    private ChaineLogoReplayAdapter adapter;
    /**
     * Wraps adapter and is the object attached to the RecyclerView; its column count must match
     * the grid's span count, because it decides how many columns each position takes.
     */
    private HackyShadowAdapter shadowAdapter;
    private RecyclerView listView;
    private View loadingView;
    private View errorView;
    /**
     * Stops tagScreen from pushing tracking events twice in one visible period; cleared when the
     * fragment is hidden.
     */
    private boolean isTagged = false;

    private ReplayManager replayManager;

    @Override
    public String getTitle(Context context)
    {
        return context.getString(R.string.replay_parchaine);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        if(getView() == null)
            return;

        // Remettre à jour le layout manager et le nombre de colonnes
        if(listView != null)
        {
            if(listView.getLayoutManager() != null)
            {
                ((GridLayoutManager) listView.getLayoutManager()).setSpanCount(getResources().getInteger(R.integer.column_replay_channels));
                // Keeps the wrapper's column count in step with the new span count, so the span
                // sizes it returns still fit the grid.
                if(shadowAdapter != null)
                    shadowAdapter.setNumColumns(getResources().getInteger(R.integer.column_replay_channels));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_getchannel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        listView = (RecyclerView) view.findViewById(R.id.list_getchannel);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.column_replay_channels));
        // The lookup asks the wrapper for each position's width; before any data arrives, every
        // position takes one column.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position)
            {
                if(shadowAdapter != null)
                    return shadowAdapter.getPositionSpan(position);
                return 1;
            }
        });
        listView.setLayoutManager(manager);

        loadingView = view.findViewById(R.id.replayLoading);
        errorView = view.findViewById(R.id.replayError);

        replayManager = ReplayManager.getInstance(getActivity());

        // Inscription aux notifications
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("notif_GETCHANNEL_update");
        intentFilter.addAction("notif_GETCHANNEL_update_error");
        // Registering before launchGetChannel means a result broadcast sent soon after the launch
        // still reaches this receiver; onDestroyView unregisters it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadCastReceiver, intentFilter);

        // Lancer la récupération
        replayManager.launchGetChannel();
    }

    @Override
    public void onDestroyView()
    {
        try
        {
            // Any exception from unregistering is swallowed so the view teardown still completes.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadCastReceiver);
        }
        catch (Exception e)
        {

        }
        adapter = null;
        // Both are dropped so the next view builds a new pair, and the span lookup falls back to
        // one column until then.
        shadowAdapter = null;
        super.onDestroyView();
    }

    // Au click sur un item
    private View.OnClickListener onItemClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            Object tag = v.getTag(R.id.tag_content);
            // Views with no RepChannel under R.id.tag_content are ignored.
            if(tag == null || !(tag instanceof RepChannel))
                return;

            // The title is formatted with replay_title and the channel name, and the encoding name
            // is passed as idChannel.
            startActivity(new Intent(getActivity(), ActivityReplayChannel.class).putExtra("title", getString(R.string.replay_title, ((RepChannel)tag).getName())).putExtra("idChannel", ((RepChannel)tag).getEncoding_name()));
        }
    };

    //Le receiver qui récupère l'interaction du manager
    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // listView and the state views belong to the current view, so broadcasts handled
            // without a view are dropped.
            if(FragmentGetChannel.this.getView() == null)
                return;

            if("notif_GETCHANNEL_update".equals(intent.getAction()))
            {
                GetChannel getChannel = replayManager.getGetChannel();

                // When the channel list is null, nothing changes and the loading view stays
                // visible.
                if(getChannel.getRepChannel() == null)
                    return;
                if(adapter == null)
                {
                    adapter = new ChaineLogoReplayAdapter(context, getChannel, onItemClick);
                    // The RecyclerView gets the wrapper rather than the channel adapter, built
                    // with the current column count.
                    shadowAdapter = new HackyShadowAdapter(adapter, getResources().getInteger(R.integer.column_replay_channels));
                    listView.setAdapter(shadowAdapter);
                }
                else
                {
                    adapter.update(getChannel);
                    // The wrapper is notified after the inner adapter changes, because the wrapper
                    // is what the RecyclerView observes.
                    shadowAdapter.notifyDataSetChanged();
                }

                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }
            else if("notif_GETCHANNEL_update_error".equals(intent.getAction()))
            {
                // A failed refresh after channels are shown keeps the list; the error view appears
                // only when nothing has loaded.
                if(adapter == null)
                {
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Resetting the flag when hidden lets the next time the page is shown be tagged again.
        if(isVisibleToUser)
            tagScreen();
        else
            isTagged = false;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Covers the case where the visibility hint arrived before an activity was attached, so
        // tagScreen could not run then.
        tagScreen();
    }

    private void tagScreen()
    {
        // Tags only when visible, attached to an activity, and not yet tagged in this visible
        // period.
        if(getUserVisibleHint() &&getActivity() != null && isTagged == false)
        {
            TagHelper.getInstance(getActivity()).pushOpenScreen("Replay Home Channel");
            TagHelper.getInstance(getActivity()).pushATPage(0, "Home_Par_chaine", "Télé_7_Replay", "Par-chaine", "Home_Par_Chaine", null, null, null,"Télé_7_Replay", "Par_Chaine", "Home_Par_chaine");
            TagHelper.getInstance(getActivity()).pushAdjustEvent("replay_chaine");
            isTagged = true;
        }
    }
}
