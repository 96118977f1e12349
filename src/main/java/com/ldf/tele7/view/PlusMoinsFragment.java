/*
 * A remote-control page of four buttons that raise and lower volume and programme. Each button
 * carries a short tag. A click sends that tag as a message on the command path through the host
 * activity's API client, so the host must be TelecomViewActivity.
 */
package com.ldf.tele7.view;

import android.app.Fragment;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.tele7.R;

public class PlusMoinsFragment extends Fragment {

    /**
     * These are the tags sent as the message payload; the tag on each button decides which command
     * its click sends.
     */
    private static final String VOLPLUS = "vPlus";

    private static final String VOLMOINS = "vMoins";
    private static final String PROGPLUS = "pPlus";
    private static final String PROGMOINS = "pMoins";

    private static PlusMoinsFragment instance;

    /**
     * Returns one shared instance, created on the first call and reused on every later call.
     */
    public static PlusMoinsFragment getInstance() {
        if (instance == null) {
            instance = new PlusMoinsFragment();
        }
        return instance;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // v.getTag() is the tag set in onViewCreated, which lets one listener serve all four
            // buttons.
            new SendMessageTask(((TelecomViewActivity) getActivity()).getGoogleApiClient(), getActivity())
                    .sendMessage(TelecomViewActivity.SEND_COM_PATH, String.valueOf(v.getTag()));
        }

    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_volprog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View volUp = view.findViewById(R.id.volPlus);
        volUp.setTag(VOLPLUS);
        volUp.setOnClickListener(listener);
        View progUp = view.findViewById(R.id.progPlus);
        progUp.setTag(PROGPLUS);
        progUp.setOnClickListener(listener);

        View volDown = view.findViewById(R.id.volMoins);
        volDown.setTag(VOLMOINS);
        volDown.setOnClickListener(listener);

        View progDown = view.findViewById(R.id.progMoins);
        progDown.setTag(PROGMOINS);
        progDown.setOnClickListener(listener);
    }
}
