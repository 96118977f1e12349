package com.ldf.tele7.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustDeeplink;
import com.atinternet.tracker.Debugger;
import com.atinternet.tracker.Privacy;
import com.batch.android.Batch;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.plus.PlusOneButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ldf.conf.ConfigMenu;
import com.ldf.conf.TagHelper;
import com.ldf.evenementiel.home.EventHomeActivity;
import com.ldf.lamosel.version.VersionApplication;
import com.ldf.lamosel.voting.VotingApplication;
import com.ldf.logger.manager.LoggerManager;
import com.ldf.logger.utils.LogType;
import com.ldf.logger.utils.PreferencesHelper;
import com.ldf.tele7.adapter.MenuAdapter;
import com.ldf.tele7.audience.FragmentGetAudiences;
import com.ldf.tele7.dao.mobile.Dossier;
import com.ldf.tele7.dao.mobile.ItemMenu;
import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.dialog.DialogCheckPermissionFragment;
import com.ldf.tele7.dialog.DialogProgressDownloadBDD;
import com.ldf.tele7.dialog.DialogUpdateBDDFragment;
import com.ldf.tele7.dialog.DialogVersionApplication;
import com.ldf.tele7.dialog.DialogVotingApplication;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.FavoriteManager;
import com.ldf.tele7.manager.MenuManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.master.CustomApp;
import com.ldf.tele7.master.DidomiManager;
import com.ldf.tele7.master.LandingPageFragment;
import com.ldf.tele7.master.MasterFragActivityDrawer;
import com.ldf.tele7.master.MasterFragApplication;
import com.ldf.tele7.master.MasterLandingPageActivity;
import com.ldf.tele7.replay.ActivityReplayCategory;
import com.ldf.tele7.replay.ActivityReplayChannel;
import com.ldf.tele7.replay.ActivityReplayShow;
import com.ldf.tele7.replay.FragmentReplayHome;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.telecommande.TeleCommandeBoxFragment;
import com.localytics.android.Localytics;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * One live instance is published through the static instance field from onCreate until onDestroy;
 * getInstance returns null outside that window.
 */
public class GlobalTele7Drawer extends MasterFragActivityDrawer {

	private static final String TAG = "GlobalTele7Drawer";

	private DrawerLayout mDrawerLayout;

	private ListView mDrawerListView;

	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * Last fragment built by setSelectedButton; it is returned again when the requested fragment
	 * already exists, so callers may get the previously built fragment rather than a new one.
	 */
	private Fragment mContent;

	/**
	 * Set in onCreateOptionsMenu; it must exist before TAG_RECH is selected, because
	 * setSelectedButton reads its query text for the search tab.
	 */
	private SearchView sv;

	/**
	 * Records that the tracking debugger overlay was created, so onDestroy removes it once and
	 * then clears the flag.
	 */
	private boolean debuggerShown;

	private PlusOneButton plusOneButton;

	private static final int REQUEST_CODE_SIGN_IN = 1;

	/*
	 * Request code for auto Google Play Services error resolution.
	 */
	private static final int REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES = 2;

	/*
	 * Dialog ids.
	 */
	private static final int DIALOG_GET_GOOGLE_PLAY_SERVICES = 1;

	/*
	 * Loading dialog.
	 */
	public static final int DIALOG_LOADING = 123;

	/*
	 * Set when the Google login button has been clicked.
	 */
	private boolean isGoogleLoginGotClicked;

	private ConnectionResult mConnectionResult;

	/* Request code of the news / zapping detail screens. */
	public static final int REQUEST_PUSH_NEWS = 1452;

	public static final int REQUEST_LOC_PERMISSION = 145;

	private MenuAdapter adapter;

	private Handler uiHandler = new Handler();
	/**
	 * Tab name on screen, as resolved by getTagName (or the raw URI for coupon web pages); empty
	 * until the first selection.
	 */
	private String currentTag = "";
	/**
	 * Pending post-selection task: setPostTask raises the flag with an id such as
	 * IDTASK_SHOW_HARMONY_ACTIVITIES, and setSelectedButton clears both once it has built a new
	 * fragment.
	 */
	private boolean needPostTask = false;
	private int postTaskId = 0;
	public static final int IDTASK_SHOW_HARMONY_ACTIVITIES = 1;

	/**
	 * Menu URL to fragment class. Order matters: getTagName keeps the last matching key, and a
	 * LinkedHashMap iterates in insertion order. Matching is by substring in either direction, so
	 * one key can join several URLs with ';'.
	 */
	public static final Map<String, Class<?>> mapFragment = Collections.synchronizedMap(new LinkedHashMap<String, Class<?>>());
	/**
	 * Tab to return to when the search view collapses; static, so every instance shares it.
	 */
	public static String previousTag = "";


	public static final String TAG_CE_SOIR = "tele7://Prime/1";
	public static final String TAG_GUIDE_TV = "tele7://grillePrime";
	public static final String TAG_EN_CE_MOMENT = "tele7://Prime/4";
	public static final String TAG_NEWS = "tele7://News";
	public static final String TAG_SEARCH_OK = "rechercheAssocieSuccess";
	public static final String TAG_SEARCH_KO = "rechercheAssocieKo";
	public static final String TAG_ZAPSTER = "tele7://Zapping";
	public static final String TAG_MES_CHAINES = "tele7://MesChaines";
	public static final String TAG_RECH = "tele7://Recherche";
	public static final String TAG_REPLAY = "tele7://Replay";
	public static final String TAG_DOSSIERS  = "tele7://Dossiers";
	public static final String TAG_APPS_TV  = "tele7://AppTV";
	public static final String TAG_COMPTE1  = "tele7://Compte1";
	public static final String TAG_COMPTE2  = "tele7://Compte2";
	public static final String TAG_COMPTE3  = "tele7://Compte3";
	public static final String TAG_COMPTE4  = "tele7://Compte4";
	public static final String TAG_COMPTE5  = "tele7://Compte5";
	public static final String TAG_COMPTE6  = "tele7://Compte6";
	public static final String TAG_COMPTE7  = "tele7://Compte7";
	public static final String TAG_COMPTE8  = "tele7://Compte8";
	public static final String TAG_COUPON = "tele7://Coupon";
	public static final String TAG_AUDIENCES = "tele7://Audiences";
	public static final String TAG_WEBAPP = "tele7://WebApp";
	public static final String TAG_TELECOMMANDE = "tele7://Telecommande";
	public static final String TAG_SELECTION = "tele7://Selectiont7j";
	public static final String TAG_TELECOMMANDE_HARMONY = "tele7://Harmony";
	public static final String TAG_TELECOMMANDE_HARMONY_ACTIVITIES = "tele7://Harmony/activities";
	public static final String TAG_TELECOMMANDE_POPUP_1 = "tele7://Popup1";
	public static final String MENU_TELECOMMANDE_FREEBOX = "Telecommande_Freebox";
	public static final String TAG_LIVE = "tele7://Live";
	public static final String TAG_EVENT = "tele7://event";
	public static final String TAG_ACHATPUB = "tele7://AchatPub";
	public static final String TAG_LOGGER = "tele7://logger";
	public static final String TAG_IFRAME = "tele7://iframe";
	public static final String TAG_MAG_PLUS = "tele7://magPlus";
	public static final String TAG_OPTIONS = "tele7://Options";

	public static final String NOTIF_DAY_BDD_CHANGED = "tele7://day_bdd_changed";
	public static final String NOTIFICATION_BA_LOADED = "tele7://notification_ba_loaded";
	public static final String NOTIF_CHAINE_SCROLLED = "tele7://notif_chaine_scrolled";

