/*
 * Shows a help list of the devices powered on in the active activity, taken from the remote
 * manager's link manager, with a close button. refreshData and setListener both look up views
 * through getView, so they run from onViewCreated, after onCreateView has returned the layout.
 */
package com.ldf.tele7.telecommande;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ldf.tele7.adapter.HarmonyFixItAdapter;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;
import com.garnelix.android.sdk.HarmonyLinkManager;
import com.garnelix.android.sdk.d.HelpAction;

import java.util.List;

public class TeleComHelp extends Fragment {

    private List<HelpAction> listHarmonyFixit;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshData();
        setListener();
    }

    /**
     * Swaps the device list for the empty-state panel in the same layout.
     */
    public void noDeviceMessage() {
        getView().findViewById(R.id.listDevices).setVisibility(View.GONE);
        getView().findViewById(R.id.linearNoDevices).setVisibility(View.VISIBLE);
    }

    public void refreshData() {
        HarmonyLinkManager manager = TeleCommandeManager.getInstance(getActivity()).getmHarmonyLinkManager();
        ListView listView = (ListView) getView().findViewById(R.id.listDevices);
        // Without an active activity no adapter is set, so the list stays empty.
        if (manager.activeActivity() != null)
        {
            listHarmonyFixit = manager.harmonyPowerOnDevicesInActivity();
            listView.setAdapter(new HarmonyFixItAdapter(getActivity(), listHarmonyFixit, manager.harmonyDevices()));
        }
    }

    public void setListener() {
        getView().findViewById(R.id.buttonClose).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // MenuSetting is handled by the quick-popup container, which pops this
                        // page back to its settings entry.
                        Intent intent = new Intent("MenuSetting");
                        getActivity().sendBroadcast(intent);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.logitech_help, container, false);
        return v;
    }
}
