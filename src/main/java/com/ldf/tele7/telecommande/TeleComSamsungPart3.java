/*
 * Third Samsung remote page, holding the digit pad, subtitle and teletext buttons. On each resume
 * it reads the current mapping from the remote-control manager. setMapping then puts each button's
 * command string in its view tag and attaches one shared click listener, which sends that tag
 * through the manager.
 */
package com.ldf.tele7.telecommande;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;

public class TeleComSamsungPart3 extends Fragment {

    /**
     * Typed as the general mapping and read without a cast, so any brand's current mapping is used
     * here, unlike the Samsung cast in TeleComSamsungPart2.
     */
    TeleCommandeMapping map;

    /**
     * The command is read from the clicked view's tag, which setMapping fills in before attaching
     * this listener.
     */
    View.OnClickListener clickButton = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            TeleCommandeManager.getInstance(getActivity()).sendCommand((String) view.getTag());
        }
    };


    private void setMapping() {
        // Repeats the check onResume makes, so a call without a mapping does nothing instead of
        // dereferencing null.
        if (map == null)
            return;

        ImageButton imageButton;
        imageButton = getView().findViewById(R.id.samsung_pad1);
        imageButton.setTag(map.getPad1());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_pad2);
        imageButton.setTag(map.getPad2());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_pad3);
        imageButton.setTag(map.getPad3());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_pad4);
        imageButton.setTag(map.getPad4());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_pad5);
        imageButton.setTag(map.getPad5());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_pad6);
        imageButton.setTag(map.getPad6());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_pad7);
        imageButton.setTag(map.getPad7());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_pad8);
        imageButton.setTag(map.getPad8());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_pad9);
        imageButton.setTag(map.getPad9());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_subtitle);
        imageButton.setTag(map.getSubtitle());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_pad0);
        imageButton.setTag(map.getPad0());
        imageButton.setOnClickListener(clickButton);

        imageButton = getView().findViewById(R.id.samsung_teletext);
        imageButton.setTag(map.getTeletext());
        imageButton.setOnClickListener(clickButton);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.samsung_telecom_3, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so the tags follow whichever mapping is current; with none, the
        // buttons keep the tags set by an earlier resume.
        map = TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
        if (map == null)
            return;
        setMapping();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding waits for onResume, where the mapping is read.
        super.onViewCreated(view, savedInstanceState);

    }

}
