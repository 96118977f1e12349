/*
 * Drives a TV home screen fragment: a channel grid that background tasks fill for five tabs, plus
 * a two-item headline strip. Tabs 0 to 2 load evening listings for the day offset daytoshow. The
 * day arrows move that offset inside the bounds setMaximumDate derives from the database's first
 * and last broadcast dates. Tab 3 loads the current listing under today's header, and tab 4 shows
 * the Selection list that ItemTask builds after ActuManager signals refreshItemsHandler. Grid
 * changes go through createPrimeTask or refreshCeSoir, which cancel the running PrimeTask first so
 * an older result is discarded; each finished load hides the spinner and recomputes the page
 * arrows. populate must run once the view exists, since the other methods read the widgets,
 * calendar and arrow buttons it sets.
 */
package com.ldf.tele7.view.xlarge;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.adapter.ChannelListGoogleTvAdapter;
import com.ldf.tele7.adapter.SelectionGoogleTvAdapter;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.data.local.SoirList;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.ActuManager;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.DFPFragment;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.utils.Utils;
import com.ldf.tele7.view.NewsDetailsActivity;
import com.ldf.tele7.view.PagerActivity;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.ZapsterDetailsActivity;

import java.util.Calendar;
import java.util.List;

public class AccueilActivityGoogleTv extends DFPFragment {

    /**
     * Tab indexes 0 to 4, matching the primeSel1 to primeSel5 buttons; TYPE_PRIME4 is the
     * current-listing tab and TYPE_PRIME5 the Selection tab.
     */
    private static final int TYPE_PRIME1 = 0;
    private static final int TYPE_PRIME2 = 1;
    private static final int TYPE_PRIME3 = 2;
    private static final int TYPE_PRIME4 = 3;
    private static final int TYPE_PRIME5 = 4;
    /**
     * Static, so every instance of this fragment shares this grid reference, and each populate
     * call replaces it.
     */
    private static GridView gridPrime;
    private View rootView;
    /**
     * The running listing task, kept so the next load can cancel it before starting its own.
     */
    private PrimeTask primetask;
    /**
     * Last Selection list from ItemTask; null until the first ItemTask finishes.
     */
    private List<Diffusion> listePromoDif;
    private RelativeLayout load;
    /**
     * currentType is the active tab; daytoshow is the day offset from today that PrimeTask reads,
     * kept within nbdaymin..nbdaymax by the day arrows and setMaximumDate.
     */
    private int currentType = 0,  daytoshow = 0, nbdaymax, nbdaymin;
    /**
     * Page of the listing adapter, reset to 0 on every tab change.
     */
    private int indexPage = 0;
    /**
     * Static calendar behind the header date; it moves with daytoshow, and xitiTag resets it to
     * today for tabs 3 and 4.
     */
    private static Calendar cal;

    /**
     * Steps one day back only while above nbdaymin: the spinner shows, the header follows cal and
     * the listing reloads for the new daytoshow, and the forward arrow reappears since the day has
     * left the upper bound. The second check hides the back arrow once the lower bound is reached
     * and pins daytoshow there.
     */
    private View.OnClickListener eventprevious = new View.OnClickListener() {
        public synchronized void onClick(View v) {
            if (daytoshow > nbdaymin) {
                nextDay.setVisibility(View.VISIBLE);
                daytoshow--;
                cal.add(Calendar.DAY_OF_MONTH, -1);
                load.setVisibility(View.VISIBLE);
                setHeaderDate(cal);
                createPrimeTask(currentType);
            }
            if (daytoshow <= nbdaymin) {
                previousDay.setVisibility(View.INVISIBLE);
                daytoshow = nbdaymin;
            }
        }
    };

    /**
     * Writes the weekday name, day of month and month name of the given calendar into the three
     * header views; callers pass cal for the day tabs and a fresh calendar from UtilString for
     * tabs 3 and 4.
     */
    private void setHeaderDate(Calendar cal) {
        ((TextView) getView().findViewById(R.id.dayText)).setText(UtilString
                .getJour(cal.get(Calendar.DAY_OF_WEEK)));
        ((TextView) getView().findViewById(R.id.dayNumText)).setText(String.valueOf(cal
                .get(Calendar.DATE)));
        ((TextView) getView().findViewById(R.id.monthText)).setText(UtilString.getMois(cal
                .get(Calendar.MONTH)));
    }

