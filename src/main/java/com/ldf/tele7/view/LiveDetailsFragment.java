/*
 * Shows a grid of programmes airing now, reloads it every minute, and opens the live stream of a
 * tapped programme's channel once the user is logged in. onViewCreated starts an ActuTask that
 * reads the now-live list off the main thread and then creates or refreshes the grid adapter. A
 * Handler repeats that load every 60 seconds until onDestroyView removes its messages and cancels
 * the task. A tap saves its AdapterView and position; a user who isn't connected goes through
 * checkToken, and the receiver registered between onResume and onPause then continues with
 * goPlayer, tryLogAuto or the account screen. goPlayer either starts LivePlayerActivity or, inside
 * the player (isForPlayer), broadcasts "changeChannel" with the same extras.
 */
package com.ldf.tele7.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ldf.tele7.R;
import com.ldf.tele7.adapter.ChannelListNowLiveAdapter;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.data.local.SoirList;
import com.ldf.tele7.inscription.UserManager;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.utils.Utils;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;

import java.util.List;

/**
 * The lint suppression permits the constructor taking isForPlayer; when the system recreates the
 * fragment it uses the empty constructor, so isForPlayer is then false.
 */
@SuppressLint("ValidFragment")
public class LiveDetailsFragment extends Fragment
{

