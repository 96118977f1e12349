/*
 * Shows loading and error status for one replay detail request. Once the view exists, it registers
 * for the two local broadcasts named with idRequest and asks ReplayManager to load that detail. On
 * success it reads the detail from the manager and hides both status views; on error it shows the
 * error view. setIdRequest must run before onViewCreated, because the filter and the request are
 * built from the id there.
 */
package com.ldf.tele7.replay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ldf.tele7.replay.methods.ReplayManager;
import com.ldf.tele7.view.R;

public class FragmentGetReplayDetail extends Fragment
{
    private View loadingView, errorView;
    private ReplayManager replayManager;
    /**
     * Appended to both action names and passed to the manager; read once, in onViewCreated.
     */
    private String idRequest;


    /* * * * * * * * * * * * * * *
     * Methode concernant la page
     * * * * * * * * * * * * * * */


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_replaydetail, container, false);
    }

    @Override
    public void onDestroyView()
    {
        try{
            // Any exception from unregistering is swallowed so super.onDestroyView still runs.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadCastReceiver);
        }catch (Exception ex)
        {
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Vues statuts
        loadingView = view.findViewById(R.id.replayLoading);
        errorView = view.findViewById(R.id.replayError);
        // On recupere l'instance du ReplayManager
        replayManager = ReplayManager.getInstance(getActivity());

        // Enregistrer les actions liees a notre requete
        IntentFilter filter = new IntentFilter();
        filter.addAction("notif_GETREPLAYDETAIL_update"+idRequest);
        filter.addAction("notif_GETREPLAYDETAIL_update_error"+idRequest);
        // Registered before the request starts, so an answer sent as soon as the manager has it
        // finds the receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadCastReceiver, filter);
        // Lancer la requete replayManager: ok => notif_GETREPLAYDETAIL_update
        // En cas d'erreur notif_GETREPLAYDETAIL_update_error
        replayManager.launchReplayDetail(idRequest);
    }

    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context c, Intent intent)
        {
            // Broadcasts after the view is destroyed are ignored, since the status views belong to
            // it.
            if (getView() == null)
                return;

            // Succes
            if (("notif_GETREPLAYDETAIL_update" + idRequest).equals(intent.getAction()))
            {
                // On recupere les donnees recues
                replayManager.getReplayDetail(idRequest);

                // On enleve l'erreur & loading
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            }
            // Erreur
            else if (("notif_GETREPLAYDETAIL_update_error" + idRequest).equals(intent.getAction()))
            {
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Returns this for chaining; it only stores the id.
     */
    public FragmentGetReplayDetail setIdRequest(String id) {
        this.idRequest = id;
        return this;
    }
}
