/*
 * Shows the second page of the remote, with playback buttons and channel up and down. When
 * onResume finds a current TeleCommandeMapping, it stores each command string as a button's tag,
 * and the shared listeners send those tags through TeleCommandeManager. A receiver registered in
 * onViewCreated and unregistered in onDestroyView calls onResume on HarmonyActivityChanged, so the
 * tags follow the new mapping.
 */
package com.ldf.tele7.telecommande;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;
import com.garnelix.android.sdk.HarmonyLinkManager;

public class TeleComPart2 extends Fragment {


    /**
     * Mapping from the last onResume. When it is null, setMapping is skipped and the buttons keep
     * any earlier tags.
     */
    TeleCommandeMapping map;

    View.OnClickListener clickButton = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends the tag exactly as setMapping stored it.
            TeleCommandeManager.getInstance(getActivity()).sendCommand((String) v.getTag());
        }
    };
    View.OnLongClickListener longClickButton = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Appends the mapping's long-click suffix. Returning true means the plain click
            // command is not also sent on release.
            if (map != null) {
                // When map is null nothing is sent but the press is still consumed, so that long
                // press sends no command at all.
                TeleCommandeManager.getInstance(getActivity()).sendCommand((String) v.getTag() + map.getLongClick());
            }
            return true;
        }
    };
    View.OnClickListener clickButtonWatchTV = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is sent directly only when the Harmony link manager has an active activity
            // of type 1; otherwise it is passed to a ChangingActivityDialog.
            HarmonyLinkManager harmonyManager = TeleCommandeManager.getInstance(getActivity()).getmHarmonyLinkManager();
            if (harmonyManager != null && harmonyManager.activeActivity() != null && harmonyManager.activeActivity().getActivityType() == 1) {
                TeleCommandeManager.getInstance(getActivity()).sendCommand((String) v.getTag());
            } else {
                new ChangingActivityDialog(getActivity(), (String) v.getTag(), false);
            }
        }
    };


    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("HarmonyActivityChanged".equals(intent.getAction())) {
                // Runs the whole onResume, which refetches the mapping and rebinds every button
                // tag.
                onResume();
            }
        }
    };

    /**
     * Requires a non-null map and an existing view; onResume checks the map before calling. Each
     * button gets its command tag plus the click and long-click listeners.
     */
    private void setMapping() {
        ImageButton imageButton = null;
        //Replay
        imageButton = (ImageButton) getView().findViewById(R.id.replay);
        imageButton.setTag(map.getReplay());
        imageButton.setOnClickListener(clickButton);
        imageButton.setOnLongClickListener(longClickButton);

        //Skip
        imageButton = (ImageButton) getView().findViewById(R.id.skip);
        imageButton.setTag(map.getSkip());
        imageButton.setOnClickListener(clickButton);
        imageButton.setOnLongClickListener(longClickButton);

        //Record
        imageButton = (ImageButton) getView().findViewById(R.id.record);
        imageButton.setTag(map.getRecord());
        imageButton.setOnClickListener(clickButton);
        imageButton.setOnLongClickListener(longClickButton);

        //Reward
        imageButton = (ImageButton) getView().findViewById(R.id.reward);
        imageButton.setTag(map.getBackward());
        imageButton.setOnClickListener(clickButton);
        imageButton.setOnLongClickListener(longClickButton);

        //Forward
        imageButton = (ImageButton) getView().findViewById(R.id.forward);
        imageButton.setTag(map.getForward());
        imageButton.setOnClickListener(clickButton);
        imageButton.setOnLongClickListener(longClickButton);

        //Stop
        imageButton = (ImageButton) getView().findViewById(R.id.stop);
        imageButton.setTag(map.getStop());
        imageButton.setOnClickListener(clickButton);
        imageButton.setOnLongClickListener(longClickButton);

        //Play
        imageButton = (ImageButton) getView().findViewById(R.id.play);
        imageButton.setTag(map.getPlay());
        imageButton.setOnClickListener(clickButton);
        imageButton.setOnLongClickListener(longClickButton);

        //Pause
        imageButton = (ImageButton) getView().findViewById(R.id.pause);
        imageButton.setTag(map.getPause());
        imageButton.setOnClickListener(clickButton);
        imageButton.setOnLongClickListener(longClickButton);

        //CHAINE PLUS
        imageButton = (ImageButton) getView().findViewById(R.id.chainePlus);
        imageButton.setTag(map.getChainePlus());
        imageButton.setOnClickListener(clickButton);
        imageButton.setOnLongClickListener(longClickButton);

        //CHAINE MOINS
        imageButton = (ImageButton) getView().findViewById(R.id.chaineMoins);
        imageButton.setTag(map.getChaineMoins());
        imageButton.setOnClickListener(clickButton);
        imageButton.setOnLongClickListener(longClickButton);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each branch inflates telecom_2, so the static flags on TeleCommandeHarmonyFragment do
        // not change the layout here.
        if (TeleCommandeHarmonyFragment.isFreeBox) {
            return inflater.inflate(R.layout.telecom_2, container, false);
        } else if (TeleCommandeHarmonyFragment.isPhilipsBox) {
            return inflater.inflate(R.layout.telecom_2, container, false);
        } else {
            return inflater.inflate(R.layout.telecom_2, container, false);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // Unregistering throws if the receiver is not registered. The exception is ignored so
            // the view still tears down.
            getActivity().unregisterReceiver(broadCastReceiver);
        } catch (Exception e) {
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume, so a mapping switch is picked up without recreating the
        // fragment.
        map = TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
        if (map != null) {
            setMapping();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IntentFilter intentFilter = new IntentFilter("HarmonyActivityChanged");
        // Registered once per view and paired with the unregister in onDestroyView.
        getActivity().registerReceiver(broadCastReceiver, intentFilter);
    }
}