    /**
     * The AdapterView and position of the last tap, kept so goPlayer can still read the Diffusion
     * when a token or login broadcast arrives later.
     */
    private AdapterView<?> av;
    private int myPos;
    /**
     * Set true only by a tap in this fragment and reset on every resume, so login and token
     * broadcasts caused by other screens are ignored here.
     */
    private boolean clickFromThatFragment;
    /**
     * Both success broadcasts lead to goPlayer, a failed token check falls back to an automatic
     * login with the stored mail and password, and a failed login opens the account screen.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A broadcast can arrive after the view or activity is gone; the account branch needs
            // both the view tag and the activity.
            if (getView() != null && getActivity() != null)
            {
                String action = intent.getAction();
                if (clickFromThatFragment)
                {
                    // Actions are matched by substring, so these spellings must stay the same as
                    // the strings registered in onResume.
                    if (action.contains("checkTokenSucces"))
                    {
                        goPlayer();
                    }
                    else if (action.contains("checkTokenFail"))
                    {
                        tryLogAuto();
                    }
                    else if (action.contains("LoginSuccess"))
                    {
                        goPlayer();
                    }
                    else if (action.contains("LoginFail"))
                    {
                        Intent intentCompte = new Intent();
                        intentCompte.setData(Uri.parse("tele7://Compte1/"
                                + (String) getView().getTag()));
                        UserManager.getInstance(getActivity()).fromLive(true);
                        // The host activity must be a GlobalTele7XLargeDrawer on extra-large
                        // screens and a GlobalTele7Drawer otherwise, or these casts throw
                        // ClassCastException.
                        if (DataManager.getInstance(getActivity()).isXLarge())
                        {
                            ((GlobalTele7XLargeDrawer)getActivity()).goContent(intentCompte);
                        }
                        else
                        {
                            ((GlobalTele7Drawer)getActivity()).goContent(intentCompte);
                        }
                    }

                }
            }

        }
    };

    /**
     * With no network only a toast is shown and the tap is not recorded. Otherwise a connected
     * user goes straight to goPlayer, and anyone else has the stored token checked first.
     */
    private OnItemClickListener onLiveItemClickListener = new OnItemClickListener()
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id)
        {
            if (!DataManager.isConnected(getActivity())){
                Toast.makeText(getActivity(), getActivity().getString(R.string.no_connexion), Toast.LENGTH_LONG).show();}
            else{
                clickFromThatFragment = true;

                av = parent;
                myPos = position;
                if (!UserManager.getInstance(getActivity()).isConnected)
                {
                    Bundle bunExtra = new Bundle();

                    bunExtra.putBoolean("islog", false);
                    // If UserManager has no stored log, checkToken returns without doing anything,
                    // so no broadcast follows and the tap has no further effect.
                    checkToken();

                }
                else
                {
                    goPlayer();
                }
            }
        }
    };
    private ActuTask actuTask;

    /**
     * Chooses the player layout in onCreateView and a "changeChannel" broadcast instead of a new
     * activity in goPlayer; false unless set through the constructor.
     */
    private boolean isForPlayer = false;

    public LiveDetailsFragment()
    {

    }

    public LiveDetailsFragment(boolean isForPlayer)
    {
        this.isForPlayer = isForPlayer;
    }

    /**
     * The column count comes from the column_home_live integer resource, which can differ per
     * configuration; this is why onConfigurationChanged calls it again.
     */
    private void setGridSize()
    {
        if (getView() != null)
        {
            int colomnSize = getResources().getInteger(R.integer.column_home_live);
            if(getView() != null){
                ((GridView)getView().findViewById(R.id.list_actu)).setNumColumns(colomnSize);
            }
        }
    }

    /**
     * The log list is read by position: index 2 holds the token, while tryLogAuto uses 0 and 1.
     * The receiver expects the outcome as a checkTokenSucces or checkTokenFail broadcast.
     */
    public void checkToken()
    {

        List<String> mapLog = UserManager.getInstance(getActivity()).getLog();
        if (mapLog.size() > 0)
        {

            String mmToken = mapLog.get(2);
            UserManager.getInstance(getActivity()).getUser().setToken(mmToken);
            UserManager.getInstance(getActivity()).checkToken();

        }
    }

    /**
     * Requires av and myPos from an earlier tap; the Diffusion at that position supplies the
     * channel id used to look up the Chaine in BDDManager.
     */
    public void goPlayer()
    {
        Bundle bunExtra = new Bundle();
        bunExtra.putBoolean("islog", true);
        Diffusion dso_test = ((Diffusion)av.getItemAtPosition(myPos));
        // The live stream's id and address are the channel's.
        Chaine live = BDDManager.getInstance().getChaineById(dso_test.getIdchaine());
        // Both branches send the same three extras: idChaine, idLive and urlChaine. Outside the
        // player a new LivePlayerActivity is started; inside it the broadcast lets the running
        // player switch channel.
        if (!isForPlayer)
        {

            Intent intentLive = new Intent(getActivity(), LivePlayerActivity.class);

            intentLive.putExtra("idChaine", dso_test.getIdchaine());
            intentLive.putExtra("idLive", live.getIdlive());
            intentLive.putExtra("urlChaine", live.getUrlLive());
            startActivity(intentLive);
        }
        else
        {
            Intent intentLive = new Intent("changeChannel");

            intentLive.putExtra("idChaine", dso_test.getIdchaine());
            intentLive.putExtra("idLive", live.getIdlive());
            intentLive.putExtra("urlChaine", live.getUrlLive());
            getActivity().sendBroadcast(intentLive);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        setGridSize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = null;

        if (isForPlayer)
        {
            view = inflater.inflate(R.layout.live_details_player, container, false);
        }
        else
        {
            view = inflater.inflate(R.layout.live_details, container, false);
        }

        return view;
    }

    @Override
    public void onDestroyView()
    {
        // Removing message 0 ends the minute refresh loop. Cancelling the task stops onPostExecute
        // from running against a destroyed view.
        onRefreshListener.removeMessages(0);
        if (actuTask != null)
        {
            actuTask.cancel(true);
        }
        super.onDestroyView();
    }

    /**
     * When true, setLoadingView leaves the progress bar alone and only toggles refreshContent;
     * ending the loading state resets it to false.
     */
    private boolean ref = false;
    @Override
    public void onResume()
    {
        // The receiver is registered here and unregistered in onPause, so broadcasts are handled
        // only while the fragment is resumed.
        clickFromThatFragment = false;
        IntentFilter intentFilter = new IntentFilter("LoginSuccess");
        intentFilter.addAction("LoginFail");
        intentFilter.addAction("checkTokenSucces");
        intentFilter.addAction("checkTokenFail");
        getActivity().registerReceiver(receiver, intentFilter);

        super.onResume();
    }

    @Override
    public void onPause()
    {
        getActivity().unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The loading state is shown before the first load starts, and the first timed reload is
        // posted 60000 ms later; handleMessage then re-posts itself.
        setLoadingView(true);
        setGridSize();
        actuTask = new ActuTask();
        Utils.execute(actuTask);
        onRefreshListener.sendEmptyMessageDelayed(0, 60000);
    }
    /**
     * Loads the now-live list on a background thread and updates the grid and the empty-state view
     * on the main thread.
     */
    private class ActuTask extends
            AsyncTask<String, Integer, List<Diffusion>>
    {

        /**
         * Returns the now-live list held by the SoirList singleton; no network call is made here.
         */
        public synchronized List<Diffusion> doInBackground(final String... args)
        {

            List<Diffusion> mapChaine = SoirList.getInstance().getMListNowLive();

            return mapChaine;

        }

        public synchronized void onPostExecute(final List<Diffusion> lDiffus)
        {

            // A null or empty result leaves the adapter untouched and only shows the nodiffusion
            // view.
            if (lDiffus != null && lDiffus.size() > 0)
            {
                try
                {
                    getView().findViewById(R.id.nodiffusion)
                    .setVisibility(View.VISIBLE);
                    GridView mgk = (GridView) LiveDetailsFragment.this.getView().findViewById(R.id.list_actu);
                    // On the first load the adapter is built with this list. Later loads keep the
                    // existing adapter and call its refreshData, so the new lDiffus is not passed
                    // to it.
                    if (mgk.getAdapter() == null)
                    {
                        mgk.setAdapter(new ChannelListNowLiveAdapter(getActivity(), lDiffus, isForPlayer));
                    }
                    else
                    {
                        ((ChannelListNowLiveAdapter) mgk.getAdapter()).refreshData();
                    }

                    mgk.setOnItemClickListener(onLiveItemClickListener);


                    getView().findViewById(R.id.nodiffusion)
                    .setVisibility(View.GONE);
                } catch (Exception e)
                {
                    // Exceptions thrown while touching the view are logged instead of being
                    // thrown.
                    DataManager.showLogException(e);
                }

            }
            else
            {
                if (getView() != null)
                {
                    getView().findViewById(R.id.nodiffusion)
                    .setVisibility(View.VISIBLE);
                }
            }

            // Runs in both the data and no-data cases, so the loading state always ends after each
            // load.
            setLoadingView(false);

        }

    }

    /**
     * Reads views through getView without a null check, so it needs a created view. With ref
     * false, both true and false hide refreshContent, and only the progress bar's visibility
     * changes.
     */
    public void setLoadingView(boolean isLoading)
    {
        RelativeLayout progressbar = (RelativeLayout) getView().findViewById(R.id.actuloadprogress);
        LinearLayout livegridview = (LinearLayout) getView().findViewById(R.id.refreshContent);
        if (isLoading)
        {
            if (!ref)
            {
                progressbar.setVisibility(View.VISIBLE);
                livegridview.setVisibility(View.GONE);
            }
            else
            {
                livegridview.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if (!ref)
            {
                progressbar.setVisibility(View.GONE);
                livegridview.setVisibility(View.GONE);
            }
            else
            {
                livegridview.setVisibility(View.GONE);
                ref = false;
            }

        }

    }

    /**
     * Copies the stored mail (index 0) and password (index 1) onto the user and starts a login.
     * The receiver expects the result as LoginSuccess or LoginFail.
     */
    public void tryLogAuto()
    {

        List<String> mapLog = UserManager.getInstance(getActivity()).getLog();

        if (mapLog.size() > 0)
        {
            String mmMail = mapLog.get(0);
            String mmMdp = mapLog.get(1);

            UserManager.getInstance(getActivity()).getUser().setMail(mmMail);
            UserManager.getInstance(getActivity()).getUser().setMdp(mmMdp);
            UserManager.getInstance(getActivity()).goConnect();

        }

    }

    /**
     * A new ActuTask is made on each call because an AsyncTask instance can run only once;
     * actuTask keeps the latest one, which is the one onDestroyView cancels.
     */
    public void update()
    {
        actuTask = new ActuTask();
        Utils.execute(actuTask);
    }

    // Reloads the live list every minute
    private Handler onRefreshListener = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            update();
            // Re-posting after each update keeps the loop alive; only removeMessages(0) in
            // onDestroyView stops it.
            onRefreshListener.sendEmptyMessageDelayed(0, 60000);
        }
    };
}
