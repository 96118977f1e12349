/*
 * Shows the details of one broadcast, either as a single fragment placed in a container or, on
 * phones given a list of broadcast ids, as a swipeable pager with one fragment per id. onCreate
 * reads the intent extras and builds the single view, and onPostCreate builds the pager
 * afterwards. The fields mDiffusion and lienPartage copy the data of whichever fragment is
 * current; page changes and reloadCurrentOptionsMenu refresh them. The options menu is rebuilt
 * from them on every prepare, offering a share action and an add-to-calendar action.
 */
package com.ldf.tele7.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.view.MenuItemCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.ldf.analytics.Analytics;
import com.ldf.tele7.R;
import com.ldf.tele7.adapter.FragListAdapter;
import com.ldf.tele7.custom.CompatibilityPackage;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.CastingManager;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.DFPCommonFragmentActivity;
import com.ldf.tele7.sqlite.BDDManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EmissionActivity extends DFPCommonFragmentActivity {

	/**
	 * Kept from the menu callbacks so that page changes and fragment reloads can rebuild the menu
	 * outside the normal menu cycle.
	 */
	private Menu menu;

	/**
	 * Broadcast ids from the launching intent, one pager page per id in list order; null or empty
	 * selects the single-fragment view.
	 */
	private List<Integer> listeDiffusion;
	private int idDiffusion;
	/**
	 * Index of the visible pager page; starts from the intent extra and is updated in
	 * onPageSelected.
	 */
	private int currentDiffusionPosition = 0;
	private EmissionFragment currentEmissionFragment;
	private Calendar currentCalendar;

	private ViewPager viewPager;
	private Context mContext;
	private FragListAdapter mPagerAdapter;

	private String lienPartage;
	private Diffusion mDiffusion;
	/**
	 * Passed to every fragment; no code in this class sets it to true.
	 */
	private boolean fromOnline = false;

	public BroadcastReceiver mHarmonyHubDisconnectedBroadcastReceiver = null;

	private ViewPager.OnPageChangeListener pageChange = new ViewPager.OnPageChangeListener() {

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		public void onPageSelected(final int position) {
			// Deferred to the pager's message queue so the page switch finishes before the
			// fragments are scrolled, tagged and the ads reloaded.
			viewPager.post(new Runnable() {

				public void run() {
					FragListAdapter adapter = (FragListAdapter) viewPager.getAdapter();
					// Resets the page being left to its top before the current position moves to
					// the new page.
					if (currentDiffusionPosition <= adapter.getCount()) {
						((EmissionFragment) adapter.getItem(currentDiffusionPosition)).scrollToTop();
					}
					currentDiffusionPosition = position;
					if (position < adapter.getCount()) {
						currentEmissionFragment = (EmissionFragment) adapter.getItem(position);
						currentEmissionFragment.scrollToTop();

						currentEmissionFragment.setNeedTag();
						currentEmissionFragment.xitiTag();
						currentEmissionFragment.reloadPubBottom();

						lienPartage = currentEmissionFragment.getLienPartage();
						mDiffusion = currentEmissionFragment.getDiffusion();
						if (mDiffusion != null) {
							getSupportActionBar().setTitle(String.valueOf(mDiffusion.getTitre()));
						}
						// Rebuilds the items at once from the new page's data, then asks the
						// system to redraw the action bar.
						if (menu != null) {
							onPrepareOptionsMenu(menu);
							supportInvalidateOptionsMenu();
						}
					}
					reloadPub();
					System.gc();
				}

			});
		}

		public void onPageScrollStateChanged(int state) {
		}
	};

	/**
	 * Shows the starting page without animation and hides the loading overlay once the pager
	 * exists.
	 */
	private synchronized void finishrefresh() {
		viewPager.setCurrentItem(currentDiffusionPosition, false);
		currentEmissionFragment = (EmissionFragment) ((FragListAdapter) viewPager.getAdapter()).getItem(currentDiffusionPosition);
		// On a new pager, selecting page 0 is no change, so onPageSelected never fires; the first
		// page's tagging and ad reload are run here instead. Other start positions get them
		// through onPageSelected.
		if (currentDiffusionPosition == 0) {
			viewPager.post(new Runnable() {
				public void run() {
					currentEmissionFragment.setNeedTag();
					currentEmissionFragment.xitiTag();
					currentEmissionFragment.reloadPubBottom();
				}
			});
		}
		findViewById(R.id.emission_activity_load).setVisibility(View.GONE);
	}

	private void initActionBar() {
		if (getSupportActionBar() != null) {
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xff000000));
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setTitle("");
		}
	}

	/**
	 * Clears and refills the menu on each call, so items always match the current broadcast. Share
	 * needs both a broadcast and a non-empty link; the calendar item needs only a broadcast.
	 */
	private void initMenu(Menu menu) {
		menu.clear();
		if (mDiffusion != null && lienPartage != null && !"".equals(lienPartage)) {
			MenuItem share = menu.add("Partage").setIcon(R.drawable.social_share);
			share.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item) {
					showPartager(item);
					return true;
				}
			});
			MenuItemCompat.setShowAsAction(share, MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		if (mDiffusion != null) {
			MenuItem alarme = menu.add("Alarme").setIcon(R.drawable.bouton_calendar);
			alarme.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item) {
					showCurrentAlarme(item);
					return true;
				}
			});
			MenuItemCompat.setShowAsAction(alarme, MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
	}

	/**
	 * The fragment is added with a commit that may run later, so the tagging calls and
	 * getDiffusion run before it is attached. If no broadcast is available yet, the title stays
	 * empty until reloadCurrentOptionsMenu supplies one.
	 */
	private void initialiseSimpleView() {
		currentCalendar = UtilString.getCalendar();

		currentEmissionFragment = new EmissionFragment();
		currentEmissionFragment.setSideDatas(idDiffusion, fromOnline, currentCalendar);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.emissionContainer, currentEmissionFragment, "EmissionFragment");
		fragmentTransaction.commitAllowingStateLoss();
		currentEmissionFragment.setNeedTag();
		currentEmissionFragment.xitiTag();
		currentEmissionFragment.reloadPubBottom();

		mDiffusion = currentEmissionFragment.getDiffusion();
		if (mDiffusion != null) {
			getSupportActionBar().setTitle(String.valueOf(mDiffusion.getTitre()));
		}
	}

	/**
	 * Opens the system calendar editor with the broadcast filled in. If there is no broadcast
	 * date, the menu item is hidden and disabled instead.
	 */
	private void showCurrentAlarme(MenuItem item) {
		try {
			if (mDiffusion != null && mDiffusion.getDatediffusion() != null) {
				Intent intent = new Intent(Intent.ACTION_EDIT);
				intent.setType("vnd.android.cursor.item/event");
				String soustitre = "";
				// The subtitle is appended after " - " only when it is non-empty, e.g. "Title -
				// Episode 3".
				if (!"".equals(mDiffusion.getSoustitre(mContext))) {
					soustitre = " - " + mDiffusion.getSoustitre(mContext);
				}
				intent.putExtra(Events.TITLE, mDiffusion.getTitre() + soustitre);
				intent.putExtra(Events.DESCRIPTION, mDiffusion.getEmission().getTexte());
				intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, mDiffusion.getDatediffusion().getTimeInMillis());
				// Cloned so that adding the duration does not shift the broadcast's own start
				// time. For example, a 20:50 start with a 110-minute duration ends at 22:40.
				Calendar endTime = (Calendar) mDiffusion.getDatediffusion().clone();
				endTime.add(Calendar.MINUTE, mDiffusion.getDuree());
				intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis());
				intent.putExtra(Events.EVENT_LOCATION, currentEmissionFragment.getChaineName(mDiffusion.getIdchaine()));

				Bundle params = new Bundle();
				params.putString("titre", mDiffusion.getTitre());
				params.putString("idDiffusion", String.valueOf(mDiffusion.getIdDiffusion()));
				params.putString("idEmission", String.valueOf(mDiffusion.getIdEmission()));
				params.putString("idChaine", String.valueOf(mDiffusion.getIdchaine()));

				startActivity(intent);

			} else {
				item.setVisible(false);
				item.setEnabled(false);
			}
		} catch (Exception e) {
			Toast.makeText(mContext, R.string.alert_no_alerting, Toast.LENGTH_LONG).show();
			DataManager.showLogException(e);
		}

	}

	/**
	 * Fills the share text templates by replacing the __nomprog__, __heure__, __chaine__ and
	 * __link__ placeholders. __heure__ becomes the hour plus ", le " plus the date string. The
	 * result goes to a chooser, and a "Partage" analytics event is sent.
	 */
	private void showPartager(MenuItem item) {
		if (lienPartage == null || "".equals(lienPartage) || mDiffusion == null) {
			item.setVisible(false);
			item.setEnabled(false);

		} else {
			// With no network the share is refused with a toast and no analytics event is sent.
			if (!DataManager.isConnected(mContext)) {
				Toast.makeText(mContext, R.string.alert_no_network, Toast.LENGTH_LONG).show();
			} else {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.partage_emission_objet).replace("__nomprog__", mDiffusion.getTitre()));
				share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.partage_emission_global).replace("__nomprog__", mDiffusion.getTitre())
						.replace("__heure__", mDiffusion.getHeureDiff() + ", le " + mDiffusion.getDateString())
						.replace("__chaine__", BDDManager.getInstance().getChaineNameById(mDiffusion.getIdchaine())).replace("__link__", lienPartage));
				share.setType("text/plain");
				startActivity(Intent.createChooser(share, "Partager via..."));

				Bundle params = new Bundle();
				params.putString("type", "diffusion");
				params.putString("titre", mDiffusion.getTitre());
				params.putString("idDiffusion", String.valueOf(mDiffusion.getIdDiffusion()));
				params.putString("idEmission", String.valueOf(mDiffusion.getIdEmission()));
				params.putString("idChaine", String.valueOf(mDiffusion.getIdchaine()));

				Analytics.getInstance(mContext).trackEvent("Partage", String.valueOf(mDiffusion.getIdchaine()), String.valueOf(mDiffusion.getIdEmission()), String.valueOf(mDiffusion.getIdDiffusion()), null, null,
						mDiffusion.getTitre(), "emission");

			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The orientation is requested before super.onCreate. Phones stay in portrait unless
		// rotation is enabled in settings, and other devices may rotate and use a fade transition.
		if (DataManager.getInstance(getBaseContext()).isMobile()) {
			if (DataManager.getInstance(this).isMobileRotationEnabled()) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			CompatibilityPackage.overridePendingTransition(this, R.anim.fade_in, R.anim.fade_in);
		}
		super.onCreate(savedInstanceState);

		// This early return skips all setup, so listeDiffusion stays null and onPostCreate builds
		// no pager either.
		if (savedInstanceState != null) {
			// Handle getting killed by the system
			finish();
		} else {
			mContext = this.getApplicationContext();
			setContentView(R.layout.emission_activity);
			CastingManager.getInstance(mContext).resetCasting();

			// On tablets and TV the loading overlay is hidden at once. On phones it stays until
			// finishrefresh hides it after the pager is built.
			if (!DataManager.getInstance(getBaseContext()).isXLarge() && !DataManager.getInstance(getBaseContext()).isGoogleTv()) {
				initActionBar();

			} else {
				findViewById(R.id.emission_activity_load).setVisibility(View.GONE);
			}

			listeDiffusion = getIntent().getIntegerArrayListExtra("listDiffusion");
			// Missing extras default to id 0 and position 0.
			idDiffusion = getIntent().getIntExtra("idDiffusion", 0);

			currentDiffusionPosition = getIntent().getIntExtra("diffusionPosition", 0);
			if (listeDiffusion == null || listeDiffusion.size() < 1) {
				initialiseSimpleView();
			}

			if (!DataManager.getInstance(this).isXLarge() && !DataManager.getInstance(this).isGoogleTv()) {
				// The tutorial opens on phones each time until the "EmissionViewed" preference
				// holds "1".
				if (!UtilString.getPrefs(getApplicationContext(), "Tuto", "EmissionViewed").equals("1")) {
					Intent tuto = new Intent(this, TutoZapNewsActivity.class);
					tuto.putExtra("type", "emission");
					startActivity(tuto);
				}
			}

		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		initMenu(menu);
		return true;
	}

	/**
	 * Up navigation closes the screen; every item is reported as handled.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		}
		return true;
	}

	@Override
	protected void onPause() {

		// Unregistering a receiver that is not registered throws IllegalArgumentException. The
		// field is cleared in both branches so the next pause does not try again.
		if (mHarmonyHubDisconnectedBroadcastReceiver != null) {
			try {
				unregisterReceiver(mHarmonyHubDisconnectedBroadcastReceiver);
				mHarmonyHubDisconnectedBroadcastReceiver = null;
			} catch (IllegalArgumentException e) {
				mHarmonyHubDisconnectedBroadcastReceiver = null;
			}
		}
		super.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Only phones with a non-empty diffusion list build the pager. There is one fragment per
		// diffusion id, in list order, all sharing one calendar.
		if (DataManager.getInstance(getBaseContext()).isMobile() && listeDiffusion != null && listeDiffusion.size() >= 1) {
			currentCalendar = UtilString.getCalendar();

			List<Fragment> listFragment = new ArrayList<Fragment>();
			for (Integer integer : listeDiffusion) {
				EmissionFragment pageFragment = new EmissionFragment();
				pageFragment.setSideDatas(integer, fromOnline, currentCalendar);
				listFragment.add(pageFragment);
			}

			viewPager = (ViewPager) this.findViewById(R.id.emissionpager);
			// Keeps one page on each side of the current one alive, so neighbouring fragments
			// exist before they are shown.
			viewPager.setOffscreenPageLimit(1);

			mPagerAdapter = new FragListAdapter(getSupportFragmentManager(), listFragment);
			viewPager.setAdapter(mPagerAdapter);
			viewPager.setOnPageChangeListener(pageChange);

			finishrefresh();
		}
	}

	/**
	 * Rebuilt on every prepare so that invalidating the menu reflects the latest mDiffusion and
	 * lienPartage.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		this.menu = menu;
		initMenu(menu);
		super.onPrepareOptionsMenu(menu);

		return true;
	}

	@Override
	protected void onResume() {
		// Tags the visible page again each time the screen returns to the foreground; this is
		// skipped before any fragment exists.
		if (currentEmissionFragment != null) {
			currentEmissionFragment.setNeedTag();
			currentEmissionFragment.xitiTag();
		}
		super.onResume();
	}

	/**
	 * Fragments call this when their data arrives. Calls from any fragment other than the current
	 * one are ignored, such as neighbouring pages the pager loads ahead, so they cannot overwrite
	 * the title or menu.
	 */
	public void reloadCurrentOptionsMenu(EmissionFragment fragment, String lienPartage, Diffusion mDiffusion) {
		if (fragment == currentEmissionFragment) {

			this.mDiffusion = mDiffusion;
			this.lienPartage = lienPartage;
			if (mDiffusion != null) {
				getSupportActionBar().setTitle(String.valueOf(mDiffusion.getTitre()));
			}

			// The bottom ad is reloaded only once a non-empty share link has arrived.
			if (!TextUtils.isEmpty(lienPartage)) {
				fragment.reloadPubBottom();
			}

			if (menu != null) {
				onPrepareOptionsMenu(menu);
				supportInvalidateOptionsMenu();
			}

		}

	}

	/**
	 * Shows a long toast about the unreachable hub when its broadcast is received. The application
	 * context is used, so the toast does not depend on this screen's window.
	 */
	public class HarmonyHubDisconnectedBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			Toast.makeText(getApplicationContext(), "Impossible de contacter le Hub Harmony.\nVeuillez vérifier votre connexion WiFi et l'état du Hub Harmony", Toast.LENGTH_LONG).show();
		}
	}

}
