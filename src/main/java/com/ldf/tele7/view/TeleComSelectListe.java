/*
 * Lists the remote-control mappings from TeleCommandeManager, keeps that list current from
 * broadcasts, and lets the user pick one. onCreate wires the views and click handlers and
 * registers a receiver for four actions. onResume starts a scan unless one is running; startScan
 * and the receiver then swap adapters and toggle the list, not-found, no-wifi and progress views.
 * Picking a mapping either opens a code dialog or stores the choice and closes the activity, and
 * on mobile asks GlobalTele7Drawer to show the remote screen. On xlarge or Google TV devices a
 * back button pops fragments stacked over telecomTutoContainer.
 */
package com.ldf.tele7.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ldf.tele7.R;
import com.ldf.tele7.adapter.TeleComAdapter;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.dialog.DialogCodeTeleCom;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.master.CommonFragmentActivity;
import com.ldf.tele7.telecommande.TeleCommandeMapping;

import java.util.List;

/**
 * Gestion des telecommandes.
 */
public class TeleComSelectListe extends CommonFragmentActivity {

	/**
	 * Filled with a new TeleComAdapter over the manager's list on each refresh instead of updating
	 * the old adapter.
	 */
	private ListView teleComListView;
	private View progress;
	/**
	 * Shown only when a not-found broadcast arrives while the list is empty and no scan is
	 * running.
	 */
	private RelativeLayout notfound;
	/**
	 * buttonBack and viewBack are only assigned on xlarge or Google TV devices; showBackHeader
	 * touches them only on xlarge.
	 */
	private View buttonBack;
	private View viewBack;

	/**
	 * Used on devices that are neither xlarge nor Google TV; taps on the up arrow arrive in
	 * onOptionsItemSelected as android.R.id.home.
	 */
	private void initActionBar() {
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle("Télécommande");
	}
	
	/**
	 * Returning early on non-xlarge devices also keeps this away from viewBack and buttonBack when
	 * onCreate never assigned them.
	 */
	private void showBackHeader(boolean b) {
		if(!DataManager.getInstance(this).isXLarge())
			return;

		// INVISIBLE rather than GONE keeps the arrow's space in the header reserved.
		if(b)
			viewBack.setVisibility(View.VISIBLE);
		else
			viewBack.setVisibility(View.INVISIBLE);
		buttonBack.setClickable(b);
	}
	
