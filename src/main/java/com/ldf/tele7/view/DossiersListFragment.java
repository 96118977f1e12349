/*
 * Shows the dossiers held by DossiersManager in a plain ListView and refreshes it on a local
 * broadcast. On view creation it registers for NOTIF_DOSSIERS_LIST, shows the manager's current
 * list at once and starts a fetch. Each broadcast rereads the list and sets a new adapter. The
 * static listDossiers is set together with the adapter, so a clicked position indexes the same
 * list the detail screen pages through.
 */
package com.ldf.tele7.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ldf.tele7.adapter.DossierAdapter;
import com.ldf.tele7.dao.mobile.Dossier;
import com.ldf.tele7.manager.DossiersManager;

import java.util.List;

/**
 * The list of dossiers, as {@link DossiersManager} receives it; a dossier opens in
 * {@link DossiersDetailActivity}, which pages through {@link #listDossiers}.
 */
public class DossiersListFragment extends Fragment {

	/** The dossiers last shown, in their order. */
	public static List<Dossier> listDossiers;

	private ListView listView;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showDossiers();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		listView = new ListView(inflater.getContext());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the position is passed; it is an index into listDossiers as last shown.
				startActivity(new Intent(getActivity(), DossiersDetailActivity.class).putExtra("dossiersposition", position));
			}
		});
		return listView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registered for each new view and removed in onDestroyView, so a recreated view holds a
		// single registration.
		LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver,
				new IntentFilter(DossiersManager.NOTIF_DOSSIERS_LIST));
		// Shows whatever the manager already holds before the fetch below starts, so an earlier
		// list stays visible while loading.
		showDossiers();
		DossiersManager.getInstance(requireContext()).lauchDossierListGetting();
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
		super.onDestroyView();
	}

	private void showDossiers() {
		// The static list and the adapter get the same list object, so positions match between
		// this screen and the detail screen.
		listDossiers = DossiersManager.getInstance(requireContext()).getListDossiers();
		listView.setAdapter(new DossierAdapter(getActivity(), listDossiers));
	}

	/** Opens a dossier pushed by a notification, before the list has it. */
	public void pushDossier(Dossier dossier) {
		startActivity(new Intent(getActivity(), DossiersDetailActivity.class).putExtra("dossiers", dossier));
	}
}
