/*
 * Lists TV apps in a grid, launching the app on a tap or opening its store page if no launch
 * intent exists. onViewCreated registers a receiver for four actions and then asks DataManager to
 * fetch the app list. The result arrives as an "AppTV" broadcast, which fills the grid, or
 * "AppTVNoConnection", which shows the network view. On large screens, margins follow whether the
 * remote box is connected, checked on resume and updated by the telecom broadcasts.
 */
package com.ldf.tele7.view;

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
import android.widget.AdapterView;
import android.widget.GridView;

import com.ldf.tele7.adapter.AppTvAdapter;
import com.ldf.tele7.dao.mobile.AppTv;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.master.DFPFragment;

public class AppTvFragment extends DFPFragment {

    /**
     * The column count comes from an integer resource that can differ by configuration; this needs
     * a non-null view.
     */
    private void setGridSize()
    {
        int columnsToSet = getResources().getInteger(R.integer.column_apptv);
        GridView gridView = (GridView)getView().findViewById(R.id.appTvGridView);
        gridView.setNumColumns(columnsToSet);
    }

    /**
     * Applies the same margin flag to the header, grid and both status views; true is used while
     * the box is connected.
     */
    private void setPadding(boolean onOff)
    {
        if(onOff)
        {
            DataManager.addMarginTeleCom(getView().findViewById(R.id.toplayout),true);
            DataManager.addMarginTeleCom(getView().findViewById(R.id.appTvGridView),true);
            DataManager.addMarginTeleCom(getView().findViewById(R.id.loadingApp),true);
            DataManager.addMarginTeleCom(getView().findViewById(R.id.networkApp),true);
        }
        else
        {
            DataManager.addMarginTeleCom(getView().findViewById(R.id.toplayout),false);
            DataManager.addMarginTeleCom(getView().findViewById(R.id.appTvGridView),false);
            DataManager.addMarginTeleCom(getView().findViewById(R.id.loadingApp),false);
            DataManager.addMarginTeleCom(getView().findViewById(R.id.networkApp),false);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-reads the column count for the new configuration.
        setGridSize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.app_tv_liste, container,
                false);

        return layout;
    }

    @Override
    public void onDestroyView() {
        try {
            // A failure to unregister is only logged before the view is torn down.
            getActivity().unregisterReceiver(broadCastReceiver);
        } catch (Exception ex) {
            DataManager.showLogException(ex);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Margins are resynced with the box connection state on each resume, on large screens
        // only.
        if(getView()!= null && DataManager.getInstance(getActivity()).isXLarge())
            {
                if(TeleCommandeManager.getInstance(getActivity()).isBoxConnected())
                    setPadding(true);
                else
                    setPadding(false);
            }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        IntentFilter intent = new IntentFilter(
                "AppTV");
        intent.addAction("AppTVNoConnection");
        intent.addAction("teleComSelected");
        intent.addAction("teleComNotSelected");
        getActivity().registerReceiver(broadCastReceiver, intent);

        // The receiver is registered first, so a result broadcast sent after this call can reach
        // it.
        DataManager.getInstance(getActivity()).launchAppTvRecup();
    }

    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive without a view or after detaching are ignored, since every
            // branch touches the view.
            if(getView() == null || isDetached())
                return;
            if("teleComSelected".equals(intent.getAction()))
            {
                if (getView() != null && DataManager.getInstance(context).isXLarge()) {
                    setPadding(true);
                }
            }
            if("teleComNotSelected".equals(intent.getAction()))
            {
                if (getView() != null && DataManager.getInstance(context).isXLarge()) {
                    setPadding(false);
                }
            }
            if(intent.getAction().equals("AppTVNoConnection"))
            {
                getView().findViewById(R.id.loadingApp).setVisibility(View.GONE);
                getView().findViewById(R.id.networkApp).setVisibility(View.VISIBLE);
            }
            else if ("AppTV".equals(intent.getAction())) {
                // The app list action rebuilds the grid from the current app list and hides both
                // status views.
                GridView gridView = (GridView) getView().findViewById(R.id.appTvGridView);
                AppTvAdapter adapter = new AppTvAdapter(getActivity(), DataManager.getInstance(getActivity()).getAppTvList());
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The launch intent is null when no launchable activity exists for the
                        // package.
                        Intent startIntent = getActivity().getPackageManager().getLaunchIntentForPackage(((AppTv) parent.getItemAtPosition(position)).getPackageName());
                        // App not installed: fall back to its store page
                        if (startIntent == null) {
                            // The store intent is used only if DataManager reports the market link
                            // can be handled.
                            if (DataManager.getInstance(getActivity()).isIntentMarketAvailable("market://details?id=" + ((AppTv) parent.getItemAtPosition(position)).getPackageName()))
                                startIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ((AppTv) parent.getItemAtPosition(position)).getPackageName()));
                        }
                        Bundle b = new Bundle();
                        b.putString("app", ((AppTv) parent.getItemAtPosition(position)).getTitre());
                        // With neither intent available, the tap does nothing.
                        if (startIntent != null)
                            getActivity().startActivity(startIntent);
                    }
                });
                // Once the grid is filled, both the network-error and loading views are hidden.
                getView().findViewById(R.id.networkApp).setVisibility(View.GONE);
                getView().findViewById(R.id.loadingApp).setVisibility(View.GONE);
            }

        }
    };
}
