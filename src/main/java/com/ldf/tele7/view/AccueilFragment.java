/*
 * Builds a home screen with three news banners, three zapping banners and a four-item evening
 * selection, and hosts a CeSoirFragment in a child container. onViewCreated binds the views,
 * installs CeSoirFragment, calls populate and registers a broadcast receiver. populate starts
 * three asynchronous loads whose Handlers pass results to displayNews or refreshItemsData.
 * refreshItemsData runs ItemTask in the background to build the selection and day-spinner
 * adapters, and its onPostExecute stores them and calls displaySelection. changeOrientation moves
 * the selection header and recomputes the widths used by the banners and the selection block.
 */
package com.ldf.tele7.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ldf.tele7.adapter.NavDropDownAdapter;
import com.ldf.tele7.adapter.SelectionLargeAdapter;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.data.local.SoirList;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.ActuManager;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.master.DFPFragment;
import com.ldf.tele7.presenters.NewsAccueilPresenter;
import com.ldf.tele7.utils.Utils;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.Calendar;
import java.util.List;

public class AccueilFragment extends DFPFragment {
    private Spinner selectionSpinner;
    private LayoutInflater layoutInflater;
    private View rootView;
    private Calendar todayCal;
    private SelectionLargeAdapter selectionAdapter;
    private FrameLayout fragmentContainer;
    private LinearLayout orientationLayout;
    private LinearLayout newsLayout;
    private LinearLayout zappingLayout;
    private LinearLayout selectionLayout;
    private LinearLayout selectionLayout2;
    private LinearLayout leftContentLayout;
    private View leftContentView;
    private View selectionGridScroll;
    private View selectionHeader;
    /**
     * Three slots per banner row; they stay null until the first displayNews for that row, and a
     * null first slot is how displayNews knows it must create views and add them to the container.
     */
    private View[] newsViews;
    private View[] zappingViews;
    /**
     * Replaced in changeOrientation by max(300, longer screen side / 4), e.g. 1920x1200 gives 480;
     * read by ItemTask, displaySelection and resizeSelectionBlock.
     */
    private int widthSelectionContent = 300;
    /**
     * Replaced in changeOrientation by max(200, longer screen side / 6), e.g. 1920x1200 gives 320;
     * passed to each banner presenter.
     */
    private int widthNewsContent = 200;
    private ActuManager actuManager;
    private DataManager dataManager;
    /**
     * Registered at the end of onViewCreated and unregistered in onDestroyView; each action is
     * tested separately, so an intent matches at most one branch.
     */
    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("teleComSelected".equals(intent.getAction())) {
                // setPadding dereferences getView(), so it is skipped once the view is gone.
                if (getView() != null)
                    setPadding(true);
            }

            if ("teleComNotSelected".equals(intent.getAction())) {
                if (getView() != null)
                    setPadding(false);
            }

