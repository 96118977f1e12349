/*
 * Fragment that lists the channels stored in the local database. Tapping a row pushes a tag event
 * and sends that channel's canal value through the shared remote-control manager as a channel
 * command. onViewCreated looks up the list, installs the row listener and starts a background
 * load. onResume repeats that wiring and load whenever the manager has a current mapping.
 * ChaineComTask reads the channels on a worker thread and, back on the UI thread, creates the
 * adapter on the first load and only swaps its list on later loads.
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

public class TeleComFreeBoxPart1 extends Fragment {

	/**
	 * Assigned in onViewCreated before initChaineCommmande runs; both the listener setup and the
	 * task's result handling depend on it being set.
	 */
	AdapterView<ListAdapter> listView;

	/**
	 * Only tested for null in onResume to decide whether to rewire and reload; nothing else in
	 * this class reads it.
	 */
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

				// The event is named "Telecommande Chaine" and its label is the channel id as
				// text, so id 12 gives "12"; every remaining field is passed as null.
				TagHelper.getInstance(getActivity()).pushEvent("Telecommande Chaine", String.valueOf(((Chaine) parent.getItemAtPosition(position)).getId()), null, null, null, null, null, null, null);

				// Concatenating with "" turns the canal value into its string form before sending,
				// so a canal of 5 is sent as "5".
				TeleCommandeManager.getInstance(getActivity()).sendChaineCodeCommand("" + ((Chaine) parent.getItemAtPosition(position)).getCanalchaine());
			}
		});

		// Each call starts a fresh task, so the channels are queried once on view creation and
		// again on every resume that finds a mapping.
		Utils.execute(new ChaineComTask());

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.freebox_telecom_1, container, false);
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
			// If the database singleton is missing, it is initialised here before the channels
			// are read. Null is returned if it could not be initialised.
			if (BDDManager.getInstance() == null) {
				if (getActivity() != null) {
					BDDManager.initInstance(getActivity());
				}
				if (BDDManager.getInstance() == null)
					return null;
			}
			// Runs on the AsyncTask worker thread, which keeps the database query off the UI
			// thread.
			return BDDManager.getInstance().getChaineFreeBoxTelecom();

		}

		@Override
		public void onPostExecute(List<Chaine> result) {

			try {
				if (result != null && result.size() > 0) {
					// The first load builds the adapter with flag 1. Later loads from onResume
					// keep that adapter and only hand it the new list.
					if (listView.getAdapter() == null) {
						listView.setAdapter(new ChaineTeleComAdapter(getActivity().getApplicationContext(), result, 1));
					} else {
						((ChaineTeleComAdapter) listView.getAdapter()).setList(result);
					}
					listView.setVisibility(View.VISIBLE);

				} else {
					listView.setVisibility(View.VISIBLE);
				}

			} catch (Exception e) {
				// Exceptions while binding are logged instead of thrown, for instance when
				// getActivity() is null after the fragment was detached. The list is still made
				// visible.
				DataManager.showLogException(e);
				listView.setVisibility(View.VISIBLE);
			}
		}
	}

}
