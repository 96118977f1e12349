/*
 * Shows a large-screen TV grid of channels for one day: a day spinner in the drawer's shared tab
 * view chooses the date, and a row or column of time buttons chooses the slot the grid is
 * positioned at. Channels are read from BDDManager and passed with activeCalendar to
 * GuideTVXLAdapter; refresh re-reads them whenever the day or the channel bouquet changes.
 * activeCalendar, listChaine, horaireSelected and selectedHeure are static, so every instance and
 * the static tagging methods share them. onViewCreated registers the broadcast receiver, lays out
 * the time buttons and builds the adapter; the spinner is filled on attach when the database is
 * open, or later on the new-database broadcast; onDestroyView unregisters the receiver.
 */
package com.ldf.tele7.view.xlarge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ldf.analytics.Analytics;
import com.ldf.tele7.adapter.NavDropDownAdapter;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.master.DFPFragment;
import com.ldf.tele7.presadapters.GuideTVXLAdapter;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.Tracking;
import com.ldf.tele7.view.EmissionActivity;
import com.ldf.tele7.view.GlobalTele7Drawer;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.Splashscreen;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GuideTVActivityXLarge extends DFPFragment{

	private GuideTVXLAdapter guideTVAdapter;
	private RecyclerView listview;

	public static Calendar getActiveCalendar() {
		return activeCalendar;
	}

	/**
	 * Day the grid shows. The spinner listener replaces it, and the first two time buttons reset
	 * it to now. It is static so getActiveCalendar and the tagging methods can read it without an
	 * instance.
	 */
	private static Calendar activeCalendar;
	private static List<Chaine> listChaine;

	/**
	 * Index of the selected child of layoutHeure. tagCapptain treats 0 as the current-moment slot
	 * and 1 as the evening slot; higher indexes are fixed hours. Being static, it survives view
	 * recreation and is restored by setLayoutConfiguration.
	 */
	private static int horaireSelected = 0;
	/**
	 * Text of the selected time button, set by setSelectedHoraires; it holds "25" until that first
	 * runs.
	 */
	private static String selectedHeure = "25";

	private LinearLayout layoutHeure;
	private Spinner spinView;
	/**
	 * Two parallel label rows from getSpinnerDates, short labels first and full upper-case labels
	 * second, indexed like calendars.
	 */
	private String[][] dates;
	/**
	 * One Calendar per day of available data, indexed by spinner position; the nav listener reads
	 * calendars[position].
	 */
	private Calendar[] calendars;


	/**
	 * Handles a click on a time button; the view's tag is its child index, set in
	 * setLayoutConfiguration.
	 */
	private View.OnClickListener changeHeure = new View.OnClickListener()
	{			
		@Override
		public void onClick(View v)
		{
			// The spinner may not exist yet if the database was closed at attach time, and
			// setSpinnerDate below needs it.
			if(spinView == null)
				initSpinnerView();

			int index = (Integer) v.getTag();
			setSelectedHoraires(index);


			// The current-moment slot returns to today, and the adapter receives the current time
			// so the grid positions at now. The spinner is reset to today's two-digit day, for
			// example day 5 gives "05".
			if(index == 0)
			{
                activeCalendar = UtilString.getCalendar();
                CharSequence dateString = "" + android.text.format.DateFormat.format("dd/MM/yyyy", activeCalendar.getTime());

                guideTVAdapter.setHeure(UtilString.getCalendar());
                refresh();
                int todayDate = UtilString.getCalendar().get(Calendar.DAY_OF_MONTH);
                currentDate = new DecimalFormat("00").format(Double.valueOf(todayDate));
                setSpinnerDate(currentDate);
			}
			else if (index == 1)
			{
                // The evening slot also returns to today, but passes null as the hour to the
                // adapter instead of a time.
                activeCalendar = UtilString.getCalendar();
                CharSequence dateString = "" + android.text.format.DateFormat.format("dd/MM/yyyy", activeCalendar.getTime());

                guideTVAdapter.setHeure(null);
                refresh();
                int todayDate = UtilString.getCalendar().get(Calendar.DAY_OF_MONTH);
                currentDate = new DecimalFormat("00").format(Double.valueOf(todayDate));
                setSpinnerDate(currentDate);
			}
            else
            {
                // Any other button holds an hour label in its first TextView. "08h" becomes "08",
                // the leading zero is dropped to give "8", and a clone of activeCalendar is set to
                // 8:00. Cloning keeps the shared day unchanged, and no refresh is done because
                // only the hour changes.
                ViewGroup ll = (ViewGroup)v;

                String heure = ((TextView)ll.getChildAt(0)).getText().toString().replace("h", "");

                if(heure.substring(0,1).equals("0"))
                    heure = heure.substring(1);

                CharSequence dateString = "" + android.text.format.DateFormat.format("dd/MM/yyyy", activeCalendar.getTime());
                Calendar heureCalendar = (Calendar) activeCalendar.clone();
                heureCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(heure));
                heureCalendar.set(Calendar.MINUTE, 0);
                guideTVAdapter.setHeure(heureCalendar);
            }

            GuideTVActivityXLarge.tagCapptain(activeCalendar, getActivity());
		}
	};


	/**
	 * Ignores broadcasts once the view is gone. A bouquet change reloads the channels, the
	 * remote-control events toggle the margins, and a newly loaded database rebuilds the spinner
	 * because the date range may differ.
	 */
	public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override public void onReceive(Context context, Intent intent) {
			if(getView() != null) {
				if("BouquetChaineChanged".equals(intent.getAction())) {
                    refresh();
                    if(guideTVAdapter != null)
                        guideTVAdapter.notifyDataSetChanged();
				} else if("teleComSelected".equals(intent.getAction())) {
					if(getView() != null)
						setPadding(true);
				} else if("teleComNotSelected".equals(intent.getAction())) {
					if(getView() != null)
						setPadding(false);
				} else if("notif_new_bdd_loaded".equals(intent.getAction())) {
                    if(spinView == null)
                        initSpinnerView();
                    loadSpinnerView();
                }
			}
		}
	};

    /**
     * Two-digit day of month of the spinner's current day; "-1" means unset and is replaced by
     * today in loadSpinnerView.
     */
    private String currentDate = "-1";
    /**
     * Day of month seen at the last resume; onResume compares it with today to detect that the
     * date has rolled over.
     */
    private String lastDayDate = "-1";

    AdapterView.OnItemSelectedListener nav = new AdapterView.OnItemSelectedListener() {

		public void onItemSelected(AdapterView<?> parent, View view, int position,
								   long id) {

            NavDropDownAdapter navAdapter;

            // Every reference used below must exist, including the time button at horaireSelected,
            // which may be deselected.
            if(calendars != null && parent != null &&
                    parent.getAdapter() != null &&
                    layoutHeure != null && layoutHeure.getChildAt(horaireSelected) != null) {
                navAdapter = (NavDropDownAdapter) parent.getAdapter();
                navAdapter.setPosSelection(position);

                // Acts only when the picked day differs from currentDate, so a programmatic
                // reselection of the same day does nothing.
                if (currentDate == null || !currentDate.trim().equals(((NavDropDownAdapter) parent.getAdapter()).getDateSelection())) {
                    currentDate = ((NavDropDownAdapter)parent.getAdapter()).getDateSelection();

                    // If the grid was showing today and another day is picked, the current-moment
                    // or evening highlight is cleared, since those slots refer to today.
                    if (getActiveCalendar() != null && calendars[position] != null
                            && getActiveCalendar().get(Calendar.DAY_OF_MONTH) == UtilString.getCalendar().get(Calendar.DAY_OF_MONTH)
                            && calendars[position].get(Calendar.DAY_OF_MONTH) != getActiveCalendar().get(Calendar.DAY_OF_MONTH))
                    {
                        if(horaireSelected == 1 || horaireSelected == 0)
                        layoutHeure.getChildAt(horaireSelected).setSelected(false);
                    }

                    // Switches and reloads only when the calendar really changes; each calendars
                    // entry is a separate clone.
                    if (getActiveCalendar() == null || !getActiveCalendar().equals(calendars[position])) {
                        activeCalendar = calendars[position];

                        xitiTag(activeCalendar, getActivity());

                        refresh();
                    }
                }
            }
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Reuses the drawer's custom tab view, showing its spinner and hiding its current-moment view.
	 * When that view is null, spinView stays null, and callers check for this.
	 */
	private void initSpinnerView() {
		View act = GlobalTele7Drawer.customTabView;
		if(act != null) {
			act.setVisibility(View.VISIBLE);
			spinView = (Spinner) act.findViewById(R.id.spinView);
			spinView.setVisibility(View.VISIBLE);
			act.findViewById(R.id.enCeMomentView).setVisibility(View.GONE);
		}
	}

    /**
     * Synchronized with setSpinnerDate. It builds the adapter from the database's date range and
     * reselects currentDate. Removing and re-adding the listener are posted to the spinner's queue
     * around setSpinnerDate, so both run in order after this method returns, with nav attached
     * last.
     */
    private synchronized void  loadSpinnerView() {

        if (spinView == null || getActivity() == null)
            return;

        //Date according to BDD
        dates = getSpinnerDates();

        if(dates != null) {
            NavDropDownAdapter navAdapter = new NavDropDownAdapter(getActivity(), dates[0], dates[1]);
            navAdapter.setDropDownViewResource(R.layout.spinner_title);
            spinView.setAdapter(navAdapter);

            // The first load selects today's two-digit day.
            if("-1".equals(currentDate)) {
                int todayDate = UtilString.getCalendar().get(Calendar.DAY_OF_MONTH);
                currentDate = new DecimalFormat("00").format(Double.valueOf(todayDate));
            }
            spinView.post(new Runnable() {

                @Override
                public void run() {
                    if (spinView != null)
                        spinView.setOnItemSelectedListener(null);
                }
            });

            setSpinnerDate(currentDate);

            spinView.post(new Runnable() {

                @Override
                public void run() {
                    if (spinView != null)
                        spinView.setOnItemSelectedListener(nav);
                }
            });
        }
    }

    /**
     * Re-reads the channel list and hands it, together with activeCalendar, to the adapter; the
     * adapter is null until onViewCreated builds it.
     */
    private void refresh() {
        listChaine = BDDManager.getInstance().getChaine();
        if(guideTVAdapter != null)
            guideTVAdapter.setmListChaine(listChaine, activeCalendar);
    }

    /**
     * True until the first onResume, so that resume skips the day-rollover check and tagging that
     * onViewCreated's setup already covers.
     */
    private boolean skipCreateTag = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.grille_tv, container, false);
	}

	/**
	 * unregisterReceiver throws if the receiver is not registered, and any exception from it is
	 * swallowed here.
	 */
	@Override
	public void onDestroyView() {
		try {
			getActivity().unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
		}
		super.onDestroyView();
	}

	/**
	 * The spinner is built here only when the database is open; otherwise the new-database
	 * broadcast builds it later.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if(GlobalTele7Drawer.isOpenDatabase()){
			initSpinnerView();
			loadSpinnerView();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

        // On later resumes, and only while the drawer tag points to the prime grid, nav is
        // reattached. If the day changed since the last resume, today is selected; when the
        // spinner has no entry for today, the splash screen is started and this activity finishes.
        // Otherwise the same day is tagged again.
        if(!skipCreateTag) {
            if (DataManager.getInstance(getActivity()).isXLarge() && GlobalTele7XLargeDrawer.currentTag.contains("tele7://grillePrime")) {
                int todayDate = UtilString.getCalendar().get(Calendar.DAY_OF_MONTH);
                String dayView = new DecimalFormat("00").format(Double.valueOf(todayDate));
                if (spinView != null) {

                    spinView.post(new Runnable() {

                        @Override
                        public void run() {
                            spinView.setOnItemSelectedListener(nav);
                        }
                    });

                    if (!dayView.equals(lastDayDate)) {
                        lastDayDate = dayView;
                        if (!setSpinnerDate(dayView)) {
                            Intent intent = new Intent(getActivity().getApplication(), Splashscreen.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    } else
                        xitiTag(activeCalendar, getActivity());
                }
            }
        }

        skipCreateTag = false;

        // The margins follow whether a remote-control box is connected.
        if(getView() != null) {
            if(TeleCommandeManager.getInstance(getActivity()).isBoxConnected())
                setPadding(true);
            else
                setPadding(false);
        }
	}

	/**
	 * Adds or removes the remote-control margin on the day column, both time bars and the list,
	 * passing explicit extra values for the list, including 45 dp. getView() must be non-null, and
	 * both callers check it.
	 */
	private void setPadding(boolean leftPadding) {
		if(leftPadding) {
			DataManager.addMarginTeleCom(getView().findViewById(R.id.verticalDay), true);
			DataManager.addMarginTeleCom(getView().findViewById(R.id.verticalTime), true);
			DataManager.addMarginTeleCom(getView().findViewById(R.id.horizontalTime), true);
			DataManager.addMarginTeleCom(getView().findViewById(R.id.listview), true, 0, DataManager.convertDipToPixel(45), 0, 0);
		}
		else {
			DataManager.addMarginTeleCom(getView().findViewById(R.id.verticalDay), false);
			DataManager.addMarginTeleCom(getView().findViewById(R.id.verticalTime), false);
			DataManager.addMarginTeleCom(getView().findViewById(R.id.horizontalTime), false);
			DataManager.addMarginTeleCom(getView().findViewById(R.id.listview), false, 0, DataManager.convertDipToPixel(45), 0, 0);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);		

		// Switches the time buttons to the layout that matches the new orientation.
		setLayoutConfiguration(newConfig);
	}

    //Menu capptain
    public static void tagCapptain(Calendar activeCalendar, Context ctx)
    {
        // Maps the slot to a label: index 1 gives CeSoir, 0 gives EnCeMoment, and any other index
        // stores selectedHeure under "heure". There is no null check, so the calendar must be
        // non-null.
        Bundle params = new Bundle();
        params.putString("date", String.valueOf(android.text.format.DateFormat.format("yyyy/MM/dd", activeCalendar.getTime())));
        if(horaireSelected == 1)
            params.putString("type", "CeSoir");
        else if(horaireSelected == 0)
            params.putString("type", "EnCeMoment");
        else
            params.putString("heure", selectedHeure);
		// Records a "Programme TV" page view.
		Analytics.getInstance(ctx).trackPage("Programme TV");
    }
	/**
	 * French short and full day formats, used only by getSpinnerDates.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("EEEE dd MMM", Locale.FRANCE);
	private SimpleDateFormat sdfFull = new SimpleDateFormat("EEEE dd MMMM", Locale.FRANCE);
	/**
	 * Null-guarded: records a screen view with the date as dd/MM/yyyy, then calls tagCapptain.
	 */
	public static void xitiTag(Calendar calendar, Context activity) {
		if(activity != null && calendar != null) {
			// Xiti
			String strDate = "" + android.text.format.DateFormat.format("dd/MM/yyyy", calendar.getTime());
			Tracking.trackScreen(activity,"programme", activity.getString(R.string.ga_id_date), strDate);

			tagCapptain(calendar, activity);
		}
	}

	/**
	 * Opens the programme screen for the Diffusion stored under tag_content on the clicked cell;
	 * the adapter receives this listener in onViewCreated.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), EmissionActivity.class);

			intent.putExtra("idDiffusion", ((Diffusion) v.getTag(R.id.tag_content)).getIdDiffusion());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(intent);
		}
	};
	public int daysBetween(Date d1, Date d2){
		return UtilString.daysBetween(d1, d2);
	}

	/**
	 * Creates BDDManager if needed, then builds one entry per day from the start of the broadcast
	 * data to its end. If daysBetween returns 2, three entries are built and both end days are
	 * included.
	 */
	public String[][] getSpinnerDates()
	{
        if(BDDManager.getInstance() == null)
            BDDManager.initInstance(getActivity());
		Calendar todayDate = BDDManager.getInstance().getDebDiffusion();
		Calendar finDiffusion = BDDManager.getInstance().getFinDiffusion();

		String[][] datesFormated;

		if(todayDate != null && finDiffusion != null) {
			int pageCount = daysBetween(todayDate.getTime(), finDiffusion.getTime());

			datesFormated = new String[2][pageCount + 1];
			calendars = new Calendar[pageCount + 1];

			for (int i = 0; i < pageCount + 1; ++i) {
				String dayLabel = sdf.format(todayDate.getTime());
				// Capitalises only the first letter, for example "lundi 03 févr." becomes "Lundi
				// 03 févr.".
				datesFormated[0][i] = dayLabel.substring(0, 1).toUpperCase() + dayLabel.substring(1).toLowerCase();

				datesFormated[1][i] = sdfFull.format(todayDate.getTime()).toUpperCase(Locale.FRENCH);

				// Cloned because todayDate is advanced by one day on each pass.
				calendars[i] = (Calendar) todayDate.clone();

				todayDate.add(Calendar.DATE, 1);
			}
		}
		else {
			// With no date range, one empty label per row is returned and calendars keeps its
			// previous contents.
			datesFormated = new String[][]{{""}, {""}};					
		}

		return datesFormated;
	}
	
	/**
	 * Landscape shows the horizontal time bar and portrait the vertical one, and layoutHeure is
	 * re-pointed to the visible bar. Each child is tagged with its index, wired to changeHeure,
	 * and the stored selection is restored. A missing view causes a NullPointerException, which is
	 * logged.
	 */
	public void setLayoutConfiguration(Configuration newConfig) {
		try {
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			    getView().findViewById(R.id.verticalTime).setVisibility(View.GONE);
			    getView().findViewById(R.id.horizontalTime).setVisibility(View.VISIBLE);
			    layoutHeure = ((LinearLayout)getView().findViewById(R.id.horizontalTime).findViewById(R.id.primeLayout));
			} else {
			    getView().findViewById(R.id.verticalTime).setVisibility(View.VISIBLE);
			    getView().findViewById(R.id.horizontalTime).setVisibility(View.GONE);
			    layoutHeure = ((LinearLayout)getView().findViewById(R.id.verticalTime).findViewById(R.id.primeLayout));
			}

			for(int i = 0; i< layoutHeure.getChildCount(); i++) {
				layoutHeure.getChildAt(i).setTag(Integer.valueOf(i));
				layoutHeure.getChildAt(i).setOnClickListener(changeHeure);
			}
			setSelectedHoraires(horaireSelected);
		} catch (NullPointerException e) {
			DataManager.showLogException(e);
		}
	}

	/**
	 * layoutHeure must be set first. Only the child at the given index is selected, and its first
	 * TextView's text becomes selectedHeure; an out-of-range index deselects every child and
	 * leaves selectedHeure as it was.
	 */
	public void setSelectedHoraires(int index) {
		horaireSelected = index;
		for(int i = 0; i<layoutHeure.getChildCount(); i++) {
			if(index == i)
			{
				layoutHeure.getChildAt(i).setSelected(true);
				selectedHeure = ((TextView)((ViewGroup)layoutHeure.getChildAt(i)).getChildAt(0)).getText().toString();
			}
			else
				layoutHeure.getChildAt(i).setSelected(false);
		}
	}

	/**
	 * The adapter matches the two-digit day. The method returns false when the spinner or adapter
	 * is missing or no day matches, and onResume relies on that false result.
	 */
	public synchronized boolean setSpinnerDate(String dateStringFormatted)
	{
        boolean hasSetDate = false;
		if(spinView != null && spinView.getAdapter() != null) {
            if(((NavDropDownAdapter)spinView.getAdapter()).setDateSelection(dateStringFormatted)) {
                spinView.setSelection(((NavDropDownAdapter) spinView.getAdapter()).getPosSelection());
                hasSetDate = true;
            }
		}
        return hasSetDate;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		listview = (RecyclerView)view.findViewById(R.id.listview);
		// Horizontal layout, so channels scroll sideways.
		listview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
		listview.setHasFixedSize(true);

		//Register teleCom
		IntentFilter intentFilter = new IntentFilter("BouquetChaineChanged");
		intentFilter.addAction("teleComSelected");
		intentFilter.addAction("teleComNotSelected");
        intentFilter.addAction("notif_new_bdd_loaded");
		getActivity().registerReceiver(broadcastReceiver, intentFilter);

		listChaine = BDDManager.getInstance().getChaine();

		//Calendar date today
		activeCalendar = UtilString.getCalendar();

        // Seeds lastDayDate with today so the first comparison in onResume sees no rollover.
        int todayDate = activeCalendar.get(Calendar.DAY_OF_MONTH);
        lastDayDate = new DecimalFormat("00").format(Double.valueOf(todayDate));

		try
		{
			setLayoutConfiguration(getResources().getConfiguration());
			// Starts on the evening slot, overriding the selection restored by
			// setLayoutConfiguration.
			setSelectedHoraires(1);
            guideTVAdapter = new GuideTVXLAdapter(getActivity(), listChaine, activeCalendar, onClickListener);
			listview.setAdapter(guideTVAdapter);
		}
		catch(NullPointerException e) {
            // If the layout or adapter setup failed, the no-programme view is shown instead.
            getView().findViewById(R.id.nodiffusion).setVisibility(View.VISIBLE);
			DataManager.showLogException(e);
		}

		// The progress indicator is hidden whether or not setup succeeded.
		getView().findViewById(R.id.grilleloadprogress).setVisibility(View.GONE);
	}
}
