/*
 * Shows a TV listing grid on extra-large screens: a horizontal list of channels whose programmes
 * are filtered by a chosen day and time slot. The day comes from a drop-down built from the
 * database's broadcast date range, with a parallel calendar array that maps each entry to its day.
 * The time comes from a row of slot views, which moves between a portrait bar and a landscape bar.
 * Both controls update the static active calendar and then pass the channel list and the time to
 * the grid adapter. Broadcasts reload the channels, rebuild the drop-down or shift margins, and
 * analytics tags are sent when the day or slot changes.
 */
package com.ldf.tele7.view.xlarge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.adapter.NavDropDownAdapter;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.master.DFPFragment;
import com.ldf.tele7.presadapters.GuideTVXLAdapter;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.view.GlobalTele7Drawer;
import com.ldf.tele7.view.PagerActivity;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.Splashscreen;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GuideTVFragmentXLarge extends DFPFragment {

    /**
     * Index of the chosen slot view in layoutHeure. It is static, so the static tagging method can
     * read it and it outlives any one fragment instance. Index 0 and index 1 are fixed slots;
     * higher indexes are clock hours.
     */
    private static int horaireSelected;
    /**
     * Day the grid shows, with the time of day for slot 0; static so getActiveCalendar can expose
     * it without an instance. onViewCreated resets it to now.
     */
    private static Calendar activeCalendar;
    private static List<Chaine> listChaine;
    /**
     * Label text of the chosen slot view, copied by setSelectedHoraires and sent by tagCapptain
     * for hour slots.
     */
    private static String selectedHeure = "25";
    /**
     * Two rows filled by getSpinnerDates, short labels and full uppercase labels, which are passed
     * to the drop-down adapter.
     */
    private String[][] dates;
    /**
     * Slot container of whichever time bar matches the current orientation; setLayoutConfiguration
     * reassigns it.
     */
    private LinearLayout layoutHeure;
    private RecyclerView listview;
    private GuideTVXLAdapter guideTVAdapter;
    /**
     * Handles a tap on a slot view; the view's tag is its child index, which
     * setLayoutConfiguration sets.
     */
    private View.OnClickListener changeHeure = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The drop-down may not exist yet if the fragment was attached before the database was
            // open.
            if (spinView == null) {
                initSpinnerView();
            }
            int currentTag = (int) v.getTag();

            setSelectedHoraires(currentTag);
            // Slot 0 points the grid at the current moment and moves the drop-down back to today;
            // for example, on the 7th currentDate becomes "07".
            if (currentTag == 0) {
                activeCalendar = UtilString.getCalendar();
                String activeDate = "" + DateFormat.format("dd/MM/yyyy", activeCalendar.getTime());
                guideTVAdapter.setHeure(activeCalendar);
                refresh();
                int currentDayOfMonth = UtilString.getCalendar().get(Calendar.DAY_OF_MONTH);
                currentDate = new DecimalFormat("00").format(currentDayOfMonth);
                setSpinnerDate(currentDate);
            } else if (currentTag == 1) {
                activeCalendar = UtilString.getCalendar();
                String activeDate = "" + DateFormat.format("dd/MM/yyyy", activeCalendar.getTime());
                // Slot 1 also resets the active day to now, but it gives the adapter no hour,
                // unlike slot 0.
                guideTVAdapter.setHeure(null);
                refresh();
                int currentDayOfMonth = UtilString.getCalendar().get(Calendar.DAY_OF_MONTH);
                currentDate = new DecimalFormat("00").format(currentDayOfMonth);
                setSpinnerDate(currentDate);
            } else {
                // Hour slots read the label of their first child: "09h" becomes "09", then "9", so
                // the grid time becomes midnight of the active day plus 9 hours.
                String heure = ((TextView) ((ViewGroup) v).getChildAt(0)).getText().toString().replace("h", "");
                if (heure.substring(0, 1).equals("0"))
                    heure = heure.substring(1);
                String activeDate = "" + DateFormat.format("dd/MM/yyyy", activeCalendar.getTime());
                // The clone leaves the active day untouched, so only the adapter receives the slot
                // hour.
                Calendar tmpCal = (Calendar) activeCalendar.clone();
                tmpCal.set(Calendar.HOUR_OF_DAY, 0);
                tmpCal.set(Calendar.MINUTE, 0);
                tmpCal.add(Calendar.HOUR_OF_DAY, Integer.parseInt(heure));
                // The last hour slots belong to the following day
                if (currentTag >= layoutHeure.getChildCount() - 3) {
                    // With ten children, indexes 7, 8 and 9 move the time one more day ahead, so
                    // "01h" there means 01:00 on the next morning.
                    tmpCal.add(Calendar.DAY_OF_YEAR, 1);
                }
                guideTVAdapter.setHeure(tmpCal);
            }
            // Tagging reads the static slot index that setSelectedHoraires has just updated.
            tagCapptain(activeCalendar, getActivity());
        }

    };
    /**
     * Channel id from the arguments, used once to find the initial scroll position.
     */
    private int mChaineId;
    /**
     * Parallel to the drop-down entries: index i holds the day of entry i. It stays null until
     * getSpinnerDates runs, and while it is null nav does nothing.
     */
    private Calendar[] calendars;
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts can arrive after the view is gone, and the view-dependent work below
            // would fail without this check.
            if (getView() == null) {
                return;
            }
            if ("BouquetChaineChanged".equals(intent.getAction())) {
                refresh();
                if (guideTVAdapter != null) {
                    guideTVAdapter.notifyDataSetChanged();
                }
            } else if ("teleComSelected".equals(intent.getAction())) {
                if (getView() != null) {
                    setPadding(true);
                }
            } else if ("teleComNotSelected".equals(intent.getAction())) {
                if (getView() != null) {
                    setPadding(false);
                }
            } else if ("notif_new_bdd_loaded".equals(intent.getAction())) {
                // New database contents can change the available date range, so the drop-down is
                // rebuilt.
                loadSpinnerView();
            }
        }
    };
    /**
     * Two-digit day of month of the drop-down selection, such as "05"; "-1" means it is not set
     * yet. nav compares against it so that picking the same day again does nothing.
     */
    private String currentDate = "-1";
    /**
     * Day of month seen at view creation or at the last resume that detected a change; onResume
     * uses it to notice that midnight has passed.
     */
    private String lastDayDate = "-1";
    AdapterView.OnItemSelectedListener nav = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Until getSpinnerDates has filled calendars, there is nothing to map the position to.
            if (calendars == null) return;
            if (parent == null || parent.getAdapter() == null) return;
            if (layoutHeure == null || (layoutHeure.getChildAt(horaireSelected) == null)) {
                return;
            }

            ((NavDropDownAdapter) parent.getAdapter()).setPosSelection(position);
            // The same day was chosen again, so nothing needs reloading.
            if (currentDate != null && currentDate.trim().equals(((NavDropDownAdapter) parent.getAdapter()).getDateSelection()))
                return;
            currentDate = ((NavDropDownAdapter) parent.getAdapter()).getDateSelection();
            // When leaving today for another day, the highlight on slot 0 or slot 1 is cleared,
            // because those two slots are tied to the current date.
            if (activeCalendar != null && calendars[position] != null && activeCalendar.get(Calendar.DAY_OF_MONTH) == UtilString.getCalendar().get(Calendar.DAY_OF_MONTH) && activeCalendar.get(Calendar.DAY_OF_MONTH) != calendars[position].get(Calendar.DAY_OF_MONTH)) {
                if ((horaireSelected == 1 || horaireSelected == 0)) {
                    layoutHeure.getChildAt(horaireSelected).setSelected(false);
                }
            }
            // Calendar.equals compares the instant and the calendar settings, so a calendar for
            // today taken at another time still counts as a change.
            if (activeCalendar == null || !activeCalendar.equals(calendars[position])) {
                activeCalendar = calendars[position];

                xitiTag(activeCalendar, getActivity());
                refresh();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * True until the first onResume, which therefore skips the day-change check and tagging that
     * later resumes perform.
     */
    private boolean skipCreateTag = true;
    /**
     * French short day label, such as a lowercase weekday with day number and month;
     * getSpinnerDates capitalises only its first letter.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("EEEE dd MMM", Locale.FRANCE);
    private SimpleDateFormat sdfFull = new SimpleDateFormat("EEEE dd MMMM", Locale.FRANCE);
    /**
     * Opens the detail pager for a tapped programme, reading the Diffusion stored under the tapped
     * view's tag_content tag.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), PagerActivity.class);
            intent.putExtra("idDiffusion", ((Diffusion) v.getTag(R.id.tag_content)).getIdDiffusion());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }
    };
    private Spinner spinView;
    private int mCurrentChainePosition = 0;

    public static Calendar getActiveCalendar() {
        return activeCalendar;
    }

    /**
     * Uses the drawer's shared custom tab view: it shows the drop-down and hides enCeMomentView.
     * If the drawer has no tab view, it returns early and spinView stays null.
     */
    private void initSpinnerView() {
        View customTabView = GlobalTele7Drawer.customTabView;
        if (customTabView == null) return;

        customTabView.setVisibility(View.VISIBLE);

        spinView = (Spinner) customTabView.findViewById(R.id.spinView);
        spinView.setVisibility(View.VISIBLE);
        customTabView.findViewById(R.id.enCeMomentView).setVisibility(View.GONE);
    }


    /**
     * Rebuilds the drop-down from the database date range and selects currentDate, falling back to
     * today's two-digit day when none is set.
     */
    private synchronized void loadSpinnerView() {

        if (spinView == null) return;
        if (getActivity() == null) return;

        dates = getSpinnerDates();
        if (dates == null) return;

        ArrayAdapter<String> spinnerArrayAdapter = new NavDropDownAdapter(getActivity(), dates[0], dates[1]);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_title);
        spinView.setAdapter(spinnerArrayAdapter);
        if ("-1".equals(currentDate)) {
            int currentDayOfMonth = UtilString.getCalendar().get(Calendar.DAY_OF_MONTH);
            currentDate = new DecimalFormat("00").format(currentDayOfMonth);
        }

        // Both runnables run on the UI thread after setSpinnerDate returns, in the order they were
        // posted, so nav is the listener that stays attached.
        spinView.post(new Runnable() {
            @Override
            public void run() {
                if (spinView == null)
                    return;
                spinView.setOnItemSelectedListener(null);
            }
        });

        setSpinnerDate(currentDate);

        spinView.post(new Runnable() {
            @Override
            public void run() {
                if (spinView == null)
                    return;
                spinView.setOnItemSelectedListener(nav);
            }
        });
    }

    public static GuideTVFragmentXLarge newInstance(int chaineId) {
        Bundle bundle = new Bundle();
        bundle.putInt("chaineId", chaineId);
        GuideTVFragmentXLarge guideTVFragment = new GuideTVFragmentXLarge();
        guideTVFragment.setArguments(bundle);
        return guideTVFragment;
    }

    /**
     * Reloads the channel list from the database and gives it, with the active day, to the
     * adapter. Before onViewCreated the adapter is null, so only the static list is updated.
     */
    private void refresh() {
        listChaine = BDDManager.getInstance().getChaine();
        if (guideTVAdapter != null) {
            guideTVAdapter.setmListChaine(listChaine, activeCalendar);
        }
    }

    /**
     * Adjusts the margins of the day bar, both time bars and the list through DataManager when the
     * remote control is on; the list call also passes 45dp converted to pixels.
     */
    private void setPadding(boolean activateTeleController) {
        if (activateTeleController) {
            DataManager.addMarginTeleCom(getView().findViewById(R.id.verticalDay), true);
            DataManager.addMarginTeleCom(getView().findViewById(R.id.verticalTime), true);
            DataManager.addMarginTeleCom(getView().findViewById(R.id.horizontalTime), true);
            DataManager.addMarginTeleCom(getView().findViewById(R.id.listview), true, 0, DataManager.convertDipToPixel(45), 0, 0);
        } else {
            DataManager.addMarginTeleCom(getView().findViewById(R.id.verticalDay), false);
            DataManager.addMarginTeleCom(getView().findViewById(R.id.verticalTime), false);
            DataManager.addMarginTeleCom(getView().findViewById(R.id.horizontalTime), false);
            DataManager.addMarginTeleCom(getView().findViewById(R.id.listview), false, 0, DataManager.convertDipToPixel(45), 0, 0);
        }
    }

    /**
     * Fills a bundle with the date as yyyy/MM/dd plus "EnCeMoment" for slot 0, "CeSoir" for slot
     * 1, or the slot label for hour slots, then records the screen open.
     */
    public static void tagCapptain(Calendar calendar, Context context) {
        Bundle tagProgrammeTV = new Bundle();
        tagProgrammeTV.putString("date", String.valueOf(DateFormat.format("yyyy/MM/dd", calendar.getTime())));
        if (horaireSelected == 1) {
            tagProgrammeTV.putString("type", "CeSoir");
        } else if (horaireSelected == 0) {
            tagProgrammeTV.putString("type", "EnCeMoment");
        } else {
            tagProgrammeTV.putString("heure", selectedHeure);
        }

        TagHelper.getInstance(context).pushOpenScreen("Programme TV");
    }

    public static void xitiTag(Calendar activeCalendar, Context context) {
        // Either value can be null, for example when the fragment is detached or no day has been
        // set yet.
        if (context == null || activeCalendar == null)
            return;
        String activeDate = "" + DateFormat.format("dd/MM/yyyy", activeCalendar.getTime());

        tagCapptain(activeCalendar, context);

        TagHelper.getInstance(context).pushATPage(0, "Programme_TV", "Programme_TV", null, "Home_Programme_TV", null, null, null, "Programme_TV", "", "Home_Programme_TV");
        TagHelper.getInstance(context).pushAdjustEvent("detail_programme");
    }

    public int daysBetween(Date d1, Date d2) {
        return UtilString.daysBetween(d1, d2);
    }

    /**
     * Builds one entry per day from the first broadcast date to the last, both included, and fills
     * calendars in the same order. If daysBetween returns 2, three entries are built: the first
     * day and the two days after it.
     */
    public String[][] getSpinnerDates() {
        if (BDDManager.getInstance() == null)
            BDDManager.initInstance(getActivity());
        Calendar minDate = BDDManager.getInstance().getDebDiffusion();
        Calendar maxDate = BDDManager.getInstance().getFinDiffusion();
        // Without a date range, the drop-down gets a single empty label and calendars keeps its
        // previous value.
        if (minDate == null || maxDate == null) {
            return new String[][]{{""}, {""}};
        }
        int i = 0;
        int days = daysBetween(minDate.getTime(), maxDate.getTime());
        String[][] datesSalieu = new String[2][days + 1];
        calendars = new Calendar[days + 1];
        i = 0;
        while (days >= 0) {
            String d = sdf.format(minDate.getTime());
            datesSalieu[0][i] = d.substring(0, 1).toUpperCase() + d.substring(1).toLowerCase();
            datesSalieu[1][i] = sdfFull.format(minDate.getTime()).toUpperCase(Locale.FRENCH);
            // The clone is taken before minDate advances; otherwise every entry would share one
            // changing instance.
            calendars[i] = (Calendar) minDate.clone();
            days--;
            minDate.add(Calendar.DAY_OF_MONTH, 1);
            i++;
        }
        return datesSalieu;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // While the database is closed, spinView is left unset here; loadSpinnerView fills it
        // later, for example on notif_new_bdd_loaded, once a tap on a slot has created it.
        if (!GlobalTele7Drawer.isOpenDatabase()) return;

        initSpinnerView();
        loadSpinnerView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setLayoutConfiguration(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.grille_tv, container, false);
    }

    @Override
    public void onDestroyView() {
        try {
            // unregisterReceiver throws when the receiver was never registered, for example if
            // onViewCreated failed before registering it; the exception is ignored.
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
        }
        super.onDestroyView();
    }

    public void onResume() {
        super.onResume();
        if (!skipCreateTag) {
            if (DataManager.getInstance(getActivity()).isXLarge()) {
                if (GlobalTele7XLargeDrawer.currentTag.contains("tele7://grillePrime")) {

                    int currentDayOfMonth = UtilString.getCalendar().get(Calendar.DAY_OF_MONTH);
                    String newDate = new DecimalFormat("00").format(currentDayOfMonth);
                    if (spinView != null) {
                        spinView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Reattaches nav on the UI thread, after any pending selection
                                // work.
                                spinView.setOnItemSelectedListener(nav);
                            }
                        });
                        if (!newDate.equals(lastDayDate)) {  // On est le lendemain
                            lastDayDate = newDate;
                            // If the adapter cannot select the new day, the app relaunches
                            // Splashscreen and closes this activity.
                            if (!setSpinnerDate(newDate)) {
                                startActivity(new Intent(getActivity().getApplication(), Splashscreen.class));
                                getActivity().finish();
                            }
                        } else {
                            xitiTag(activeCalendar, getActivity());
                        }
                    }
                }
            }
        }
        skipCreateTag = false;
        //Si la box est utilisée et que l'on rentre dans la grille tv on passe une marge de 45dp
        if (getView() != null) {
            if (TeleCommandeManager.getInstance(getActivity()).isBoxConnected()) {
                setPadding(true);
            } else {
                setPadding(false);
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listview = (RecyclerView) view.findViewById(R.id.listview);
        // Channels are laid out side by side, so scrolling moves between channel columns.
        listview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        listview.setHasFixedSize(true);
        IntentFilter filter = new IntentFilter("BouquetChaineChanged");
        filter.addAction("teleComSelected");
        filter.addAction("teleComNotSelected");
        filter.addAction("notif_new_bdd_loaded");
        // Registered before the data load, so broadcasts are caught even if the load below fails.
        getActivity().registerReceiver(broadcastReceiver, filter);

        listChaine = BDDManager.getInstance().getChaine();
        activeCalendar = UtilString.getCalendar();

        int currentDayOfMonth = activeCalendar.get(Calendar.DAY_OF_MONTH);
        // Baseline for the day check in onResume, such as "05" on the 5th.
        lastDayDate = new DecimalFormat("00").format(currentDayOfMonth);
        if (getArguments() != null) {
            mChaineId = getArguments().getInt("chaineId");
        }
        try {
            // This must run before setSelectedHoraires, because it assigns layoutHeure.
            setLayoutConfiguration(getResources().getConfiguration());
            // Slot 1 is the default selection for a new view.
            setSelectedHoraires(1);
            guideTVAdapter = new GuideTVXLAdapter(getActivity(), listChaine, activeCalendar, this.onClickListener);
            listview.setAdapter(guideTVAdapter);

            // Keeps the last channel whose id matches; with no match, the list stays at position
            // 0.
            for (int i = 0; i < listChaine.size(); i++) {
                if (listChaine.get(i).getId() == mChaineId) {
                    mCurrentChainePosition = i;
                }
            }

            listview.getLayoutManager().smoothScrollToPosition(listview, null, mCurrentChainePosition);

        } catch (NullPointerException nex) {
            getView().findViewById(R.id.nodiffusion).setVisibility(View.VISIBLE);
            DataManager.showLogException(nex);
        }
        // The progress view is hidden whether or not loading succeeded.
        getView().findViewById(R.id.grilleloadprogress).setVisibility(View.GONE);
    }

    public void setLayoutConfiguration(Configuration newConfig) {
        try {
            int currentOrientation = newConfig.orientation;
            // Landscape uses the horizontal time bar and portrait the vertical one; the other bar
            // is hidden.
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {

                getView().findViewById(R.id.verticalTime).setVisibility(View.GONE);
                getView().findViewById(R.id.horizontalTime).setVisibility(View.VISIBLE);
                layoutHeure = (LinearLayout) getView().findViewById(R.id.horizontalTime).findViewById(R.id.primeLayout);
            } else {
                getView().findViewById(R.id.verticalTime).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.horizontalTime).setVisibility(View.GONE);
                layoutHeure = (LinearLayout) getView().findViewById(R.id.verticalTime).findViewById(R.id.primeLayout);

            }

            // Each child's tag becomes its index, which changeHeure reads to tell fixed slots from
            // hour slots.
            for (int i = 0; i < layoutHeure.getChildCount(); i++) {
                layoutHeure.getChildAt(i).setTag(i);
                layoutHeure.getChildAt(i).setOnClickListener(changeHeure);
            }
            // Reapplies the stored index so the highlight follows onto the new bar after a
            // rotation.
            setSelectedHoraires(horaireSelected);
        } catch (NullPointerException nex) {
            DataManager.showLogException(nex);
        }
    }

    /**
     * Highlights only the child at selected. An index outside the range clears every highlight and
     * leaves selectedHeure unchanged.
     */
    public void setSelectedHoraires(int selected) {
        horaireSelected = selected;
        for (int i = 0; i < layoutHeure.getChildCount(); i++) {
            if (selected == i) {
                layoutHeure.getChildAt(i).setSelected(true);
                selectedHeure = ((TextView) ((ViewGroup) layoutHeure.getChildAt(i)).getChildAt(0)).getText().toString();
            } else {
                layoutHeure.getChildAt(i).setSelected(false);
            }

        }
    }

    /**
     * Returns true only when the adapter accepts newDate and the drop-down is moved to the
     * adapter's matching position. It returns false when there is no drop-down or adapter, or when
     * the date is not among the entries.
     */
    public synchronized boolean setSpinnerDate(String newDate) {
        if (spinView == null || spinView.getAdapter() == null) {
            return false;
        }
        if (((NavDropDownAdapter) spinView.getAdapter()).setDateSelection(newDate)) {
            spinView.setSelection(((NavDropDownAdapter) spinView.getAdapter()).getPosSelection());
        } else {
            return false;
        }
        return true;
    }
}
