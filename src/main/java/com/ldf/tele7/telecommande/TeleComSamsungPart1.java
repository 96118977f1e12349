/*
 * Shows the Samsung remote's channel list. Tapping a channel records an analytics event and sends
 * that channel's number through the shared remote-control manager. initChaineCommmande wires the
 * list and starts ChaineComTask, which reads the Samsung channel rows from the database on a
 * background thread and passes them to onPostExecute on the main thread for display. The method
 * runs on every view creation, and again on each resume when the manager reports a current
 * mapping.
 */
package com.ldf.tele7.telecommande;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.adapter.ChaineTeleComAdapter;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.Utils;
import com.ldf.tele7.view.R;

import java.util.List;

public class TeleComSamsungPart1 extends Fragment {
    /**
     * Assigned in initChaineCommmande, and the task's onPostExecute reads it, so the task is only
     * started after this is set.
     */
    AdapterView<ListAdapter> listView;

    TeleCommandeMapping map;

    public void initChaineCommmande(View view) {

        listView = view.findViewById(R.id.chaineComListView);
        listView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int pos,
                                    long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", ((Chaine) parent.getItemAtPosition(pos)).getId());
                TagHelper.getInstance(getActivity()).pushEvent("Telecommande Chaine", String.valueOf(((Chaine) parent.getItemAtPosition(pos)).getId()), null, null, null, null, null, null, null);
                // The channel's canal number is made a string by concatenating it with an empty
                // string, then sent as the channel code; the channel's id goes only into the
                // analytics event.
                TeleCommandeManager.getInstance(getActivity()).sendChaineCodeCommand("" + ((Chaine) parent.getItemAtPosition(pos)).getCanalchaine());
            }

        });
        // Each call launches a new load, so a resume with a mapping reloads the list once more
        // after the load started in onViewCreated.
        Utils.execute(new ChaineComTask());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.samsung_telecom_1, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        map = TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
        if (map == null)
            return;
        initChaineCommmande(getView());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initChaineCommmande(view);
    }


    public class ChaineComTask extends AsyncTask<Object, Integer, List<Chaine>> {
        @Override
        public List<Chaine> doInBackground(Object... params) {
            // On the first call the database manager is created, and the list loads in the same
            // run. The manager is created only while the fragment is attached; otherwise this run
            // returns null.
            if (BDDManager.getInstance() == null) {
                if (getActivity() != null)
                    BDDManager.initInstance(getActivity());
                if (BDDManager.getInstance() == null)
                    return null;
            }
            return BDDManager.getInstance().getChaineSamsungTelecom();
        }

        @Override
        public void onPostExecute(List<Chaine> result) {
            try {

                if (result != null && result.size() > 0) {
                    // The first load builds an adapter with brand code 3, the same code
                    // TeleCommandeBoxFragment uses for Samsung; later loads only swap the new list
                    // into the existing adapter.
                    if (listView.getAdapter() == null)
                        listView.setAdapter(new ChaineTeleComAdapter(getActivity()
                                .getApplicationContext(), result, 3));
                    else ((ChaineTeleComAdapter) listView.getAdapter())
                            .setList(result);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    // On a null or empty result, any existing adapter is left untouched and only
                    // the visibility is set.
                    listView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // getActivity() returns null once the fragment is detached, so building the
                // adapter can throw; the error is logged and the list stays visible.
                DataManager.showLogException(e);
                listView.setVisibility(View.VISIBLE);
            }
        }

    }

}