	/**
	 * Lancement d'une fiche au dessus de celle actuelle.
	 */
	public synchronized void addFragment(Fragment candidateSheet) {

		// The class name is the tag, so at most one fragment of each class is stacked; a second
		// one of the same class is ignored.
		if(candidateSheet != null && getSupportFragmentManager().findFragmentByTag(candidateSheet.getClass().getName()) == null) {

			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.setCustomAnimations(R.anim.translate_fromright, 
					0,
					0, 
					R.anim.translate_toright);
			
			ft.add(R.id.telecomTutoContainer, candidateSheet, candidateSheet.getClass().getName());
			// Every added fragment gets a back stack entry, which removeFragment, the back key and
			// the up arrow pop, and whose count drives showBackHeader.
			ft.addToBackStack(candidateSheet.getClass().getName());

			// Allows committing after the state was saved without throwing, at the cost of the
			// transaction possibly being lost on restore.
			ft.commitAllowingStateLoss();

			showBackHeader(true);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before content is set; only mobile gets the title-bar
		// spinner toggled by setProgressBarIndeterminateVisibility.
		if(DataManager.getInstance(getApplicationContext()).isMobile())
			requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		else
			requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		// A recreated activity closes instead of restoring, and returns before the receiver is
		// registered.
		if (savedInstanceState != null ) {
			finish();
			return;
		}

		setContentView(R.layout.telecom_liste);
		
		if(DataManager.getInstance(getApplicationContext()).isMobile()) {
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			getSupportActionBar().setTitle("Télécommande");
		}
		
		notfound = (RelativeLayout) findViewById(R.id.notfound);
		this.teleComListView = (ListView) findViewById(R.id.telecomListView);

		IntentFilter iFilt = new IntentFilter("teleComSelected");
		iFilt.addAction("teleComNotSelected");
		iFilt.addAction("teleComFound");
		iFilt.addAction("teleComNotFound");
		// Registered here and unregistered in onDestroy; startScan itself sends
		// teleComNotSelected.
		registerReceiver(broadCastReceiver, iFilt);

		boolean showTutoFreeBox = getIntent().getBooleanExtra("showTutoFreeBox", false);
		UtilString.addPrefs(TeleComSelectListe.this, "TeleCom", "infosPairing", "1");

		
		this.progress = findViewById(R.id.progressScan);

		// Devices that are neither xlarge nor Google TV use the action bar; the others use the
		// in-layout back and close buttons.
		if(!DataManager.getInstance(getApplicationContext()).isXLarge() && !DataManager.getInstance(getApplicationContext()).isGoogleTv())
			initActionBar();
		else {
			buttonBack = findViewById(R.id.teleComBackButton);
			viewBack = findViewById(R.id.teleComBackArrow);

			buttonBack.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					removeFragment();
				}
			});
			showBackHeader(false);

			
			findViewById(R.id.boutonFermerFiche).setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}

		teleComListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
				TeleCommandeMapping mapping = (TeleCommandeMapping) adapterView.getAdapter().getItem(index);


				// An already selected mapping is not stored again; only sendCapptainTelecom runs
				// before closing.
				if(mapping.isSelected()) {

					TeleCommandeManager.getInstance(TeleComSelectListe.this).sendCapptainTelecom();


					try {
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The drawer may not exist, so the remote screen is only opened when it does.
					if(DataManager.getInstance(TeleComSelectListe.this).isMobile() && GlobalTele7Drawer.getInstance() != null) {
						Intent intent = new Intent();
						intent.setData(Uri.parse("tele7://Telecommande"));
						intent.putExtra("store", "");
						intent.putExtra("title", "Télécommande");
						GlobalTele7Drawer.getInstance().executeOngletChange(intent);
					}

				} else if(mapping.isCodeNeeded()) {
					// The third argument is true when the mapping already holds a non-empty code.
					new DialogCodeTeleCom(TeleComSelectListe.this, mapping, mapping.getCode() != null && !"".equals(mapping.getCode()));
				} else {
					// A mapping that needs no code becomes the selection at once.
					TeleCommandeManager.getInstance(TeleComSelectListe.this).setSelectedMapWCapptain(mapping);

					try {
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					if(DataManager.getInstance(TeleComSelectListe.this).isMobile() && GlobalTele7Drawer.getInstance() != null) {
						Intent intent = new Intent();
						intent.setData(Uri.parse("tele7://Telecommande"));
						intent.putExtra("store", "");
						intent.putExtra("title", "Télécommande");
						GlobalTele7Drawer.getInstance().goContent(intent);
					}
				}
			}
		});

		findViewById(R.id.scanButton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startScan();
			}
		});

		findViewById(R.id.reglagesButton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
			}
		});

		List<TeleCommandeMapping> teleComListe = TeleCommandeManager.getInstance(TeleComSelectListe.this).getTeleComListe();

		// With the showTutoFreeBox extra and exactly one mapping the choice is skipped: a
		// code-needing mapping opens the dialog at once, any other is selected and the activity
		// finishes.
		if(showTutoFreeBox && teleComListe.size() == 1) {

			if(teleComListe.get(0).isCodeNeeded()) {
				new DialogCodeTeleCom(TeleComSelectListe.this, teleComListe.get(0), teleComListe.get(0).getCode() != null && !"".equals(teleComListe.get(0).getCode()));
			} else {
				TeleCommandeManager.getInstance(TeleComSelectListe.this).setSelectedMapWCapptain(teleComListe.get(0));

				finish();

				if(DataManager.getInstance(TeleComSelectListe.this).isMobile() && GlobalTele7Drawer.getInstance() != null) {
					Intent intent = new Intent();
					intent.setData(Uri.parse("tele7://Telecommande"));
					intent.putExtra("store", "");
					intent.putExtra("title", "Télécommande");
					GlobalTele7Drawer.getInstance().goContent(intent);
				}

			}
		}

		// Shows progress if a scan is already running; onResume starts one otherwise.
		if(TeleCommandeManager.getInstance(TeleComSelectListe.this).isScanning())
			progress.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {

		try {
			// onCreate can return before registerReceiver, and unregistering a receiver that was
			// never registered throws, hence the catch.
			unregisterReceiver(broadCastReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back pops a stacked fragment first; only with an empty stack does the key reach the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(removeFragment())
				return true;
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:

			// The up arrow pops a fragment when any is stacked, otherwise closes the activity.
			if(getSupportFragmentManager().getBackStackEntryCount() >= 1)
				removeFragment();
			else
				finish();

			return true;

		default:
			break;
		}

		// Every item, handled or not, is reported as consumed.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each resume, for example back from Wi-Fi settings, starts a new scan unless one is
		// running.
		if(TeleCommandeManager.getInstance(TeleComSelectListe.this).isScanning())
			progress.setVisibility(View.VISIBLE);
		else
			startScan();
	}
	
	/**
	 * Supprimer toutes les fiches empilées.
	 */
	public void removeAllFragments() {
		// The immediate pop updates the count this condition reads on every pass.
		while (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
			getSupportFragmentManager().popBackStackImmediate();
		}
		showBackHeader(false);
	}
	
	/**
	 * retour fiche.
	 */
	public synchronized boolean removeFragment() {
		try {
			if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {

				// The header stays shown only if an entry remains after this pop: count 2 gives
				// true, count 1 gives false.
				showBackHeader(getSupportFragmentManager().getBackStackEntryCount() -1 > 0);

				// Returning true tells onKeyUp the back press was handled.
				getSupportFragmentManager().popBackStack();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Rebuilds the views from the manager's state on each broadcast; the last block syncs progress
	 * with isScanning whatever the action.
	 */
	private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// After a selection change the list is shown again unless the no-wifi message is up.
			if("teleComSelected".equals(intent.getAction()) || "teleComNotSelected".equals(intent.getAction())) {
				teleComListView.setAdapter(new TeleComAdapter(context, TeleCommandeManager.getInstance(context).getTeleComListe()));
				((BaseAdapter) teleComListView.getAdapter()).notifyDataSetChanged();
				teleComListView.invalidateViews();
				
				if(findViewById(R.id.notwifiproblem).getVisibility() != View.VISIBLE)
					teleComListView.setVisibility(View.VISIBLE);
			}

			if("teleComFound".equals(intent.getAction())) {
				teleComListView.setAdapter(new TeleComAdapter(context, TeleCommandeManager.getInstance(context).getTeleComListe()));
				((BaseAdapter) teleComListView.getAdapter()).notifyDataSetChanged();
				teleComListView.invalidateViews();
				
				notfound.setVisibility(View.GONE);
				teleComListView.setVisibility(View.VISIBLE);
			}

			if("teleComNotFound".equals(intent.getAction())) {
				// A not-found broadcast is ignored while mappings remain or a scan is still
				// running.
				if(TeleCommandeManager.getInstance(context).getTeleComListe().isEmpty() && !TeleCommandeManager.getInstance(context).isScanning()) {
					notfound.setVisibility(View.VISIBLE);
					teleComListView.setVisibility(View.GONE);
				}
			}

			if(TeleCommandeManager.getInstance(context).isScanning()) {
				progress.setVisibility(View.VISIBLE);

				if(!DataManager.getInstance(context).isXLarge())
					setProgressBarIndeterminateVisibility(true);
			} else {
				progress.setVisibility(View.GONE);
				if(!DataManager.getInstance(context).isXLarge())
					setProgressBarIndeterminateVisibility(false);
			}
		}
	}
	;

	/**
	 * Returns false when a scan is already running or Wi-Fi is off, true once a scan has been
	 * started.
	 */
	public boolean startScan() {

		if(TeleCommandeManager.getInstance(TeleComSelectListe.this).isScanning())
			return false;

		if(!DataManager.isWifiActivated(TeleComSelectListe.this)) {
			// The broadcast is delivered later on the main thread, by which time notwifiproblem is
			// visible, so the receiver's refresh leaves the list hidden.
			sendBroadcast(new Intent("teleComNotSelected"));
			progress.setVisibility(View.GONE);
			findViewById(R.id.notwifiproblem).setVisibility(View.VISIBLE);
			teleComListView.setVisibility(View.GONE);
			return false;
		}

		// The scan starts before the list is read; mappings already known are shown at once.
		TeleCommandeManager.getInstance(TeleComSelectListe.this).scanCompatibleBox(true);
		findViewById(R.id.notwifiproblem).setVisibility(View.GONE);

		List<TeleCommandeMapping> teleComListe = TeleCommandeManager.getInstance(TeleComSelectListe.this).getTeleComListe();

		progress.setVisibility(View.VISIBLE);
		if(!DataManager.getInstance(TeleComSelectListe.this).isXLarge())
			setProgressBarIndeterminateVisibility(true);

		// An empty list leaves the current adapter in place.
		if(!teleComListe.isEmpty()) {
			teleComListView.setAdapter(new TeleComAdapter(TeleComSelectListe.this, teleComListe));
			((BaseAdapter) teleComListView.getAdapter()).notifyDataSetChanged();
			teleComListView.invalidateViews();
		}

		return true;
	}
}
