/*
 * Shows the remote control's settings menu as a list and turns a tap on an entry into an action,
 * matched by the entry's displayed label. Most entries send a broadcast action defined in
 * TeleCommandeHarmonyFragment, whose receiver adds or removes child fragments. Other entries open
 * a dialog, open a web page in MasterLandingPageActivity, or call DataManager. Both refreshData
 * and setListener look up views through getView, so they are called from onViewCreated, once the
 * layout exists.
 */
package com.ldf.tele7.telecommande;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ldf.tele7.adapter.SettingsAdapter;
import com.ldf.tele7.dialog.DialogDeconnectFragment;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.master.MasterLandingPageActivity;
import com.ldf.tele7.view.R;

public class TeleComSettings extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.logitech_telecom_settings, container, false);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		refreshData();
		setListener();
	}

	/**
	 * Builds a new SettingsAdapter and binds the click handler on each call. Each item is cast to
	 * String and compared with a fixed label, so the adapter must return label strings. A label
	 * that matches no branch does nothing.
	 */
	public void refreshData()
	{
		ListView listView;
		listView = (ListView) getView().findViewById(R.id.listSettings);
		listView.setAdapter(new SettingsAdapter((getActivity())));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
			{
				String itemName = (String) parent.getItemAtPosition(position);
				
				
				if (itemName.equals("Aide"))
				{
					// For "Aide", help is shown only while an activity is running. With nothing
					// running, the activities menu is requested instead, so the user reaches the
					// activity list.
					if (!TeleCommandeManager.getInstance(getActivity()).isActivityRunning())
					{
						Intent intent = new Intent(TeleCommandeHarmonyFragment.MENU_ACTIVITIES);
						getActivity().sendBroadcast(intent);
					}
					else
					{
						Intent intent = new Intent(TeleCommandeHarmonyFragment.MENU_HELP);
						getActivity().sendBroadcast(intent);
					}
				}
				else if (itemName.equals("Activités"))
				{
					Intent intent = new Intent(TeleCommandeHarmonyFragment.MENU_ACTIVITIES);
					getActivity().sendBroadcast(intent);
				}
				else if (itemName.equals("Connecter"))
				{
						
					// Uses the fragment manager returned by getFragmentManager, not the child
					// manager, with the tag "progressBDDDialog".
					DialogDeconnectFragment newFragment = new DialogDeconnectFragment();
				    newFragment.show(getFragmentManager(), "progressBDDDialog");
					
				}
				else if (itemName.equals("Configuration des chaînes"))
				{
					Intent intent = new Intent(TeleCommandeHarmonyFragment.MENU_CHAINE_CONFIG);
					getActivity().sendBroadcast(intent);
				}
				else if (itemName.equals("Support Technique"))
				{
					Intent intent = new Intent(getActivity(), MasterLandingPageActivity.class);
					intent.putExtra("url", "http://www.garnelix.com/support/harmonysmartcontrol");
					startActivity(intent);
				}
				else if (itemName.equals("Mentions Légales"))
				{
					Intent intent = new Intent(getActivity(), MasterLandingPageActivity.class);
					intent.putExtra("url", "http://files.myharmony.com/Assets/legal/fr/privacypolicy.html");
					startActivity(intent);
				}
				else if (itemName.equals("Lancer Harmony"))
				{
					DataManager.getInstance(getActivity()).launchHarmonyApk();
				}
			}
		});
		
	}

	/**
	 * The close button sends MENU_SETTING. The host's addSettings then finds a non-empty back
	 * stack and pops it, which removes this menu.
	 */
	public void setListener()
	{
		getView().findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(TeleCommandeHarmonyFragment.MENU_SETTING);
				getActivity().sendBroadcast(intent);
			}
		});
		
	}
	

}
