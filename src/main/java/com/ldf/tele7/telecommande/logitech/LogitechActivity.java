/*
 * An activity that finds remote hubs on the network, lists them, pairs with the one the user taps,
 * then activates it and restarts the SDK through TeleCommandeManager. onStart registers the SDK
 * receivers and starts discovery, and the found and finished receivers keep the list or the empty
 * message up to date. A tap stores hubToConnect and requests pairing; the config-changed receiver
 * later activates the matching paired link and restarts the SDK. A successful initialization
 * broadcast calls launchApp, which either shows an activity chooser panel or finishes into the
 * main drawer. Receivers live from onStart to onStop, and hubToConnect and delayLaunched are
 * shared between the callbacks.
 */
package com.ldf.tele7.telecommande.logitech;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.master.MasterLandingPageActivity;
import com.ldf.tele7.telecommande.TeleComActivity;
import com.ldf.tele7.view.GlobalTele7Drawer;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;
import com.garnelix.android.sdk.HarmonyActivity;
import com.garnelix.android.sdk.HarmonyLink;
import com.garnelix.android.sdk.HarmonyLinkManager;

import java.util.Iterator;
import java.util.List;

public class LogitechActivity extends FragmentActivity {

	private HarmonyLinkManager harmonyLinkManager;

	public ListView mHarmonyLinkListView = null;
	public LogitechListAdapter mHarmonyLinkListAdapter = null;
	public IntentFilter filterHubFound = null,filterAccountChanged = null,filterDiscoveryFinished = null,filterHarmonyLinkPairingResult = null;
	/**
	 * These receivers are created anew in registerHarmonyReceivers on every onStart, so onStop
	 * always unregisters the instances that were just registered.
	 */
	public BroadcastReceiver mHarmonyDiscoveryHubFoundBroadcastReceiver = null,mHarmonyInit = null,mHarmonyDiscoveryFinishedBroadcastReceiver = null,
			mHarmonyLinkConfigChangedBroadcastReceiver = null,mHarmonyLinkManagerPairingBroadcastReceiver = null;