	// Fragment affiché pour chaque URL du menu
	static {
		mapFragment.put("tele7://Prime/1;tele7://Prime/2;tele7://Prime/3", CeSoirFragment.class);
		mapFragment.put(TAG_EN_CE_MOMENT, NowPagerFragment.class);
		mapFragment.put(TAG_GUIDE_TV, GuideTVFragment.class);
		mapFragment.put(TAG_NEWS, NewsMainFragment.class);
		mapFragment.put(TAG_ZAPSTER, ZapsterMainFragment.class);
		mapFragment.put(TAG_MES_CHAINES, MesChainesFragment.class);
		mapFragment.put(TAG_RECH, RechFragment.class);
		mapFragment.put(TAG_REPLAY, FragmentReplayHome.class);
		mapFragment.put(TAG_DOSSIERS, DossiersListFragment.class);
		mapFragment.put(TAG_APPS_TV, AppTvFragment.class);
		mapFragment.put(TAG_COUPON, CouponFragment.class);
		mapFragment.put(TAG_WEBAPP, LandingPageFragment.class);
		mapFragment.put(TAG_TELECOMMANDE, TeleCommandeBoxFragment.class);
		mapFragment.put(TAG_SELECTION, SelectionListFragment.class);
		mapFragment.put(TAG_AUDIENCES, FragmentGetAudiences.class);
		mapFragment.put(TAG_LIVE, LiveMainActivity.class);
	}

	private String grid_currentQuery = "";

	/**
	 * Only submission does anything: each submit dismisses the keyboard, remembers the tab to come
	 * back to and opens the search tab, which then runs the query from sv.
	 */
	private SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
		@Override
		public boolean onQueryTextChange(String s) {
			return false;
		}

