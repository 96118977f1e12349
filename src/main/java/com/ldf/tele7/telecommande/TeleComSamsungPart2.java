/*
 * Second Samsung remote page: binds each control button to a command string from the current
 * SamsungMapping and sends that string when the button is clicked. onResume fetches the mapping.
 * setMapping stores each command in its button's view tag and attaches the single shared click
 * listener, which reads the tag back and passes it to the remote-control manager. Binding happens
 * only on resume, so the buttons have no click handling until a Samsung mapping is current.
 */
package com.ldf.tele7.telecommande;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.GoogleApiClient;
import com.ldf.tele7.custom.RepeatingOnClickTouchListener;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;

public class TeleComSamsungPart2 extends Fragment {

    /**
     * Filled in onResume; it stays null when no mapping is current or when the current mapping is
     * not a Samsung one.
     */
    private SamsungMapping map;

    /**
     * Shared by every button: the command travels in the clicked view's tag, which setMapping sets
     * just before attaching this listener.
     */
    View.OnClickListener clickButton = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            TeleCommandeManager.getInstance(getActivity()).sendCommand((String) view.getTag());
        }
    };

    private GoogleApiClient googleClient;
    private static final String START_ACTIVITY_PATH = "/start-activity";
    private static final String VOL_MOINS_PATH = "/vol-moins";
    private static final String VOL_PLUS_PATH = "/vol-plus";
    private static final String PROG_MOINS_PATH = "/prog-moins";
    private static final String PROG_PLUS_PATH = "/prog-plus";


    /**
     * Requires a non-null map and an existing view; onResume checks the first, and during resume
     * getView() returns the layout inflated in onCreateView.
     */
    private void setMapping() {
        ImageButton imageButton;
        imageButton = getView().findViewById(R.id.samsung_menu);
        imageButton.setTag(map.getMenu());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_exit);
        imageButton.setTag(map.getExit());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_info);
        imageButton.setTag(map.getInfo());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_options);
        imageButton.setTag(map.getOptions());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_return);
        imageButton.setTag(map.getReturn());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_arrowUp);
        imageButton.setTag(map.getArrowUp());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_arrowLeft);
        imageButton.setTag(map.getArrowLeft());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_arrowOk);
        imageButton.setTag(map.getArrowOk());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_arrowRight);
        imageButton.setTag(map.getArrowRight());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_arrowDown);
        imageButton.setTag(map.getArrowDown());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_rButton);
        imageButton.setTag(map.getrButton());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_gButton);
        imageButton.setTag(map.getgButton());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_yButton);
        imageButton.setTag(map.getyButton());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_bButton);
        imageButton.setTag(map.getbButton());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_chainePlus);
        imageButton.setTag(map.getChainePlus());
        imageButton.setOnClickListener(clickButton);
        // The two channel buttons also get a RepeatingOnClickTouchListener built with 350, while
        // the two volume buttons below use 200; every other button has only the click listener.
        imageButton.setOnTouchListener(new RepeatingOnClickTouchListener(350));

        imageButton = getView().findViewById(R.id.samsung_chaineMoins);
        imageButton.setTag(map.getChaineMoins());
        imageButton.setOnClickListener(clickButton);
        imageButton.setOnTouchListener(new RepeatingOnClickTouchListener(350));

        imageButton = getView().findViewById(R.id.samsung_volumePlus);
        imageButton.setTag(map.getVolumePlus());
        imageButton.setOnClickListener(clickButton);
        imageButton.setOnTouchListener(new RepeatingOnClickTouchListener(200));

        imageButton = getView().findViewById(R.id.samsung_volumeMoins);
        imageButton.setTag(map.getVolumeMoins());
        imageButton.setOnClickListener(clickButton);
        imageButton.setOnTouchListener(new RepeatingOnClickTouchListener(200));

        imageButton = getView().findViewById(R.id.samsung_volumeMute);
        imageButton.setTag(map.getVolumeMute());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_smart);
        // The button id and the command differ here: the smart button sends the mapping's guide
        // command.
        imageButton.setTag(map.getGuide());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_source);
        imageButton.setTag(map.getSource());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_record);
        imageButton.setTag(map.getRecord());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_play);
        imageButton.setTag(map.getPlay());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_pause);
        imageButton.setTag(map.getPause());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_stop);
        imageButton.setTag(map.getStop());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_power);
        // The power button sends the mapping's off command.
        imageButton.setTag(map.getOff());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_reward);
        // The reward button sends the mapping's backward command.
        imageButton.setTag(map.getBackward());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_forward);
        imageButton.setTag(map.getForward());
        imageButton.setOnClickListener(clickButton);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.samsung_telecom_2, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The cast throws ClassCastException when another brand's mapping is current; catching
            // it sets map to null, so setMapping is skipped and the buttons stay unbound.
            map = (SamsungMapping) TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
        } catch (Exception e) {
            map = null;
        }

        if (map == null) {
            return;
        }
        // Runs on every resume, so a mapping change made while this page was paused is picked up
        // by overwriting each tag.
        setMapping();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Nothing is bound here because the mapping is only read in onResume.
        super.onViewCreated(view, savedInstanceState);

    }

}
