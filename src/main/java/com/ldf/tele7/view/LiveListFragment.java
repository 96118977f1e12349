/*
 * Shows a grid of channels that can be watched live and opens LivePlayerActivity for the tapped
 * channel after a login check. onViewCreated binds GrilleChaineLiveAdapter to the channel list
 * from DataManager once, and the list is not reloaded afterwards. Connected users start the player
 * straight from the tap listener. Other users go through checkToken, and the receiver registered
 * between onResume and onPause continues with goPlayer, tryLogAuto or the account screen. The grid
 * items are Chaine objects, so the channel id, live id and stream address are read directly from
 * the tapped item.
 */
package com.ldf.tele7.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.Toast;

import com.ldf.tele7.R;
import com.ldf.tele7.adapter.GrilleChaineLiveAdapter;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.inscription.UserManager;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.utils.Tracking;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;

import java.util.List;

public class LiveListFragment extends Fragment
{
    /**
     * The tapped grid and position, kept so goPlayer can read the Chaine after the token check or
     * login broadcast arrives.
     */
    private AdapterView<?> av;
    private int myPos;
    /**
     * True only after a tap in this fragment, and reset on every resume, so broadcasts caused by
     * other screens start nothing here.
     */
    private boolean clickFromThatFragment;
    private BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Only the view is checked; the account branch also casts getActivity, which must be
            // the GlobalTele7XLargeDrawer on extra-large screens and the GlobalTele7Drawer
            // otherwise.
            if (getView() != null)
            {
                String action = intent.getAction();
                if (clickFromThatFragment)
                {
                    // Actions are matched by substring against the spellings registered in
                    // onResume.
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
                        if (DataManager.getInstance(getActivity()).isXLarge())
                        {
                            ((GlobalTele7XLargeDrawer) getActivity()).goContent(intentCompte);
                        }
                        else
                        {
                            ((GlobalTele7Drawer) getActivity()).goContent(intentCompte);
                        }
                    }
                }
            }
        }
    };

    /**
     * Without network only a toast is shown. A connected user gets the player at once; others have
     * the stored token checked, and the rest happens in the receiver.
     */
    private OnItemClickListener onLiveItemClickListener = new OnItemClickListener()
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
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
                // If no log is stored, checkToken returns without doing anything, so no broadcast
                // follows.
                checkToken();

            }
            else
            {

                Bundle bunExtra = new Bundle();
                bunExtra.putBoolean("islog", true);

                // Builds the same intent as goPlayer, but from the listener's own arguments rather
                // than the saved av and myPos.
                Chaine dso_test = ((Chaine) parent.getItemAtPosition(position));
                Intent intentLive = new Intent(getActivity(), LivePlayerActivity.class);
                intentLive.putExtra("idChaine", dso_test.getId());
                intentLive.putExtra("idLive", dso_test.getIdlive());
                intentLive.putExtra("urlChaine", dso_test.getUrlLive());
                startActivity(intentLive);
            }
        }}
    };

    /**
     * The grid gets 6 columns on extra-large screens and 4 otherwise; onConfigurationChanged calls
     * this again.
     */
    private void setGridSize()
    {
        if (getView() == null)
        {
            return;
        }
        if (getView() != null)
        {
            GridView mgk = (GridView) getView().findViewById(R.id.list_chaines);
            if (DataManager.getInstance(getActivity()).isXLarge())
            {
                mgk.setNumColumns(6);
            }
            else
            {
                mgk.setNumColumns(4);
            }
        }
    }

    /**
     * The log list holds the token at index 2; the outcome is expected back as checkTokenSucces or
     * checkTokenFail.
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
     * Requires av and myPos from an earlier tap; sends the tapped Chaine's id, live id and live
     * address to LivePlayerActivity.
     */
    public void goPlayer()
    {
        Bundle bunExtra = new Bundle();
        bunExtra.putBoolean("islog", true);

        Chaine dso_test = ((Chaine) av.getItemAtPosition(myPos));
        Intent intentLive = new Intent(getActivity(), LivePlayerActivity.class);

        intentLive.putExtra("idChaine", dso_test.getId());
        intentLive.putExtra("idLive", dso_test.getIdlive());
        intentLive.putExtra("urlChaine", dso_test.getUrlLive());
        startActivity(intentLive);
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
        View view = inflater.inflate(R.layout.live_list, container, false);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onPause()
    {
        getActivity().unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The "home live" screen is tracked on every resume, not just the first.
        Tracking.trackScreen(getActivity(), "home live");
        clickFromThatFragment = false;
        IntentFilter intentFilter = new IntentFilter("LoginSuccess");
        intentFilter.addAction("LoginFail");
        intentFilter.addAction("checkTokenSucces");
        intentFilter.addAction("checkTokenFail");
        // The receiver is unregistered in onPause, so broadcasts are only handled while the
        // fragment is resumed.
        getActivity().registerReceiver(receiver, intentFilter);

        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The column count is set before the adapter is attached, and the channel list from
        // DataManager is read only here.
        setGridSize();
        List<Chaine> mapChaine = DataManager.getInstance(getActivity())
                .getChaineLive();

        GridView mgk = (GridView) getView().findViewById(R.id.list_chaines);
        mgk.setAdapter(new GrilleChaineLiveAdapter(getActivity(), mapChaine));
        mgk.setOnItemClickListener(onLiveItemClickListener);
    }

    /**
     * Copies the stored mail (index 0) and password (index 1) onto the user and starts a login;
     * the receiver handles LoginSuccess or LoginFail.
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

}