		@Override
		public boolean onQueryTextSubmit(String s) {
			InputMethodManager inputMgr = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
			inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

			// previousTag is left alone while already on search, so collapsing the search view
			// returns to the tab open before the first search rather than to search itself.
			if (currentTag != TAG_RECH)
				previousTag = currentTag;
			setSelectedButton(TAG_RECH);

			// Returning false leaves the SearchView's own submit handling in place.
			return false;
		}
	};

	/**
	 * Registered in onCreate for the actions listed there and unregistered in onDestroy; onReceive
	 * runs on the main thread, so it touches views and the fragment manager directly.
	 */
	private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, Intent intent) {
			if ("teleComPopupFound".equals(intent.getAction())) {
				// The pairing popup waits until the consent manager is ready and is shown only
				// when no consent still needs collecting.
				DidomiManager.onReadyListener(() -> {
					if (!DidomiManager.getShouldConsentBeCollected()) {
						TeleCommandeManager.getInstance(context).showFirstPairingPopup(
								GlobalTele7Drawer.this,
								intent.getStringExtra("deviceType")
						);
					}
					return Unit.INSTANCE;
				});
			} else if ("HarmonyActivityPopup".equals(intent.getAction())) {
				// Routed as a harmony/activities URI so the Harmony tab and its post task are set
				// up exactly as for a deep link.
				goContent(new Intent().setData(Uri.parse(TAG_TELECOMMANDE_HARMONY_ACTIVITIES)));
			} else if (TAG_LIVE.equals(intent.getAction())) {
				// The received intent is reused with its data replaced, so its extras travel along
				// into goContent.
				Intent intentLive = intent.setData(Uri.parse(TAG_LIVE));
				goContent(intentLive);
			} else if ((context.getPackageName() + "app_voting").equals(intent.getAction())) {
				new DialogVotingApplication().show(getSupportFragmentManager(), "dialogVoting");
			} else if ((context.getPackageName() + "version_update_available").equals(intent.getAction())) {
				new DialogVersionApplication().show(getSupportFragmentManager(), "dialogVersion");
			} else if ("teleComSelected".equals(intent.getAction())) {
				// Rebuilding the adapter swaps the drawer between the remote-control menu and the
				// plain menu; currentTag is then marked as selected on the new adapter so the
				// highlighted row survives the swap.
				adapter = new MenuAdapter(GlobalTele7Drawer.this, MenuManager.getInstance(context).getItemsMenuTelecommande());
				mDrawerListView.setAdapter(adapter);
				adapter.setSelectedByTag(currentTag);
				adapter.notifyDataSetChanged();
			} else if ("teleComNotSelected".equals(intent.getAction())) {
				adapter = new MenuAdapter(GlobalTele7Drawer.this, MenuManager.getInstance(context).getItemsMenu());
				mDrawerListView.setAdapter(adapter);
				adapter.setSelectedByTag(currentTag);
				adapter.notifyDataSetChanged();
			} else if ((context.getPackageName() + "LamoselVersionningUpdateDone").equals(intent.getAction())) {
				// Only reloads MenuManager's data from the json extra; the drawer adapter itself
				// is rebuilt in the MenuInit branch.
				MenuManager.getInstance(context).initMenu(intent.getStringExtra("json"));
			} else if ("teleComNoWifi".equals(intent.getAction())) {
				startActivity(new Intent(GlobalTele7Drawer.this, TeleComSelectListe.class));
			} else if ("MenuInit".equals(intent.getAction())) {
				adapter = new MenuAdapter(GlobalTele7Drawer.this, MenuManager.getInstance(context).getItemsMenu());
				mDrawerListView.setAdapter(adapter);
				// The first drawer row becomes the default route, and an empty menu falls back to
				// the first Prime page. Unlike initMenu, no title extra is set here, so
				// goDefaultMenuBis then passes a null title.
				if (adapter.getCount() > 0) {
					adapter.setSelectedByTag(currentTag);
					defaultMenu = new Intent().setData(Uri.parse(adapter.getItemAtPosition(0).getUrl()));
				} else {
					defaultMenu = new Intent().setData(Uri.parse("tele7://Prime/1"));
				}

				if (menu != null) {
					onPrepareOptionsMenu(menu);
					supportInvalidateOptionsMenu();
				}
			}
		}
	};

	private static GlobalTele7Drawer instance;
	/**
	 * Custom action-bar view inflated in initActionBar and hidden by default; goContent shows it
	 * for the Ce soir pages and the TV grid, which also hide the text title.
	 */
	public static View customTabView;
	/**
	 * Set first thing in onDestroy so setSelectedButton stops committing fragments, including on
	 * API levels below 17 where Activity.isDestroyed is not available.
	 */
	private boolean isDestroyed;
	/**
	 * Route used when nothing else is requested; set by initMenu and the MenuInit broadcast, and
	 * defaulted lazily by getDefaultMenu.
	 */
	private Intent defaultMenu;

	/**
	 * Must run before any routing, because goContent reads and toggles customTabView.
	 */
	private void initActionBar() {
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		getSupportActionBar().setTitle("");
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		customTabView = getLayoutInflater().inflate(R.layout.spinner_nav, null);
		getSupportActionBar().setCustomView(customTabView);

		customTabView.setVisibility(View.GONE);
	}

	/**
	 * The location permission dialog is offered only after the consent manager is ready, only when
	 * consent is no longer pending and coarse location is not granted; push registration is
	 * attempted straight away and a failure is only reported to Crashlytics.
	 */
	private void initCapptain() {
		DidomiManager.onReadyListener(() -> {
			if (!DidomiManager.getShouldConsentBeCollected()) {
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					new DialogCheckPermissionFragment().show(getSupportFragmentManager(), "dialog");
				}
			}
			return Unit.INSTANCE;
		});
		try {
			Localytics.registerPush();
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	/**
	 * Drawer closing is where deferred navigation runs; executeOngletChange parks the intent and
	 * closes the drawer.
	 */
	private void initDrawer() {
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// ActionBarDrawerToggle ties together the proper interactions
		// between
		// the sliding drawer and the action bar app
		// icon
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {
			@SuppressLint("DefaultLocale")
			public void onDrawerClosed(View view) {
				// Routes the intent parked by executeOngletChange unless it is the one already
				// shown. currentIntentToDo is not cleared here; the comparison with currentIntent
				// is what keeps a later plain close from navigating again.
				if (currentIntentToDo != null) {
					if (currentIntent == null || (currentIntent != null && !currentIntentToDo.equals(currentIntent))) {
						goContent(currentIntentToDo);
						currentIntent = currentIntentToDo;
					}
				}
			}

			// Each opening of the drawer pushes one analytics event and one attribution event.
			public void onDrawerOpened(View drawerView) {
				TagHelper.getInstance(GlobalTele7Drawer.this).pushATEvent("menu::ouverture");
				TagHelper.getInstance(GlobalTele7Drawer.this).pushAdjustEvent("menu");
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	/**
	 * Needs mDrawerLayout from initDrawer, because goDefaultMenuBis goes through
	 * executeOngletChange, which asks the drawer whether it is open.
	 */
	private void initMenu() {
		mDrawerListView = (ListView) findViewById(R.id.left_drawer_list);

		adapter = new MenuAdapter(this, MenuManager.getInstance(this).getItemsMenu());
		mDrawerListView.setAdapter(adapter);

		MenuAdapter m = (MenuAdapter) mDrawerListView.getAdapter();

		if (m.getCount() > 0) {
			defaultMenu = new Intent()
					.setData(Uri.parse(m.getItemAtPosition(0).getUrl()))
					.putExtra("title", m.getItemAtPosition(0).getTitre());
		} else {
			defaultMenu = new Intent()
					.setData(Uri.parse(TAG_CE_SOIR))
					.putExtra("title", "Accueil");
		}

		// The default tab is loaded unless the Splashscreen start intent is an unread news or
		// zapping link.
		if (!isIntentNewsZapping(Splashscreen.startIntent, true)) {
			goDefaultMenuBis();
		}

		mDrawerListView.setOnItemClickListener(new DrawerItemClickListener());
	}

	public static boolean isIntentNewsZapping(Intent i, boolean checkRead) {
		boolean isTele7 = false,
				isAlreadyOpen = false;
		String open = "";

		if (i != null && i.getDataString() != null){
			try {
				// A data URI without a scheme makes getScheme return null and equals throw; the
				// catch leaves isTele7 false.
				isTele7 = i.getData().getScheme().equals("tele7");
			} catch (Exception e) {
			}

			isAlreadyOpen = i.getBooleanExtra("readed", false);

			String url = i.getDataString();

			String[] parts = url.replace("tele7://", "").split("/");
			if (parts.length >= 1) {
				open = parts[0].toLowerCase();
			}

			if (isTele7 && !(checkRead && isAlreadyOpen) && ("zapping".equals(open) || "news".equals(open))) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Turns a drawer row into a routing intent carrying the store and title extras; most rows go
	 * through executeOngletChange so the switch waits for the drawer to close.
	 */
	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {

			ItemMenu item = ((MenuAdapter) parent.getAdapter())
					.getItemAtPosition(position);

			Intent i = new Intent();
			i.setData(Uri.parse(item.getUrl()));
			i.putExtra("store", item.getStore());
			i.putExtra("title", item.getTitre());

			//TAG multiples en fonctions de l'URL
			String section = "";
			String[] parts = item.getUrl().replace("tele7://", "").split("/");
			if (parts.length >= 1)
				section = parts[0].toLowerCase();

			if (item.getUrl().contains(TAG_EVENT))
				TagHelper.getInstance(GlobalTele7Drawer.this).pushATNavigation("menu::event::ouverture");

			if ("webappfull".equals(section)) {
				String url = "http://" + item.getUrl().replaceFirst("(?i)tele7://webappfull/", "");
				Intent intent = new Intent(getApplicationContext(), MasterLandingPageActivity.class);
				intent.putExtra("url", url);
				startActivity(intent);

				mDrawerLayout.closeDrawers();
			} else if (TAG_MAG_PLUS.equals(item.getUrl()) || item.getUrl().contains(TAG_EVENT)){
				// magPlus and event rows skip the drawer deferral and are routed at once while the
				// drawer is still open.
				goContent(i);
			} else {
				executeOngletChange(i);
			}
		}
	}

	/**
	 * Catches Error rather than Exception, so an error raised while reaching the database manager
	 * is logged and reported as a closed database.
	 */
	public static boolean isOpenDatabase() {
		try {
			if (BDDManager.getInstance() != null && BDDManager.getInstance().isOpenDatabase())
				return true;
			else
				return false;
		} catch (Error e) {
			DataManager.showLogException(e);
			return false;
		}
	}

	/**
	 * Opens the database on a new thread; the try covers only starting that thread, so failures
	 * inside initInstance are not caught here. goContent calls this when no BDDManager instance
	 * exists yet.
	 */
	private void lancement() {
		/**
		 * Initialisation de base de données
		 */
		try {
			new Thread(new Runnable() {
				@Override
				public void run() {
					BDDManager.initInstance(getApplicationContext());
				}
			}).start();
		} catch (Exception e) {
			DataManager.showLogException(e);
		}

	}

	/**
	 * Ouvre l'URL dans un onglet Chrome avec les entrées du menu d'options
	 */
	private void launchChromeTab(String url) {
		CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
		builder.setToolbarColor(ContextCompat.getColor(this,R.color.black))
				.setShowTitle(true)
				.enableUrlBarHiding();

		String emailBody = getString(R.string.mail_partager_body);
		String emailSubject = getString(R.string.mail_partager_subject);
		Intent intentShare = new Intent(Intent.ACTION_SEND);
		intentShare.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
		intentShare.putExtra(Intent.EXTRA_TEXT, emailBody);
		intentShare.setType("text/plain");

		// FLAG_IMMUTABLE exists from API 23 (M), so it is added only there. The four entries all
		// use request code 0 but differ in action or target class, which keeps their
		// PendingIntents distinct.
		builder.addMenuItem(getString(R.string.menu_partager),
				PendingIntent.getActivity(this, 0, intentShare, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));


		Intent intentCommand = new Intent(this, TeleComSelectListe.class);
		builder.addMenuItem(getString(R.string.menu_telecommande),
				PendingIntent.getActivity(this, 0, intentCommand, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));


		Intent intentInfos = new Intent(this, APropos.class);
		builder.addMenuItem(getString(R.string.menu_infos),
				PendingIntent.getActivity(this, 0, intentInfos, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));

		Intent intentSuggestions = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
				"mailto", getString(R.string.adresse_suggestion), null));

		intentSuggestions.putExtra(Intent.EXTRA_SUBJECT,
				getString(R.string.titre_suggestion));
		intentSuggestions.putExtra(Intent.EXTRA_TEXT,
				getString(R.string.wording_suggestion));

		builder.addMenuItem(getString(R.string.menu_suggestions),
				PendingIntent.getActivity(this, 0, intentSuggestions, Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? 0 : PendingIntent.FLAG_IMMUTABLE));

		CustomTabsIntent intent = builder.build();
		MasterFragApplication.setHasToskipNextAd();
		intent.launchUrl(this, Uri.parse(url));
	}

	/**
	 * Sends the favourite channels once per installed version code. Example: stored
	 * versionSubmitted 41 and installed versionCode 42 differ, so favourites are sent and 42 is
	 * stored; on the next launch both are 42 and nothing is sent. A missing or unparsable pref
	 * leaves vcS at 0, so a first launch sends; if the package lookup fails, vc copies vcS and
	 * nothing is sent.
	 */
	private void sendAppInfoCapptain() {
		int vc = -1, vcS = 0;

		try {
			vcS = Integer.parseInt(UtilString.getPrefs(getApplicationContext(), "Capptain", "versionSubmitted"));
		} catch (Exception e) {

		}

		try {
			vc = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (Exception e) {
			vc = vcS;
		}

		if (vcS != vc) {
			// Envoi des favoris lors d'une nouvelle version installée
			FavoriteManager.sendCapptainChaine(GlobalTele7Drawer.this);

			UtilString.addPrefs(getApplicationContext(), "Capptain", "versionSubmitted", String.valueOf(vc));
		}
	}

	public static GlobalTele7Drawer getInstance() {
		return instance;
	}

	protected void handleIntent() {
		if (getIntent() != null) {
			Adjust.processDeeplink(new AdjustDeeplink(getIntent().getData()), this);

			if (getIntent().getDataString() != null) {
				String url = getIntent().getDataString();
				if (url.contains("?")) {
					url = url.substring(0, getIntent().getDataString().indexOf("?"));
				}

				if (url.startsWith("tele7://")) {
					Intent i = new Intent();
					i.putExtra("push", true);
					i.setData(Uri.parse(url));
					executeOngletChange(i);
				}
			} else if (getIntent().getStringExtra("url") != null) {
				String url = getIntent().getStringExtra("url");
				Intent i = new Intent();
				i.putExtra("push", true);
				i.setData(Uri.parse(url));
				executeOngletChange(i);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// instance is published before anything else so code reached from the init calls below can
		// already use getInstance.
		instance = this;
		dlDialog = null;

		if (LoggerManager.getInstance(this).isLoggerEnabled()) {
			debuggerShown = true;
			Debugger.create(this, TagHelper.getATTracker(this));
		}

		if (DataManager.getInstance(this).isMobileRotationEnabled()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.global_tele7_drawer);

		DataManager.getInstance(this).setActiveUser();

		// Order matters: initActionBar creates customTabView and initDrawer creates mDrawerLayout,
		// and both are used by the default routing that initMenu starts.
		initCapptain();
		initActionBar();
		initDrawer();
		initMenu();

		IntentFilter intf = new IntentFilter();
		intf.addAction(TAG_LIVE);
		intf.addAction("HarmonyActivityPopup");
		intf.addAction("teleComPopupFound");
		intf.addAction(getPackageName() + "version_update_available");
		intf.addAction(getPackageName() + "app_voting");
		intf.addAction("teleComSelected");
		intf.addAction("teleComNotSelected");
		intf.addAction("teleComNoWifi");
		intf.addAction(getPackageName() + "LamoselVersionningUpdateDone");
		intf.addAction("MenuInit");
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, which includes the
		// sendBroadcast calls made in onResume.
		ContextCompat.registerReceiver(this, broadCastReceiver, intf, ContextCompat.RECEIVER_NOT_EXPORTED);

		// VersionApplication
		String url = ConfigMenu.getUrlConfig(this);
		VersionApplication.getInstance().checkVersion(this, this, url, true);

		// VotingApplication
		VotingApplication.getInstance().startChrono(this);

		// Capptain
		sendAppInfoCapptain();
		Intent i = Splashscreen.startIntent;
		if (i != null) {
			i.getBooleanExtra("fromPublic", false);
		}

		// An activity relaunched from recents still carries its original intent; skipping
		// handleIntent keeps that old deep link from being routed a second time.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
			handleIntent();
		}

		if (LoggerManager.getInstance(this).isLoggerEnabled()) {
			debuggerShown = true;
		}


		// Do-not-disturb for in-app messages is switched on at creation; both consent callbacks
		// below switch it off when no consent is pending, and onResume and onNewIntent switch it
		// off as well.
		Batch.Messaging.setDoNotDisturbEnabled(true);
		DidomiManager.setupUI(this, null, null, () -> {
			if (!DidomiManager.getShouldConsentBeCollected()) {
				Batch.Messaging.setDoNotDisturbEnabled(false);
			}
			return Unit.INSTANCE;
		});
		DidomiManager.onReadyListener(() -> {
			if (!DidomiManager.getShouldConsentBeCollected()) {
				Batch.Messaging.setDoNotDisturbEnabled(false);
			}
			return Unit.INSTANCE;
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (LoggerManager.getInstance(this).isLoggerEnabled()) {
			debuggerShown = true;
			Debugger.create(this, TagHelper.getATTracker(this));
		}

		// Broadcasting the remote-control state through the receiver rebuilds the drawer with the
		// matching menu on every resume; without a mapping, a box scan starts when the manager
		// reports one is needed.
		if (TeleCommandeManager.getInstance(this).getCurrentMapping() != null) {
			sendBroadcast(new Intent("teleComSelected"));
		} else {
			sendBroadcast(new Intent("teleComNotSelected"));
			if (TeleCommandeManager.getInstance(this).isScanNeeded())
				TeleCommandeManager.getInstance(this).scanCompatibleBox(false);
		}

		// Function permettant d'initialiser/de reinitialiser le compteur
		if (plusOneButton != null) {
			plusOneButton.initialize("https://play.google.com/store/apps/details?id=com.ldf.tele7.view", 111);
		}

		Batch.Messaging.setDoNotDisturbEnabled(false);
	}

    @Override
	protected void onPostResume() {
		// The activity stays only when the database is open and updateCurrentJour, given today's
		// calendar, returns false; a database that is not open yet, or a day that needs updating,
		// finishes this activity and restarts from Splashscreen with CLEAR_TOP and NEW_TASK.
		super.onPostResume();

		/**
		 * Sauf si la base de données est ouverte et que updateCurrentJour
		 * ne demande rien, on redémarre l'application via le Splashscreen
		 */

		if (isOpenDatabase() && !BDDManager.getInstance().updateCurrentJour(UtilString.getCalendar())) {
			return;
		}

		finish();
		Intent i = new Intent(this, Splashscreen.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// The pending deep link is forwarded, preferring the data URI over the url extra, so it is
		// routed again after the restart.
		if (getIntent().getDataString() != null) {
			i.setData(Uri.parse(getIntent().getDataString()));
		} else if (getIntent().getStringExtra("url") != null) {
			i.setData(Uri.parse(getIntent().getStringExtra("url")));
		}

		startActivity(i);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void askForPerm(){
		ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOC_PERMISSION);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent must come first because handleIntent reads getIntent(); otherwise the previous
		// intent would be routed again.
		setIntent(intent);
		handleIntent();
		Batch.Messaging.setDoNotDisturbEnabled(false);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// Aligns the drawer toggle icon with the drawer's restored open state once the view
		// hierarchy exists.
		mDrawerToggle.syncState();

		super.onPostCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);

		menu.findItem(R.id.remote).setVisible(true);
		// Check marks come from preferences: push registration defaults to on, images default to
		// off.
		menu.findItem(R.id.notif).setCheckable(true)
				.setChecked(UtilString.getBooleanPrefs(this, "capptain", "pushRegister", true));

		menu.findItem(R.id.show_image).setCheckable(true)
				.setChecked(UtilString.getBooleanPrefs(this, "main", "showImage", false));

		//barre de recherche
		MenuItem searchItem = menu.findItem(R.id.search);

		// sv must be set here before the search tab can be selected, since setSelectedButton reads
		// its query.
		sv = (SearchView) MenuItemCompat.getActionView(searchItem);
		sv.setOnQueryTextListener(queryListener);
		sv.setQueryHint("Recherche");

		// Collapsing the search view while the search tab is shown returns to previousTag.
		MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionCollapse(MenuItem menuItem) {
				if (currentTag.equals(TAG_RECH)) {
					setSelectedButton(previousTag);
				}

				return true;
			}

			@Override
			public boolean onMenuItemActionExpand(MenuItem menuItem) {
				return true;
			}
		});

		//On supprime la dégradée
		try {
			// Reflection reaches SearchView's private search plate to replace its background and
			// bottom padding; if a field is missing, the failure is only logged and the default
			// look stays.
			Field searchField = SearchView.class.getDeclaredField("mSearchButton");
			searchField.setAccessible(true);
			Field searchPlate = SearchView.class.getDeclaredField("mSearchPlate");
			searchPlate.setAccessible(true);

			LinearLayout searchPlateView = (LinearLayout) searchPlate.get(sv);

			searchPlateView.setBackgroundResource(R.drawable.apptheme_textfield_activated_holo_light);

			searchPlateView.setPadding(0, 0, 0, 10);
		} catch (NoSuchFieldException e) {
			Log.e("TAG", e.getMessage(), e);
		} catch (IllegalAccessException e) {
			Log.e("TAG", e.getMessage(), e);
		}


		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 144) {
			LoggerManager.getInstance(this).updateLiveTrackWindowPermission(this);
		}

		// When a news or zapping detail opened from goContent returns RESULT_OK, this activity
		// finishes too.
		if (requestCode == REQUEST_PUSH_NEWS) {
			if (resultCode == Activity.RESULT_OK) {
				finish();
			}
		}
	}

	public String getTagName(String tag) {
		String tagName = "";

		for (Map.Entry<String, Class<?>> entry : mapFragment.entrySet()) {
			if (tag.contains(TAG_WEBAPP)) {
				if (tag.contains("coupon.distribeo.com")) {
					tagName = TAG_COUPON;
				} else {
					tagName = TAG_WEBAPP;
				}
			} else if (tag.contains(TAG_EVENT)) {
				tagName = TAG_EVENT;
			} else if (entry.getKey().contains(tag) || tag.contains(entry.getKey())) {
				tagName = entry.getKey();
			}
		}

		if (tagName.equals("")){
			tagName = getTagName(TAG_CE_SOIR);
		}

		return tagName;
	}

	/**
	 * Every fragment gets an empty argument bundle; tag is not read.
	 */
	public Bundle getArg(String tag) {
		return new Bundle();
	}

	/**
	 * Title for the action bar: the passed title while no adapter exists, and the fixed app name
	 * when the tag has no drawer row.
	 */
	public String getMenuTitle(String tag, String title) {
		if (adapter == null) {
			return title;
		} else {
			ItemMenu item = adapter.getItemMenu(tag);
			String name = "Télé 7";

			if (item != null) {
				name = item.getTitre();

				if (!tag.toLowerCase().contains(TAG_WEBAPP)
						|| (getIntent().getDataString() != null && getIntent().getDataString().equals(item.getUrl())))
					return name;
				else
					return "Télé 7";
			} else {
				return name;
			}
		}
	}

	/**
	 * While the current tab is a web app, Back is handed to the LandingPageFragment registered
	 * under TAG_WEBAPP and the activity stays open; if that fragment is missing, nothing happens.
	 */
	@Override
	public void onBackPressed() {
		if (!currentTag.contains(TAG_WEBAPP)) {
			super.onBackPressed();
		} else {
			Fragment f = getSupportFragmentManager().findFragmentByTag(TAG_WEBAPP);
			if (f != null && f instanceof LandingPageFragment) {
				((LandingPageFragment) f).onBackPressed();
			}
		}
	}

	/**
	 * Supplies Accueil as the fallback title, which getMenuTitle returns only while the drawer
	 * adapter is null.
	 */
	private synchronized Fragment setSelectedButton(String tag,
													boolean withAnimation) {
		return setSelectedButton(tag, withAnimation, "Accueil");
	}

	/**
	 * Shows the fragment for tag in content_frame and returns it, or null when the activity is
	 * destroyed or anything throws. A new fragment is built only if the manager holds none under
	 * the passed tag, and it is registered under the resolved currentTag.
	 * executePendingTransactions runs the replace at once, so callers can cast the result and call
	 * it, as pushToPrime does. commitAllowingStateLoss lets a switch after state saving go through
	 * instead of throwing.
	 */
	private Fragment setSelectedButton(String tag, boolean withAnimation, String title) {
		if (!isDestroyed && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed())) {
			try {
				currentTag = getTagName(tag);

				if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
					mContent = Fragment.instantiate(this, mapFragment.get(currentTag).getName(), getArg(tag));
					getSupportActionBar().setTitle(getMenuTitle(tag, title));
					getSupportFragmentManager().beginTransaction()
							.replace(R.id.content_frame, mContent, currentTag)
							.commitAllowingStateLoss();
					getSupportFragmentManager().executePendingTransactions();

					// A queued post task is dropped as soon as a fresh fragment is built.
					if (needPostTask) {
						needPostTask = false;
						postTaskId = 0;
					}
				}

				// Each selection of the search tab, new or existing, starts a search with the text
				// currently in sv.
				if (tag.equals(TAG_RECH)) {
					((RechFragment) getSupportFragmentManager().findFragmentByTag(tag))
							.newSearch(sv.getQuery().toString());
				}

				if (menu != null) {
					onPrepareOptionsMenu(menu);
					supportInvalidateOptionsMenu();
				}

				return mContent;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		return null;
	}

	/**
	 * With the drawer open, the intent is parked and the drawer closed, and onDrawerClosed then
	 * routes it. With the drawer closed, any parked intent is cleared, the intent is routed now
	 * and remembered as currentIntent. Intents without data are ignored.
	 */
	@SuppressLint("DefaultLocale")
	public void executeOngletChange(Intent intent, String title) {
		if (intent.getDataString() != null) {
			if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
				setTagTodo(intent);
				mDrawerLayout.closeDrawer(Gravity.START);
			} else {
				setTagTodo(null);
				goContent(intent);
				currentIntent = intent;
			}
		}
	}

	/**
	 * The single-argument form passes the data string as the title.
	 */
	public void executeOngletChange(Intent intent) {
		executeOngletChange(intent, intent.getDataString());
	}

	/**
	 * Highlights the drawer row matching tag and makes it currentTag; returns false without
	 * changes when there is no adapter or no such row, which lets goContent retry with a shorter
	 * URI.
	 */
	public synchronized boolean setSelectedButtonAdapter(String tag) {
		if (adapter == null) {
			return false;
		}

		if (adapter.getItemMenu(tag) == null) {
			return false;
		}

		currentTag = tag;

		adapter.setSelectedByTag(currentTag);
		adapter.notifyDataSetChanged();
		return true;
	}

	private synchronized Fragment setSelectedButton(String tag) {
		return setSelectedButton(tag, true);
	}

	/**
	 * Only the Play services dialog id is handled: null when services are available, the library's
	 * recovery dialog when the user can fix the error (its result comes back with
	 * REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES), otherwise a plain message.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id != DIALOG_GET_GOOGLE_PLAY_SERVICES) {
			return super.onCreateDialog(id);
		}

		int available = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		if (available == ConnectionResult.SUCCESS) {
			return null;
		}

		if (GooglePlayServicesUtil.isUserRecoverableError(available)) {
			return GooglePlayServicesUtil.getErrorDialog(available, this,
					REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES);
		}

		return new AlertDialog.Builder(this)
				.setMessage("Sign in with Google is not available.")
				.setCancelable(true).create();
	}

	/**
	 * The dialog opens only when Play services are not available; otherwise the click only sets
	 * isGoogleLoginGotClicked.
	 */
	public void loginToGoogle(View v) {
		isGoogleLoginGotClicked = true;

		int available = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getApplicationContext());

		if (available != ConnectionResult.SUCCESS) {
			showDialog(DIALOG_GET_GOOGLE_PLAY_SERVICES);
		}
	}

	@Override
	protected void onDestroy() {
		// Marked first so fragment switches triggered during teardown are refused by
		// setSelectedButton.
		isDestroyed = true;

		instance = null;

		if (debuggerShown) {
			debuggerShown = false;
			Debugger.remove();
		}

		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so the call is wrapped and the failure only logged.
		try {
			unregisterReceiver(broadCastReceiver);
		} catch (Exception e) {
			DataManager.showLogException(e);
		}

		// VotingApplication
		VotingApplication.getInstance().stopChrono(this);

		try {
			super.onDestroy();
		} catch (Exception e) {
			DataManager.showLogException(e);
		}
	}

	/**
	 * Transmet la touche au fragment WebApp s'il est affiché, et consomme la touche Retour
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LandingPageFragment f = (LandingPageFragment) getSupportFragmentManager().findFragmentByTag(TAG_WEBAPP);

		// The web app fragment sees each key first; if it does not consume it, Back is still
		// consumed here, and other keys go to the default handling.
		if (f != null && f.onKeyDown(keyCode, event)) return true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Releasing Back closes the newest Mes chaînes panel when there is one; otherwise normal
		// key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && removeMesChainesPopUp()) return true;

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		TagHelper.getInstance(this).pushATPage(0, "Ecran_Options", "Options", null, "Options", null, null, null, "Options", "", "Options");

		return super.onMenuOpened(featureId, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action buttons

		if (item.getItemId() == android.R.id.home) {
			// The home button toggles the drawer.
			if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
				mDrawerLayout.closeDrawers();
			} else {
				mDrawerLayout.openDrawer(Gravity.START);
			}
			return true;
		}

		// item.isChecked still holds the old state here, so the stored value is its negation, and
		// supportInvalidateOptionsMenu rebuilds the check mark from the preference. The
		// registration event is pushed only when turning notifications on.
		if (item.getItemId() == R.id.notif) {
			UtilString.addBooleanPrefs(this, "capptain", "pushRegister", !item.isChecked());
			TagHelper.getInstance(this).pushProfileInfo();
			if (!item.isChecked()) {
				TagHelper.getInstance(this).pushAdjustEvent("push_registered");
			}
			supportInvalidateOptionsMenu();
			return true;
		}

		if (item.getItemId() == R.id.suggestions) {
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
					"mailto", getString(R.string.adresse_suggestion), null));

			intent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.titre_suggestion));
			intent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.wording_suggestion));
			startActivity(Intent.createChooser(intent,
					"Envoyer un mail de suggestions..."));
			return true;
		}

		// Unlike notif, the item is flipped first and its new state stored; the Ce soir pages are
		// refreshed in place when that tab is showing.
		if (item.getItemId() == R.id.show_image) {
			item.setChecked(!item.isChecked());
			UtilString
					.addBooleanPrefs(this, "main", "showImage", item.isChecked());
			if (currentTag.equals(getTagName(TAG_CE_SOIR)) && getSupportFragmentManager().findFragmentById(R.id.content_frame) != null) {
				((CeSoirFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame)).refreshPageFragmentAdapter();
			}
			supportInvalidateOptionsMenu();
			return true;
		}

		if (item.getItemId() == R.id.didomi) {
			// The Privacy visitor mode chooses the screen: OptIn opens the consent preferences,
			// any other mode opens SettingsATDataActivity.
			if (Privacy.getVisitorModeString().equals("OptIn")) {
				DidomiManager.showPreference(this);
			} else {
				SettingsATDataActivity.start(this);
			}

			return true;
		}

		clicMenu((String) item.getTitle());

		return true;
	}

	/**
	 * Traite les entrées du menu d'options selon leur titre
	 *
	 * @param item
	 */
	public void clicMenu(String item) {

		// Titles are matched against the localized menu strings plus the fixed name
		// MENU_TELECOMMANDE_FREEBOX; an unmatched title does nothing. The update dialog is kept in
		// dlDialog.
		if (getResources().getString(R.string.menu_bdd_tv).equals(item)) {
			dlDialog = new DialogUpdateBDDFragment();
			((DialogUpdateBDDFragment) dlDialog).setMessage(getResources().getString(R.string.alert_dialog_maj));
			dlDialog.show(getSupportFragmentManager(), "updateBDDDialog");

		} else if (getResources().getString(R.string.menu_partager).equals(item)) {
			String emailBody = getString(R.string.mail_partager_body);
			String emailSubject = getString(R.string.mail_partager_subject);
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);
			emailIntent.setType("text/plain");

			// Before another activity opens over the Ce soir tab, CeSoirFragment's refresh flag is
			// cleared with setNeedRefresh(false); the same step repeats in the branches below.
			if (currentTag.equals(getTagName(TAG_CE_SOIR))) {
				CeSoirFragment.setNeedRefresh(false);
			}

			startActivity(Intent.createChooser(emailIntent, getString(R.string.menu_partager)));

		} else if (getResources().getString(R.string.menu_infos).equals(item)) {
			if (currentTag.equals(getTagName(TAG_CE_SOIR))) {
				CeSoirFragment.setNeedRefresh(false);
			}

			startActivity(new Intent(this, APropos.class));
		} else if (getResources().getString(R.string.menu_telecommande).equals(item)) {
			if (currentTag.equals(getTagName(TAG_CE_SOIR))) {
				CeSoirFragment.setNeedRefresh(false);
			}

			startActivity(new Intent(this, TeleComSelectListe.class));
		} else if (MENU_TELECOMMANDE_FREEBOX.equals(item)) {
			if (currentTag.equals(getTagName(TAG_CE_SOIR))) {
				CeSoirFragment.setNeedRefresh(false);
			}

			Intent i = new Intent(this, TeleComSelectListe.class);
			i.putExtra("showTutoFreeBox", true);
			startActivity(i);
		}
	}

	/**
	 * Falls back lazily to the first Prime page titled Accueil when no menu has set a default.
	 */
	public Intent getDefaultMenu() {
		if (defaultMenu == null) {
			defaultMenu = new Intent()
					.setData(Uri.parse(TAG_CE_SOIR))
					.putExtra("title", "Accueil");
		}

		return defaultMenu;
	}

	/**
	 * Routes the default directly through goContent, bypassing the drawer deferral; unlike
	 * goDefaultMenuBis it does not go through getDefaultMenu, so defaultMenu must already be set.
	 */
	public void goDefaultMenu() {
		goContent(defaultMenu);
	}

	/**
	 * Goes through executeOngletChange, so with the drawer open the default waits for it to close.
	 */
	public void goDefaultMenuBis() {
		Intent intent = getDefaultMenu();

		String title = intent.getStringExtra("title");
		executeOngletChange(intent, title);
	}

	@SuppressLint({"DefaultLocale", "NewApi"})
	public void goContent(Intent i) {
		String type = "";
		String value = "";
		String subValue = "";

		// Except for news and zapping links, the database is opened on a background thread when no
		// instance exists yet.
		if (!isIntentNewsZapping(i, false)) {
			if (BDDManager.getInstance() == null)
				lancement();
		}

		// i must carry data; a null data string would throw here.
		String dataString = i.getDataString().replace("tele7://", "");

		String[] parts = dataString.split("/");
		if (parts.length >= 1)
			type = parts[0].toLowerCase();
		if (parts.length >= 2)
			value = parts[1];
		if (parts.length >= 3)
			subValue = parts[2];

		if (!"tele7".equals(i.getScheme())) {
			if (isIntentAvailable(i.getDataString())) {
				i.setAction(Intent.ACTION_VIEW);
				startActivity(i);
			} else if (i.getStringExtra("store") != null) {
				Intent intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + i.getStringExtra("store").replace("http://", "").replace("market://details?id=", "").replace("market.android.com/details?id=", ""))
				);

				startActivity(intent);
			}

			mDrawerLayout.closeDrawers();

			return;
		}

		if (!"magplus".equals(type)
				&& !"event".equals(type)
				&& !setSelectedButtonAdapter(i.getDataString())) {
			setSelectedButtonAdapter(i.getDataString().replace("/" + value, ""));
		}

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowTitleEnabled(true);
		}
		// The custom view is hidden by default; its previous visibility is kept so the diffusion
		// branch can restore it, and -1 marks that there was no view.
		int visibility = -1;

		if (customTabView != null) {
			visibility = customTabView.getVisibility();
			customTabView.setVisibility(View.GONE);
		}

		// Switches to the zapping tab behind the detail screen, then opens the item; a RESULT_OK
		// from that screen finishes this activity in onActivityResult.
		if ("zapping".equals(type) && !"".equals(value) && !"0".equals(value)) {
			setSelectedButton(TAG_ZAPSTER);

			Intent intentZapping = new Intent();
			intentZapping.putExtra("zapping", new News(value));
			intentZapping.setClass(getApplicationContext(), ZapsterDetailsActivity.class);
			startActivityForResult(intentZapping, REQUEST_PUSH_NEWS);
		} else if ("diffusion".equals(type) && !"".equals(value) && !"0".equals(value)) {
			if (visibility >= 0 && customTabView != null) {
				customTabView.setVisibility(visibility);
			}

			// value must be numeric. The diffusion opens only if the local database already holds
			// it; otherwise a database update is offered. With the fromPublic extra set, this
			// activity finishes after starting PagerActivity.
			if (BDDManager.getInstance() != null && BDDManager.getInstance().getDiffusion(Integer.parseInt(value)) != null) {
				Intent intentChaine = new Intent(getApplicationContext(),
						PagerActivity.class);
				intentChaine.putExtra("idDiffusion", Integer.parseInt(value));

				startActivity(intentChaine);

				if (i.getBooleanExtra("fromPublic", false)) {
					finish();
				}
			} else {
				dlDialog = new DialogUpdateBDDFragment();
				((DialogUpdateBDDFragment) dlDialog).setMessage(getResources().getString(R.string.alert_dialog_maj_from_push));
				dlDialog.show(getSupportFragmentManager(), "updateBDDDialog");
			}
		} else if ("bandeannonce".equals(type) && !"".equals(value) && !"0".equals(value)) {
			// Opens the same pager with the pushBandeAnnonce flag, without checking the database
			// first.
			Intent intentChaine = new Intent(getApplicationContext(),
					PagerActivity.class);
			intentChaine.putExtra("idDiffusion", Integer.parseInt(value));
			intentChaine.putExtra("pushBandeAnnonce", true);
			startActivity(intentChaine);

		} else if ("news".equals(type) && !"".equals(value) && !"0".equals(value)) {
			setSelectedButton(TAG_NEWS);

			Intent intentNews = new Intent();
			intentNews.putExtra("news", new News(value));
			intentNews.setClass(getApplicationContext(), NewsDetailsActivity.class);
			startActivityForResult(intentNews, REQUEST_PUSH_NEWS);
		} else if ("dossiers".equals(type) && !"".equals(value) && !"0".equals(value)) {
			// TAG_DOSSIERS/value resolves to the dossiers key in getTagName, but no fragment is
			// ever registered under this longer tag, so setSelectedButton builds a fresh fragment
			// that then receives the dossier; any failure there is swallowed.
			Fragment f = setSelectedButton(TAG_DOSSIERS + "/" + value);
			try {
				((DossiersListFragment) f).pushDossier(new Dossier(value));
			} catch (Exception e) {

			}
		} else if ("webappfull".equals(type)) {
			// Same URL rewrite as the webappfull drawer rows; the drawer closes and routing stops
			// here.
			String url = "http://" + i.getDataString().replaceFirst("(?i)tele7://webappfull/", "");

			Intent intent = new Intent(getApplicationContext(), MasterLandingPageActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);

			mDrawerLayout.closeDrawers();

			return;
		} else if ("testdevice".equals(type)) {
			// add and remove set the test-device flag; any other value only refreshes the ad tag
			// and profile.
			if ("add".equals(value)) {
				UtilString.addBooleanPrefs(this, "Test", "testDevice", true);
			} else if ("remove".equals(value)) {
				UtilString.addBooleanPrefs(this, "Test", "testDevice", false);
			}

			TagHelper.ContainerHolderSingleton.updateDfpTag();
			TagHelper.getInstance(this).pushProfileInfo();
		} else if ("webapp".equals(type)) {
			String url = "http://" + i.getDataString().replaceFirst("(?i)tele7://webapp/", "");

			// Coupon pages stay in the app as the coupon tab, with currentTag then set to the raw
			// URI; other web pages open in a custom tab.
			if (url.toLowerCase().contains("coupon.distribeo.com")) {
				setSelectedButton(TAG_COUPON);
				currentTag = i.getDataString();
			} else
				launchChromeTab(url);
		} else if ("prime".equals(type) && !"".equals(value) && !"0".equals(value)) {
			Fragment f;

			// Values 4 and 5 open pages 0 and 1 of the now pager; any other value n opens page n-1
			// of Ce soir, e.g. 3 gives page 2, and that branch shows customTabView instead of the
			// text title. A non-numeric value throws inside the try and is only logged.
			if ("4".equals(value) || "5".equals(value)) {
				f = setSelectedButton(TAG_EN_CE_MOMENT);
				try {
					((NowPagerFragment) f).pushToPrime(Integer.parseInt(value) - 4);
				} catch (Exception e) {
					Log.e(getClass().getName(), "Message (l:" + e.getStackTrace()[0].getLineNumber() + "):" + e.getMessage());
				}
			} else {
				f = setSelectedButton(TAG_CE_SOIR);

				if (getSupportActionBar() != null) {
					getSupportActionBar().setDisplayShowTitleEnabled(false);
				}

				if (customTabView != null)
					customTabView.setVisibility(View.VISIBLE);

				try {
					((CeSoirFragment) f).pushToPrime(Integer.parseInt(value) - 1);
				} catch (Exception e) {
					Log.e(getClass().getName(), "Message (l:" + e.getStackTrace()[0].getLineNumber() + "):" + e.getMessage());
				}
			}
		} else if ("news".equals(type)) {
			// news and dossiers without an id reach these plain-tab branches.
			setSelectedButton(TAG_NEWS);
		} else if ("dossiers".equals(type)) {
			setSelectedButton(TAG_DOSSIERS);
		} else if ("replay".equals(type)) {
			// A value selects the replay home page; with a subValue as well, chaine, show or theme
			// opens the channel, show or category screen for that id, while other values only set
			// the page.
			Fragment f = setSelectedButton(TAG_REPLAY);

			if (!"".equals(value) && f instanceof FragmentReplayHome) {
				((FragmentReplayHome) f).setPage(value);

				if (!"".equals(subValue)) {
					switch (value) {
						case "chaine":
							startActivity(new Intent(this, ActivityReplayChannel.class).putExtra("idChannel", subValue));
							break;

						case "show":
							startActivity(new Intent(this, ActivityReplayShow.class).putExtra("idShow", subValue));
							break;

						case "theme":
							startActivity(new Intent(this, ActivityReplayCategory.class).putExtra("idCategory", subValue));
							break;
					}
				}
			}
		} else if ("audiences".equals(type)) {
			setSelectedButton(TAG_AUDIENCES);
		} else if ("live".equals(type)) {
			setSelectedButton(TAG_LIVE);
		} else if ("event".equals(type)) {
			startActivity(new Intent(this, EventHomeActivity.class).putExtra("EVENT_ID_KEY", value));
		} else if ("grilleprime".equals(type)) {
			// Like the Ce soir pages, the TV grid hides the text title and shows customTabView.
			setSelectedButton(TAG_GUIDE_TV);

			if (getSupportActionBar() != null) {
				getSupportActionBar().setDisplayShowTitleEnabled(false);
			}

			if (customTabView != null) {
				customTabView.setVisibility(View.VISIBLE);
			}
		} else if ("zapping".equals(type)) {
			setSelectedButton(TAG_ZAPSTER);
		} else if ("meschaines".equals(type)) {
			setSelectedButton(TAG_MES_CHAINES);
		} else if ("selectiont7j".equals(type)) {
			setSelectedButton(TAG_SELECTION);
		} else if ("recherche".equals(type)) {
			setSelectedButton(TAG_RECH);
		} else if ("harmony".equals(type) && "activities".equals(value)) {
			// The task is queued before selecting, so the selection that builds the fragment sees
			// it; the switch runs without animation.
			setPostTask(IDTASK_SHOW_HARMONY_ACTIVITIES);
			setSelectedButton(TAG_TELECOMMANDE_HARMONY, false);
		} else if ("harmony".equals(type)) {
			setSelectedButton(TAG_TELECOMMANDE_HARMONY);
		} else if ("telecommande".equals(type)) {
			// The remote-control tab gets its own fallback title instead of Accueil.
			setSelectedButton(TAG_TELECOMMANDE, true, "T\u00e9l\u00e9commande");
		} else if ("dbupdate".equals(type)) {
			new DialogProgressDownloadBDD().show(getSupportFragmentManager(), "progressBDDDialog");
		} else if ("apptv".equals(type)) {
			setSelectedButton(TAG_APPS_TV);
		} else if (!"compte".equals(type)) {
			// logger add enables logging, makes the listed log types visible and requests the
			// live-track window; remove clears the logs and disables logging. Both rebuild the app
			// shortcuts.
			if ("logger".equals(type)) {
				if ("add".equals(value)) {
					PreferencesHelper.getInstance(this)
							.addBool("Logger", "LOGGER_KEY", true);
					LoggerManager.getInstance(this).setLoggerEnabled(true);
					LoggerManager.getInstance(this).setLiveTrackTypeVisible(
							this, LogType.DFP_BANNER, LogType.DFP_INTER, LogType.DFP_VIDEO, LogType.LOCALYTICS_EVENT);
					LoggerManager.getInstance(this).requestLiveTrackWindow(this);
					CustomApp.setUpShortcuts(this);
				} else if ("remove".equals(value)) {
					PreferencesHelper.getInstance(this)
							.addBool("Logger", "LOGGER_KEY", false);
					LoggerManager.getInstance(this).clearLogs(this);
					LoggerManager.getInstance(this).setLoggerEnabled(false);
					CustomApp.setUpShortcuts(this);
				}
			} else {
				// Unknown types fall back to the default route; the identity check stops the
				// recursion when defaultMenu itself has an unknown type by selecting Ce soir
				// instead.
				if(i!=defaultMenu){
					goDefaultMenu();
				}else{
					setSelectedButton(TAG_CE_SOIR);
				}
			}
		}
	}

	public DrawerLayout getDrawerLayout() {
		return mDrawerLayout;
	}


	/**
	 * Null clears the parked intent, so a later drawer close has nothing to route.
	 */
	public void setTagTodo(Intent i) {
		this.currentIntentToDo = i;
	}

	private DialogProgressDownloadBDD dialog;
	/**
	 * Most recent database update dialog shown from clicMenu or goContent.
	 */
	private DialogFragment dlDialog;
	/**
	 * Intent parked while the drawer closes; read by onDrawerClosed.
	 */
	private Intent currentIntentToDo;
	/**
	 * Last intent routed through executeOngletChange or the drawer close; a parked intent equal to
	 * it is not routed again.
	 */
	private Intent currentIntent;
	private Menu menu;

	/**
	 * Consumed by setSelectedButton, which clears the flag and the id once it builds a new
	 * fragment.
	 */
	private void setPostTask(int id) {
		needPostTask = true;
		this.postTaskId = id;
	}

	/**
	 * True when at least one activity handles ACTION_VIEW for the string parsed as a URI with the
	 * default category; goContent checks it before opening non-tele7 links.
	 */
	public boolean isIntentAvailable(String action) {
		final PackageManager packageManager = getPackageManager();
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
		List<ResolveInfo> resolveInfo =
				packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return resolveInfo.size() > 0;
	}

	/**
	 * Ferme le dernier panneau ajouté dans Mes chaînes, s'il y en a un.
	 */
	public synchronized boolean removeMesChainesPopUp() {

		// Works on the panel list kept by MesChainesFragment: with more than one panel, the newest
		// is removed from the list and from the fragment manager, so this method never removes the
		// first. False means nothing was closed, including when Mes chaînes is not showing or the
		// removal threw.
		if (getSupportFragmentManager().findFragmentByTag(TAG_MES_CHAINES) == null) {
			return false;
		} else {
			MesChainesFragment mFragment = ((MesChainesFragment) getSupportFragmentManager().findFragmentByTag(TAG_MES_CHAINES));
			List<Fragment> fAddedList = mFragment.getFragmentAddedList();

			if (fAddedList.size() > 1) {
				try {
					FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
					ft.remove(fAddedList.remove(fAddedList.size() - 1));
					ft.commit();

					// Repopulates the bouquet list registered under the tag MesChainesFragment; if
					// that fails the error is logged, but the panel still counts as closed.
					try {
						MesBouquetsFragment fragment = (MesBouquetsFragment) getSupportFragmentManager().findFragmentByTag("MesChainesFragment");
						fragment.populate();
					} catch (Exception e) {
						DataManager.showLogException(e);
					}
				} catch (Exception e) {
					DataManager.showLogException(e);
					return false;
				}

				return true;
			}
			return false;
		}
	}
}