    /**
     * Mirror of eventprevious: moves one day forward while below nbdaymax, then hides the forward
     * arrow at that bound. Each listener is synchronized on its own instance, not on the fragment.
     */
    private View.OnClickListener eventnext = new View.OnClickListener() {
        public synchronized void onClick(View v) {
            if (daytoshow < nbdaymax) {
                previousDay.setVisibility(View.VISIBLE);
                daytoshow++;
                cal.add(Calendar.DAY_OF_MONTH, 1);
                load.setVisibility(View.VISIBLE);
                setHeaderDate(cal);

                createPrimeTask(currentType);
            }
            if (daytoshow >= nbdaymax) {
                nextDay.setVisibility(View.INVISIBLE);
                daytoshow = nbdaymax;
            }
        }
    };

    /**
     * Day and page arrow buttons; populate assigns them, and setMaximumDate, the day listeners and
     * refreshCeSoir use them afterwards.
     */
    private ImageButton nextDay, previousDay, nextPage, previousPage;

    /**
     * Derives the day-offset bounds from the database's first and last broadcast dates, then hides
     * each day arrow that sits at its bound and clamps daytoshow into range.
     */
    private void setMaximumDate() {
        try {
            // Reset before the database calls, so a failure leaves both bounds at 0 and the arrows
            // as they were.
            nbdaymin = 0;
            nbdaymax = 0;

            Calendar debdiff = BDDManager.getInstance().getDebDiffusion();
            Calendar findiff = BDDManager.getInstance().getFinDiffusion();

            Calendar cal = UtilString.getCalendar();
            // The loop counts back until cal is no later than debdiff, then the pre-incremented
            // nbdaymin moves cal forward again. With debdiff three days before today at the same
            // time of day, nbdaymin reaches -3, becomes -2, and cal ends one day before today.
            while (cal.compareTo(debdiff) > 0) {
                nbdaymin--;
                cal.add(Calendar.DAY_OF_YEAR, -1);
            }
            cal.add(Calendar.DAY_OF_YEAR, -(++nbdaymin));
            // Counting forward from that cal with findiff five days after today, six steps reach
            // findiff, so nbdaymax is 6 and the decrement makes it 5, giving the range -2..5. If
            // today is not after debdiff, the first loop never runs and nbdaymin becomes 1.
            while (cal.compareTo(findiff) < 0) {
                nbdaymax++;
                cal.add(Calendar.DAY_OF_YEAR, 1);
            }
            nbdaymax--;
            // Clamping here can move daytoshow off 0; populate checks for that right after this
            // call.
            if (daytoshow <= nbdaymin) {
                previousDay.setVisibility(View.INVISIBLE);
                daytoshow = nbdaymin;
            } else
                previousDay.setVisibility(View.VISIBLE);
            if (daytoshow >= nbdaymax) {
                nextDay.setVisibility(View.INVISIBLE);
                daytoshow = nbdaymax;
            } else
                nextDay.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e(AccueilActivityGoogleTv.this.getClass().getName(),
                    "Error : setMaximumDate : " + e.getMessage());
        }
    }

    /**
     * Cancels the previous listing task so its result is never shown, tags the screen, then runs a
     * new PrimeTask for type. Tagging comes first, so for type 3 the reset of daytoshow in xitiTag
     * is in place before the new task starts.
     */
    public void createPrimeTask(int type) {
        if (primetask != null) {
            primetask.cancel(true);
        }
        xitiTag(type);
        primetask = new PrimeTask();
        // The type is the single task parameter, which PrimeTask reads as w[0].
        Utils.execute(primetask, new Integer[]{type});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.accueil, null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // needRefresh is cleared before opening a diffusion and by pushToPrime, so the next resume
        // skips this call and only restores the flag for later resumes.
        if (needRefresh){
            refreshCeSoir(currentType);
        }else needRefresh = true;

        // isFirst skips the tag on the first resume after populate, which already tagged through
        // createPrimeTask(0). isFromPush skips it on the first resume after a push and is then
        // cleared.
        if(!isFirst && !isFromPush){
            xitiTag(currentType);
        }else isFirst = false;
        isFromPush = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // populate reads every widget through getView, so it needs the created view; focus then
        // starts on the first tab button.
        populate();
        getView().findViewById(R.id.primeSel1).requestFocus();
    }

