/*
 * Binds the first page of remote buttons to command strings from the manager's current mapping.
 * Each button's tag holds its command: a click sends the tag, and a long press sends the tag
 * followed by the mapping's long-click suffix. The mapping is reloaded in onResume and again
 * whenever a HarmonyActivityChanged broadcast arrives, because that receiver calls onResume. The
 * receiver is registered in onViewCreated and unregistered in onDestroyView.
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

public class TeleComPart1 extends Fragment {

    /**
     * Shared between onResume, which refreshes it, and the long-click listener; it may be null
     * when the manager has no current mapping.
     */
    TeleCommandeMapping map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = null;
        // All three branches inflate telecom_1, so the box flags do not change the layout.
        if (TeleCommandeHarmonyFragment.isFreeBox)
            v = inflater.inflate(R.layout.telecom_1, container, false);
        else
            if (TeleCommandeHarmonyFragment.isPhilipsBox) {
                v = inflater.inflate(R.layout.telecom_1, container, false);
            } else {
                v = inflater.inflate(R.layout.telecom_1, container, false);
            }

        return v;
    }

    /**
     * Requires a view and a non-null map. Storing each command in its button's tag lets the two
     * shared listeners serve every button, and those listener fields are set at construction, so
     * they already exist here. Calling this again only overwrites the tags and listeners.
     */
    private void setMapping() {
        ImageButton btn = (ImageButton) getView().findViewById(R.id.menu);
        btn.setTag(map.getMenu());
        btn.setOnClickListener(clickButton);
        btn.setOnLongClickListener(longClickButton);

        btn = (ImageButton) getView().findViewById(R.id.guide);
        btn.setTag(map.getGuide());
        btn.setOnClickListener(clickButton);
        btn.setOnLongClickListener(longClickButton);

        btn = (ImageButton) getView().findViewById(R.id.btn_return);
        btn.setTag(map.getReturn());
        btn.setOnClickListener(clickButton);
        btn.setOnLongClickListener(longClickButton);

        btn = (ImageButton) getView().findViewById(R.id.info);
        btn.setTag(map.getInfo());
        btn.setOnClickListener(clickButton);
        btn.setOnLongClickListener(longClickButton);

        btn = (ImageButton) getView().findViewById(R.id.arrowUp);
        btn.setTag(map.getArrowUp());
        btn.setOnClickListener(clickButton);
        btn.setOnLongClickListener(longClickButton);

        btn = (ImageButton) getView().findViewById(R.id.arrowLeft);
        btn.setTag(map.getArrowLeft());
        btn.setOnClickListener(clickButton);
        btn.setOnLongClickListener(longClickButton);

        btn = (ImageButton) getView().findViewById(R.id.arrowOk);
        btn.setTag(map.getArrowOk());
        btn.setOnClickListener(clickButton);
        btn.setOnLongClickListener(longClickButton);

        btn = (ImageButton) getView().findViewById(R.id.arrowRight);
        btn.setTag(map.getArrowRight());
        btn.setOnClickListener(clickButton);
        btn.setOnLongClickListener(longClickButton);

        btn = (ImageButton) getView().findViewById(R.id.arrowDown);
        btn.setTag(map.getArrowDown());
        btn.setOnClickListener(clickButton);
        btn.setOnLongClickListener(longClickButton);

        btn = (ImageButton) getView().findViewById(R.id.rButton);
        btn.setTag(map.getrButton());
        btn.setOnClickListener(clickButton);
        btn.setOnLongClickListener(longClickButton);

        btn = (ImageButton) getView().findViewById(R.id.gButton);
        btn.setTag(map.getgButton());
        btn.setOnClickListener(clickButton);
        btn.setOnLongClickListener(longClickButton);

        btn = (ImageButton) getView().findViewById(R.id.yButton);
        btn.setTag(map.getyButton());
        btn.setOnClickListener(clickButton);
        btn.setOnLongClickListener(longClickButton);

        btn = (ImageButton) getView().findViewById(R.id.bButton);
        btn.setTag(map.getbButton());
        btn.setOnClickListener(clickButton);
        btn.setOnLongClickListener(longClickButton);
    }

    View.OnClickListener clickButton = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Sends whatever command string setMapping last put in the button's tag.
            TeleCommandeManager.getInstance(getActivity()).sendCommand((String) v.getTag());
        }
    };

    View.OnLongClickListener longClickButton = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            // Read once into a local; if onResume has since cleared the mapping, the long press is
            // declined and the ordinary click still fires on release.
            TeleCommandeMapping current = map;
            if (current == null)
                return false;
            // The command is the tag with the suffix appended; for example, tag "A" with suffix
            // "B" sends "AB".
            TeleCommandeManager.getInstance(getActivity()).sendCommand(
                    (String) v.getTag() + current.getLongClick());
            // Returning true consumes the event, so the click listener does not also send the
            // plain command on release.
            return true;
        }
    };

    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("HarmonyActivityChanged".equals(intent.getAction())) {
                // Calling onResume directly re-reads the mapping and rebinds the buttons for the
                // new activity.
                onResume();
            }

        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        IntentFilter filter = new IntentFilter(
                "HarmonyActivityChanged");
        // Registered on the activity, so it has to be unregistered in onDestroyView before the
        // view goes away.
        getActivity().registerReceiver(broadCastReceiver, filter);

    }

    @Override
    public void onResume() {
        super.onResume();
        map = TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
        // With no mapping, the buttons keep whatever tags and listeners an earlier binding gave
        // them, or have none on the first resume.
        if (map != null)
            setMapping();
    }

    @Override
    public void onDestroyView() {
        try {
            // An exception for a receiver that is already unregistered is swallowed.
            getActivity().unregisterReceiver(broadCastReceiver);
        } catch (Exception e) {
        }
        super.onDestroyView();
    }

}
