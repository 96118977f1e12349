/*
 * Shows the first page of a remote control on large screens: channel and volume buttons, a channel
 * list and a menu popup. Each button carries its command string as its view tag, taken from the
 * current TeleCommandeMapping in onResume, and the shared click listeners send that tag through
 * TeleCommandeManager. ChaineComTask fills the channel list off the main thread from BDDManager. A
 * receiver registered in onViewCreated and unregistered in onDestroyView reacts to channel,
 * activity and account broadcasts by reloading the list, rebinding the buttons or showing the
 * popup.
 */
package com.ldf.tele7.telecommande;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListAdapter;

import com.ldf.analytics.Analytics;
import com.ldf.tele7.adapter.ChaineTeleComAdapter;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.dialog.DialogDeconnectFragment;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.master.MasterLandingPageActivity;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.Utils;
import com.ldf.tele7.view.R;
import com.garnelix.android.sdk.HarmonyLinkManager;

import java.util.List;

public class TeleComPart1XLarge extends Fragment {
    /**
     * Action ids for the menu items. The menu's click listener dispatches on these values, not on
     * item position, and ID_VERSION has no branch there, so picking that item does nothing in this
     * fragment.
     */
    private static final int ID_CONFIG = 3;
    private static final int ID_SUPPORT = 4;
    private static final int ID_MENTIONS = 5;
    private static final int ID_DECONNEXION = 1;
    private static final int ID_VERSION = 6;
    private static final int ID_ACTIVITIES = 2;
    /**
     * Assigned in initChaineCommmande and filled by ChaineComTask.onPostExecute, which expects it
     * to be set before the task ends.
     */
    AdapterView<ListAdapter> listView;
    /**
     * Current mapping, refreshed in onCreateView and onResume. When it is null, setMapping leaves
     * the six remote buttons unbound and long presses are not consumed.
     */
    TeleCommandeMapping map;
    View.OnClickListener clickButton = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends the view's tag unchanged; the tag is the command string stored by setMapping.
            TeleCommandeManager.getInstance(getActivity()).sendCommand((String) v.getTag());
        }
    };
    View.OnLongClickListener longClickButton = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // A long press sends the tag with the mapping's long-click suffix appended. Returning
            // true consumes the press, so on release the plain click command is not sent as well.
            if (map == null)
                return false;
            // For a tag T and a suffix S, the command sent is T followed by S. When map is null
            // the method above returns false, so the click listener still sends the plain tag on
            // release.
            TeleCommandeManager.getInstance(getActivity()).sendCommand((String) v.getTag() + map.getLongClick());
            return true;
        }
    };
    View.OnClickListener clickButtonWatchTV = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is sent directly only when the Harmony link manager exists and its active
            // activity reports type 1; otherwise the tag is handed to a ChangingActivityDialog
            // instead.
            HarmonyLinkManager harmonyManager = TeleCommandeManager.getInstance(getActivity()).getmHarmonyLinkManager();
            if (harmonyManager != null && harmonyManager.activeActivity() != null && harmonyManager.activeActivity().getActivityType() == 1) {
                TeleCommandeManager.getInstance(getActivity()).sendCommand((String) v.getTag());
            } else {
                new ChangingActivityDialog(getActivity(), (String) v.getTag(), false);
            }
        }
    };
    /**
     * quickAction holds the menu items built in onViewCreated. quickPopup is built only while
     * null, so one popup is reused across view recreations of the same fragment instance.
     */
    private QuickAction quickAction = null;
    private QuickPopup quickPopup = null;
    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Channel menu changes rerun the list task and bouquet changes rewire the list. The
            // activity, disconnect and account notifications all call onResume, which refetches
            // the mapping and rebinds the button tags.
            if ("MenuChaineChanged".equals(intent.getAction())) {
                Utils.execute(new ChaineComTask());
            } else if ("closeQuickPopup".equals(intent.getAction())) {
                if (quickPopup != null) {
                    quickPopup.dismiss();
                }
            } else if ("HarmonyActivityChanged".equals(intent.getAction())) {
                onResume();
            } else if ("HarmonyDisconnectCustom".equals(intent.getAction())) {
                onResume();
            } else if ("com.garnelix.android.sdk.account.ACCOUNT_UPDATE_NOTIFICATION".equals(intent.getAction())) {
                onResume();
            } else if ("BouquetChaineChanged".equals(intent.getAction())) {
                initChaineCommmande(getView());
            } else if ("HarmonyActivityPopup".equals(intent.getAction())) {
                if (getView() != null) {
                    // Anchors the popup on the menu button, then broadcasts MenuForcedActivity;
                    // nothing happens while the fragment has no view.
                    quickPopup.show(getView().findViewById(R.id.teleComMenuButton));
                    Intent intentReset = new Intent("MenuForcedActivity");
                    context.sendBroadcast(intentReset);
                }
            }
        }
    };
    QuickPopup.OnDismissListener dismissListener = new QuickPopup.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Every dismissal of the popup, however it is triggered, broadcasts MenuReset.
            Intent intent = new Intent("MenuReset");
            getActivity().sendBroadcast(intent);
        }
    };

    /**
     * Needs a view, so it runs from onResume, after onViewCreated has created quickPopup. The menu
     * button is wired even when map is null. The six remote buttons get a tag and both listeners
     * only when a mapping exists, and are otherwise left as they were.
     */
    private void setMapping() {

        ImageButton menu = ((ImageButton) getView().findViewById(R.id.teleComMenuButton));
        menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                quickPopup.show(v);
            }

        });
        if (map != null) {
            //Chaine PLUS
            ImageButton imageButton = (ImageButton) getView().findViewById(R.id.chainePlus);
            imageButton.setTag(map.getChainePlus());
            imageButton.setOnClickListener(clickButton);
            imageButton.setOnLongClickListener(longClickButton);

            //Chaine MOINS
            imageButton = (ImageButton) getView().findViewById(R.id.chaineMoins);
            imageButton.setTag(map.getChaineMoins());
            imageButton.setOnClickListener(clickButton);
            imageButton.setOnLongClickListener(longClickButton);

            //Volume PLUS
            imageButton = (ImageButton) getView().findViewById(R.id.volumePlus);
            imageButton.setTag(map.getVolumePlus());
            imageButton.setOnClickListener(clickButton);
            imageButton.setOnLongClickListener(longClickButton);

            //Volume MOINS
            imageButton = (ImageButton) getView().findViewById(R.id.volumeMoins);
            imageButton.setTag(map.getVolumeMoins());
            imageButton.setOnClickListener(clickButton);
            imageButton.setOnLongClickListener(longClickButton);

            //MUTE
            imageButton = (ImageButton) getView().findViewById(R.id.volumeMute);
            imageButton.setTag(map.getVolumeMute());
            imageButton.setOnClickListener(clickButton);
            imageButton.setOnLongClickListener(longClickButton);

            //OFF
            imageButton = (ImageButton) getView().findViewById(R.id.off);
            imageButton.setTag(map.getOff());
            imageButton.setOnClickListener(clickButton);
            imageButton.setOnLongClickListener(longClickButton);

        }
    }

    /**
     * Wires the channel list and starts ChaineComTask to fill it. When the active activity has
     * type 1, tapping a row tracks an analytics event with the channel id and sends the channel's
     * canal number as a string. Otherwise the number goes to a ChangingActivityDialog and no event
     * is tracked.
     */
    public void initChaineCommmande(final View view) {
        listView = (AdapterView) view.findViewById(R.id.chaineComListView);
        // Made visible before the task finishes, so the list shows even while it is still loading.
        listView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                HarmonyLinkManager harmonyManager = TeleCommandeManager.getInstance(getActivity()).getmHarmonyLinkManager();
                if (harmonyManager != null && harmonyManager.activeActivity() != null && harmonyManager.activeActivity().getActivityType() == 1) {
                    Analytics.getInstance(getActivity()).trackEvent("Telecommande Chaine", String.valueOf(((Chaine) adapterView.getItemAtPosition(i)).getId()), null, null, null, null, null, null);
                    TeleCommandeManager.getInstance(getActivity()).sendChaineCodeCommand(((Chaine) adapterView.getItemAtPosition(i)).getCanalchaine() + "");
                } else {
                    new ChangingActivityDialog(getActivity(), ((Chaine) adapterView.getItemAtPosition(i)).getCanalchaine() + "", false);
                }
            }
        });
        Utils.execute(new ChaineComTask());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        quickPopup.dismiss();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the mapping before inflation. Each branch inflates telecom_1, so the mapping type
        // does not change the layout here.
        map = TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
        if (map instanceof FreeBoxMapping) {
            return inflater.inflate(R.layout.telecom_1, container, false);
        } else if (map instanceof PhilipsMapping) {
            return inflater.inflate(R.layout.telecom_1, container, false);
        }
        return inflater.inflate(R.layout.telecom_1, container, false);
    }

    @Override
    public void onDestroyView() {
        try {
            // Unregistering throws if the receiver was never registered. The exception is ignored
            // so teardown continues.
            getActivity().unregisterReceiver(broadCastReceiver);
        } catch (Exception e) {
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and again from the receiver, so the button tags follow whichever
        // mapping is current at that moment.
        map = TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
        setMapping();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first channel load. Later reloads come from the broadcasts the receiver
        // handles.
        initChaineCommmande(view);
        String version = "";
        try {
            // If the package lookup throws NameNotFoundException, version stays empty and the last
            // menu label reads only "Version : ".
            version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        IntentFilter intentFilter = new IntentFilter("MenuChaineChanged");
        intentFilter.addAction("closeQuickPopup");
        intentFilter.addAction("HarmonyActivityChanged");
        intentFilter.addAction("HarmonyDisconnectCustom");
        intentFilter.addAction("BouquetChaineChanged");
        intentFilter.addAction("HarmonyActivityPopup");
        intentFilter.addAction("com.garnelix.android.sdk.account.ACCOUNT_UPDATE_NOTIFICATION");
        getActivity().registerReceiver(broadCastReceiver, intentFilter);

        // Labels and drawables are paired by index: entry i of each array goes into the i-th
        // ActionItem below.
        String[] menuStrings = {"Activités", "Déconnexion", "Configuration des chaînes", "Support Technique", "Mentions Légales", "Version : " + version};
        int[] menuDrawable = {
                R.drawable.logitech_activite,
                R.drawable.logitech_deconnect,
                R.drawable.logitech_config,
                R.drawable.logitech_support,
                R.drawable.logitech_credits,
                R.drawable.logitech_v,
        };

        ActionItem activities = new ActionItem(ID_ACTIVITIES, menuStrings[0], ContextCompat.getDrawable(getContext(), menuDrawable[0]));
        ActionItem disconnect = new ActionItem(ID_DECONNEXION, menuStrings[1], ContextCompat.getDrawable(getContext(), menuDrawable[1]));
        ActionItem config = new ActionItem(ID_CONFIG, menuStrings[2], ContextCompat.getDrawable(getContext(), menuDrawable[2]));
        ActionItem support = new ActionItem(ID_SUPPORT, menuStrings[3], ContextCompat.getDrawable(getContext(), menuDrawable[3]));
        ActionItem credit = new ActionItem(ID_MENTIONS, menuStrings[4], ContextCompat.getDrawable(getContext(), menuDrawable[4]));
        ActionItem version1 = new ActionItem(ID_VERSION, menuStrings[5], ContextCompat.getDrawable(getContext(), menuDrawable[5]));
        version1.setSticky(true);

        quickAction = new QuickAction(getActivity(), 1);

        quickAction.addActionItem(activities);
        quickAction.addActionItem(disconnect);
        quickAction.addActionItem(config);
        quickAction.addActionItem(support);
        quickAction.addActionItem(credit);
        quickAction.addActionItem(version1);

        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction source, int pos, int actionId) {
                // Activities and channel configuration are forwarded as broadcasts. Disconnection
                // opens a DialogDeconnectFragment. Support and legal pages open
                // MasterLandingPageActivity with a url extra.
                if (actionId == ID_ACTIVITIES) {
                    Intent intent = new Intent("MenuActivity");
                    getActivity().sendBroadcast(intent);
                } else if (actionId == ID_DECONNEXION) {
                    new DialogDeconnectFragment().show(getFragmentManager(), "DialogDeconnectFragment");
                } else if (actionId == ID_CONFIG) {
                    Intent intent = new Intent("MenuChaineConfig");
                    getActivity().sendBroadcast(intent);
                } else if (actionId == ID_SUPPORT) {
                    Intent intentWeb = new Intent(getActivity(), MasterLandingPageActivity.class);
                    intentWeb.putExtra("url", "http://members.harmonyremote.com/easyzapper/Help/Help_Contact.asp");
                    startActivity(intentWeb);
                } else if (actionId == ID_MENTIONS) {
                    Intent intentWeb = new Intent(getActivity(), MasterLandingPageActivity.class);
                    intentWeb.putExtra("url", "http://files.myharmony.com/Assets/legal/fr/privacypolicy.html");
                    startActivity(intentWeb);
                }

            }
        });
        // Built only once, so a recreated view keeps the same popup and the same dismiss listener.
        if (quickPopup == null) {
            quickPopup = new QuickPopup(getActivity());
            quickPopup.setOnDismissListener(dismissListener);
        }
    }

    /**
     * Loads the channels for the list off the main thread; onPostExecute applies the result on the
     * main thread.
     */
    public class ChaineComTask extends AsyncTask<Object, Integer, List<Chaine>> {

        @Override
        public List<Chaine> doInBackground(Object... params) {
            List<Chaine> chaineData = null;
            // When BDDManager is not yet initialised, this run initialises it before reading the
            // list, and returns null if it could not.
            if (BDDManager.getInstance() == null) {
                if (TeleComPart1XLarge.this.getActivity() != null) {
                    BDDManager.initInstance(getActivity());
                }
            }
            if (BDDManager.getInstance() != null) {
                chaineData = BDDManager.getInstance().getChaineHarmonyTelecom();
            }
            return chaineData;
        }

        @Override
        public void onPostExecute(List<Chaine> result) {
            try {
                // Every path, including an exception, leaves the list visible. A null or empty
                // result keeps whatever adapter was set before, so an earlier list is not cleared.
                if (result != null && result.size() > 0) {
                    // Any exception while building the adapter, such as a fragment that no longer
                    // has an activity, is logged by the catch block below.
                    listView.setAdapter(new ChaineTeleComAdapter(getActivity().getApplicationContext(), result, 0));
                    listView.invalidate();
                    listView.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                DataManager.showLogException(e);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }
}
