/*
 * Shows one dossier's candidates in a grid, with the candidate heading scrolling as the grid's
 * header. Tapping a cell either broadcasts the choice inside the app on large screens or opens the
 * candidate pager activity. The grid is filled only once both the dossier and the view exist,
 * whichever of setDossier and onViewCreated comes last. The share button lives in the host
 * activity's layout and shares the dossier title and link when a network is available.
 */
package com.ldf.tele7.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ldf.tele7.R;
import com.ldf.tele7.adapter.CandidatGridAdapter;
import com.ldf.tele7.custom.HeaderGridView;
import com.ldf.tele7.dao.mobile.Dossier;
import com.ldf.tele7.manager.DataManager;

public class DossierListCandidatsFragment extends Fragment {

	private HeaderGridView candidatsGrid;
	private TextView titreView;
	private View partageView;
	private boolean isXlarge;
	private Dossier mDossier;

	/**
	 * Offline, it only shows a toast. Otherwise it needs a dossier with a title: the subject is
	 * the title in quotes, and the text is a string template whose __nomprog__ and __link__
	 * placeholders get the title and getPartage().
	 */
	private View.OnClickListener onPartageListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (!DataManager.isConnected(getActivity())) {
				Toast.makeText(getActivity(), R.string.alert_no_network,Toast.LENGTH_LONG).show();
			} else if ((mDossier != null) && (mDossier.getTitre() != null)) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.putExtra(Intent.EXTRA_SUBJECT, "\""+ mDossier.getTitre()+ "\"");
				share.putExtra(Intent.EXTRA_TEXT,
						getResources().getString(R.string.partage_news_zap_global)
								.replace("__nomprog__",mDossier.getTitre())
								.replace("__link__", mDossier.getPartage()));
				share.setType("text/plain");
				startActivity(Intent.createChooser(share, "Partager via..."));
			}
		}
	};

	/**
	 * Set on the first full setup and never reset here, so a later setDossier call does not
	 * rebuild the grid.
	 */
	private boolean initOk = false;

	private void initContent() {
		if (!initOk && mDossier != null && getView() != null) {
			initOk = true;
			candidatsGrid.setOnItemClickListener(candidatClick);

			if (!DataManager.getInstance(getActivity()).isXLarge()) {
				// Each cell is a column-wide slice of the screen and 1.5 times as tall: a 1080 px
				// screen with 3 columns gives 360 x 540 cells.
				int width = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth() / getResources().getInteger(R.integer.column_tous_candidats);
				candidatsGrid.setAdapter(new CandidatGridAdapter(getActivity(), mDossier.getCandidatsList(),width, (int) (width * 1.5)));
			} else {
				// On large screens the adapter is built without explicit cell sizes.
				candidatsGrid.setAdapter(new CandidatGridAdapter(getActivity(), mDossier.getCandidatsList()));
			}

			titreView.setText(mDossier.getTitreCandidat());

			// isXlarge is read in onViewCreated, so the share listener is attached only on smaller
			// screens.
			if (!isXlarge) {
				partageView.setOnClickListener(onPartageListener);
			}
		}
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The column count is read again because the resource can differ per configuration.
		candidatsGrid.setNumColumns(getResources().getInteger(R.integer.column_tous_candidats));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dossiers_tous_candidats_list, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();

		Bundle params = new Bundle();
		params.putString("titre",mDossier.getTitre());
		params.putString("id",String.valueOf(mDossier.getID()));

		// The bundle is only logged here; it is not passed anywhere else in this class.
		Log.d("capptain-test", "Message :" + params.toString());
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		isXlarge = DataManager.getInstance(getActivity()).isXLarge();
		candidatsGrid = view.findViewById(R.id.candidatsGrid);
		titreView = view.findViewById(R.id.dossierTitreCandidats);
		// This is looked up in the activity, not in the fragment's own view.
		partageView = getActivity().findViewById(R.id.dossierPartage);
		// The heading is detached from its layout parent first, because a view can have only one
		// parent before it becomes the grid header.
		ViewGroup parent = ((ViewGroup) titreView.getParent());
		parent.removeView(titreView);

		candidatsGrid.addHeaderView(titreView);
		initContent();

	}

	/**
	 * Returns this, so it can be chained after construction; it also tries to set up the content.
	 */
	public DossierListCandidatsFragment setDossier(Dossier dossier) {
		this.mDossier = dossier;
		initContent();
		return this;
	}

	/**
	 * The position comes from the cell's string tag, not the adapter index. The "dossier" and
	 * "position" extras are the ones DossiersCandidatsFicheActivity reads at startup.
	 */
	private AdapterView.OnItemClickListener candidatClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			if (isXlarge) {
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
						new Intent("notif_candidat_sel")
								.putExtra("dossier", mDossier)
								.putExtra("position",Integer.parseInt((String) view.getTag(R.id.dossier_tag))));
			} else {
				getActivity().startActivity(
						new Intent(getActivity(), DossiersCandidatsFicheActivity.class)
								.putExtra("dossier", mDossier)
								.putExtra("position",Integer.parseInt((String) view.getTag(R.id.dossier_tag))));
			}
		}
	};

}
