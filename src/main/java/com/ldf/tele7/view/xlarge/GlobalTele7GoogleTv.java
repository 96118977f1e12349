package com.ldf.tele7.view.xlarge;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ldf.conf.ConfigMenu;
import com.ldf.conf.TagHelper;
import com.ldf.lamosel.version.VersionApplication;
import com.ldf.lamosel.voting.VotingApplication;
import com.ldf.tele7.adapter.MenuAdapter;
import com.ldf.tele7.audience.FragmentGetAudiences;
import com.ldf.tele7.dao.mobile.ItemMenu;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.dialog.DialogMenuFragment;
import com.ldf.tele7.dialog.DialogProgressDownloadBDD;
import com.ldf.tele7.dialog.DialogUpdateBDDFragment;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.FavoriteManager;
import com.ldf.tele7.manager.MenuManager;
import com.ldf.tele7.master.CustomApp;
import com.ldf.tele7.master.LandingPageFragment;
import com.ldf.tele7.master.MasterFragActivity;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.view.APropos;
import com.ldf.tele7.view.MesChainesFragment;
import com.ldf.tele7.view.NewsListFragment;
import com.ldf.tele7.view.NewsMainFragment;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.Splashscreen;
import com.ldf.tele7.view.ZapsterListFragmentGoogleTv;
import com.ldf.tele7.view.ZapsterMainFragment;
import com.localytics.android.Localytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalTele7GoogleTv extends MasterFragActivity {

	/**
	 * Handles two actions. The package-named version update passes its "json" extra to the menu
	 * manager. "MenuInit" rebuilds the adapter, recomputes defaultMenu from the first item and
	 * navigates to it. The other registered actions reach no branch and do nothing.
	 */
	private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if ((context.getPackageName() + "LamoselVersionningUpdateDone").equals(intent.getAction())) {
				MenuManager.getInstance(context).initMenu(intent.getStringExtra("json"));
			} else if ("MenuInit".equals(intent.getAction())) {
				layoutTab.setAdapter(new MenuAdapter(getApplicationContext(), MenuManager.getInstance(context)
						.getItemsMenu()));
				ada = (MenuAdapter) layoutTab.getAdapter();
				if (ada.getCount() > 0)
					defaultMenu = new Intent().setData(Uri.parse(ada.getItemAtPosition(0).getUrl()));
				else
					defaultMenu = new Intent().setData(Uri.parse("tele7://Prime/1"));
				goDefaultMenu(context);
			}
		}
	};
	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null while no activity is
	 * alive.
	 */
	private static GlobalTele7GoogleTv instance;

	public static GlobalTele7GoogleTv getInstance() {
		return instance;
	}

	/**
	 * The labels act as keys: clicMenu compares the chosen text against them, so the strings given
	 * to DialogMenuFragment must match exactly.
	 */
	public static final String MENU_SHARE = "Partager l'application";
	public static final String MENU_BDD = "Mettre à jour le programme TV";
	public static final String MENU_INFO = "Infos";
	public static final String MENU_IN_APP = "Supprimer la publicité";
	public static final String MENU_REFRESH = "Actualiser";
	private static DialogProgressDownloadBDD dialog;
	public static final int REQUEST_CODE_ORDER = 1452;
	/**
	 * Request code passed to requestPermissions in initCapptain.
	 */
	public static final int REQUEST_LOC_PERMISSION = 145;

	/**
	 * Used as the fallback route. goContent compares against it by reference to stop its default
	 * branch from calling itself again.
	 */
	private Intent defaultMenu;
	private MenuAdapter ada;
	private Fragment tempFragment;
	private static Handler uiHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		if (getSupportActionBar() != null) getSupportActionBar().hide();
		DataManager.getInstance(this).setActiveUser();
		initCapptain();
		setContentView(R.layout.global_tele7);
		// setTabView must run before goDefaultMenu because it builds defaultMenu, which goContent
		// dereferences at once.
		setTabView();

		goDefaultMenu(this);
		IntentFilter intentFilter = new IntentFilter("teleComSelected");
		intentFilter.addAction("teleComNotSelected");
		intentFilter.addAction(getPackageName() + "LamoselVersionningUpdateDone");
		intentFilter.addAction("MenuInit");
		// Not exported, so broadcasts sent by other apps are not delivered to this receiver.
		ContextCompat.registerReceiver(this, broadCastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		String urlConfig = ConfigMenu.getUrlConfig(this);
		VersionApplication.getInstance().checkVersion(this, this, urlConfig, true);

		VotingApplication.getInstance().startChrono(this);

		// Defaults to 0 when the preference is missing or not a number. Example: stored "12" with
		// an installed versionCode of 13 sends the channels once and stores "13".
		int versionSubmitted = 0;
		try {
			versionSubmitted = Integer.parseInt(UtilString.getPrefs(this.getApplicationContext(), "Capptain", "versionSubmitted"));
		} catch (Exception e) {
		}
		// Starting from versionSubmitted means a failed package lookup counts as "no change" and
		// sends nothing.
		int versionApp = versionSubmitted;
		try {
			versionApp = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
		} catch (Exception e) {
		}
		if (versionSubmitted != versionApp) {
			FavoriteManager.sendCapptainChaine(this);
			UtilString.addPrefs(this.getApplicationContext(), "Capptain", "versionSubmitted", String.valueOf(versionApp));
		}

		// Traitement du flag FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
		if (((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0)) {
			handleIntent();
		}

	}

	@Override
	protected void onDestroy() {
		instance = null;
		CustomApp.log("---CHRONO stop");
		VotingApplication.getInstance().stopChrono(this);
		// Each step is caught separately, so a failed unregister still lets super.onDestroy run.
		try {
			unregisterReceiver(broadCastReceiver);
		} catch (Exception e) {
			DataManager.showLogException(e);
		}
		try {
			super.onDestroy();
		} catch (Exception e) {
			DataManager.showLogException(e);
		}
	}

	private void setTabView() {
		layoutTab = (ListView) findViewById(R.id.linearLayoutHeader);
		layoutTab.setAdapter(new MenuAdapter(this, MenuManager.getInstance(this).getItemsMenu()));
		ada = (MenuAdapter) layoutTab.getAdapter();
		if (ada.getCount() > 0)
			defaultMenu = new Intent().setData(Uri.parse(ada.getItemAtPosition(0).getUrl()));
		else
			defaultMenu = new Intent().setData(Uri.parse("tele7://Prime/1"));
		// Builds a fresh intent carrying the item URL and its store id, so goContent can fall back
		// to the store page when no app handles the URL.
		layoutTab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				MenuAdapter ada = ((MenuAdapter) a.getAdapter());
				ItemMenu itemMenu = ada.getItemAtPosition(position);
				Intent i = new Intent();
				i.setData(Uri.parse(itemMenu.getUrl()));
				i.putExtra("store", itemMenu.getStore());
				GlobalTele7GoogleTv.this.goContent(i, getApplicationContext());
			}
		});
		layoutTab.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void goDefaultMenu(Context context) {
		goContent(defaultMenu, context);
	}

	private boolean isOpenDatabase() {
		boolean isOpen = false;
		try {
			isOpen = BDDManager.getInstance() != null && BDDManager.getInstance().isOpenDatabase();
		} catch (Error e) {
			DataManager.showLogException(e);
		}
		return isOpen;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the intent lets handleIntent and a later onPostResume read the new URI instead
		// of the one the activity started with.
		setIntent(intent);
		handleIntent();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// The short-circuit skips updateCurrentJour when the database is not open. Either outcome
		// finishes this activity and opens Splashscreen, passing the data URI or the "url" extra
		// so the destination survives the restart.
		if (!isOpenDatabase() || BDDManager.getInstance().updateCurrentJour(UtilString.getCalendar())) {
			finish();
			Intent intent = new Intent(GlobalTele7GoogleTv.this, Splashscreen.class).addFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (getIntent().getDataString() != null) {
				intent.setData(Uri.parse(getIntent().getDataString()));
			} else if (getIntent().getStringExtra("url") != null) {
				intent.setData(Uri.parse(getIntent().getStringExtra("url")));
			}

			startActivity(intent);
		}
	}

	// TAGS
	public static final Map<String, Class<?>> mapFragment = new HashMap<String, Class<?>>();
	private ListView layoutTab;
	static {
		mapFragment.put("tele7://Prime/1;tele7://Prime/2;tele7://Prime/3;tele7://Prime/4",
						AccueilActivityGoogleTv.class);
		mapFragment.put("tele7://grillePrime", GuideTVActivityGoogleTv.class);
		mapFragment.put("tele7://News", NewsMainFragment.class);
		mapFragment.put("tele7://Zapping", ZapsterMainFragment.class);
		mapFragment.put("tele7://MesChaines", MesChainesFragment.class);
		mapFragment.put("tele7://Recherche", RechActivityXLarge.class);
		mapFragment.put("tele7://Audiences", FragmentGetAudiences.class);
		mapFragment.put("tele7://WebApp", LandingPageFragment.class);
		uiHandler = new Handler();
	}

	/**
	 * When a fragment already carries the resolved tag, it is returned untouched, with no menu
	 * highlight and no frame change. Otherwise the menu row is selected, a new fragment replaces
	 * the frame, and pending transactions run at once so callers can cast and use the returned
	 * fragment immediately.
	 */
	private synchronized Fragment setSelectedButton(String tag) {
		String tagName = getTagName(tag);
		Fragment f = getSupportFragmentManager().findFragmentByTag(tagName);
		if (f == null) {
			MenuAdapter ada = (MenuAdapter) layoutTab.getAdapter();
			layoutTab.setSelection(ada.setSelectedByTag(tag));
			f = Fragment.instantiate(this, mapFragment.get(tagName).getName(), null);
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, f, tagName).commitAllowingStateLoss();
			getSupportFragmentManager().executePendingTransactions();
		}
		return f;
	}

	// GESTION CONTENT
	public void goContent(Intent intent, Context context) {
		// Creates the database singleton if needed, before any fragment that may read it is shown.
		if (BDDManager.getInstance() == null) lancement(context);
		String dataString = intent.getDataString();
		String[] calendar = dataString.replace("tele7://", "").split("/");
		// For a non-tele7 URI, the URI is viewed if some activity resolves it. Otherwise, when a
		// store extra exists, known prefixes are stripped to leave only the package id for a
		// market link. With neither, nothing happens.
		if (!("tele7".equals(intent.getScheme()))) {
			if (isIntentAvailable(intent.getDataString())) {
				intent.setAction(Intent.ACTION_VIEW);
				startActivity(intent);
			} else if (intent.getStringExtra("store") != null) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
																		+ intent.getStringExtra("store").replace("http://", "")
																			.replace("market://details?id=", "")
																			.replace("market.android.com/details?id=", ""))));
			}
		} else {
			String action = calendar.length >= 1 ? calendar[0].toLowerCase() : "";
			String extra = calendar.length >= 2 ? calendar[1] : "";
			if ("options".equals(action)) {
				DialogMenuFragment.newInstance(new String[] { MENU_SHARE, MENU_BDD, MENU_INFO }).show(
						getSupportFragmentManager(), "menuDialog");
				MenuAdapter adapter = (MenuAdapter) layoutTab.getAdapter();
				adapter.setSelectedByTag("tele7://Options");
			} else if ("zapping".equals(action) && !"".equals(extra)) {
				Fragment fragment = setSelectedButton("tele7://Zapping");
				// A failed cast or a non-numeric extra is only logged, and the zapping screen
				// stays shown.
				try {
					((ZapsterListFragmentGoogleTv) fragment).setZapsterFragmentContent(Integer.parseInt(extra), context);
				} catch (Exception e) {
					DataManager.showLogException(e);
				}

			} else if ("news".equals(action) && !"".equals(extra)) {
				Fragment fragment = setSelectedButton("tele7://News");
				try {
					// A static call, not made on the returned fragment.
					NewsListFragment.setNewsFragmentContent(Integer.parseInt(extra));
				} catch (Exception e) {
					DataManager.showLogException(e);
				}
			} else if ("news".equals(action)) {
				Fragment fragment = setSelectedButton("tele7://News");
			} else if ("audiences".equals(action)) {
				Fragment fragment = setSelectedButton("tele7://Audiences");
			} else if ("zapping".equals(action)) {
				Fragment fragment = setSelectedButton("tele7://Zapping");
			} else if ("dbupdate".equals(action)) {
				new DialogProgressDownloadBDD().show(getSupportFragmentManager(), "progressBDDDialog");
			} else if ("prime".equals(action) && !"".equals(extra) && !"0".equals(extra)) {
				Fragment fragment = setSelectedButton("tele7://Prime/1");
				try {
					((AccueilActivityGoogleTv) fragment).pushToPrime(Integer.parseInt(extra) - 1);
				} catch (Exception e) {
					DataManager.showLogException(e);
				}
			} else if ("testdevice".equals(action)) {
				// Only "add" or "remove" change the preference, but the profile is pushed for any
				// extra.
				if ("add".equals(extra)) {
					UtilString.addBooleanPrefs(this, "Test", "testDevice", true);
				} else if ("remove".equals(extra)) {
					UtilString.addBooleanPrefs(this, "Test", "testDevice", false);
				}
				TagHelper.getInstance(this).pushProfileInfo();
			} else if ("grilleprime".equals(action)) {
				Fragment fragment = setSelectedButton("tele7://grillePrime");
			} else if ("webapp".equals(action)) {
				String afterRemove = intent.getDataString().replaceFirst("(?i)tele7://webapp/", "");
				String urlToLoad = "http://" + afterRemove;
				Fragment fragment = setSelectedButton("tele7://WebApp");
				try {
					((LandingPageFragment) fragment).loadUrl(urlToLoad);
				} catch (Exception e) {
					// Logs the line number of the top stack frame with the message.
					StackTraceElement stackTraceElement = e.getStackTrace()[0];
					int ld = stackTraceElement.getLineNumber();
					Log.e(this.getClass().getName(), "Message (l:" + ld + "):" + e.getMessage());
				}
			} else if ("meschaines".equals(action)) {
				Fragment fragment = setSelectedButton("tele7://MesChaines");
			} else if ("recherche".equals(action)) {
				Fragment fragment = setSelectedButton("tele7://Recherche");
			} else {
				// An unknown action goes to defaultMenu once. If defaultMenu itself is unknown,
				// the reference check shows Prime instead of recursing.
				if (intent != defaultMenu) {
					goDefaultMenu(context);
				} else {
					Fragment fragment = setSelectedButton("tele7://Prime/1");
				}
			}
		}
	}

	private static void lancement(Context context) {
		try {
			// Failures are printed and swallowed, and goContent goes on regardless.
			BDDManager.initInstance(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only delegates. No location result is acted on here.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	protected void handleIntent() {
		if (getIntent() != null) {
			if (getIntent().getDataString() != null) {
				String substring = getIntent().getDataString();
				if (substring.contains("?")) {
					int indexOf = getIntent().getDataString().indexOf("?");
					substring = substring.substring(0, indexOf);
				}
				if (substring.startsWith("tele7://")) {
					Intent i = new Intent();
					i.putExtra("push", true);
					i.setData(Uri.parse(substring));
					goContent(i, this);
				}
			} else if (getIntent().getStringExtra("url") != null) {
				String stringExtra = getIntent().getStringExtra("url");
				Intent i = new Intent();
				i.putExtra("push", true);
				i.setData(Uri.parse(stringExtra));
				goContent(i, this);
			}
		}
	}

	/**
	 * Swaps fragments for a TabHost, keeping a tag-to-TabInfo map and the last shown tab. Only one
	 * tab's fragment is attached at a time.
	 */
	public static class TabManager implements TabHost.OnTabChangeListener {
		private final FragmentActivity mActivity;
		private final TabHost mTabHost;
		private final int mContainerId;
		private final HashMap<String, TabInfo> mTabs = new HashMap<String, TabInfo>();
		private TabInfo mLastTab;

		static final class TabInfo {
			private final String tag;
			private final Class<?> clazz;
			private final Bundle args;
			private Fragment fragment;

			TabInfo(String _tag, Class<?> _class, Bundle _args) {
				tag = _tag;
				clazz = _class;
				args = _args;
			}
		}

		/**
		 * Gives the TabHost a zero-size placeholder, since the real content lives in fragments
		 * inside mContainerId.
		 */
		static class DummyTabFactory implements TabHost.TabContentFactory {
			private final Context mContext;

			public DummyTabFactory(Context context) {
				mContext = context;
			}

			public View createTabContent(String tag) {
				View v = new View(mContext);
				v.setMinimumWidth(0);
				v.setMinimumHeight(0);
				return v;
			}
		}

		public TabManager(FragmentActivity activity, TabHost tabHost, int containerId) {
			mActivity = activity;
			mTabHost = tabHost;
			mContainerId = containerId;
			mTabHost.setOnTabChangedListener(this);
		}

		public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
			tabSpec.setContent(new DummyTabFactory(mActivity));
			String tag = tabSpec.getTag();
			TabInfo info = new TabInfo(tag, clss, args);
			// A fragment already registered under this tag is detached, so it does not appear
			// until its tab is selected.
			info.fragment = mActivity.getSupportFragmentManager().findFragmentByTag(tag);
			if (info.fragment != null && !info.fragment.isDetached()) {
				FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
				ft.detach(info.fragment);
				ft.commitAllowingStateLoss();
			}
			mTabs.put(tag, info);
			mTabHost.addTab(tabSpec);
		}

		/**
		 * Reselecting the current tab does nothing. An unknown tag detaches the last fragment and
		 * shows nothing. A tab's first selection instantiates its class with its args. Later
		 * selections reattach the same instance.
		 */
		public void onTabChanged(String t) {
			TabInfo newTab = this.mTabs.get(t);
			if (this.mLastTab != newTab) {
				FragmentTransaction ft = this.mActivity.getSupportFragmentManager().beginTransaction();

				if (this.mLastTab != null && this.mLastTab.fragment != null) ft.detach(this.mLastTab.fragment);
				if (newTab != null) {
					if (newTab.fragment == null) {
						newTab.fragment = Fragment.instantiate(this.mActivity, newTab.clazz.getName(), newTab.args);
						ft.add(this.mContainerId, newTab.fragment, newTab.tag);
					} else {
						ft.attach(newTab.fragment);
					}
				}
				this.mLastTab = newTab;
				ft.commitAllowingStateLoss();
				// Runs the transaction now, so the switch is complete when this method returns.
				mActivity.getSupportFragmentManager().executePendingTransactions();
			}
		}
	}

	/**
	 * The parameter is parsed as a URI. Returns true when at least one activity matches a VIEW
	 * intent under MATCH_DEFAULT_ONLY.
	 */
	public boolean isIntentAvailable(String action) {
		final PackageManager packageManager = getPackageManager();
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	/**
	 * Asks for coarse location when it is not granted, showing a toast first if a rationale is
	 * due. Push registration happens right away, without waiting for the permission answer.
	 */
	private void initCapptain() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
				Toast.makeText(getApplicationContext(),
								"La géolocalisation nous permet de vous proposer des contenus pertinents.",
								Toast.LENGTH_LONG).show();
			}
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.ACCESS_COARSE_LOCATION },
														REQUEST_LOC_PERMISSION);
		}
		Localytics.registerPush();

	}

	/**
	 * Items other than the three labels handled here are ignored.
	 */
	public void clicMenu(String item) {
		if (MENU_BDD.equals(item)) {
			DialogUpdateBDDFragment d = new DialogUpdateBDDFragment();
			d.setMessage(getResources().getString(R.string.alert_dialog_maj));
			d.show(getSupportFragmentManager(), "updateBDDDialog");
		} else if (MENU_SHARE.equals(item)) {
			String appUrl = getString(R.string.mail_partager_body);
			String subject = getString(R.string.mail_partager_subject);
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			sharingIntent.putExtra(Intent.EXTRA_TEXT, appUrl);
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent, getString(R.string.menu_partager)));
		} else if (MENU_INFO.equals(item)) {
			Intent i = new Intent(this, APropos.class);
			startActivity(i);
		}
	}

	/**
	 * Returns the given title until the adapter exists or when it has no item for the tag.
	 */
	public String getMenuTitle(String tag, String title) {
		if (ada == null) {
			return title;
		}
		ItemMenu itemMenu = ada.getItemMenu(tag);
		if (itemMenu == null) {
			return title;
		}
		return itemMenu.getTitre();
	}

	public String getTagName(String tag) {
		String newTag = "";
		for (Map.Entry<String, Class<?>> mapentry : mapFragment.entrySet()) {
			if (mapentry.getKey().contains(tag)) {
				newTag = mapentry.getKey();
			}
		}
		return "".equals(newTag) ? "tele7://Prime/1" : newTag;
	}

}
