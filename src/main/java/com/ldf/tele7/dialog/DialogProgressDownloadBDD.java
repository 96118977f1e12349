/*
 * Downloads the program databases again behind the progress dialog. Building the dialog starts
 * UpdateTask, which clears DataManager and forces the download on a background thread. A receiver
 * registered from view creation to view destruction turns progress broadcasts into setProgress
 * calls. When the task ends, it refreshes SoirList, broadcasts BouquetChaineChanged, then either
 * opens the network error dialog or announces the new day data, and dismisses itself. setFromHome
 * must be called before build to affect the download.
 */
package com.ldf.tele7.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ldf.tele7.data.local.SoirList;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.Utils;

import ldf.eu.inmite.android.lib.dialogs.BaseDialogFragment;

/**
 * Boite de dialogue de progression du téléchargement des bases
 * 
 */

public class DialogProgressDownloadBDD extends DialogProgressCustom {

    private boolean fromHome = false;
    private boolean loaded = false;

    public DialogProgressDownloadBDD() {
        super();
    }

    @Override
    protected Builder build(Builder builder) {
        builder=super.build(builder);
        // Each build starts a new download task.
        Utils.execute(new UpdateTask(this));
        return builder;
    }

    public void setFromHome(boolean fromHome) {
        this.fromHome = fromHome;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IntentFilter intentFilter = new IntentFilter("notif_progress_dll");
        intentFilter.addAction("notif_new_bdd_loaded");
        // Failures such as a missing activity are swallowed, leaving the bar without updates.
        try {
            getActivity().registerReceiver(broadcastReceiver, intentFilter);
        }catch (Exception e){}
    }

    @Override
    public void onDestroyView() {
        try {
            // Unregistering a receiver that was never registered throws, so that failure is
            // ignored.
            getActivity().unregisterReceiver(broadcastReceiver);
        }catch (Exception e){}
        super.onDestroyView();
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Progress below 100 moves the bar, and 100 or more fills it; UpdateTask closes the
            // dialog when it ends. A missing extra
            // counts as 0. After notif_new_bdd_loaded, progress broadcasts are ignored.
            if (!loaded && "notif_progress_dll".equals(intent.getAction())){
                if(100>intent.getIntExtra("progress",0)) {
                    setProgress(intent.getIntExtra("progress", 0));
                }else {
                    setProgress(100);
                }
            }else if ("notif_new_bdd_loaded".equals(intent.getAction())){
                loaded = true;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        mHasStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        mHasStarted = false;
    }

    class UpdateTask extends AsyncTask<Object, Integer, Boolean> {
        /**
         * Holds forceDownloadBDDs' own result; the Boolean returned by doInBackground only tells
         * whether an exception occurred, and onPostExecute does not read it.
         */
        Boolean result=false;
        DialogProgressDownloadBDD dialogProgressBDD;

        public UpdateTask(DialogProgressDownloadBDD dialogProgressBDD) {
            super();
            this.dialogProgressBDD = dialogProgressBDD;
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            try {
                boolean sendToEnd = false;
                // Re-enables progress handling in case an earlier run set loaded.
                loaded = false;
                DataManager.getInstance(getActivity()).clearDataManager();
                result= BDDManager.getInstance().forceDownloadBDDs(fromHome, sendToEnd);
                return true;
            } catch (Exception e) {
                // result stays false, so the end step shows the network error dialog.
                return false;
            }

        }

        @Override
        public void onPostExecute(Boolean resultVal) {
            try {
                // Runs even after a failed download, and its errors don't stop the dismissal
                // below.
                SoirList.getInstance().refresh();
                getActivity().sendBroadcast(new Intent("BouquetChaineChanged"));
            }catch (Exception e){e.printStackTrace();DataManager.showLogException(e);}
            try {
                if(!result) {
                    new DialogNetworkFragment().show(getFragmentManager(), "networkBDDDialog");
                }else {
                    Intent intentt = new Intent("tele7://day_bdd_changed");
                    getActivity().sendBroadcast(intentt);
                }
                // This dismissal still works if the activity has already saved its state, when a
                // plain dismiss would throw.
                dismissAllowingStateLoss();
            } catch (Exception e) {DataManager.showLogException(e);
            }
        }
    }

}
