/*
 * Fragment that lists the channels stored for this remote in the local database. Selecting a row
 * pushes a tag event and sends the channel's canal value through the remote-control manager as a
 * channel command. onViewCreated looks up the list, sets its item listener and starts
 * ChaineComTask, and onResume does the same whenever the manager has a current mapping. The task
 * queries on a worker thread, then fills the list on the UI thread, creating the adapter once and
 * replacing its contents afterwards.
 */
package com.ldf.tele7.telecommande;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.annotation.Nullable;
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

public class TeleComLiveboxPart1 extends Fragment {

	/**
	 * Assigned in onViewCreated before initChaineCommmande runs, since both the listener setup and
	 * onPostExecute use it.
	 */
	AdapterView<ListAdapter> listView;

	TeleCommandeMapping map;

	View.OnClickListener clickButtonWatchTV = new View.OnClickListener() {
		public void onClick(View v) {
			TeleCommandeManager.getInstance(getActivity()).sendChaineCodeCommand((String) v.getTag());
		}
	};

	public void initChaineCommmande(View v) {

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Bundle params = new Bundle();
				params.putInt("id", ((Chaine) parent.getItemAtPosition(position)).getId());

				// The event label is the channel id converted with String.valueOf, so id 3 gives
				// "3"; the other arguments are null.
				TagHelper.getInstance(getActivity()).pushEvent("Telecommande Chaine", String.valueOf(((Chaine) parent.getItemAtPosition(position)).getId()), null, null, null, null, null, null, null);

				// The canal value, not the id used for the event, is what gets sent; the "" prefix
				// makes it a string.
				TeleCommandeManager.getInstance(getActivity()).sendChaineCodeCommand("" + ((Chaine) parent.getItemAtPosition(position)).getCanalchaine());
			}
		});

		// A new task is started on every call, so the list reloads on view creation and on each
		// resume with a mapping.
		Utils.execute(new ChaineComTask());

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.livebox_telecom_1, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		map = TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
		if (map == null) {
			return;
		}

		initChaineCommmande(getView());
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView = (AdapterView<ListAdapter>) view.findViewById(R.id.chaineComListView);
		listView.setVisibility(View.VISIBLE);
		initChaineCommmande(view);
	}

	public class ChaineComTask extends AsyncTask<Object, Integer, List<Chaine>> {

		@Override
		public List<Chaine> doInBackground(Object... params) {
			// A missing database singleton is initialised here before the channels are read.
			// Null is returned if it could not be initialised.
			if (BDDManager.getInstance() == null) {
				if (getActivity() != null) {
					BDDManager.initInstance(getActivity());
				}
				if (BDDManager.getInstance() == null)
					return null;
			}
			// getChaineLivebox runs on the worker thread; a null database after initialisation has
			// already returned null above.
			return BDDManager.getInstance().getChaineLivebox();

		}

		@Override
		public void onPostExecute(List<Chaine> result) {

			try {
				if (result != null && result.size() > 0) {
					if (listView.getAdapter() == null) {
						// This list passes adapter flag 0. Later loads keep the existing adapter
						// and only call setList with the new channels.
						listView.setAdapter(new ChaineTeleComAdapter(getActivity().getApplicationContext(), result, 0));
					} else {
						((ChaineTeleComAdapter) listView.getAdapter()).setList(result);
					}
					listView.setVisibility(View.VISIBLE);

				} else {
					listView.setVisibility(View.VISIBLE);
				}

			} catch (Exception e) {
				// Binding failures, such as a null activity once the fragment is detached, are
				// logged rather than thrown, and the list is still shown.
				DataManager.showLogException(e);
				listView.setVisibility(View.VISIBLE);
			}
		}
	}

}
