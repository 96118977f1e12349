/*
 * Shows the evening TV schedule as a pager of 4 or 5 page fragments with a tab strip, plus a date
 * spinner placed in the drawer's shared custom tab view. The selected day (cal), the current tab
 * and the day strings are static, so they outlive the view and reach the page adapter, which reads
 * cal when it builds or refreshes its pages. onViewCreated sets cal to today, registers the
 * broadcast receiver and fills the spinner; onResume rebuilds paging and checks whether the day
 * has changed. Picking a spinner entry swaps cal and refreshes every page, while a tab change
 * sends analytics tags and switches the header. Registered page lists also keep the same scroll
 * position as each other.
 */
package com.ldf.tele7.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ldf.conf.TagHelper;
import com.ldf.evenementiel.EventManager;
import com.ldf.tele7.adapter.NavDropDownAdapter;
import com.ldf.tele7.custom.tabindicator.FragmentTitled;
import com.ldf.tele7.custom.tabindicator.FragmentTitledPagerAdapter;
import com.ldf.tele7.custom.tabindicator.PagerSlidingTabStrip;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.DFPFragment;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.Utils;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CeSoirFragment extends DFPFragment {

    /**
     * Pager positions for each tab; tag() switches on the same values 0 to 4, and PAGE_ASUIVRE
     * only exists when NUM_PAGES is 5.
     */
    public static final int     PAGE_PRIME      = 0;
    public static final int     PAGE_SECOND     = 1;
    public static final int     PAGE_END        = 2;
    public static final int     PAGE_ACTU       = 3;
    public static final int     PAGE_ASUIVRE    = 4;

    private ViewPager           pager;
    private PagerSlidingTabStrip left           = null;

    /**
     * Set in initialisePaging: 5 on xlarge layouts, 4 otherwise.
     */
    private int                 NUM_PAGES;
    /**
     * Filled by loadSpinnerView from getSpinnerDates: [0] holds the shown labels and [1] the
     * strings used for comparison.
     */
    private String[][]          dates;
    /**
     * Static, so a recreated fragment reopens on the tab last pushed or computed from the clock.
     */
    private static int          currenttab;
    /**
     * Selected day shared with the page adapter; set to now by populate, by initSpinnerView when
     * the day changes, and to a spinner entry by navlo.
     */
    private static Calendar     cal             = null;
    /**
     * One Calendar per spinner entry, at the same index as the adapter position, so navlo can map
     * a position straight to a day.
     */
    private Calendar[]          calendars;
    private Spinner             spinView;
    private TextView            enCeMomentText;
    private boolean             pageChangedAfterPush = true;
    private boolean             skipCreateTag = true;

    private String              capptainActivity = "";
    private List<RecyclerView>  recyclerViewList;

    /**
     * While true, BouquetChaineChanged broadcasts do not call initialisePaging; it is set only for
     * the length of the other two receiver branches.
     */
    private boolean isRefreshingFromBddUpdate = false;

    /**
     * True from onPause until the end of onResume; while set, tab changes send no tags, and
     * onResume then tags the current tab itself.
     */
    private boolean             isPaused        = false;
    private ViewPager.OnPageChangeListener      pageChange = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Stored before tagging so the header and later resumes use the new tab.
            currenttab = position;
            if(!isPaused)
                tag(position, cal);
            // Called on every page change, after the tag.
            reloadPub();
            setupHeaderVisibility();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    };
    /**
     * Two-digit day-of-month strings, with "-1" meaning unset; lastDayDate detects a change of day
     * between resumes, and currentDate is the key of the selected spinner entry.
     */
    private static String       lastDayDate     = "-1";
    private static String       currentDate     = "-1";

    /**
     * When true, onPause resets currenttab from the clock; pushToPrime and onDestroyView set it
     * false, which protects the chosen tab through one pause only, because onPause sets it back to
     * true.
     */
    private static boolean      needRefresh     = true;

    private AdapterView.OnItemSelectedListener navlo = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> nav, View view, int position, long id) {
            // The spinner's tag holds the owning fragment, set in onResume, so a selection made
            // before that is ignored.
            if(nav.getTag() == null)
                return;
            CeSoirFragment vc  = (CeSoirFragment)nav.getTag();
            ((NavDropDownAdapter)nav.getAdapter()).setPosSelection(position);
            // If the selected entry's date string contains currentDate, that day is already shown
            // and nothing reloads.
            if ( !String.valueOf(currentDate).trim().equals("")
                    && ((NavDropDownAdapter)nav.getAdapter()).getDateSelection().contains(String.valueOf(currentDate))) {
                return;
            }
            // The bounds check matters because the fallback path of getSpinnerDates leaves
            // calendars unchanged, so it can be null or have a different length from the adapter.
            if (vc.calendars != null && position < vc.calendars.length) {
                currentDate = ((NavDropDownAdapter)nav.getAdapter()).getDateSelection();
                cal = vc.calendars[position];
                vc.initialisePaging();
                vc.tag(currenttab, cal);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> nav) {
        }

    };
    /**
     * Reacts to three actions registered in onViewCreated; every branch needs the view, so nothing
     * runs without one.
     */
    public BroadcastReceiver    broadcastReceiver =  new BroadcastReceiver() {

        @Override
        public synchronized void onReceive(Context context, Intent intent) {
            if(getView() == null) return;
            // The day's data changed: reset cal to today, reselect the tab, then refresh or build
            // the pages.
            if ("tele7://day_bdd_changed".equals(intent.getAction())) {
                isRefreshingFromBddUpdate = true;
                populate();
                initialisePaging();
                isRefreshingFromBddUpdate = false;
            } else if ("notif_new_bdd_loaded".equals(intent.getAction())) {
                isRefreshingFromBddUpdate = true;
                loadSpinnerView();
                isRefreshingFromBddUpdate = false;
            } else if (!isRefreshingFromBddUpdate && "BouquetChaineChanged".equals(intent.getAction())) {
                initialisePaging();
            }
        }
    };

    /**
     * sdf builds the spinner labels; sdfFullMob and sdfFullTab build the comparison and header
     * strings for phone and xlarge layouts. All three use the French locale.
     */
    private SimpleDateFormat    sdf             = new SimpleDateFormat("EEEE dd MMM", Locale.FRANCE);
    private SimpleDateFormat    sdfFullMob      = new SimpleDateFormat("EEEE dd MMM", Locale.FRANCE);
    private SimpleDateFormat    sdfFullTab      = new SimpleDateFormat("EEEE dd MMMM", Locale.FRANCE);

    /**
     * Holds the FAB image subscription; onDestroyView clears it.
     */
    private CompositeDisposable disposable      = new CompositeDisposable();

    /**
     * Compte le nombre de jour entre deux dates
     * @param debut date début
     * @param fin date fin
     * @return nombre de jour
     */
    public int daysBetween(Date debut, Date fin) {
        return UtilString.daysBetween(debut, fin);
    }

    /**
     * Récupère les dates pour les afficher dans le spinner de navigation
     * @return [0] dates affichées dans le spinner, [1] dates invisible pour comparaison
     */
    public String[][] getSpinnerDates(){
        // Builds one entry per day of the database broadcast range, both ends included: a range
        // from the 10th to the 16th gives daysBetween 6 and 7 entries. calendars is rebuilt only
        // on that path.
        String[][] result;
        // Opens the database on demand if the drawer has not opened it yet.
        if(!GlobalTele7Drawer.isOpenDatabase())
            BDDManager.initInstance(getActivity());
        Calendar debut = BDDManager.getInstance().getDebDiffusion();
        Calendar fin = BDDManager.getInstance().getFinDiffusion();

        int today = UtilString.getCalendar().get(Calendar.DAY_OF_MONTH);
        // Pads the day to two digits, so 5 gives "05"; this is the same key form that currentDate
        // and lastDayDate use.
        String currentDay = new DecimalFormat("00").format(today);

        // Vérification de la cohérence
        if (debut != null && fin != null) {
            int daysBetween = daysBetween(debut.getTime(), fin.getTime());
            // A reversed range falls back to a single entry holding today's day number in both
            // arrays.
            if (daysBetween < 0) {
                return new String[][] {
                        {
                            currentDay
                        },
                        {
                            currentDay
                        }
                };
            }
            result = new String[2][];

            result[0] = new String[daysBetween + 1];
            result[1] = new String[daysBetween + 1];
            calendars = new Calendar[result[0].length];
            for (int i = 0; i < result[0].length; i++) {
                String day = sdf.format(debut.getTime());
                // Capitalizes the label as an uppercase first letter followed by a lowercase rest.
                result[0][i] = day.substring(0, 1).toUpperCase()
                        + day.substring(1).toLowerCase();
                // The comparison string is the full uppercase month on xlarge layouts and
                // capitalizeFully of the short form elsewhere.
                if(DataManager.getInstance(getActivity()).isXLarge()) {
                    result[1][i] = sdfFullTab.format(debut.getTime()).toUpperCase(Locale.FRENCH);
                } else {
                    result[1][i] = UtilString.capitalizeFully(sdfFullMob.format(debut.getTime()));
                }
                // The clone is needed because debut is advanced in place on each pass; without it
                // every entry would point to the last day.
                calendars[i] = (Calendar) debut.clone();
                debut.add(Calendar.DAY_OF_MONTH, 1);
            }
        } else {
            result = new String[][] {
                    {
                        currentDay
                    },
                    {
                        currentDay
                    }
            };
        }
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (left != null)
            left.setTabPaddingLeftRight((int) getResources().getDimension(R.dimen.tabsPadding));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ce_soir, container, false);

        return v;
    }

    @Override
    public void onDestroyView() {
        disposable.clear();
        // onPause has already run by now, so this flag only affects the next onPause, and it stops
        // the clock from overriding currenttab there.
        needRefresh = false;
        currenttab = getCurrentTabToSet();
        // Resetting to "-1" makes the next loadSpinnerView select today.
        currentDate = "-1";
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // that case is ignored.
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            // Nothing to do
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        isPaused = true;
        skipCreateTag = false;
        // Unless a push has set it false, the tab is reset to the one that fits the time of day.
        if(needRefresh) {
            currenttab = getCurrentTabToSet();
        }
        needRefresh = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs while isPaused is still true, so tab selection during the rebuild sends no tag.
        initialisePaging();
        int today = UtilString.getCalendar().get(Calendar.DAY_OF_MONTH);
        String currentDay = new DecimalFormat("00").format(today);
        // Computed before initSpinnerView, because initSpinnerView overwrites lastDayDate and
        // would hide the change.
        boolean dayChanged = !currentDay.equals(lastDayDate);
        if(this.isVisible()) {
            initSpinnerView();
        }
        // spinView stays null when initSpinnerView returned early, for example because the
        // database is closed.
        if (spinView != null) {
            spinView.setTag(this);

            spinView.setOnItemSelectedListener(navlo);
            if (dayChanged) {
                lastDayDate = currentDay;
                //Check if current day exist in new spinner
                if(!setSpinnerDate(currentDay)) {
                    startActivity(new Intent(getActivity().getApplication(), Splashscreen.class));
                    getActivity().finish();
                } else {
                    // The explicit tag makes up for the tags suppressed while paused.
                    if (isPaused) {
                        tag(currenttab, cal);
                    }
                }
            } else {
                if(isPaused) {
                    tag(currenttab, cal);
                }
            }
        }
        // Both flags are cleared last, so any tab change during this method sends no tag.
        isPaused = false;
        skipCreateTag = false;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the tab and cal must be set before the receiver can trigger paging,
        // and the spinner needs the database state that populate does not touch.
        currenttab = getCurrentTabToSet();
        isPaused = false;
        populate();

        IntentFilter ssfilter = new IntentFilter("BouquetChaineChanged");
        ssfilter.addAction("tele7://day_bdd_changed");
        ssfilter.addAction("notif_new_bdd_loaded");
        getActivity().registerReceiver(broadcastReceiver, ssfilter);

        initSpinnerView();
        setupHeaderVisibility();
        handleEventFab(view);
    }

    private void handleEventFab(@NonNull View view) {
        // The layout may not contain the FAB, so its absence is tolerated.
        final FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fabEvent);
        if (fab == null) return;
        if(EventManager.isEventEnabled) {
            fab.setVisibility(View.VISIBLE);
            // The tint comes from the event color string; Color.parseColor expects forms such as
            // "#RRGGBB".
            fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(EventManager.colorBackground)));
            Disposable disposable = EventManager.pictureDownloaded.toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            // An empty path means no picture yet; each non-empty path loads that
                            // file into the button on the main thread.
                            if(!s.isEmpty()) {
                                Picasso.get().load(new File(s)).into(fab);
                            }
                        }
                    });
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    // The click sends the event URL as intent data to the active drawer, which is
                    // the xlarge one on large screens.
                    data.setData(Uri.parse(EventManager.eventUrl));
                    TagHelper.getInstance(getActivity()).pushATNavigation("fab::event::ouverture");
                    if(Utils.isXLarge(getContext())) {
                        GlobalTele7XLargeDrawer.getInstance().executeOngletChange(data);
                    } else {
                        GlobalTele7Drawer.getInstance().executeOngletChange(data);
                    }
                }
            });
            // Kept in the fragment's composite so the subscription ends with the view.
            this.disposable.add(disposable);
        } else {
            fab.setVisibility(View.GONE);
        }
    }

    static public void setNeedRefresh(boolean needRefresh) {
        // Static, so code outside can choose whether the next onPause resets the tab from the
        // clock.
        CeSoirFragment.needRefresh = needRefresh;
    }

    /**
     * Static nested adapter, so it reads the outer static cal, not fragment fields.
     */
    private static class ScreenSlidePagerAdapter extends FragmentTitledPagerAdapter {

        public ScreenSlidePagerAdapter(Context context, FragmentManager fm, int numPage) {
            super(context, fm, initListe(numPage));
        }

        /**
         * Creates the pages with indexes 0 to numPages - 1, all built for the current cal.
         */
        private static List<FragmentTitled> initListe(int numPages) {
            List<FragmentTitled> list = new ArrayList<>();
            for (int i = 0; i < numPages; i++) {
                list.add(CeSoirPageFragment.newInstance(i,
                        cal));
            }
            return list;
        }

        public void refresh() {
            // Casts every fragment the adapter holds to CeSoirPageFragment and passes it the
            // current cal, so the pages update in place and are not recreated.
            for (Fragment f : getFragments()) {
                CeSoirPageFragment csf = (CeSoirPageFragment) f;
                csf.refresh(cal);
                csf.refreshAdapter();
            }
        }
    }

    /**
     * Retourne la tab à afficher selon l'heure courante
     * @return tab à afficher
     */
    public static int getCurrentTabToSet() {
        // From 13:00 up to but not including 18:00 the "now" tab is shown, and prime time the rest
        // of the day: 14:30 gives PAGE_ACTU, while 18:00 and 12:59 give PAGE_PRIME.
        Calendar cal = UtilString.getCalendar();
        if (cal.get(Calendar.HOUR_OF_DAY) >= 13 && cal.get(Calendar.HOUR_OF_DAY) < 18) {
            return PAGE_ACTU;
        } else {
            return PAGE_PRIME;
        }
    }

    public static int getCurrentTab() {
        return currenttab;
    }

    public static boolean currentTabIsActu() {
        return currenttab == PAGE_ACTU;
    }

    private void setupHeaderVisibility() {
        // The live tabs hide the date spinner and show the "now" text. INVISIBLE keeps their space
        // in the layout, so the header does not shift.
        if (currenttab == PAGE_ACTU || currenttab == PAGE_ASUIVRE) {
            if (spinView != null) {
                spinView.setVisibility(View.INVISIBLE);
            }
            if (enCeMomentText != null) {
                enCeMomentText.setVisibility(View.VISIBLE);
            }
        } else {
            // Any date-based tab resets this flag to true.
            pageChangedAfterPush = true;
            if (spinView != null) {
                spinView.setVisibility(View.VISIBLE);
            }
            if (enCeMomentText != null) {
                enCeMomentText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Synchronized because the receiver, onResume and navlo all call it; it does nothing until
     * both the view and the activity exist.
     */
    private synchronized void initialisePaging() {
        if (getView() == null || getActivity() == null) return;
        pager = (ViewPager) getView().findViewById(R.id.cesoirpager);
        left = (PagerSlidingTabStrip) getView().findViewById(R.id.primeIndicator);
        if (pager == null || left == null) return;
        // The listener is removed while the adapter and the current item are set, and it is
        // attached again last.
        if (left != null) {
            left.setOnPageChangeListener(null);
        }
        this.NUM_PAGES = DataManager.getInstance(getActivity()).isXLarge() ? 5 : 4;
        // The adapter is built only once; later calls refresh the existing pages with the new cal.
        if (pager.getAdapter() == null) {
            ScreenSlidePagerAdapter adapter = new ScreenSlidePagerAdapter(getActivity(),
                    getChildFragmentManager(), NUM_PAGES);
            pager.setAdapter(adapter);
        } else {
            ScreenSlidePagerAdapter adapter = (ScreenSlidePagerAdapter) pager
                    .getAdapter();
            adapter.refresh();
        }
        // A limit equal to the page count keeps every page alive, so refresh() reaches each one.
        pager.setOffscreenPageLimit(NUM_PAGES);

        left = (PagerSlidingTabStrip) getView().findViewById(R.id.primeIndicator);
        left.setViewPager(pager);
        left.setSpecialMode(DataManager.getInstance(getContext()).isXLarge());

        pager.setCurrentItem(currenttab);
        left.setOnPageChangeListener(pageChange);
    }

    /**
     * Remplis le menu déroulant des dates
     */
    private synchronized void loadSpinnerView() {
        // Rebuilds the adapter from fresh dates on each call, so new database ranges appear.
        if (spinView == null) return;
        dates = getSpinnerDates();
        NavDropDownAdapter adapter = new NavDropDownAdapter(
                getActivity(), dates[0], dates[1]);
        adapter.setDropDownViewResource(R.layout.spinner_title);
        spinView.setAdapter(adapter);
        // "-1" means no date was chosen, so today's two-digit day is used.
        if ("-1".equals(currentDate)) {
            int today = UtilString.getCalendar().get(Calendar.DAY_OF_MONTH);
            currentDate = new DecimalFormat("00").format(today);
        }

        // navlo is detached while the stored date is reselected and attached again afterwards.
        spinView.setOnItemSelectedListener(null);
        setSpinnerDate(currentDate);
        spinView.setOnItemSelectedListener(navlo);
    }

    /**
     * Initialise le menu déroulant des dates
     */
    private void initSpinnerView() {
        // This needs an open database and the drawer's shared custom tab view; without them the
        // spinner stays null.
        if (!GlobalTele7Drawer.isOpenDatabase() || GlobalTele7Drawer.customTabView == null) {
            return;
        }
        GlobalTele7Drawer.customTabView.setVisibility(View.VISIBLE);
        spinView = (Spinner) GlobalTele7Drawer.customTabView.findViewById(R.id.spinView);

        Calendar now = UtilString.getCalendar();
        int today = now.get(Calendar.DAY_OF_MONTH);
        String currentDay = new DecimalFormat("00").format(today);
        // On a new day, currentDate and cal move to now and any existing pages are refreshed.
        if (!currentDay.equals(lastDayDate)) {
            currentDate = currentDay;
            cal = now;
            if(pager != null && pager.getAdapter() != null) {
                ScreenSlidePagerAdapter ad = (ScreenSlidePagerAdapter) pager.getAdapter();
                ad.refresh();
            }
        }
        lastDayDate = currentDay;

        String tBs = "";
        if (DataManager.getInstance(getActivity()).isXLarge()) {
            tBs = sdfFullTab.format(now.getTime()).toUpperCase(Locale.FRENCH);
        } else {
            tBs = UtilString.capitalizeFully(sdfFullMob.format(now.getTime()));
        }
        enCeMomentText = (TextView) GlobalTele7Drawer.customTabView.findViewById(R.id.enCeMomentView);
        // The header text is the full uppercase date on xlarge layouts and a fixed label
        // elsewhere.
        if (enCeMomentText != null) {
            if (DataManager.getInstance(getActivity()).isXLarge()) {
                enCeMomentText.setText(tBs.toUpperCase());
            } else {
                enCeMomentText.setText("En ce moment");
            }
        }

        loadSpinnerView();
    }

    /**
     * Initialise la tab courante
     */
    private void populate() {
        // Resets the selected day to now and drops any day chosen in the spinner.
        cal = UtilString.getCalendar();
        if (pager != null && pager.getAdapter() != null) {
            pager.setCurrentItem(currenttab);
        }
    }

    public void pushToPrime(int page) {
        // Sets the tab the next paging rebuild will show and stops the next onPause from replacing
        // it with the clock-based tab.
        currenttab = page;
        needRefresh = false;
        // Live tabs clear pageChangedAfterPush; the others set it.
        if (page == PAGE_ACTU || page == PAGE_ASUIVRE) {
            pageChangedAfterPush = false;
        } else {
            pageChangedAfterPush = true;
        }
        if (getView() != null && pager != null) {
            pager.getAdapter();
        }
    }

    public void refreshPageFragmentAdapter() {
        if(pager != null && pager.getAdapter() != null) {
            ScreenSlidePagerAdapter ad = (ScreenSlidePagerAdapter) pager.getAdapter();
            ad.refresh();
        }
    }

    private void tag(int pos, Calendar cal) {
        // Returns when the fragment is not attached, because every tag call needs getActivity().
        if (isDetached() || !isAdded()) return;
        String dateStr = "" + DateFormat.format("dd/MM/yyyy", cal.getTime());
        Bundle params = new Bundle();
        params.putString("date",
                "" + DateFormat.format("yyyy/MM/dd", cal.getTime()));
        // Cases follow the PAGE_ constants; each sends an open-screen tag and an Adjust event, and
        // the first four also send an AT page.
        switch (pos) {
            case 0:
                params.putString("prime", "1");
                capptainActivity = "Accueil";
                TagHelper.getInstance(getActivity()).pushOpenScreen(
                        "Home");
                TagHelper.getInstance(getActivity()).pushATPage(0,
                        "Home",
                        "Programme_TV", null, "Home", null, null, null,
                        "", "", "Home");
                TagHelper.getInstance(getActivity()).pushAdjustEvent("pt1");
                break;
            case 1:
                params.putString("prime", "2");
                capptainActivity = "Accueil";
                TagHelper.getInstance(getActivity()).pushOpenScreen(
                        "Home");
                TagHelper.getInstance(getActivity()).pushATPage(
                        0,
                        "Programme_TV",
                        "Programme_TV",
                        null,
                        "Home_2eme_partie",
                        null, null, null, "", "",
                        "Home_2eme_partie");
                TagHelper.getInstance(getActivity()).pushAdjustEvent("pt2");
                break;
            case 2:
                params.putString("prime", "3");
                capptainActivity = "Accueil";
                TagHelper.getInstance(getActivity()).pushOpenScreen(
                        "Home");
                TagHelper.getInstance(getActivity()).pushATPage(
                        0,
                        "Programme_TV",
                        "Programme_TV",
                        null,
                        "Home_fin_de_soir\u00e9e",
                        null, null, null, "", "",
                        "Home_fin_de_soir\u00e9e");
                TagHelper.getInstance(getActivity()).pushAdjustEvent("pt3");
                break;
            case 3:
                params.putString("prime", "4");
                capptainActivity = "Accueil";
                TagHelper.getInstance(getActivity()).pushOpenScreen(
                        "Home");
                TagHelper.getInstance(getActivity()).pushATPage(
                        0,
                        "Programme_TV",
                        "Programme_TV",
                        null,
                        "Home_En_ce_moment",
                        null, null, null, "En_ce_moment", "", "Home_En_ce_moment");
                TagHelper.getInstance(getActivity()).pushAdjustEvent("en_ce_moment");
                break;
            case 4:
                params.putString("prime", "4");
                capptainActivity = "Accueil";
                TagHelper.getInstance(getActivity()).pushOpenScreen(
                        "Home");
                TagHelper.getInstance(getActivity()).pushAdjustEvent("a_suivre");
                break;
        }
    }

    public synchronized boolean setSpinnerDate(String dayNumber) {
        // Needs spinView with a NavDropDownAdapter already set, as loadSpinnerView sets one. It
        // returns false when no entry matches dayNumber, and onResume takes that to mean a stale
        // date list.
        if (((NavDropDownAdapter) spinView.getAdapter()).setDateSelection(dayNumber)) {
            spinView.setSelection(((NavDropDownAdapter) spinView.getAdapter())
                    .getPosSelection());
            return true;
        }
        return false;
    }

    /**
     * Each page registers its list here, and the list is created on the first call, even if that
     * call passes null.
     */
    public void addRecyclerView(RecyclerView recyclerView) {
        if (recyclerViewList == null) {
            recyclerViewList = new ArrayList<>();
        }

        if (recyclerView == null) {
            return;
        }

        recyclerViewList.add(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(final RecyclerView classicFeedRecyclerView, int newState) {
                super.onScrollStateChanged(classicFeedRecyclerView, newState);
                // Syncing happens only when scrolling stops and the list has a visible child.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && classicFeedRecyclerView != null
                        && classicFeedRecyclerView.getAdapter() != null && classicFeedRecyclerView.getChildAt(0) != null) {
                    if (recyclerViewList == null) {
                        return;
                    }
                    int firstVisiblePosition = classicFeedRecyclerView.getChildLayoutPosition(classicFeedRecyclerView.getChildAt(0));
                    // Calcul du padding pour le premier visible
                    int offset = (int)(classicFeedRecyclerView.getChildAt(0).getTop() - TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));

                    // Position hors publicités du premier visible
                    int originalPosition = firstVisiblePosition;
                    // With ads mixed in, the position is turned into a content index; an ad cell
                    // gives a negative value, which is clamped to 0.
                    if (classicFeedRecyclerView.getAdapter() instanceof MoPubRecyclerAdapter) {
                        originalPosition = ((MoPubRecyclerAdapter) classicFeedRecyclerView.getAdapter()).getOriginalPosition(firstVisiblePosition);
                        if (originalPosition < 0) originalPosition = 0;
                    }

                    // Every other list scrolls to the same content item with the same pixel
                    // offset; the source list and lists without a layout manager or adapter are
                    // skipped.
                    for (int i = 0; i < recyclerViewList.size(); i++) {
                        RecyclerView rv = recyclerViewList.get(i);
                        // Contrôle
                        if (classicFeedRecyclerView == rv || rv == null || rv.getLayoutManager() == null
                                || rv.getAdapter() == null) {
                            continue;
                        }
                        int position = firstVisiblePosition;
                        if (classicFeedRecyclerView.getAdapter() instanceof MoPubRecyclerAdapter) {
                            // Position 0 needs no mapping; other positions are mapped back through
                            // each list's own ad placement, since ads may sit at different
                            // indexes.
                            if (firstVisiblePosition > 0) {
                                position = ((MoPubRecyclerAdapter) rv.getAdapter()).getAdjustedPosition(originalPosition);
                            }
                        }

                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();
                        linearLayoutManager.scrollToPositionWithOffset(position, offset);
                    }
                }
            }
        });
    }

}
