/*
 * Account screen for a logged-in user, with profile, favourite bouquet, menu shortcuts and logout.
 * The bouquet spinner repeats Inscription3's logic and stores the chosen id and name in the
 * FavBouquet preferences. Two buttons call clicMenu on the hosting activity with a menu label, and
 * monprofil moves to the Compte7 screen. Logout resets the UserManager user and closes any active
 * Facebook session. Navigation to Compte1 happens only when a logoutSuccess broadcast reaches the
 * receiver, which is registered between onResume and onPause.
 */
package com.ldf.tele7.inscription;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.facebook.Session;
import com.ldf.tele7.data.local.Bouquet;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.FavoriteManager;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.view.GlobalTele7Drawer;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;

import java.util.ArrayList;
import java.util.List;

public class Inscription6 extends Fragment {

	public Context mContext;
	public View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle args = new Bundle();
		args.putBoolean("islog", true);

		return inflater.inflate(R.layout.inscription6, container, false);
	}
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts are ignored once the view is gone, since navigation needs a live
			// fragment.
			if (getView() == null) {
				return;
			}

			String action = intent.getAction();
			// Only logoutSuccess navigates; a logoutFailed broadcast is received and has no
			// effect.
			if (action.contains("logoutSuccess")) {

				Intent i = new Intent();
				i.setData(Uri.parse("tele7://Compte1/"));
				if (DataManager.getInstance(getActivity()).isXLarge()) {
					((GlobalTele7XLargeDrawer) getActivity()).goContent(i);
				} else {
					if (GlobalTele7Drawer.getInstance() != null) {
						GlobalTele7Drawer.getInstance().goContent(i);
					}
				}

			} else if (action.contains("logoutFailed")) {
			}
		}

	};
	
	@Override
	public void onPause() {
		// This call must pair with onResume's registration; unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		getActivity().unregisterReceiver(receiver);

		super.onPause();
	}

	@Override
	public void onResume() {
		IntentFilter filterCreate = new IntentFilter(
				"logoutSuccess");
		filterCreate.addAction("logoutFailed");
		getActivity().registerReceiver(receiver, filterCreate);

		super.onResume();

	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		view.findViewById(R.id.monprofil).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View clicked) {
				Intent i = new Intent();
				// The tag comes from the clicked view; a null tag gives a URI ending in "null".
				i.setData(Uri.parse("tele7://Compte7/" + (String) clicked.getTag()));
				if (DataManager.getInstance(getActivity()).isXLarge()) {
					((GlobalTele7XLargeDrawer) getActivity()).goContent(i);
				} else {
					if (GlobalTele7Drawer.getInstance() != null) {
						GlobalTele7Drawer.getInstance().goContent(i);
					}
				}
			}
		});
		
		final List<Bouquet> listeBouquets = BDDManager.getInstance().getBouquet();
				
		List<String> bouquets = new ArrayList<String>();
		int position = 0;
		int cpt = 0;
		for (Bouquet bouquet : listeBouquets) {
			bouquets.add(getString(R.string.inscription_monbouquet) + " : " + bouquet.getNomBouquet());
			if (bouquet.getIdBouquet() == FavoriteManager
					.getBouquetIndex(getActivity())) {
				// The position is plus one for the all-channels entry inserted at index 0 after
				// the loop, so the preselection points at the same bouquet. With no match it stays
				// 0, the entry with id 0.
				position = cpt + 1;
			}
			cpt++;
		}
		
		listeBouquets.add(0, new Bouquet("Toutes les chaînes", 0));
		bouquets.add(0, getString(R.string.inscription_monbouquet) + " : " + listeBouquets.get(0).getNomBouquet());
		
		// Set le spinner des bouquets et l'item selectionne
		Spinner spinner = (Spinner) view.findViewById(R.id.monbouquet);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				R.layout.inscription_spinner_item, bouquets);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setSelection(position);
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View itemView,
					int itemPosition, long id) {
				// The index is valid because listeBouquets and the adapter labels both got the
				// same entry at index 0.
				UtilString.addPrefs(getActivity(),
						"FavBouquet", "BouquetIndex",
						String.valueOf(listeBouquets.get(itemPosition).getIdBouquet()));
				UtilString.addPrefs(getActivity(),
						"FavBouquet", "BouquetName",
						listeBouquets.get(itemPosition).getNomBouquet());
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		view.findViewById(R.id.telecommande).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View clicked) {
				// These handlers cast getActivity() to the drawer type instead of using the static
				// instance, so the host must be that activity or a ClassCastException follows.
				if (DataManager.getInstance(getActivity()).isXLarge()) {
					((GlobalTele7XLargeDrawer) getActivity()).clicMenu(getResources().getString(R.string.menu_telecommande));
				} else {
					((GlobalTele7Drawer) getActivity()).clicMenu(getResources().getString(R.string.menu_telecommande));
				}
			}
		});
		
		view.findViewById(R.id.suppr).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View clicked) {
				if (DataManager.getInstance(getActivity()).isXLarge()) {
					((GlobalTele7XLargeDrawer) getActivity()).clicMenu(getResources().getString(R.string.menu_in_app));
				} else {
					((GlobalTele7Drawer) getActivity()).clicMenu(getResources().getString(R.string.menu_in_app));
				}
			}
		});

		view.findViewById(R.id.deco).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View clicked) {
				
				// The stored user is cleared first, then the Facebook session; this handler itself
				// does not navigate.
				UserManager.getInstance(getActivity()).resetUser();

				// getActiveSession may return null, so only an existing session is closed and its
				// cached token cleared.
				Session session = Session.getActiveSession();
				if (session != null) {
					// Close the session
					session.closeAndClearTokenInformation();
				}
			}
		});
	}
}