            if ("notif_new_bdd_loaded".equals(intent.getAction())) {
                // Rebuilds the selection adapters from the newly loaded data on a background task.
                refreshItemsData();
            }
        }
    };

    /**
     * we verified the orientation of the screen and edit GUI according this orientation
     * @param orientationType the orientation of the screen like Portrait or landscape
     */
    private void changeOrientation(Configuration orientationType) {
        // Without a header nothing changes, not even the widths.
        if (selectionHeader == null) return;
        ((ViewGroup) selectionHeader.getParent()).removeView(selectionHeader);
        if (orientationType.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            leftContentView.setVisibility(View.VISIBLE);
            selectionGridScroll.setVisibility(View.GONE);
            orientationLayout.setOrientation(LinearLayout.HORIZONTAL);
            // In landscape the header joins the left column at index 4, so that layout must
            // already hold at least four children.
            leftContentLayout.addView(selectionHeader, 4, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            leftContentView.setVisibility(View.GONE);
            selectionGridScroll.setVisibility(View.VISIBLE);
            orientationLayout.setOrientation(LinearLayout.VERTICAL);
            // In portrait the header goes at index 2 of the main column with a fixed 40dp height.
            orientationLayout.addView(selectionHeader, 2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DataManager.convertDipToPixel(40)));
        }
        DisplayMetrics displaymetrics = getActivity().getResources().getDisplayMetrics();
        // Using the longer side keeps the width the same in both orientations.
        widthSelectionContent = Math.max(300, Math.max(displaymetrics.widthPixels, displaymetrics.heightPixels) / 4);
        widthNewsContent = Math.max(200, Math.max(displaymetrics.widthPixels, displaymetrics.heightPixels) / 6);
        if (selectionAdapter != null)
            selectionAdapter.resize(widthSelectionContent);
        // Recomputes the strip height from the new width.
        resizeSelectionBlock();
    }

    /**
     * Populate News or Zapping Banners
     * @param liste : list of News or Zapping
     * @param asZapster : true if we populate Zapping, False we populate News
     */
    private synchronized void displayNews(final List<News> liste, final boolean asZapster) {
        final View[] views = asZapster ? zappingViews : newsViews;
        // Captured before posting, so all three slots are created and added in the same run.
        final boolean needRefresh = views[0] == null;
        final LinearLayout container = asZapster ? zappingLayout : newsLayout;
        if (container == null) {
            return;
        }
        // Banners slide in from 400dp to the left of their final position.
        final int translation = DataManager.convertDipToPixel(400);
        container.post(new Runnable() {
            @Override
            public synchronized void run() {
                // The fragment may be detached by the time the posted runnable runs.
                if (getActivity() == null || getView() == null)
                    return;
                if (needRefresh)
                    container.removeAllViews();
                int nbrSizeTab = 0;
                DecelerateInterpolator mInterpolator = new DecelerateInterpolator();
                if (liste != null)
                    nbrSizeTab = liste.size();
                // Always fills three slots; slots past the end of the list get null news, so a
                // null or short list leaves empty banners.
                for (int i = 0; i < 3; i++) {
                    if (i < nbrSizeTab) {
                        views[i] = getNewsView(views[i], liste.get(i), asZapster);
                    } else {
                        views[i] = getNewsView(views[i], null, asZapster);
                    }
                    if (needRefresh) container.addView(views[i], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    // The entry animation runs once per row and only for a non-empty list, so the
                    // null-list call from populate does not use it up.
                    if ((asZapster && !hasShownZappingAnim) || (!asZapster && !hasShownNewsAnim)) {
                        if (nbrSizeTab > 0) {
                            views[i].setTranslationX(-translation);
                            views[i].setAlpha(0f);
                            // Delay is 150 + offset + (3 - i) * 50: news slot 0 waits 300ms and
                            // slot 2 waits 200ms, while zapping adds 150ms, so the last slot
                            // starts first.
                            int offset = asZapster ? 150 : 0;
                            ViewPropertyAnimator.animate(views[i]).translationXBy(translation).alpha(1).setStartDelay(150 + offset + (3 - i) * 50).setDuration(1000).setInterpolator(mInterpolator);
                        }
                    }
                }
                // The flag is set only once real items have been shown.
                if (asZapster)
                    hasShownZappingAnim = hasShownZappingAnim || nbrSizeTab > 0;
                else
                    hasShownNewsAnim = hasShownNewsAnim || nbrSizeTab > 0;

            }
        });
    }

    /**
     * Fill One Presenter for make View
     * @param mView : the view of Presenter
     * @param news : data News / Zapping
     * @param asZapster : true if is zapping false if is News
     * @return the View of One News or One Zapping
     */
    private View getNewsView(View mView, News news, boolean asZapster) {
        NewsAccueilPresenter mPresenter;
        // A new view gets its presenter stored as the plain tag and a click listener chosen by
        // row; reused views recover the presenter from that tag.
        if (mView == null) {
            mPresenter = new NewsAccueilPresenter(getActivity());
            mView = mPresenter.getView();
            mView.setTag(mPresenter);
            mView.setOnClickListener(asZapster ? clickZapping : clickNews);
        } else
            mPresenter = (NewsAccueilPresenter) mView.getTag();
        mPresenter.setSize(widthNewsContent);
        mPresenter.swapData(news, asZapster);
        // The keyed tag holds the item read by clickNews and clickZapping; a null item makes the
        // click do nothing.
        mView.setTag(R.id.content_tag, news);
        return mView;
    }

    /**
     * one we get the data CeSoir it resize the height of the block
     */
    private void resizeSelectionBlock() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) selectionLayout2.getLayoutParams();
        // 16:9 image height plus fixed room for text, e.g. width 480 gives 270px + 58sp + 50dp.
        float ratio = 1.777f;
        params.height = (int) ((widthSelectionContent / ratio) + DataManager.convertSpToPixel(58) + DataManager.convertDipToPixel(50));
        selectionLayout2.setLayoutParams(params);
    }

    /**
     * Adds or removes the remote-control margin on both the child fragment container and the
     * horizontal selection strip.
     */
    private void setPadding(boolean bl) {
        if (bl) {
            DataManager.addMarginTeleCom(getView().findViewById(R.id.fragmentContainer), true);
            DataManager.addMarginTeleCom(selectionLayout2, true);
        } else {
            DataManager.addMarginTeleCom(getView().findViewById(R.id.fragmentContainer), false);
            DataManager.addMarginTeleCom(selectionLayout2, false);
        }
    }

    /**
     * Populate the data to the adapter to displays Les 4 emissions Ce Soir
     */
    public synchronized void displaySelection() {
        // Returns while the adapter has not been built yet.
        if (selectionAdapter == null && selectionLayout != null) return;
        selectionLayout.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getView() == null)
                    return;
                // The first run builds two rows of two in selectionLayout and a strip of four in
                // selectionLayout2; each index gets two separate views from the adapter.
                if (selectionLayout.getChildCount() == 0) {
                    LinearLayout mLine = new LinearLayout(getActivity());
                    for (int i = 0; i < 4; i++) {
                        mLine.addView(selectionAdapter.getView(i, null), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                        View mView = selectionAdapter.getView(i, null);
                        selectionLayout2.addView(mView, new LinearLayout.LayoutParams(widthSelectionContent, ViewGroup.LayoutParams.MATCH_PARENT));
                        if (i == 1 || i == 3) {
                            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            selectionLayout.addView(mLine, lps);
                            // A new row starts after index 1; after index 3 the second row is
                            // already added, so no row is created.
                            if (i != 3) mLine = new LinearLayout(getActivity());
                        }
                    }
                } else {
                    // Later runs rebind existing children as convert views instead of inflating,
                    // using row i / 2 and column i % 2, e.g. i = 3 is row 1, column 1.
                    for (int i = 0; i < 4; i++) {
                        LinearLayout linLine = (LinearLayout) selectionLayout.getChildAt(i / 2);
                        selectionAdapter.getView(i, linLine.getChildAt(i % 2));
                        selectionAdapter.getView(i, selectionLayout2.getChildAt(i));
                    }
                }
                resizeSelectionBlock();
            }
        });
    }

    /**
     * Returns this fragment until onViewCreated has bound the container.
     */
    public Fragment getContentFragment() {
        if (fragmentContainer != null)
            return getFragmentManager().findFragmentById(fragmentContainer.getId());
        else
            return this;
    }

    @Override
    public void onConfigurationChanged(Configuration mConfig) {
        super.onConfigurationChanged(mConfig);
        // changeOrientation touches views bound in onViewCreated, so it runs only while the view
        // exists.
        if (getView() != null && getActivity() != null)
            changeOrientation(mConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.accueil, null);

        Log.d("--AccueilFragment--", "IsXLarge = "+ Utils.isXLarge(requireContext()));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // unregisterReceiver throws when the receiver was never registered, for example when
        // onViewCreated returned early, so failures are ignored.
        try {
            getActivity().unregisterReceiver(broadCastReceiver);
        } catch (Exception e) {
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            // Reapplies orientation layout and widths on each resume, since the configuration may
            // have changed while paused.
            changeOrientation(getActivity().getResources().getConfiguration());
            // Margins follow whether the box is currently connected.
            if (TeleCommandeManager.getInstance(getActivity()).isBoxConnected()) {
                setPadding(true);
            } else
                setPadding(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() == null || getActivity() == null)
            return;
        layoutInflater = getActivity().getLayoutInflater();
        leftContentView = view.findViewById(R.id.leftContentView);
        selectionGridScroll = view.findViewById(R.id.selectionGridScroll);
        fragmentContainer = (FrameLayout) view.findViewById(R.id.fragmentContainer);
        // Fresh null arrays make displayNews build new banners for this view hierarchy.
        newsViews = new View[]{null, null, null};
        zappingViews = new View[]{null, null, null};
        orientationLayout = (LinearLayout) view.findViewById(R.id.orientationLayout);
        newsLayout = (LinearLayout) view.findViewById(R.id.newsLineLayout);
        zappingLayout = (LinearLayout) view.findViewById(R.id.zappingLineLayout);
        selectionLayout = (LinearLayout) view.findViewById(R.id.selectionGridLayout);
        selectionLayout2 = (LinearLayout) view.findViewById(R.id.selectionGridLayout2);
        leftContentLayout = (LinearLayout) view.findViewById(R.id.leftContentLayout);
        selectionHeader = view.findViewById(R.id.selectionHeaderLayout);
        selectionSpinner = (Spinner) view.findViewById(R.id.spinSelectionView);
        if (selectionSpinner != null)
            selectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The spinner has no adapter until ItemTask finishes.
                    if (selectionSpinner.getAdapter() != null) {
                        ((NavDropDownAdapter) selectionSpinner.getAdapter()).setPosSelection(position);
                        // Redraws only when changeDay reports that the shown day changed.
                        if (selectionAdapter != null && selectionAdapter.changeDay(position))
                            displaySelection();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        if (view.findViewById(R.id.plus_news) != null)
            view.findViewById(R.id.plus_news).setOnClickListener(plusNewsListener);
        if (view.findViewById(R.id.plus_zapping) != null)
            view.findViewById(R.id.plus_zapping).setOnClickListener(plusZappingListener);

        // Below API 14 both animations count as already shown, so they never run there.
        hasShownNewsAnim = Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        hasShownZappingAnim = Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        actuManager = ActuManager.getInstance();
        dataManager = DataManager.getInstance(getActivity());

        // A failed transaction is only logged; populate and receiver registration still run.
        try {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(fragmentContainer.getId(), new CeSoirFragment(), "CeSoirFragment");
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // populate uses actuManager and dataManager, which must be set above.
        populate();
        IntentFilter mFilter = new IntentFilter("teleComSelected");
        mFilter.addAction("teleComNotSelected");
        mFilter.addAction("notif_new_bdd_loaded");
        // Paired with the unregister in onDestroyView.
        getActivity().registerReceiver(broadCastReceiver, mFilter);
    }

    /**
     * Get news, zapping and ce soir to populate view
     */
    public void populate() {
        // todayCal is read later by ItemTask when it builds the selection adapter.
        todayCal = UtilString.getCalendar();
        // Shows three empty banners per row until the loads report back.
        displayNews(null, true);
        displayNews(null, false);
        // Each load reports through its own Handler, which rereads the data from the manager and
        // ignores the message content.
        actuManager.launchGetSelectionT7List(refreshItemsHandler);
        dataManager.launchGetNewsList(refreshNewsHeadHandler);
        dataManager.launchGetZappingList(refreshZappingHeadHandler);
    }

    private View.OnClickListener clickSelection = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The keyed tag holds the Diffusion the adapter bound; views without data are ignored.
            if (v.getTag(R.id.content_tag) == null) return;
            Intent intent = new Intent(AccueilFragment.this.getActivity(), PagerActivity.class);
            intent.putExtra("idDiffusion", ((Diffusion) v.getTag(R.id.content_tag)).getIdDiffusion());
            intent.putExtra("title", ((Diffusion) v.getTag(R.id.content_tag)).getTitre());
            AccueilFragment.this.startActivity(intent);
        }
    };
    private View.OnClickListener clickZapping = new View.OnClickListener() {
        public void onClick(View v) {
            if (v.getTag(R.id.content_tag) == null) return;
            Intent intent = new Intent();
            // Routes through a tele7 URI holding the item id; the cast requires the host activity
            // to be a GlobalTele7XLargeDrawer.
            intent.setData(Uri.parse("tele7://Zapping/" + ((News) v.getTag(R.id.content_tag)).getID()));
            ((GlobalTele7XLargeDrawer) getActivity()).goContent(intent);
        }
    };
    private View.OnClickListener clickNews = new View.OnClickListener() {
        public void onClick(View v) {
            News news = (News) v.getTag(R.id.content_tag);
            if (news == null) return;
            // A true result means the news was opened externally, so no in-app route is taken.
            if (DataManager.getInstance(getActivity()).openNewsExt(news))
                return;
            Intent intent = new Intent();
            intent.setData(Uri.parse("tele7://News/" + news.getID()));
            ((GlobalTele7XLargeDrawer) getActivity()).goContent(intent);
        }
    };

    /**
     * Created during field initialisation without a Looper argument, so messages are handled on
     * the thread that built the fragment.
     */
    private Handler refreshZappingHeadHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            displayNews(dataManager.getListZapster(), true);
        }
    };

    private Handler refreshNewsHeadHandler= new Handler() {
        @Override
        public void handleMessage(Message message) {
            displayNews(dataManager.getListNews(), false);
        }
    };

    /**
     * Called when the selection list load finishes.
     */
    private Handler refreshItemsHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            refreshItemsData();
        }
    };

    /**
     * Opens the full news list, not a single item.
     */
    private View.OnClickListener plusNewsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((GlobalTele7XLargeDrawer) getActivity()).goContent(new Intent().setData(Uri.parse("tele7://News")));
        }
    };
    private View.OnClickListener plusZappingListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((GlobalTele7XLargeDrawer) getActivity()).goContent(new Intent().setData(Uri.parse("tele7://Zapping")));
        }
    };
    /**
     * Reset in onViewCreated, so each new view hierarchy can animate once.
     */
    private boolean hasShownNewsAnim;
    private boolean hasShownZappingAnim;

    /**
     * Refresh the content of the «Ce Soir» adapter
     */
    public void refreshCeSoirAdapter() {
        // Returns when the container holds no fragment or something other than CeSoirFragment, so
        // the cast below cannot fail.
        if (getFragmentManager().findFragmentById(R.id.fragmentContainer) == null)
            return;
        if (!(getFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof CeSoirFragment))
            return;

        CeSoirFragment mfrag = (CeSoirFragment) getFragmentManager().findFragmentById(R.id.fragmentContainer);
        mfrag.refreshPageFragmentAdapter();
    }

    /**
     * Refresh the data of CeSoir
     */
    public synchronized void refreshItemsData() {
        // Each call starts a new ItemTask, and the result of whichever task finishes last replaces
        // the adapter.
        Utils.execute(new ItemTask());
    }

    /**
     * The class of ItemTask for the CeSoir
     */
    private class ItemTask extends AsyncTask<Object, Void, Object[]> {
        /**
         * Builds the selection adapter from the promo list SoirList derives from ActuManager's
         * items, then a day drop-down from its dates; any exception gives a null result.
         */
        public synchronized Object[] doInBackground(Object... params) {
            try {
                SelectionLargeAdapter tSelectionAdapter = new SelectionLargeAdapter(getActivity(), widthSelectionContent, todayCal, SoirList.getInstance().getMListPromo(ActuManager.getInstance().getListItems()), clickSelection);
                NavDropDownAdapter dropDownAdapter = new NavDropDownAdapter(getActivity(), tSelectionAdapter.getDates(), tSelectionAdapter.getDatesFull(), false);
                // The spinner starts on the day the selection adapter chose to show.
                dropDownAdapter.setPosSelection(tSelectionAdapter.getDaytoshow());
                dropDownAdapter.setDropDownViewResource(R.layout.spinner_title);
                return new Object[]{tSelectionAdapter, dropDownAdapter};
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * A null result keeps whatever adapter was shown before.
         */
        public synchronized void onPostExecute(Object[] result) {
            Log.d("--AcceuilFragment--", "On Post Execute ");
            if (result == null) return;
            // The adapter is stored even without a spinner, but the spinner and grids are updated
            // only when a spinner exists.
            selectionAdapter = ((SelectionLargeAdapter) result[0]);
            if (selectionAdapter != null && selectionSpinner != null) {
                selectionSpinner.setAdapter(((NavDropDownAdapter) result[1]));
                selectionSpinner.setSelection(((NavDropDownAdapter) result[1]).getPosSelection());
                displaySelection();
            }
        }
    }
}
