/*
 * Builds the TV guide screen: a ViewPager with one GuideTimeFragment per channel, a horizontal
 * strip of channel logos kept in step with the pager, a row of time-slot buttons, and a day
 * spinner hosted in the activity's custom tab view. The chosen day and slot live in static
 * Calendars that other classes read through the static getters. Choosing a slot goes through
 * setGuideTranche, which broadcasts "RefreshGuideTvActivity" plus a channel index to the current
 * page and its neighbours. onAttach fills the spinner, onViewCreated registers a receiver, loads
 * the channels and calls populate, and onResume rebuilds the pages and checks for a change of day.
 */
package com.ldf.tele7.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.adapter.FragGuideAdapter;
import com.ldf.tele7.adapter.NavDropDownAdapter;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.DFPFragment;
import com.ldf.tele7.presadapters.ChaineLogoGTVAdapter;
import com.ldf.tele7.sqlite.BDDManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GuideTVFragment extends DFPFragment {

    /**
     * Shared by every instance and read by other classes through getListChaine; refresh,
     * onViewCreated and setListChaine replace it.
     */
    private static List<Chaine> listChaine;

    private ViewPager pager;

    private static FragGuideAdapter mPagerAdapter;

    /**
     * Day and time of the guide. populate sets it to now, moved back a day before 05:00; a spinner
     * choice swaps in that day's calendar, and setGuideTranche overwrites its hour and minute.
     */
    private static Calendar mGuideTranche;

    /**
     * The last calendar passed to setGuideTranche, that is, the slot start chosen through
     * setSelectedHoraires.
     */
    private static Calendar mGuideSelectedHoraires;

    private RecyclerView channelScroll;

    /**
     * Channel id from the "chaineId" argument; populate opens the page of the channel with this
     * id.
     */
    private int mChaineId;

    /* Créneaux horaires : heure de début, heure de fin (0 = minuit) */
    private int[][] tranche = {{6, 8}, {8, 10}, {10, 12}, {12, 14}, {14, 16}, {16, 18}, {18, 20}, {20, 22}, {22, 0}, {0, 2}, {2, 4}, {4, 6}};

    /**
     * Two parallel arrays from getSpinnerDates: index 0 holds the short labels and index 1 the
     * fully capitalised labels.
     */
    private String[][] dates;

    /**
     * Two-digit day of month picked in the spinner, or "-1" until loadSpinnerView first fills it.
     */
    private String currentDate = "-1";

    private Spinner spinView;

    /**
     * Index into tranche of the selected slot; static, so it carries over between instances.
     */
    private static int horaireSelected;

    /**
     * Buttons sit at the even child indexes, so slot k is child 2k; the odd children between them
     * are selected together with a button.
     */
    private LinearLayout layoutHeure;

    /**
     * Day calendar for each spinner entry, with the same indexes as the dates arrays.
     */
    private Calendar[] calendars;

    /**
     * Index of the current pager page, which is also an index into listChaine.
     */
    private int currenttab;

    /**
     * Day of month seen by the last populate or day change; onResume compares it with today to
     * detect that the day has changed.
     */
    private String lastDayDate = "-1";

    public static Calendar getGuideTranche() {
        return mGuideTranche;
    }

    public static List<Chaine> getListChaine() {
        return listChaine;
    }

    public static Calendar getmGuideSelectedHoraires() {
        return mGuideSelectedHoraires;
    }

    private View.OnClickListener changeHeure = new View.OnClickListener() {

        @Override
        public void onClick(View v) {


            // The slot index comes from the tag that setButtonTime put on the button.
            int i = (Integer) v.getTag();
            setSelectedHoraires(i);
            xitiTag(currenttab, "Changement_horaire");
            return;
        }
    };

    private ViewPager.OnPageChangeListener pageChange = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public synchronized void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Keeps the logo strip on the same position as the pager; the range check guards
            // against a list that has changed since the pages were built.
            if (channelScroll != null && listChaine != null) {

                channelScroll.smoothScrollToPosition(position);
            }
            if (listChaine != null && position >= 0 && position < listChaine.size()) {

                setSelectedButton(position);
                xitiTag(position);
            }
        }
    };

    /**
     * Rebuilds the day list from the database and reselects currentDate; it does nothing until
     * onAttach has found the spinner.
     */
    private synchronized void loadSpinnerView() {

        if (spinView == null)
            return;

        dates = getSpinnerDates();
        ArrayAdapter<String> adapterNav = new NavDropDownAdapter(getActivity(), dates[0], dates[1]);
        adapterNav.setDropDownViewResource(R.layout.spinner_title);
        spinView.setAdapter(adapterNav);
        // Before any choice, today is used, formatted to two digits: the 7th gives "07".
        if("-1".equals(currentDate)) {

            Calendar calendar = UtilString.getCalendar();
            int currentDayValue = calendar.get(Calendar.DAY_OF_MONTH);
            DecimalFormat df = new DecimalFormat("00");
            String currentDayToSelect = df.format((double) currentDayValue);
            currentDate = currentDayToSelect;
        }
        // The nav listener is detached while the stored date is applied and attached again
        // afterwards.
        spinView.setOnItemSelectedListener(null);
        setSpinnerDate(currentDate);
        spinView.setOnItemSelectedListener(nav);
    }

    public static GuideTVFragment newInstance(int chaineId) {

        Bundle bundle = new Bundle();
        bundle.putInt("chaineId", chaineId);

        GuideTVFragment fragment = new GuideTVFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds one page per channel, so page i shows listChaine entry i; a page whose constructor
     * throws is left null and only logged.
     */
    private void initialisePaging() {

        if (listChaine == null)
            return;

        try {

            int NUM_PAGES = listChaine.size();
            Fragment[] futureList = new Fragment[NUM_PAGES];

            for (int i = 0; i < NUM_PAGES; ++i) {

                try {

                    futureList[i] = new GuideTimeFragment(i);
                } catch (Exception e) {
                    DataManager.showLogException(e);
                }
            }

            mPagerAdapter = new FragGuideAdapter(getChildFragmentManager(), futureList);

            pager.setAdapter(mPagerAdapter);

            // The saved tab is applied without animation only when the adapter's page count
            // matches the channel list.
            if (listChaine.size() == pager.getAdapter().getCount()) {

                pager.setCurrentItem(currenttab, false);
            }

            pager.setOnPageChangeListener(pageChange);
        } catch (Exception e) {
            DataManager.showLogException(e);
        }
    }

    /**
     * Création de la UI.
     */
    private void populate() {

        // Records today's two-digit day as lastDayDate, then takes the time of day from the same
        // calendar.
        Calendar cal = UtilString.getCalendar();
        int currentDayValue = cal.get(Calendar.DAY_OF_MONTH);
        DecimalFormat df = new DecimalFormat("00");
        lastDayDate = df.format((double) currentDayValue);
        setButtonChannel();
        mGuideTranche = (Calendar) cal.clone();

        // Hours before 05:00 count as the previous guide day: 02:30 on the 8th gives a guide day
        // of the 7th.
        if (mGuideTranche.get(Calendar.HOUR_OF_DAY) < 5)
            mGuideTranche.add(Calendar.DAY_OF_MONTH, -1);

        currenttab = 0;

        // Opens on the page of the channel whose id matches mChaineId, or on page 0 if none
        // matches.
        for (int i = 0; i < listChaine.size(); i++) {

            if (listChaine.get(i).getId() == mChaineId) {

                currenttab = i;
                break;
            }
        }

        // setButtonTime must run after mGuideTranche is set, because setSelectedHoraires clones
        // it; paging comes last so the pager uses the chosen currenttab.
        setButtonTime();
        initialisePaging();
    }

    /**
     * Rereads the channels and rebuilds the logos and pages while keeping the current page; it
     * returns early until onViewCreated has set the pager.
     */
    private void refresh() {

        if (pager == null)
            return;
        if (BDDManager.getInstance() == null)
            BDDManager.initInstance(getActivity());
        listChaine = BDDManager.getInstance().getChaine();
        currenttab = pager.getCurrentItem();
        setButtonChannel();
        initialisePaging();
    }

    public static void setGuideTranche(Context context, Calendar guideTranche, int chaineId, boolean reload) {
        setGuideTranche(context, guideTranche, chaineId);
        // With reload, the page of chaineId itself is also told to refresh, on top of the
        // neighbours that the three-argument overload notifies.
        if(reload) {

            Intent intent = new Intent("RefreshGuideTvActivity" + chaineId);
            context.sendBroadcast(intent);
        }

    }

    /**
     * Keeps the date of mGuideTranche and copies only the hour and minute from guideTranche, so
     * mGuideTranche must already be set by populate.
     */
    public static void setGuideTranche(Context context, Calendar guideTranche, int chaineId) {

        mGuideTranche.set(Calendar.HOUR_OF_DAY, guideTranche.get(Calendar.HOUR_OF_DAY));
        mGuideTranche.set(Calendar.MINUTE, guideTranche.get(Calendar.MINUTE));
        mGuideSelectedHoraires = guideTranche;
        //rafrechissement des pages voisines
        Intent intent = new Intent("RefreshGuideTvActivity" + (chaineId + 1));
        context.sendBroadcast(intent);

        intent = new Intent("RefreshGuideTvActivity" + (chaineId - 1));
        context.sendBroadcast(intent);
    }

    public static void setListChaine(List<Chaine> listChaine) {
        GuideTVFragment.listChaine = listChaine;
    }

    /**
     * True until the first onResume finishes, so the resume that follows creation skips the day
     * check and the tagging.
     */
    private boolean skipCreateTag = true;

    @Override
    public void onResume() {

        super.onResume();
        refresh();

        // On later resumes on the first tab, a new day of month is selected in the spinner. If
        // that day is not among the spinner dates, the app restarts at Splashscreen; otherwise the
        // page is only tagged.
        if (currenttab == 0 && !skipCreateTag) {

            Calendar cal = UtilString.getCalendar();
            int currentDayValue = cal.get(Calendar.DAY_OF_MONTH);
            DecimalFormat df = new DecimalFormat("00");
            String currentDayToSelect = df.format((double) currentDayValue);
            if (spinView != null) {

                spinView.setOnItemSelectedListener(nav);
                if (!currentDayToSelect.equals(lastDayDate)) {

                    lastDayDate = currentDayToSelect;
                    if (!setSpinnerDate(currentDayToSelect)) {
                        startActivity(new Intent(getActivity().getApplication(), Splashscreen.class));
                        getActivity().finish();
                    }
                } else {

                    xitiTag(currenttab);
                }
            }
        }
        skipCreateTag = false;
    }

    /**
     * Both formats give the weekday name, the two-digit day and the short month in French;
     * getSpinnerDates turns them into a short label with only the first letter in capitals and a
     * full label in which every word is capitalised.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("EEEE dd MMM", Locale.FRANCE);
    private SimpleDateFormat sdfFull = new SimpleDateFormat("EEEE dd MMM", Locale.FRANCE);

    public int daysBetween(Date a, Date b) {
        return UtilString.daysBetween(a, b);
    }

    /**
     * Lists every day from the start to the end of the stored broadcast period, both included: a
     * start on the 5th and an end on the 7th give a delta of 2 and three entries. calDeb moves
     * forward one day per entry, and each day's calendar is saved in calendars. If either bound is
     * missing, a single empty label is returned and calendars is left as it was.
     */
    public String[][] getSpinnerDates() {

        if (BDDManager.getInstance() == null)
            BDDManager.initInstance(getActivity());

        Calendar calDeb = BDDManager.getInstance().getDebDiffusion();
        Calendar calFin = BDDManager.getInstance().getFinDiffusion();

        if (calDeb != null && calFin != null) {

            int delta = daysBetween(calDeb.getTime(), calFin.getTime());
            String[][] newDatesSpinner = new String[2][];
            newDatesSpinner[0] = new String[delta + 1];
            newDatesSpinner[1] = new String[delta + 1];
            calendars = new Calendar[newDatesSpinner[0].length];

            for (int i = 0; i < newDatesSpinner[0].length; i++) {

                String spinnerDate = sdf.format(calDeb.getTime());
                // Uppercases the first character and lowercases the rest.
                spinnerDate = spinnerDate.substring(0, 1).toUpperCase() + spinnerDate.substring(1).toLowerCase();
                newDatesSpinner[0][i] = spinnerDate;
                String spinnerFullDate = sdfFull.format(calDeb.getTime());
                newDatesSpinner[1][i] = UtilString.capitalizeFully(spinnerFullDate);
                calendars[i] = (Calendar) calDeb.clone();
                calDeb.add(Calendar.DAY_OF_MONTH, 1);
            }
            return newDatesSpinner;
        } else {
            return new String[][]{{""}, {""}};
        }
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // Works only while the database is open; the spinner is taken from the custom tab view of
        // GuideTVContainerActivity, or otherwise from GlobalTele7Drawer.
        if (GlobalTele7Drawer.isOpenDatabase() && context != null) {

            View customTabView = null;
            if (getActivity() instanceof GuideTVContainerActivity) {
                customTabView = GuideTVContainerActivity.customTabView;
            } else {
                customTabView = GlobalTele7Drawer.customTabView;
            }

            if (customTabView == null)
                return;

            customTabView.setVisibility(View.VISIBLE);
            spinView = (Spinner) customTabView.findViewById(R.id.spinView);
            spinView.setVisibility(View.VISIBLE);
            // The spinner takes the place of the enCeMomentView element in the shared tab view.
            customTabView.findViewById(R.id.enCeMomentView).setVisibility(View.GONE);
            loadSpinnerView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.guide_tv, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        if (view == null)
            return;

        // Registered here and unregistered in onDestroyView; a failure to unregister is ignored.
        IntentFilter filter = new IntentFilter("BouquetChaineChanged");
        filter.addAction("notif_new_bdd_loaded");
        getActivity().registerReceiver(broadcastReceiver, filter);

        pager = ((ViewPager) view.findViewById(R.id.guidetvpager));

        channelScroll = (RecyclerView) view.findViewById(R.id.channelScroll);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        channelScroll.setLayoutManager(linearLayoutManager);
        channelScroll.setHasFixedSize(true);

        layoutHeure = (LinearLayout) (view.findViewById(R.id.horizontalTime).findViewById(R.id.primeLayout));

        // Creates the database manager if needed, so that the channels can be read before
        // populate.
        if (BDDManager.getInstance() == null && getActivity() != null)
            BDDManager.initInstance(getActivity());
        if (BDDManager.getInstance() != null)
            listChaine = BDDManager.getInstance().getChaine();

        if (getArguments() != null)
            mChaineId = getArguments().getInt("chaineId");

        // Runs after listChaine and mChaineId are set, because populate looks up mChaineId in
        // listChaine.
        populate();
    }

    @Override
    public void onDestroyView() {

        try {
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
        }
        super.onDestroyView();
    }

    public void setButtonChannel() {

        if (getActivity() == null)
            return;

        if (getView() != null && listChaine != null && getActivity() != null) {

            // The adapter gets the event listener, so a logo tap moves the pager to the tapped
            // position.
            channelScroll.setAdapter(new ChaineLogoGTVAdapter(getActivity(), listChaine, event));
        }
    }

    private View.OnClickListener event = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The position comes from the tag_position tag on the tapped logo; the current slot is
            // applied again before the page changes.
            final int position = (Integer) v.getTag(R.id.tag_position);
            setSelectedHoraires(horaireSelected);
            setSelectedButton(position);
            pager.setCurrentItem(position);
        }
    };

    private void setSelectedButton(int position) {

        ChaineLogoGTVAdapter adapter = (ChaineLogoGTVAdapter) channelScroll.getAdapter();

        channelScroll.smoothScrollToPosition(position);
        adapter.setSelection(position);
    }

    public void setButtonTime() {

        if (layoutHeure != null) {

            // Tags each button child with its slot index: child 0 gets 0, child 2 gets 1, and so
            // on.
            for (int i = 0; i < layoutHeure.getChildCount(); i += 2) {

                int pos = i / 2;
                layoutHeure.getChildAt(i).setTag(pos);
                layoutHeure.getChildAt(i).setOnClickListener(changeHeure);
            }

            // The last child is also given the tag (count - 1) / 2; for an odd child count this
            // repeats the tag the loop already set.
            layoutHeure.getChildAt(layoutHeure.getChildCount() - 1).setTag((layoutHeure.getChildCount() - 1) / 2);
            layoutHeure.getChildAt(layoutHeure.getChildCount() - 1).setOnClickListener(changeHeure);

        }

        // Gestion de la sélection de l'horaire auto.
        if (mGuideTranche != null && tranche != null) {

            // Picks the slot that contains the guide hour, where an end of 0 counts as 24: hour 21
            // falls in {20, 22}, index 7, and hour 23 falls in {22, 0}, index 8. The twelve slots
            // cover all 24 hours.
            int hour = mGuideTranche.get(Calendar.HOUR_OF_DAY);
            for (int i = 0; i < tranche.length; i++) {

                // une fin à 0 correspond à minuit
                int end = tranche[i][1] == 0 ? 24 : tranche[i][1];
                if (hour >= tranche[i][0] && hour < end)
                    horaireSelected = i;
            }

            setSelectedHoraires(horaireSelected);
        }
    }

    /**
     * Highlights the button for pos together with the children on each side of it and clears the
     * rest. It computes the slot start as midnight of the guide day plus the slot's start hour and
     * passes it to setGuideTranche for currenttab. mGuideTranche must be non-null.
     */
    public void setSelectedHoraires(int pos) {

        Calendar tmpDate = (Calendar) mGuideTranche.clone();
        tmpDate.set(Calendar.HOUR_OF_DAY, 0);
        tmpDate.set(Calendar.MINUTE, 0);

        if (layoutHeure != null) {

            horaireSelected = pos;
            for (int i = 0; i < layoutHeure.getChildCount(); i++) {

                int posIndex = pos * 2;
                if (posIndex == i) {

                    layoutHeure.getChildAt(i).setSelected(true);
                    if (i > 0)
                        layoutHeure.getChildAt(i - 1).setSelected(true);
                    if (i < layoutHeure.getChildCount() - 1)
                        layoutHeure.getChildAt(i + 1).setSelected(true);

                    tmpDate.add(Calendar.HOUR_OF_DAY, tranche[i / 2][0]);

                    // The last six children are moved to the next calendar day. With 23 children,
                    // the buttons at 18, 20 and 22 are the 0h, 2h and 4h slots, which come after
                    // midnight of the guide day.
                    if (i >= (layoutHeure.getChildCount() - 6))
                        tmpDate.add(Calendar.DAY_OF_YEAR, 1);

                    try {

                        setGuideTranche(getActivity(), tmpDate, currenttab, true);
                    } catch (Exception e) {
                        DataManager.showLogException(e);
                    }
                } else {
                    // A child next to the selected button stays selected, so both of its
                    // neighbours remain highlighted.
                    if (posIndex != i - 1 && posIndex != i + 1)
                        layoutHeure.getChildAt(i).setSelected(false);
                }
            }
        }
    }

    /**
     * On a day pick, the chosen calendar becomes mGuideTranche, but only when both the calendar
     * and the date label differ from the current ones. The current slot is then applied again and
     * the pages are rebuilt. mGuideTranche then refers to the same object as the calendars entry,
     * so setGuideTranche later changes that entry's hour and minute.
     */
    AdapterView.OnItemSelectedListener nav = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            NavDropDownAdapter day = (NavDropDownAdapter) parent.getAdapter();
            day.setPosSelection(position);
            if (calendars != null && position < calendars.length) {

                if (mGuideTranche == null || !mGuideTranche.equals(calendars[position])) {

                    if (currentDate == null || !currentDate.trim().equals(((NavDropDownAdapter) parent.getAdapter()).getDateSelection())) {

                        currentDate = ((NavDropDownAdapter) parent.getAdapter()).getDateSelection();
                        mGuideTranche = calendars[position];
                        setSelectedHoraires(horaireSelected);
                        refresh();
                        if (currenttab == 0)
                            xitiTag(0);
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Returns false when the adapter cannot find the date; needs spinView and its adapter, which
     * loadSpinnerView sets.
     */
    public synchronized boolean setSpinnerDate(String date) {

        if (((NavDropDownAdapter) spinView.getAdapter()).setDateSelection(date)) {

            spinView.setSelection(((NavDropDownAdapter) spinView.getAdapter()).getPosSelection());
            return true;
        }
        return false;
    }
    private void xitiTag(int position) {

        xitiTag(position, "ProgrammeTV");
    }
    /**
     * For a valid position, it sets currenttab and pushes the "Programme TV" screen, which uses
     * mGuideTranche and the database. The AT page and the Adjust event are pushed for any
     * position.
     */
    private void xitiTag(int position, String tagTitle) {

        if (listChaine != null && position >= 0 && position < listChaine.size()) {
            currenttab = position;
            CharSequence date = DateFormat.format("dd/MM/yyyy", mGuideTranche.getTime());
            String chaineName = BDDManager.getInstance().getChaineNameById(listChaine.get(position).getId());

            tagTitle.equals("ProgrammeTV");

            Bundle pMap = new Bundle();
            pMap.putString("date", String.valueOf(DateFormat.format("yyyy/MM/dd", mGuideTranche.getTime())));
            pMap.putString("chaine", chaineName);

            TagHelper.getInstance(getActivity()).pushOpenScreen("Programme TV");
        }

        TagHelper.getInstance(getActivity()).pushATPage(
                0, "Programme_TV", "Programme_TV", null,
                "Home_Programme_TV", null,
                null, null, "Programme_TV", "",
                "Home_Programme_TV");
        TagHelper.getInstance(getActivity()).pushAdjustEvent("grille_tv");
    }

    /**
     * Ignores broadcasts while there is no view. A bouquet change rebuilds the logos and pages,
     * and a new database load rebuilds the spinner dates.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (getView() == null)
                return;

            if ("BouquetChaineChanged".equals(intent.getAction())) {

                refresh();
            }

            if ("notif_new_bdd_loaded".equals(intent.getAction())) {

                loadSpinnerView();
            }
        }
    };
}
