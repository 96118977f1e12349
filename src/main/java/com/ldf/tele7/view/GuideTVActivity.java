/*
 * A TV-guide fragment with one page per channel in a ViewPager, a horizontal strip of channel
 * logos kept in step with the pager, a row of two-hour time-slot buttons, and a date spinner
 * placed in the drawer's shared tab view. onAttach fills the spinner from the broadcast start and
 * end dates in the database, and onViewCreated registers the receiver, finds the views, loads the
 * channels and calls populate to build the logos, the time slot and the pages. The static
 * mGuideTranche and listChaine are read by the page fragments through the static getters.
 * setGuideTranche copies a slot's hour and minute into mGuideTranche and broadcasts
 * "RefreshGuideTvActivity" plus a page index so that neighbouring pages, and optionally the
 * current one, reload.
 */
package com.ldf.tele7.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.ldf.analytics.Analytics;
import com.ldf.tele7.R;
import com.ldf.tele7.adapter.FragGuideAdapter;
import com.ldf.tele7.adapter.NavDropDownAdapter;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.DFPFragment;
import com.ldf.tele7.presadapters.ChaineLogoGTVAdapter;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.Tracking;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GuideTVActivity extends DFPFragment {

	// tranches horaires : { heure de debut, heure de fin }
	private int[][] tranche = { { 6, 8 }, { 8, 10 }, { 10, 12 }, { 12, 14 },
			{ 14, 16 }, { 16, 18 }, { 18, 20 }, { 20, 22 }, { 22, 0 },
			{ 0, 2 }, { 2, 4 }, { 4, 6 } };
	/**
	 * Static index into tranche, so the chosen slot outlives this fragment instance and is
	 * reapplied on each date or channel change.
	 */
	private static int horaireSelected = 0;

	private Spinner spinView;
	private ViewPager pager;
	private RecyclerView channelScroll;
	private LinearLayout layoutHeure;
	private static Calendar mGuideTranche;
	private static List<Chaine> listChaine;
	private static FragGuideAdapter mPagerAdapter;
	private int currenttab;

	private String[][] dates;
	/**
	 * Holds one calendar per spinner entry, in the same order; nav assigns the chosen entry itself
	 * to mGuideTranche, so later hour changes also alter that entry.
	 */
	private Calendar[] calendars;
	/**
	 * "-1" means no day chosen yet; otherwise it holds the two-digit day label used to match
	 * spinner entries, e.g. "07".
	 */
	private String currentDate = "-1";
	private String lastDayDate = "-1";

	public static Calendar getGuideTranche() {
		return mGuideTranche;
	}

	public static List<Chaine> getListChaine() {
		return listChaine;
	}

	private View.OnClickListener changeHeure = new View.OnClickListener() {

		@Override
		public void onClick(View elem) {
			int position = (Integer) elem.getTag();
			setSelectedHoraires(position);
			xitiTag(currenttab, "Changement_horaire");
		}
	};

	private ViewPager.OnPageChangeListener pageChange = new ViewPager.OnPageChangeListener() {

		@Override
		public synchronized void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		// Keeps the logo strip on the shown channel, then records the page through xitiTag, which
		// also updates currenttab.
		public void onPageSelected(int position) {
			if (channelScroll != null && listChaine != null)
				channelScroll.smoothScrollToPosition(position);
			if (listChaine != null && position >= 0 && position < listChaine.size()) {
				setSelectedButton(position);
				xitiTag(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	AdapterView.OnItemSelectedListener nav = new AdapterView.OnItemSelectedListener() {

		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			((NavDropDownAdapter) parent.getAdapter()).setPosSelection(position);

			// Acts only when both the calendar and the day label differ from the current ones; the
			// slot is then reapplied to the new day and every page is rebuilt.
			if (calendars != null && position < calendars.length) {
				if ((mGuideTranche == null || !mGuideTranche
						.equals(calendars[position]))
						&& (currentDate == null || !currentDate.trim().equals(
								((NavDropDownAdapter) parent.getAdapter())
										.getDateSelection()))) {
					currentDate = ((NavDropDownAdapter) parent.getAdapter())
							.getDateSelection();
					mGuideTranche = calendars[position];
					setSelectedHoraires(horaireSelected);
					refresh();
					if (currenttab == 0)
						xitiTag(0);
				}
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	private View.OnClickListener event = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			int position;
			// The logo adapter stores the channel index under tag_position; the slot is reapplied
			// before the pager jumps to that channel.
			position = (Integer) view.getTag(R.id.tag_position);
			setSelectedHoraires(horaireSelected);
			setSelectedButton(position);
			pager.setCurrentItem(position);
		}
	};

	/**
	 * Si le contenu de la page est modifier il faut recharger la bouquet
	 */
	public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// Broadcasts that arrive while the fragment has no view are ignored, because refresh
			// and the adapters need the view's widgets.
			if (getView() != null) {
				if ("BouquetChaineChanged".equals(intent.getAction()))
					refresh();
				if ("notif_new_bdd_loaded".equals(intent.getAction())) {
					loadSpinnerView();
				}
			}
		}
	};

	private void initialisePaging() {
		if (listChaine != null) {
			try {

				// One GuideTimeFragment per channel index; if a constructor throws, that array
				// slot stays null and the error is only logged.
				Fragment mContent[] = new Fragment[listChaine.size()];
				for (int i = 0; i < mContent.length; i++) {
					try {
						mContent[i] = new GuideTimeFragment(i);
					} catch (Exception ex) {
						DataManager.showLogException(ex);
					}
				}
				mPagerAdapter = new FragGuideAdapter(getChildFragmentManager(),
						mContent);
				pager.setAdapter(mPagerAdapter);

				// currenttab is restored only when the adapter has exactly one page per channel.
				if (listChaine.size() == pager.getAdapter().getCount())
					pager.setCurrentItem(currenttab, false);
				pager.setOnPageChangeListener(pageChange);

			} catch (Exception e) {
				DataManager.showLogException(e);
			}
		}

	}

	private void populate() {
		Calendar cal = UtilString.getCalendar();
		int jour = cal.get(Calendar.DAY_OF_MONTH);
		DecimalFormat df = new DecimalFormat("00");
		// Two-digit day of month, e.g. day 7 gives "07", matching the format onResume compares
		// against.
		lastDayDate = df.format(Double.valueOf(jour));

		setButtonChannel();
		// mGuideTranche must be set before setButtonTime, because setSelectedHoraires ends in the
		// static setGuideTranche, which writes into it. E.g. at 03:00 on the 8th it becomes the
		// 7th at 03:00 and slot 10 {2,4} is chosen.
		mGuideTranche = (Calendar) cal.clone();
		// si pas encore 5h alors on commence de la veille sinon on est sur le
		// jour meme d'ou l'on est
		if (mGuideTranche.get(Calendar.HOUR_OF_DAY) < 5)
			mGuideTranche.add(Calendar.DATE, -1);
		currenttab = 0;
		setButtonTime();

		initialisePaging();
	}

	/**
	 * Before onViewCreated has set pager this does nothing; afterwards it reloads channels from
	 * the database and rebuilds the pages while staying on the current one.
	 */
	private void refresh() {
		if (pager != null) {
			if (BDDManager.getInstance() == null)
				BDDManager.initInstance(getActivity());
			listChaine = BDDManager.getInstance().getChaine();
			currenttab = pager.getCurrentItem();
			setButtonChannel();
			initialisePaging();
		}
	}

	/**
	 * Only the hour and minute are copied, so the chosen day is kept; mGuideTranche must already
	 * be non-null. Both neighbours are told to refresh, so for position 0 the action with index -1
	 * is sent too.
	 */
	public static void setGuideTranche(Context context, Calendar date,
			int position) {
		mGuideTranche.set(Calendar.HOUR_OF_DAY, date.get(Calendar.HOUR_OF_DAY));
		mGuideTranche.set(Calendar.MINUTE, date.get(Calendar.MINUTE));

		// rafraichit les pages voisines
		Intent intent = new Intent("RefreshGuideTvActivity" + (position + 1));
		context.sendBroadcast(intent);

		intent = new Intent("RefreshGuideTvActivity" + (position - 1));
		context.sendBroadcast(intent);

	}

	/**
	 * 
	 * @param p_date
	 *            : modifie la date choisie dans le guide tv.
	 * @param p_position
	 *            : position de l'item
	 * @param refresh_force
	 *            : permet de recharger egalement la page concerne par la date
	 *            si demande
	 */
	public static void setGuideTranche(Context context, Calendar p_date,
			int p_position, boolean refresh_force) {
		// With refresh_force the page at p_position is also told to reload, besides its two
		// neighbours.
		setGuideTranche(context, p_date, p_position);
		if (refresh_force) {
			Intent intent = new Intent("RefreshGuideTvActivity"
					+ (p_position + 0));
			context.sendBroadcast(intent);
		}
	}

	public static void setListChaine(List<Chaine> listChaine) {
		GuideTVActivity.listChaine = listChaine;
	}

	public void setButtonTime() {
		if (layoutHeure != null) {
			// Even children are slot buttons tagged with their slot index i/2.
			for (int i = 0; i < layoutHeure.getChildCount(); i += 2) {
				layoutHeure.getChildAt(i).setTag(i / 2);
				layoutHeure.getChildAt(i).setOnClickListener(changeHeure);

			}

			// The last child is tagged too: with 24 children, child 23 gets tag 11 and also
			// selects slot 11.
			layoutHeure.getChildAt(layoutHeure.getChildCount() - 1).setTag(
					(layoutHeure.getChildCount() - 1) / 2);
			layoutHeure.getChildAt(layoutHeure.getChildCount() - 1)
					.setOnClickListener(changeHeure);

		}

		// Picks the slot that contains the guide hour, e.g. hour 23 falls in slot 8 {22,0} because
		// end 0 counts as 24, and hour 5 in slot 11 {4,6}.
		if (mGuideTranche != null && tranche != null) {
			int hour = mGuideTranche.get(Calendar.HOUR_OF_DAY);
			for (int i = 0; i < tranche.length; i++) {
				if (hour >= tranche[i][0] && hour < (tranche[i][1] == 0 ? 24 : tranche[i][1]))
					horaireSelected = i;
			}
			setSelectedHoraires(horaireSelected);
		}
	}

	public void setSelectedHoraires(int p_position) {
		Calendar calendar = UtilString.getCalendar();
		if (layoutHeure != null && calendar != null) {
			horaireSelected = p_position;
			for (int i = 0; i < layoutHeure.getChildCount(); i += 1) {
				// Selects the slot button at 2*p_position and its two neighbours, and clears every
				// other child. E.g. p_position 7 selects children 13, 14 and 15 and sets the time
				// to 20:00.
				if (p_position * 2 == i) {
					layoutHeure.getChildAt(i).setSelected(true);
					if (i > 0)
						layoutHeure.getChildAt(i - 1).setSelected(true);
					if (i < layoutHeure.getChildCount() - 1)
						layoutHeure.getChildAt(i + 1).setSelected(true);

					// A fresh calendar carries the slot start; setGuideTranche takes only its hour
					// and minute, so the date in mGuideTranche is untouched.
					calendar.set(Calendar.HOUR_OF_DAY, tranche[i / 2][0]);
					calendar.set(Calendar.MINUTE, 0);
					try {

						setGuideTranche(getActivity(), calendar, currenttab,
								true);

					} catch (Exception e) {
						DataManager.showLogException(e);

					}
				} else if (p_position * 2 != i - 1 && p_position * 2 != i + 1)
					layoutHeure.getChildAt(i).setSelected(false);
			}
		}
	}

	private void setSelectedButton(int p_position) {

		// Needs channelScroll to already hold a ChaineLogoGTVAdapter, which setButtonChannel
		// installs.
		ChaineLogoGTVAdapter mAdapter = (ChaineLogoGTVAdapter) channelScroll
				.getAdapter();
		channelScroll.smoothScrollToPosition(p_position);
		mAdapter.setSelection(p_position);

	}

	public void setButtonChannel() {
		if (getActivity() != null && getView() != null && listChaine != null) {
			if (getActivity() != null) {
				ChaineLogoGTVAdapter mAdapter = new ChaineLogoGTVAdapter(
						getActivity(), listChaine, event);

				channelScroll.setAdapter(mAdapter);
			}

		}
	}

	private void xitiTag(int position) {
		xitiTag(position, "ProgrammeTV");
	}

	/**
	 * Changes currenttab as a side effect. Needs mGuideTranche and the BDDManager instance to be
	 * set; positions outside the channel list are ignored.
	 */
	private void xitiTag(int position, String chapter) {
		if (listChaine != null && position >= 0 && position < listChaine.size()) {
			currenttab = position;

			String level2 = "programme";
			String date = String.valueOf(DateFormat.format("dd/MM/yyyy",
					mGuideTranche.getTime()));
			String channelName = BDDManager.getInstance().getChaineNameById(
					listChaine.get(position).getId());

			// Only the "ProgrammeTV" chapter sends the screen with date and channel, while the
			// "Programme TV" screen below is sent for any chapter.
			if (chapter.equals("ProgrammeTV")) {

				Tracking.trackScreen(this.getActivity(), level2,
						this.getString(R.string.ga_id_date), date,
						this.getString(R.string.ga_id_chaine), channelName);
			}

			Bundle b = new Bundle();
			b.putString("date",
					String.valueOf(DateFormat.format("yyyy/MM/dd",
							mGuideTranche.getTime())));
			b.putString("chaine", channelName);

			Analytics.getInstance(getActivity()).trackScreen("Programme TV");
		}
	}

	/**
	 * Permet d'initialiser les objets et les evenements
	 */
	@Override
	public void onViewCreated(View p_view, Bundle savedInstanceState) {
		super.onViewCreated(p_view, savedInstanceState);
		if (p_view != null) {
			IntentFilter mIntentFilter = new IntentFilter(
					"BouquetChaineChanged");
			mIntentFilter.addAction("notif_new_bdd_loaded");

			// Registered here and unregistered in onDestroyView, so broadcasts are received only
			// while the view exists.
			getActivity().registerReceiver(broadcastReceiver, mIntentFilter);

			this.pager = (ViewPager) p_view.findViewById(R.id.guidetvpager);
			this.channelScroll = (RecyclerView) p_view
					.findViewById(R.id.channelScroll);
			channelScroll.setLayoutManager(new LinearLayoutManager(
					getActivity(), LinearLayoutManager.HORIZONTAL, false));
			channelScroll.setHasFixedSize(true);
			this.layoutHeure = (LinearLayout) p_view.findViewById(
					R.id.horizontalTime).findViewById(R.id.primeLayout);

			// Channels are loaded only when the database singleton already exists; otherwise
			// populate keeps the earlier static list, which may be null.
			if (BDDManager.getInstance() != null && getActivity() != null)
				listChaine = BDDManager.getInstance().getChaine();
			// initialisePaging() referencer dans populate
			populate();
		}
	}

	/**
	 * French locale, so day and month names come out in French, e.g. "lundi 07 janv.".
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("EEEE dd MMM",
			Locale.FRANCE);
	private SimpleDateFormat sdfFull = new SimpleDateFormat("EEEE dd MMM",
			Locale.FRANCE);

	/**
	 * Passes straight to UtilString.daysBetween; getSpinnerDates treats its result as the number
	 * of days after the first.
	 */
	public int daysBetween(Date d1, Date d2) {
		return UtilString.daysBetween(d1, d2);
	}

	public String[][] getSpinnerDates() {
		if (BDDManager.getInstance() == null)
			BDDManager.initInstance(getActivity());
		Calendar dateDeb = BDDManager.getInstance().getDebDiffusion();
		Calendar dateFin = BDDManager.getInstance().getFinDiffusion();
		if (dateDeb != null && dateFin != null) {
			// calcule une seule fois : dateDeb avance dans la boucle
			int nbJours = daysBetween(dateDeb.getTime(), dateFin.getTime());
			String[][] dates = new String[][] {
					new String[nbJours + 1],
					new String[nbJours + 1] };

			calendars = new Calendar[nbJours + 1];

			for (int i = 0; i < nbJours + 1; i++) {

				// selection des jours

				String dayLabel = sdf.format(dateDeb.getTime());
				// Row 0 capitalises only the first letter; row 1 uses capitalizeFully on the same
				// pattern.
				dates[0][i] = dayLabel.substring(0, 1).toUpperCase()
						+ dayLabel.substring(1).toLowerCase();
				dates[1][i] = UtilString.capitalizeFully(sdfFull.format(dateDeb
						.getTime()));

				calendars[i] = (Calendar) dateDeb.clone();
				dateDeb.add(Calendar.DAY_OF_MONTH, 1);
			}
			return dates;
		} else {

			// Without both dates the spinner gets one empty label per row, and calendars is left
			// as it was.
			return new String[][] { { "" }, { "" } };
		}
	}

	/**
	 * Affiche le selecteur de date dans le menu superieur
	 * 
	 * @param context
	 *            the context
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// add spinner view

		if (GlobalTele7Drawer.isOpenDatabase() && context != null) {
			View view = GlobalTele7Drawer.customTabView;
			if (view != null) {
				view.setVisibility(View.VISIBLE);

				spinView = (Spinner) view.findViewById(R.id.spinView);
				spinView.setVisibility(View.VISIBLE);

				view.findViewById(R.id.enCeMomentView).setVisibility(View.GONE);

				loadSpinnerView();
			}
		}
	}

	private synchronized void loadSpinnerView() {
		if (spinView != null) {
			this.dates = getSpinnerDates();
			// Create the adapter from the dates
			NavDropDownAdapter dataAdapter = new NavDropDownAdapter(
					getActivity(), dates[0], dates[1]);
			// Specify the layout to use when the list of choices appears
			dataAdapter.setDropDownViewResource(R.layout.spinner_title);
			// Apply the adapter to the spinner
			spinView.setAdapter(dataAdapter);

			// With no day chosen yet, today's two-digit day is used as the default.
			if ("-1".equals(currentDate)) {
				Calendar cal = UtilString.getCalendar();
				int jour = cal.get(Calendar.DAY_OF_MONTH);
				DecimalFormat df = new DecimalFormat("00");
				currentDate = df.format(Double.valueOf(jour));
			}
			// nav is detached while the selection is set from code, so this selection is not
			// handled as a user choice that would rebuild the pages.
			spinView.setOnItemSelectedListener(null);
			setSpinnerDate(currentDate);
			spinView.setOnItemSelectedListener(nav);
		}
	}

	/**
	 * Retourne la vue liee a la classe suivant la layout correspondante
	 */
	@Override
	public View onCreateView(LayoutInflater p_inflater, ViewGroup p_container,
			Bundle p_savedInstanceState) {
		return p_inflater.inflate(R.layout.guide_tv, p_container, false);
	}

	@Override
	public void onDestroyView() {
		try {
			// Exceptions are ignored, e.g. when the receiver was never registered because
			// onViewCreated received a null view.
			getActivity().unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
		}

		super.onDestroyView();
	}

	/**
	 * True only until the first onResume finishes, so the resume that follows creation sends no
	 * tracking of its own.
	 */
	private boolean skipCreateTag = true;

	@Override
	public void onResume() {
		super.onResume();
		refresh();

		// évite d'envoyer plusieurs fois l'information lors de la creation de
		// la page
		if (currenttab == 0 && !skipCreateTag) {

			Calendar cal = UtilString.getCalendar();
			int jour = cal.get(Calendar.DAY_OF_MONTH);
			DecimalFormat df = new DecimalFormat("00");
			String newDate = df.format(Double.valueOf(jour));

			if (spinView != null) {
				spinView.setOnItemSelectedListener(nav);
				if (!newDate.equals(lastDayDate)) {
					lastDayDate = newDate;
					if (!setSpinnerDate(newDate)) {
						startActivity(new Intent(getActivity()
								.getApplication(), Splashscreen.class));
						getActivity().finish();
					}
				} else
					xitiTag(currenttab);
			}

		}
		skipCreateTag = false;

	}

	public synchronized boolean setSpinnerDate(String date) {
		// The adapter looks up the label, e.g. "07", and returns false when no entry matches; the
		// spinner then stays unchanged.
		if (((NavDropDownAdapter) spinView.getAdapter()).setDateSelection(date)) {
			spinView.setSelection(((NavDropDownAdapter) spinView.getAdapter())
					.getPosSelection());
			return true;
		}
		return false;
	}
}
