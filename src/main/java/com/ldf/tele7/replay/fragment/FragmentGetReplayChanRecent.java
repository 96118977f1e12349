/*
 * Shows a channel's recent replay shows in a grid, loaded page by page from ReplayManager for the
 * id given by setIdRequest or refreshId. Requests go out through launchRequest and the refresher.
 * Answers come back as local broadcasts whose action names end with that id, and the receiver then
 * reads the latest GetReplayShow from the manager to build or update a ShowReplayAdapter wrapped
 * in an EndlessAdapter. lastOffset records the highest offset already asked for, so scrolling does
 * not repeat a request, and a failed page steps it back. The id must be set before the view is
 * created, and TagHelper tags are pushed once per visible period.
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

public class FragmentGetReplayChanRecent extends FragmentTitled
{
    /**
     * Latest result with a non-null show list; the refresher takes its next offset from it and
     * tagScreen takes its first show.
     */
    private GetReplayShow getReplayChanRecent;
    private RecyclerView listView;
    private View loadingView, errorView;
    private ShowReplayAdapter adapter;
    private ReplayManager replayManager;
    private EndlessAdapter contAdap;
    /**
     * Channel id appended to both broadcast action names and sent with each ReplayManager request;
     * set it before the view is created.
     */
    private String idRequest;
    /**
     * Highest offset requested by scrolling; 0 means only the first page has been asked for.
     */
    private int lastOffset = 0;
    private boolean mHasTagged;
    
    // Requetage sur demande au defiler infini
    private EndlessAdapter.EndlessAdapterRefresher refresher = new EndlessAdapter.EndlessAdapterRefresher()
    {
        @Override
        public void onRefresh(int offset)
        {
            if (getReplayChanRecent == null)
                return;
            // The offset argument is unused. A page is asked for only past lastOffset, so repeated
            // calls before the answer arrives send nothing more: with lastOffset 0 and a next
            // offset of 20, offset 20 is requested and lastOffset becomes 20, and a second call
            // with the same result fails 20 > 20.
            int nextoff = getReplayChanRecent.getNextOffset();
            if (replayManager != null && nextoff > lastOffset)
            {
                replayManager.launchGetReplayChanRecent(idRequest, nextoff);
                lastOffset = nextoff;
            }
        }
    };
    
    // Click: ouvrir l'emission correspondante
    private View.OnClickListener onClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (adapter == null)
                return;
            
            // Position comes from the item view's R.id.tag_position tag; one at or past the item
            // count is dropped before getItem is reached.
            int clikedItem = (int)v.getTag(R.id.tag_position);
            if (clikedItem >= adapter.getItemCount())
                return;
            
            // Flags the interstitial request, then opens ActivityReplayShow with the show's
            // encoding name as idShow and its name as nomShow.
            CustomApp.setInterstitialAsked(true);
            startActivity(new Intent(getActivity(), ActivityReplayShow.class)
                    .putExtra("idShow", ((Replay) adapter.getItem(clikedItem)).getShow_encoding_name())
                    .putExtra("nomShow", ((Replay)adapter.getItem(clikedItem)).getShow_name()));
        }
    };
    
    /* * * * * * * * * * * * * * *
     * Methode concernant la page
     * * * * * * * * * * * * * * */
    
    
    @Override
    public String getTitle(Context context)
    {
        return context.getString(R.string.replay_chaine_recent);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (getView() == null)
            return;
        
        // The span count is reread from R.integer.replayGridItems, which resolves against the new
        // configuration, so the column count can follow rotation.
        if (listView != null && listView.getLayoutManager() != null)
            ((GridLayoutManager)listView.getLayoutManager()).setSpanCount(getResources().getInteger(R.integer.replayGridItems));
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_getreplaychanrecent, container, false);
    }
    
    @Override
    public void onDestroyView()
    {
        // Any exception from unregistering is swallowed so the rest of the teardown still runs.
        try{
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadCastReceiver);
        }catch (Exception ex)
        {
        }
        // Dropping both adapters and resetting lastOffset makes a recreated view start again at
        // offset 0, with a fresh adapter built from its first result.
        adapter = null;
        contAdap = null;
        lastOffset = 0;
        super.onDestroyView();
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        tagScreen();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        
        listView = view.findViewById(R.id.list_getreplaychanrecent);
        listView.setLayoutManager(new GridLayoutManager(getActivity(),
                getResources().getInteger(R.integer.replayGridItems)));
        
        // Vues statuts
        loadingView = view.findViewById(R.id.replayLoading);
        errorView = view.findViewById(R.id.replayError);
        // On recupere l'instance du ReplayManager
        replayManager = ReplayManager.getInstance(getActivity());
        
        // Runs after replayManager is fetched, which launchRequest needs.
        launchRequest();
    }
    
    /**
     * Rafraichir l'id emission associee
     */
    public void refreshId (String idEmission)
    {
        this.idRequest = idEmission;
        // A new id restarts at offset 0. The existing adapter is emptied, its loader row hidden,
        // and dropped, so the new id's first result or error is handled as a first page.
        lastOffset = 0;
        if (adapter != null)
        {
            adapter.update(new ArrayList<Replay>());
            contAdap.setLoaderNeeded(false);
            adapter = null;
            contAdap = null;
        }
        // Status views are null before onViewCreated, so they are only toggled once they exist.
        if (errorView != null && loadingView != null)
        {
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }
        
        // replayManager is null until onViewCreated, so an earlier call just stores the id, and
        // onViewCreated then launches the request for it.
        if (replayManager != null)
            launchRequest();
    }
    
    /**
     * Lancer la requete et enregistrer le receiver
     */
    private void launchRequest()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("notif_GETREPLAYCHANRECENT_update"+idRequest);
        filter.addAction("notif_GETREPLAYCHANRECENT_update_error"+idRequest);
        
        // Unregistering first drops the filter for any previous id, so after refreshId the
        // receiver is registered once, only for the new id's actions.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadCastReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadCastReceiver, filter);
        
        // Lancer la requete replayManager: ok => notif_GETREPLAYCHANRECENT_update
        // En cas d'erreur notif_GETREPLAYCHANRECENT_update_error
        replayManager.launchGetReplayChanRecent(idRequest, 0);
    }
    
    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context c, Intent intent)
        {
            // Broadcasts arriving after the view is gone are ignored, since getView() is used
            // below.
            if (getView() == null)
                return;
    
            // Succes
            if (("notif_GETREPLAYCHANRECENT_update" + idRequest).equals(intent.getAction()))
            {
                // On recupere le dernier element
                GetReplayShow tmpReplay = replayManager.getGetReplayChanRecent(idRequest);
                // A result without a show list is skipped, leaving the loading and error views
                // unchanged.
                if (tmpReplay.getShows() == null)
                    return;

                // Initialiser et attribuer le showReplay
                getReplayChanRecent = tmpReplay;
                tagScreen();
                // An empty list shows the empty message and builds or updates no adapter.
                getView().findViewById(R.id.list_empty).setVisibility(getReplayChanRecent.getShows().size()==0?View.VISIBLE:View.GONE);
                if (getReplayChanRecent.getShows().size() != 0)
                {
                    // Si l'adapter n'est pas initialise
                    if (adapter == null)
                    {
                        // The first non-empty result creates the adapter and wraps it in
                        // EndlessAdapter with the refresher and the result's more-items flag.
                        adapter = new ShowReplayAdapter(c, getReplayChanRecent.getShows(), onClick, false, true);
                        contAdap = new EndlessAdapter(getActivity(), adapter, refresher, tmpReplay.hasMoreItems());
                        listView.setAdapter(contAdap);
                    }
                    // Si l'adapter est init
                    else
                    {
                        // Later results hand the latest show list to the existing adapter and
                        // update the more-items flag.
                        adapter.update(getReplayChanRecent.getShows());
                        contAdap.setLoaderNeeded(tmpReplay.hasMoreItems());
                    }
                }
                
                // On enleve l'erreur & loading
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }
            // Erreur
            else if (("notif_GETREPLAYCHANRECENT_update_error" + idRequest).equals(intent.getAction()))
            {
                // Si l'adapter n'est pas initialise
                if (adapter == null)
                {
                    // No adapter means the first page failed, so the full-screen error view
                    // replaces the loader.
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
                // Si l'adapter est init
                else
                {
                    // A later page failed: lastOffset is rolled back so a refresh can retry it,
                    // and contAdap shows its error state.
                    failedLastOffset();
                    contAdap.setError();
                }
            }
        }
    };
    
    /**
     * Tags at most once per visible period. It needs visibility, an attached activity, no tag yet
     * and at least one loaded show, whose channel id and name feed both tags.
     */
    private void tagScreen()
    {
        if (getUserVisibleHint() && getActivity() != null && !mHasTagged && getReplayChanRecent != null && getReplayChanRecent.getShows() != null
                && getReplayChanRecent.getShows().size() > 0)
        {
            Replay rep = getReplayChanRecent.getShows().get(0);
            // Tag at internet: EventTagging
            TagHelper.getInstance(getActivity()).pushEvent("Replay Channel Recommanded",
                    Integer.toString(rep.getChannel_plurimedia_id()), null, null, null, null, rep.getChannel_name(), null, null);
            
            // Tag en page: ATTagging
            TagHelper.getInstance(getActivity()).pushATPage(0, "Replay_Chaine", "Télé_7_Replay",
                    "Les_Plus_Récents", "Replay_" + rep.getChannel_name(), null, null, null, rep.getChannel_name(),
                    "Télé_7_Replay", null, "Replay_" + rep.getChannel_name());

            mHasTagged = true;
        }
    }
    
    /**
     * Steps lastOffset back by one, floored at 0. For example, 20 becomes 19, so the refresher's
     * nextoff > lastOffset test admits offset 20 again, while 0 stays 0.
     */
    public void failedLastOffset()
    {
        lastOffset--;
        if (lastOffset < 0)
            lastOffset = 0;
    }
    
    /**
     * Returns this for chaining; unlike refreshId it only stores the id and starts no request.
     */
    public FragmentGetReplayChanRecent setIdRequest(String id)
    {
        this.idRequest = id;
        return this;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden clears mHasTagged so the next visible period tags again.
        if (isVisibleToUser)
            tagScreen();
        else
            mHasTagged = false;
    }
}