    /**
     * Static name of the last tagged screen, written by xitiTag.
     */
    private static String capptainActivity = "";
    /**
     * Resets the screen to tab 0, today and page 0, starts the headline, Selection and listing
     * loads, and wires every button. Order matters: gridPrime, load and cal are set before
     * createPrimeTask, because xitiTag formats cal and PrimeTask.onPostExecute uses the grid and
     * the spinner.
     */
    public void populate() {
        gridPrime = (GridView) getView().findViewById(R.id.gridChainesView);
        load = (RelativeLayout) getView().findViewById(R.id.grilleloadprogress);
        currentType = 0;
        daytoshow = 0;

        indexPage = 0;
        isFirst = true;
        load.setVisibility(View.VISIBLE);
        cal = UtilString.getCalendar();
        setHeaderDate(cal);
        String date = (UtilString.getJour(cal.get(Calendar.DAY_OF_WEEK)) + " "
                + cal.get(Calendar.DATE) + " " + UtilString
                .getMois(cal.get(Calendar.MONTH)));

        // The headline strip is optional in the layout; its texts are cleared and refilled when
        // refreshHeadHandler receives a message.
        if (getView().findViewById(R.id.HeadLineLayout) != null) {
            ((TextView) getView().findViewById(R.id.headcontent1)).setText("");
            ((TextView) getView().findViewById(R.id.headcontent2)).setText("");
            ActuManager.getInstance().getHeadline(refreshHeadHandler);
        }

        // The Selection list is requested now, so ItemTask can store it before tab 4 is opened.
        ActuManager.getInstance().launchGetSelectionT7List(refreshItemsHandler);

        createPrimeTask(0);
        setSelectedPrime(0);
        // The arrow buttons must be looked up before setMaximumDate, which changes their
        // visibility.
        nextDay = (ImageButton) getView().findViewById(R.id.nextDay);
        previousDay = (ImageButton) getView().findViewById(R.id.previousDay);
        nextDay.setOnClickListener(eventnext);
        previousDay.setOnClickListener(eventprevious);
        nextPage = (ImageButton) getView().findViewById(R.id.nextpage);
        previousPage = (ImageButton) getView().findViewById(R.id.previouspage);
        setMaximumDate();
        // setMaximumDate moved daytoshow when 0 was out of range, for example to 1 when today is
        // not after the first broadcast date; the header and listing then follow that day,
        // replacing the task started above.
        if (daytoshow != 0) {
            cal.add(Calendar.DAY_OF_MONTH, daytoshow);
            setHeaderDate(cal);
            primetask.cancel(true);
            primetask = new PrimeTask();
            Utils.execute(primetask, new Integer[]{currentType});
        }

        // A tap opens the pager only for a diffusion that has an emission; needRefresh is cleared
        // so the resume after returning skips its refresh.
        gridPrime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                final Diffusion diffusion = (Diffusion) ((BaseAdapter) parent.getAdapter())
                        .getItem(pos);
                if (diffusion.getEmission() != null) {

                    needRefresh = false;

                    Intent toPiecesDetail = new Intent(getActivity(), PagerActivity.class);
                    toPiecesDetail.putExtra("idDiffusion", diffusion.getIdDiffusion());
                    toPiecesDetail.putExtra("title", diffusion.getTitre());
                    startActivity(toPiecesDetail);
                }
            }
        });

        // Each tab button switches through refreshCeSoir, which ignores a press on the tab already
        // shown.
        getView().findViewById(R.id.primeSel1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCeSoir(0);
            }
        });
        getView().findViewById(R.id.primeSel2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCeSoir(1);
            }
        });
        getView().findViewById(R.id.primeSel3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCeSoir(2);
            }
        });
        getView().findViewById(R.id.primeSel4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCeSoir(3);
            }
        });
        getView().findViewById(R.id.primeSel5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCeSoir(4);
            }
        });

        // Steps the page back and asks the adapter to show it; if the adapter refuses the index,
        // indexPage is restored, so it stays on a page the adapter accepted. Arrow visibility is
        // then recomputed for that page.
        getView().findViewById(R.id.previouspage).setOnClickListener(new View.OnClickListener() {
            @Override
            public synchronized void onClick(View v) {
                indexPage -= 1;
                if (!((ChannelListGoogleTvAdapter) gridPrime.getAdapter()).setIndex(indexPage)) {
                    indexPage += 1;
                }
                setNavVisibility(indexPage);
            }
        });

        // Same as the back button, one page forward.
        getView().findViewById(R.id.nextpage).setOnClickListener(new View.OnClickListener() {
            @Override
            public synchronized void onClick(View v) {
                indexPage += 1;
                if (!((ChannelListGoogleTvAdapter) gridPrime.getAdapter()).setIndex(indexPage)) {
                    indexPage -= 1;
                }
                setNavVisibility(indexPage);
            }
        });

    }

    /**
     * needRefresh skips the next onResume refresh when false, and isFromPush, set by pushToPrime,
     * skips the next resume tag.
     */
    private boolean needRefresh = true;
    private boolean isFromPush = false;
    private boolean isFirst = true;


    /**
     * Entry point for a push: switches to type and flags the next resume to skip both its refresh
     * and its tag.
     */
    public void pushToPrime(int type){
        needRefresh = false;
        isFromPush = true;
        refreshCeSoir(type);

    }

    /**
     * Switches the grid to another tab. A press on the current tab returns at once; otherwise the
     * running listing task is cancelled, the spinner shown, the tab button selected and the page
     * reset to 0.
     */
    public synchronized void refreshCeSoir(int type) {
        if(this.currentType == type) return;
        if (primetask != null) {
            primetask.cancel(true);
        }
        load.setVisibility(View.VISIBLE);
        currentType = type;

        setSelectedPrime(type);
        indexPage = 0;
        // The Selection list comes from ItemTask. If it has not arrived yet, the spinner stays
        // visible until ItemTask fills the grid. Since currentType is already 4, pressing the same button again returns at the
        // top without retrying.
        if (type == TYPE_PRIME5) {
            xitiTag(type);
            if (listePromoDif != null) {
                showSelection(listePromoDif);
            }
            return;
        } else {
            // Tabs 0 to 3 use four columns. Tab 3 loads the current list, which ignores daytoshow,
            // so it gets today's header, wider row spacing and no day arrows; tabs 0 to 2 get
            // cal's date back along with both arrows.
            gridPrime.setNumColumns(4);
            if (type != 3) {
                setHeaderDate(cal);
                gridPrime.setVerticalSpacing(DataManager.convertDipToPixel(7f));
                nextDay.setVisibility(View.VISIBLE);
                previousDay.setVisibility(View.VISIBLE);
            } else {
                setHeaderDate(UtilString.getCalendar());
                gridPrime.setVerticalSpacing(DataManager.convertDipToPixel(20f));
                nextDay.setVisibility(View.INVISIBLE);
                previousDay.setVisibility(View.INVISIBLE);
            }
            // The headline strip is shown again for the listing tabs.
            getView().findViewById(R.id.HeadLineLayout).setVisibility(View.VISIBLE);
            createPrimeTask(type);
        }
    }

    /**
     * A Handler made with no looper argument binds to the thread that creates the fragment, so
     * refreshHeadlineData runs on that thread when a message arrives.
     */
    private Handler refreshHeadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshHeadlineData();
        }
    };

    /**
     * Fills the two headline slots from ActuManager's list: slot one takes the first item, slot
     * two the second when present. Each slot stores its News as the view tag, which its click
     * listener reads. The listener opens the zapping or news detail by the item's head type, then
     * asks the host activity to show the matching content; the host must be a GlobalTele7GoogleTv
     * or the cast fails.
     */
    public void refreshHeadlineData() {
        try {

            List<News> listHeadline = ActuManager.getInstance().getListHeadLine();
            if (listHeadline.size() >= 1) {
                String url = DataManager.getResizeURL(listHeadline.get(0).getImage(), 320, 210);

                ((TextView) getView().findViewById(R.id.headcontent1)).setText(listHeadline.get(
                        0).getTitre());
                getView().findViewById(R.id.newsHeadLine).setTag(listHeadline.get(0));
                // In slot one, head type 2 means zapping and any other value means news.
                if (listHeadline.get(0).getTypeHead() == 2) {
                    ((TextView) getView().findViewById(R.id.textViewNews)).setText("ZAPPING");
                    getView().findViewById(R.id.newsHeadLine)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent();

                                    i.putExtra("news", (News) v.getTag());
                                    i.setClass(getActivity(), ZapsterDetailsActivity.class);
                                    startActivity(i);

                                        Intent intentZapster = new Intent();
                                        intentZapster.setData(Uri.parse("tele7://Zapping"));
                                        ((GlobalTele7GoogleTv) getActivity()).goContent(intentZapster,getActivity());

                                }
                            });
                } else {
                    ((TextView) getView().findViewById(R.id.textViewNews)).setText("NEWS");
                    getView().findViewById(R.id.newsHeadLine).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent();

                                    i.putExtra("news", (News) v.getTag());
                                    i.setClass(getActivity(), NewsDetailsActivity.class);
                                    startActivity(i);

                                        Intent intentNews = new Intent();
                                        intentNews.setData(Uri.parse("tele7://News"));
                                        ((GlobalTele7GoogleTv) getActivity()).goContent(intentNews,getActivity());

                                }
                            });
                }

                if (listHeadline.size() >= 2) {
                    url = DataManager.getResizeURL(listHeadline.get(1).getImage(), 320, 210);


                    ImageUtils.setLogo(getContext(),
                            (ImageView) getView().findViewById(R.id.headimg2), url);

                    ((TextView) getView().findViewById(R.id.headcontent2)).setText(listHeadline.get(
                            1).getTitre());
                    getView().findViewById(R.id.zappingHeadLine).setTag(listHeadline.get(1));
                    // In slot two, head type 1 means news and any other value means zapping.
                    if (listHeadline.get(1).getTypeHead() == 1) {

                        ((TextView) getView().findViewById(R.id.textViewZapping)).setText("NEWS");
                        getView().findViewById(R.id.zappingHeadLine).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent i = new Intent();
                                        i.putExtra("news", (News) v.getTag());
                                        i.setClass(getActivity(), NewsDetailsActivity.class);
                                        startActivity(i);

                                            Intent intentNews = new Intent();
                                            intentNews.setData(Uri.parse("tele7://News"));
                                            ((GlobalTele7GoogleTv) getActivity()).goContent(intentNews,getActivity());

                                    }
                                });
                    } else {
                        ((TextView) getView().findViewById(R.id.textViewZapping))
                                .setText("ZAPPING");
                        getView().findViewById(R.id.zappingHeadLine).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent i = new Intent();
                                        i.putExtra("news", (News) v.getTag());
                                        i.setClass(getActivity(), ZapsterDetailsActivity.class);
                                        startActivity(i);

                                            Intent intentZapster = new Intent();
                                            intentZapster.setData(Uri.parse("tele7://Zapping"));
                                            ((GlobalTele7GoogleTv) getActivity()).goContent(intentZapster,getActivity());

                                    }
                                });
                    }
                }
            }
        } catch (NullPointerException e) {
            // A null list or missing view stops the filling partway and is only logged.
            Log.e(getClass().getName(), "Message x:" + e.getMessage());
        }
    }

    private Handler refreshItemsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshItemsData();
        }
    };

    /**
     * Builds the Selection list off the UI thread each time ActuManager signals the item handler.
     */
    public void refreshItemsData() {
        Utils.execute(new ItemTask());
    }

    /** Shows the Selection list in the grid, under today's date and without the day arrows. */
    private void showSelection(List<Diffusion> selection) {
        setHeaderDate(UtilString.getCalendar());
        nextDay.setVisibility(View.INVISIBLE);
        previousDay.setVisibility(View.INVISIBLE);
        gridPrime.setNumColumns(4);
        SelectionGoogleTvAdapter adapter = new SelectionGoogleTvAdapter(getActivity(),
                selection);
        gridPrime.setAdapter(adapter);
        load.setVisibility(View.GONE);
        // setNavVisibility hides both page arrows here, since currentType is the Selection tab.
        setNavVisibility(indexPage);
    }

    /**
     * Turns ActuManager's item list into Selection diffusions in the background; both methods are
     * synchronized on the task instance.
     */
    private class ItemTask extends AsyncTask<Object, Integer, List<Diffusion>> {

        @Override
        public synchronized List<Diffusion> doInBackground(Object... param) {
            return SoirList.getInstance().getMListPromoGoogleTv(ActuManager.getInstance().getListItems());
        }

        @Override
        public synchronized void onPostExecute(List<Diffusion> result) {
            // Stores the list, and fills the grid at once if the Selection tab is waiting for it.
            listePromoDif = result;
            // getActivity is null once the fragment is detached, and then the grid is left alone.
            if (result != null && currentType == TYPE_PRIME5 && getActivity() != null) {
                showSelection(result);
            }

        }
    }


    /**
     * Shows the page arrows for page index of the listing adapter: 12 items a page on tab 3, 8 on
     * the others. With 20 items on tab 0 and index 2, min is 16 and max 24 clamps to 20, so back
     * shows and forward hides; an index whose min falls outside the list leaves the arrows
     * unchanged.
     */
    public void setNavVisibility(int index) {

        // Returns before the adapter cast, since on this tab the grid holds a
        // SelectionGoogleTvAdapter.
        if (currentType == TYPE_PRIME5) {
            previousPage.setVisibility(View.INVISIBLE);
            nextPage.setVisibility(View.INVISIBLE);
            return;
        }

        List<Diffusion> chaines = ((ChannelListGoogleTvAdapter) gridPrime.getAdapter())
                .getmChaines();

        int min;
        int max;
        if(currentType == TYPE_PRIME4){
            min= index * 12;
            max = min + 12;
        }else{
            min = index * 8;
            max = min + 8;
        }

        if (min < chaines.size() && min >= 0) {
            if (max > chaines.size())
                max = chaines.size();

            if (min < 0)
                min = 0;


            int previous = min == 0 ? View.INVISIBLE : View.VISIBLE;
            int next = max == chaines.size() ? View.INVISIBLE : View.VISIBLE;
            previousPage.setVisibility(previous);
            nextPage.setVisibility(next);

        }
    }

    /**
     * Selects exactly the button for type; a type outside 0..4 clears all five.
     */
    public void setSelectedPrime(int type) {
        getView().findViewById(R.id.primeSel1).setSelected(type == 0);
        getView().findViewById(R.id.primeSel2).setSelected(1 == type);
        getView().findViewById(R.id.primeSel3).setSelected(2 == type);
        getView().findViewById(R.id.primeSel4).setSelected(3 == type);
        getView().findViewById(R.id.primeSel5).setSelected(4 == type);
    }

    /**
     * Loads one tab's listing: tabs 0 to 2 take the evening list for today plus daytoshow, tab 3
     * the current list, and any other type yields null.
     */
    public class PrimeTask extends AsyncTask<Integer, Integer, List<Diffusion>> {
        @Override
        public List<Diffusion> doInBackground(Integer... w) {
            try {
                // Builds its own calendar from today plus daytoshow as read when the task runs,
                // rather than using the shared cal.
                Calendar cal = UtilString.getCalendar();
                cal.add(Calendar.DAY_OF_MONTH, daytoshow);
                switch (w[0]) {
                    case 0:
                        return SoirList.getInstance().getMListPrime1(cal);
                    case 1:
                        return SoirList.getInstance().getMListPrime2(cal);
                    case 2:
                        return SoirList.getInstance().getMListPrime3(cal);
                    case 3:
                        return SoirList.getInstance().getMListNow();
                    default:
                        return null;
                }
            } catch (Exception e) {
                // A failure is logged and yields null, which leaves the spinner showing until a
                // later load succeeds.
                DataManager.showLogException(e);
            }
            return null;
        }

        @Override
        public void onPostExecute(List<Diffusion> chaines) {
            // Skipped when the fragment is detached or the load gave null. The adapter flag uses
            // currentType at finish time and is true only for the current-listing tab.
            if (chaines != null && getActivity() != null) {
                gridPrime.setAdapter(new ChannelListGoogleTvAdapter(getActivity(), chaines,
                        currentType == TYPE_PRIME4));
                load.setVisibility(View.GONE);
                setNavVisibility(indexPage);
            }
        }
    }

    /**
     * Reports the tab's screen to TagHelper and stores its name in capptainActivity; tabs 0 to 2
     * all report the home screen. For tabs 3 and 4 it also resets cal to today and daytoshow to 0,
     * so a later switch back to a day tab starts on today.
     */
    public void xitiTag(int type) {
        String date = String.valueOf(DateFormat.format("dd/MM/yyyy", cal.getTime()));

        Bundle bundle = new Bundle();

        switch (type) {
            case TYPE_PRIME1:
                bundle.putString("prime", "1");
                capptainActivity = "Accueil";
                TagHelper.getInstance(getActivity()).pushOpenScreen("Home");
                break;
            case TYPE_PRIME2:
                bundle.putString("prime", "2");
                capptainActivity = "Accueil";
                TagHelper.getInstance(getActivity()).pushOpenScreen("Home");
                break;
            case TYPE_PRIME3:
                bundle.putString("prime", "3");
                capptainActivity = "Accueil";
                TagHelper.getInstance(getActivity()).pushOpenScreen("Home");
                break;
            case TYPE_PRIME4:
                cal = UtilString.getCalendar();
                daytoshow = 0;
                capptainActivity = "EnCeMoment";
                TagHelper.getInstance(getActivity()).pushOpenScreen("En ce moment");
                break;
            case TYPE_PRIME5:
                cal = UtilString.getCalendar();
                daytoshow = 0;
                capptainActivity = "Selection";
                TagHelper.getInstance(getActivity()).pushOpenScreen("Notre selection");
                break;
            default:
                break;
        }
    }

}