	/**
	 * Opens the landing page activity, passing the page to show in the "url" extra.
	 */
	public void onBuyButtonClicked(View view) {
		Intent intent = new Intent(this, MasterLandingPageActivity.class);
		intent.putExtra("url", "http://www.garnelix.com/HarmonySmartControl");
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Phones are locked to portrait and all other devices to landscape.
		if (DataManager.getInstance(getApplicationContext()).isMobile())
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		setContentView(R.layout.logitech_main);
		mHarmonyLinkListView = ((ListView) findViewById(R.id.discovered_harmonylink_list));

		mHarmonyLinkListAdapter = new LogitechListAdapter();
		mHarmonyLinkListView.setAdapter(mHarmonyLinkListAdapter);
		mHarmonyLinkListView.setOnItemClickListener(didSelectHarmonyLink);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds no items and returns true.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed on key down so the default handling does not finish the activity;
			// the real handling happens in onKeyUp.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean value = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Releasing back finishes the activity and unbinds the SDK.
			finish();
			TeleCommandeManager.getInstance(getApplicationContext()).unBindSDK();
			value = true;
		} else {
			value = super.onKeyUp(keyCode, event);
		}
		return value;
	}

	@Override
	public void onStart() {
		// Receivers are registered before discovery starts, so its notifications reach this
		// activity.
		registerHarmonyReceivers();
		registerReceiver(broadcastReceiver, new IntentFilter("MenuSetting"));
		HarmonyLinkManager manager = TeleCommandeManager.getInstance(getApplicationContext()).getmHarmonyLinkManager();
		if (manager != null) {
			manager.startHarmonyLinkDiscovery();
			// Seeds the list with the hubs the manager already knows before new discovery results
			// arrive.
			mHarmonyLinkListAdapter.notifyHarmonyLinkDiscovered(manager.harmonyLinkList());
		}
		super.onStart();
	}

	@Override
	public void onStop() {
		try {
			unregisterReceiver(mHarmonyDiscoveryHubFoundBroadcastReceiver);
			unregisterReceiver(mHarmonyDiscoveryFinishedBroadcastReceiver);
			unregisterReceiver(mHarmonyLinkConfigChangedBroadcastReceiver);
			unregisterReceiver(mHarmonyLinkManagerPairingBroadcastReceiver);
			unregisterReceiver(broadcastReceiver);
			unregisterReceiver(mHarmonyInit);
		} catch (Exception e) {
			// Any failure during unregistration is logged rather than propagated, so super.onStop
			// still runs.
			DataManager.showLogException(e);
		}
		super.onStop();
	}

	/**
	 * A void method to set the list GUI.
	 */
	public void setListDevice() {
		findViewById(R.id.harmony_no_devices).setVisibility(View.GONE);
		findViewById(R.id.harmony_devices).setVisibility(View.VISIBLE);
	}

	public void setMessageNoDevice() {
		// The reverse of setListDevice: shows the no-device message and hides the list.
		findViewById(R.id.harmony_no_devices).setVisibility(View.VISIBLE);
		findViewById(R.id.harmony_devices).setVisibility(View.GONE);
	}

	/**
	 * Activates the paired HarmonyLink matching the chosen hub and restarts the SDK.
	 */
	public void setupHarmonyLinkConfigMenu() {
		HarmonyLinkManager manager = TeleCommandeManager.getInstance(getApplicationContext()).getmHarmonyLinkManager();

		// Does nothing until a hub has been tapped.
		if (hubToConnect != null) {
			Iterator<HarmonyLink> iterator = manager.pairedHarmonyLinks().iterator();
			HarmonyLink harmonyLink;
			// Walks the paired links until one has the same name as the tapped hub. If none
			// matches, it returns and hubToConnect stays set, so a later config-changed broadcast
			// can retry.
			do {
				if (!iterator.hasNext()) {
					return;
				}
				harmonyLink = iterator.next();
			} while (!hubToConnect.harmonyLinkName.equals(harmonyLink.harmonyLinkName));
			//We connect
			manager.setActivePairedHarmonyLink(harmonyLink);
			// Cleared before the restart so later config-changed broadcasts do not repeat it.
			hubToConnect = null;
			// The current binding and manager are torn down before setupSDK is called.
			TeleCommandeManager.getInstance(getApplicationContext()).unBindSDK();
			if (TeleCommandeManager.getInstance(getApplicationContext()).getmHarmonyLinkManager() != null)
				TeleCommandeManager.getInstance(getApplicationContext()).getmHarmonyLinkManager().onDestroy();
			TeleCommandeManager.getInstance(getApplicationContext()).setupSDK();
		}
	}

	private void registerHarmonyReceivers() {
		// Five SDK notifications are each routed to their own receiver class below.
		filterHubFound = new IntentFilter("com.garnelix.android.sdk.discovery.DISCOVERY_UPDATE_NOTIFICATION");
		mHarmonyDiscoveryHubFoundBroadcastReceiver = new HarmonyDiscoveryHubFoundBroadcastReceiver();
		registerReceiver(mHarmonyDiscoveryHubFoundBroadcastReceiver, filterHubFound);
		filterDiscoveryFinished = new IntentFilter("com.garnelix.android.sdk.discovery.DISCOVERY_FINISHED");
		mHarmonyDiscoveryFinishedBroadcastReceiver = new HarmonyDiscoveryFinishedBroadcastReceiver();
		registerReceiver(mHarmonyDiscoveryFinishedBroadcastReceiver, filterDiscoveryFinished);
		filterAccountChanged = new IntentFilter("com.garnelix.android.sdk.account.ACCOUNT_UPDATE_NOTIFICATION");
		mHarmonyLinkConfigChangedBroadcastReceiver = new HarmonyLinkConfigChangedBroadcastReceiver();
		registerReceiver(mHarmonyLinkConfigChangedBroadcastReceiver, filterAccountChanged);
		filterHarmonyLinkPairingResult = new IntentFilter("com.garnelix.android.sdk.pairing.LINK_PAIRED_NOTIFICATION");
		mHarmonyLinkManagerPairingBroadcastReceiver = new HarmonyLinkManagerPairingBroadcastReceiver();
		registerReceiver(mHarmonyLinkManagerPairingBroadcastReceiver, filterHarmonyLinkPairingResult);
		IntentFilter filterInit = new IntentFilter("com.garnelix.android.sdk.initialization.LINK_MANAGER_INITIALIZED");
		mHarmonyInit = new HarmonyLinkManagerInitializationBroadcastReceiver();
		registerReceiver(mHarmonyInit, filterInit);
	}

	private void runApp() {
		// The pairing is recorded as "1" under the "Logitech"/"paired" preference, and the drawer
		// is started with CLEAR_TOP. The XLarge drawer is used on extra-large devices.
		finish();
		UtilString.addPrefs(getApplicationContext(), "Logitech", "paired","1");

		if (DataManager.getInstance(getApplicationContext()).isXLarge()) {
			Intent intent = new Intent(getApplicationContext(), GlobalTele7XLargeDrawer.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			Intent intent = new Intent(getApplicationContext(), GlobalTele7Drawer.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	public void addActivityChosePanel(List<HarmonyActivity> activities) {
		// With an empty back stack, it pushes a TeleComActivity panel with the given list, sliding
		// up from the bottom. If a panel is already stacked and null is passed (from the
		// "MenuSetting" broadcast), it pops the panel and goes on to the drawer. A non-null list
		// while a panel is stacked does nothing.
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.translate_frombottom, 0,0,R.anim.translate_tobottom);
			TeleComActivity teleComActivity = new TeleComActivity();
			teleComActivity.setListActivity(activities);
			transaction.add(R.id.simple_fragment, teleComActivity);
			transaction.addToBackStack(null);
			transaction.commit();
		} else if (activities == null) {
			getSupportFragmentManager().popBackStack();
			runApp();
		}
	}

	public void launchApp() {
		// A non-empty list opens the chooser; a null or empty list goes straight to the drawer.
		List<HarmonyActivity> activities = TeleCommandeManager.getInstance(getApplicationContext()).autoSwitchToActivity(false);

		if ((activities != null) && (!activities.isEmpty())) {
			addActivityChosePanel(activities);
		} else {
			runApp();
		}
	}

	/**
	 * Set when the user taps a hub and consumed by setupHarmonyLinkConfigMenu.
	 */
	private HarmonyLink hubToConnect;
	public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		public void onReceive(Context context, Intent intent) {
			if ("MenuSetting".equals(intent.getAction())) {
					// null signals that the chooser panel should close.
					addActivityChosePanel(null);
			}
		}
	};

	AdapterView.OnItemClickListener didSelectHarmonyLink = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> l, View view, int position, long id) {
			HarmonyLinkManager manager = TeleCommandeManager.getInstance(getApplicationContext()).getmHarmonyLinkManager();
			Object item = mHarmonyLinkListView.getItemAtPosition(position);
			Boolean pairingAccepted = null;
			if (item != null) {
				HarmonyLink harmonyLink = (HarmonyLink) item;
				if (harmonyLink != null) {
					hubToConnect = harmonyLink;
					// Links with pairingType 0 are paired with a fixed code; all other types are
					// paired with an empty string.
					if (harmonyLink.pairingType == 0) {
						pairingAccepted = manager.pairWithHarmonyLinkDevice(harmonyLink, "1234");
					} else {
						pairingAccepted = manager.pairWithHarmonyLinkDevice(harmonyLink, "");
					}
					// Only an accepted pairing stops discovery and marks that row through
					// setPairingName.
					if (pairingAccepted) {
						manager.stopHarmonyLinkDiscovery();
						mHarmonyLinkListAdapter.setPairingName(harmonyLink.harmonyLinkName);
						mHarmonyLinkListAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	};
	/**
	 * True while a delayed discovery restart is queued; it keeps more than one restart from being
	 * scheduled.
	 */
	private Boolean delayLaunched = false;
	private Handler handlerDelay  = new Handler() {
		// Restarts discovery using the manager stored by the discovery-finished receiver.
		public void handleMessage(Message msg) {
			delayLaunched = false;
				harmonyLinkManager.startHarmonyLinkDiscovery();
		};
	};
	/**
	 * Harmony discovery. Triggered when the discovery process finish to scan the network to find HarmonyLinks. 
	 *
	 */
	class HarmonyDiscoveryFinishedBroadcastReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			
			// Refreshes the shared field that handlerDelay reads.
			harmonyLinkManager = TeleCommandeManager.getInstance(getApplicationContext()).getmHarmonyLinkManager();
			//Read the list of available harmonyLinks that were discovered
			if(harmonyLinkManager.harmonyLinkList().size() > 0){
				setListDevice();
				handlerDelay.removeMessages(0);
				delayLaunched = false;
			}else{
				setMessageNoDevice();
				if (!delayLaunched) {
					harmonyLinkManager.stopHarmonyLinkDiscovery();	
					handlerDelay.sendEmptyMessageDelayed(0, 500);
					delayLaunched = true;
				} 
			}
		}	
	}

	/**
	 * Harmony discovery. Triggered when the discovery process reports an update of the found HarmonyLinks.
	 *
	 */
	class HarmonyDiscoveryHubFoundBroadcastReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Each update re-renders the full current list and shows it in place of the empty
			// message.
			HarmonyLinkManager manager = TeleCommandeManager.getInstance(getApplicationContext()).getmHarmonyLinkManager();
			//We render the list of HarmonyLinks
			mHarmonyLinkListAdapter.notifyHarmonyLinkDiscovered(manager.harmonyLinkList());
			
			setListDevice();
		}
	}

	/**
	 * HarmonyLinkConfigChangedBroadcastReceiver. Main goal of it is that it calls setupHarmonyLinkConfigMenu();
	 *
	 */
	class HarmonyLinkConfigChangedBroadcastReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			setupHarmonyLinkConfigMenu();
		}
		
	}

	/**
	 * HarmonyLinkManager pairing. Shows the result of the pairing with the harmonyLink.
	 *
	 */
	class HarmonyLinkManagerPairingBroadcastReceiver extends BroadcastReceiver {

		public void onReceive(Context context, Intent intent) {

			//Check the pairing result 
			int pairingResult =  intent.getIntExtra("PairingResult", 0);
			switch (pairingResult) {
			case 0: //Error
				Toast.makeText(getApplicationContext(),"L'application ne parvient pas \u00e0 se connecter \u00e0 votre Harmony",Toast.LENGTH_LONG).show();
				setListDevice();
				mHarmonyLinkListAdapter.setPairingName("");
				mHarmonyLinkListAdapter.notifyDataSetChanged();
				break;
			// Result 2 is handled like 0: toast, show the list, and clear the pairing mark on the
			// row.
			case 2:
				Toast.makeText(getApplicationContext(),"L'application ne parvient pas \u00e0 se connecter \u00e0 votre Harmony",Toast.LENGTH_LONG).show();
				setListDevice();
				mHarmonyLinkListAdapter.setPairingName("");
				mHarmonyLinkListAdapter.notifyDataSetChanged();
				break;
			case 1: //Ok
				Toast.makeText(getApplicationContext(),"L'application vient de se connecter \u00e0 votre Harmony",Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * HarmonyLinkManager init. When the SDK is loaded, this Broadcast is called. 
	 *
	 */
	class HarmonyLinkManagerInitializationBroadcastReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {

			//Check initialization result 
			int initializationResult =  intent.getIntExtra("InitializationResult", 0);
			HarmonyLinkManager manager = TeleCommandeManager.getInstance(getApplicationContext()).getmHarmonyLinkManager();

			switch (initializationResult) {
			case 1: //Success
				launchApp();
				break;

			// Result 2, 0 and any other value other than 1 all restart discovery and refresh the
			// list.
			case 2:
				manager.startHarmonyLinkDiscovery();
				mHarmonyLinkListAdapter.notifyHarmonyLinkDiscovered(manager.harmonyLinkList());
				break;

			case 0:
			default:
				manager.startHarmonyLinkDiscovery();
				mHarmonyLinkListAdapter.notifyHarmonyLinkDiscovered(manager.harmonyLinkList());
				break;
			}
		}
	}

}
