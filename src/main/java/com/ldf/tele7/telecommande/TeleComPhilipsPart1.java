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

/**
 * Fragment listant les chaines de la télécommande Philips.<br>
 * Pour avoir les bouton de chaine pour choisir la chaine de façon simple et rapide.
 */
public class TeleComPhilipsPart1 extends Fragment{
	/**
	 * Used only to check that a mapping exists. The channel list does not depend on its content.
	 */
	TeleCommandeMapping map;
	AdapterView<ListAdapter> listView;
	
	/**
	 * Fonction de mutualisation pour charger les listes depuis la BDD et injecter les données dans les listesViews
	 *<br>ici la listeView des chaines 
	 */
	public void initChaineCommmande(View view){
		listView = (AdapterView<ListAdapter>) view.findViewById(R.id.chaineComListView);
		listView.setVisibility(View.VISIBLE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putInt("id",((Chaine)adapterView.getItemAtPosition(position)).getId());
				TagHelper.getInstance(getActivity()).pushEvent("Telecommande Chaine",String.valueOf(((Chaine)adapterView.getItemAtPosition(position)).getId()),null,null,null,null,null,null,null);
				// The channel's canal value is turned into a string and sent as a channel-code
				// command, not through a button tag.
				TeleCommandeManager.getInstance(getActivity()).sendChaineCodeCommand(""+((Chaine)adapterView.getItemAtPosition(position)).getCanalchaine());
			}
		});
		// Runs from both onViewCreated and onResume, so the list is loaded when the view is
		// created and again on every resume that has a mapping.
		Utils.execute(new ChaineComTask());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.philips_telecom_1,container,false);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		map = TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
		if (null==map) return;
		// Without a mapping, the resume reload is skipped and the list keeps what it last showed.
		initChaineCommmande(getView());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initChaineCommmande(view);
	}

	/**
	 * Classe de récupération des données dans la BDD
	 */
	public class ChaineComTask extends AsyncTask<Object, Integer, List<Chaine>>{

		@Override
		public List<Chaine> doInBackground(Object... params) {
			// On first use the database is initialised before the channels are read. Nothing
			// is returned if it could not be initialised.
			if (BDDManager.getInstance()==null){
				if (getActivity()!=null)
					BDDManager.initInstance(getActivity());
				if (BDDManager.getInstance()==null)
					return null;
			}
			return BDDManager.getInstance().getChainePhilipsTelecom();

		}
		@Override
		public void onPostExecute(List<Chaine> result) {
			try {
				// A null or empty result leaves any adapter already set untouched, so an earlier
				// list stays on screen.
				if (result!=null && result.size()>0){
					// The adapter is created once. Later loads only swap its list.
					if (listView.getAdapter()==null)
						listView.setAdapter(new ChaineTeleComAdapter(getActivity().getApplicationContext(),result,2));
					else ((ChaineTeleComAdapter)listView.getAdapter()).setList(result);
					listView.setVisibility(View.VISIBLE);

				}

				else listView.setVisibility(View.VISIBLE);
			} catch (Exception e){
				// Any failure while filling the list, including a detached fragment with no
				// activity, is logged and the list is still made visible.
				DataManager.showLogException(e);
				listView.setVisibility(View.VISIBLE);
			}
		}

	}
}
