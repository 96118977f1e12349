/*
 * Shows the programmes airing now as a vertical list with native ads mixed in, and reloads it
 * every 30 seconds and whenever the channel bouquet changes. onViewCreated sets up the list,
 * registers a broadcast receiver and starts a self-repeating Handler. onResume and each Handler
 * tick call update, which runs ActuTask to read the current list off the main thread. The task's
 * onPostExecute builds the ad-wrapping adapter on the first non-empty result and afterwards only
 * refreshes its data. The same receiver also scrolls to a channel selected elsewhere, and
 * onDestroyView stops the timer, the task, the ads and the receiver.
 */
package com.ldf.tele7.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.conf.DfpManager;
import com.ldf.tele7.custom.tabindicator.FragmentTitled;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.data.local.SoirList;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.presadapters.ActuellementAdapter;
import com.ldf.tele7.utils.Utils;
import com.mopub.nativeads.MoPubNativeAdLoadedListener;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActuellementFragment extends FragmentTitled {
    /**
     * A RecyclerView, despite the name; it is also handed to a NowPagerFragment parent when there
     * is one.
     */
    private RecyclerView gridView;
    /**
     * Last list delivered by ActuTask, null until the first run completes; the scroll receiver
     * maps channel ids to list positions through it.
     */
    private List<Diffusion> listDiffusions;
    private ActuellementAdapter adapter;
    private ActuTask actuTask;
    /**
     * When true, setLoadingView shows the content layout instead of the spinner, and hiding resets
     * it to false.
     */
    private boolean ref = false;
    /**
     * Scroll broadcasts whose "type" extra equals this value are ignored.
     */
    private int type = 4;

    @Override
    public String getTitle(Context context) {
        return context.getResources().getString(R.string.actu1);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.actuellement, container, false);
    }

    @Override
    public void onDestroyView() {
        // Drops the pending refresh message so the Handler cannot call update once the view is
        // gone.
        onRefreshListener.removeMessages(0);
        if (actuTask != null)
            actuTask.cancel(true);
        // Only the ad wrapper is set on the list, so destroying it releases the ads around
        // ActuellementAdapter.
        if(gridView.getAdapter() instanceof MoPubRecyclerAdapter)
        {
            MoPubRecyclerAdapter moPubRecyclerAdapter = (MoPubRecyclerAdapter) gridView.getAdapter();
            moPubRecyclerAdapter.destroy();
        }
        // unregisterReceiver throws if the receiver is not registered; that exception is swallowed
        // here.
        try {

            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {

        }
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment returns to the foreground.
        update();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The spinner stays up until an ad loads or the 10-second fallback in
        // displayContentFallBack runs.
        setLoadingView(true);
        gridView = (RecyclerView) v.findViewById(R.id.list_actu);
        LinearLayoutManager alm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        gridView.setLayoutManager(alm);
        gridView.setHasFixedSize(true);

        if (getParentFragment() != null && getParentFragment() instanceof NowPagerFragment) {
            NowPagerFragment parentFrag = (NowPagerFragment) getParentFragment();
            parentFrag.addRecyclerView(gridView);
        }
        IntentFilter iff = new IntentFilter("BouquetChaineChanged");
        iff.addAction("tele7://notif_chaine_scrolled");
        getActivity().registerReceiver(broadcastReceiver, iff);
        // First tick fires after 30000 ms; handleMessage then schedules each following one.
        onRefreshListener.sendEmptyMessageDelayed(0, 30000);
    }

    /**
     * With ref false, loading shows the spinner and hides the content, and not loading hides both.
     * With ref true, loading shows the content, and not loading hides it and clears ref.
     */
    public void setLoadingView(boolean setLoading) {
        if (getView() == null)
            return;
        RelativeLayout layoutLoading = (RelativeLayout) getView().findViewById(R.id.actuloadprogress);
        LinearLayout layoutElts = (LinearLayout) getView().findViewById(R.id.refreshContent);
        if (setLoading) {
            if (!ref) {
                layoutLoading.setVisibility(View.VISIBLE);
                layoutElts.setVisibility(View.GONE);
            } else {
                layoutElts.setVisibility(View.VISIBLE);

            }
        } else {
            if (!ref) {
                layoutLoading.setVisibility(View.GONE);
                layoutElts.setVisibility(View.GONE);
            } else {
                layoutElts.setVisibility(View.GONE);
                ref = false;
            }
        }
    }

    private class ActuTask extends AsyncTask<Object, Integer, List<Diffusion>> {

        /**
         * Reads the "now" list from the SoirList singleton; the result reaches onPostExecute on
         * the main thread.
         */
        @Override
        public synchronized List<Diffusion> doInBackground(Object... params) {
            return SoirList.getInstance().getMListNow();
        }

        @Override
        public synchronized void onPostExecute(final List<Diffusion> liste) {
            listDiffusions = liste;
            if (listDiffusions != null && listDiffusions.size() > 0) {
                // Tablets and phones use different ad tag maps under the same key.
                String key = DataManager.getInstance(getContext()).isXLarge() ?
                        DfpManager.listTagTab.get("MOPUB_NOW_SUIVRE") : DfpManager.listTagMob.get("MOPUB_NOW_SUIVRE");
                try {
                    getView().findViewById(R.id.nodiffusion).setVisibility(View.VISIBLE);
                    // The adapters are built only once; later results refresh ActuellementAdapter
                    // in place, so the ad wrapper and its ad slots are kept.
                    if (gridView.getAdapter() == null) {
                        adapter = new ActuellementAdapter(getActivity(), listDiffusions, event);
                        MoPubRecyclerAdapter moPubAdapter = new MoPubRecyclerAdapter(getActivity(),adapter);
                        moPubAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                            @Override
                            public void onItemRangeInserted(int positionStart, int itemCount) {
                                super.onItemRangeInserted(positionStart, itemCount);
                                // An insert at position 0, such as an ad placed at the top, pushes
                                // the list down; if the user is still at the top (first visible
                                // item 0 or 1), the list is scrolled back to the first row.
                                if(positionStart == 0) {
                                    if(gridView != null) {
                                        LinearLayoutManager layoutManager =((LinearLayoutManager)gridView.getLayoutManager());
                                        if (layoutManager.findFirstVisibleItemPosition() <= 1) {
                                            gridView.scrollToPosition(0);
                                        }
                                    }

                                }
                            }
                        });
                        MoPubStaticNativeAdRenderer renderer = new MoPubStaticNativeAdRenderer(
                                new ViewBinder.Builder(R.layout.flurry_pub_list_accueil)
                                        .callToActionId(R.id.ctaId)
                                        .titleId(R.id.titreTextView)
                                        .textId(R.id.contentTextView)
                                        .mainImageId(R.id.imageViewRight)
                                        .iconImageId(R.id.imageView)
                                .build());

                        moPubAdapter.registerAdRenderer(renderer);

                        // Loading the first ad is what hides the spinner in the normal case.
                        moPubAdapter.setAdLoadedListener(new MoPubNativeAdLoadedListener() {
                            @Override
                            public void onAdLoaded(int position) {
                                setLoadingView(false);
                            }

                            @Override
                            public void onAdRemoved(int position) {
                            }
                        });
                        gridView.setAdapter(moPubAdapter);
                        // Ads are requested only after the wrapper is attached to the list.
                        moPubAdapter.loadAds(key);
                    } else {
                        adapter.refreshData(listDiffusions);
                        adapter.refreshCal();
                        adapter.notifyDataSetChanged();
                    }
                    getView().findViewById(R.id.nodiffusion).setVisibility(View.GONE);
                } catch (Exception ex) {
                    DataManager.showLogException(ex);
                }
            } else {
                if (getView() != null) {
                    getView().findViewById(R.id.nodiffusion).setVisibility(View.VISIBLE);
                }
            }
            // Scheduled after every result, empty or not, so the spinner is always hidden within
            // 10 seconds.
            displayContentFallBack();
        }
    }

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getView() == null)
                return;
            if ("BouquetChaineChanged".equals(intent.getAction()))
                update();
            // Extras: "type" identifies the sender, "selectedId" is the chosen channel and "ids"
            // is the ordered channel list.
            if (intent.getAction().equals("tele7://notif_chaine_scrolled")) {
                int type = intent.getIntExtra("type", 0);
                if (ActuellementFragment.this.type != type) {
                    if (gridView != null && listDiffusions != null) {
                        // Linear search for the first diffusion on the selected channel; position
                        // counts entries of listDiffusions.
                        Iterator<Diffusion> it = listDiffusions.iterator();
                        List<Integer> list = intent.getIntegerArrayListExtra("ids");
                        int idchaine = intent.getIntExtra("selectedId", 0);
                        int position = 0;
                        while (it.hasNext()) {
                            Diffusion d = it.next();
                            if (idchaine == d.getIdchaine()) {
                                scrollToItem(gridView, position);
                                return;
                            }
                            position++;
                        }
                        // Channel not in the list: scroll to the nearest preceding channel that is
                        int index = list.indexOf(idchaine);
                        if (index == 0) {
                            gridView.scrollToPosition(0);
                        } else {
                            index = index - 1;
                            while (index >= 0) {
                                int m = list.get(index);
                                Iterator<Diffusion> nIt = listDiffusions.iterator();
                                position = 0;
                                while (nIt.hasNext()) {
                                    Diffusion d = nIt.next();
                                    if (m == d.getIdchaine()) {
                                        scrollToItem(gridView, position);
                                        return;
                                    }
                                    position++;
                                }
                                index--;
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Each tick reloads and reschedules itself, so the loop only ends through removeMessages in
     * onDestroyView.
     */
    private Handler onRefreshListener = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            update();
            onRefreshListener.sendEmptyMessageDelayed(0, 30000);
        }
    };

    public void update() {
        // On phones it always reloads; otherwise only while CeSoirFragment reports the actu tab as
        // current.
        if (DataManager.getInstance(getActivity()).isMobile() || CeSoirFragment.currentTabIsActu()) {
            // Only the latest task is kept, so onDestroyView cancels just that one.
            actuTask = new ActuTask();
            Utils.execute(actuTask);
        }
    }

    private View.OnClickListener event = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped row's position is read from its view tag.
            int position = (int) v.getTag(R.id.tag_position);
            Intent intent = new Intent(getActivity(), PagerActivity.class);
            // The cast requires getItems to return an ArrayList; it is passed so the next screen
            // can page through every diffusion.
            ArrayList<Diffusion> listDiffu = (ArrayList<Diffusion>) adapter.getItems();
            intent.putParcelableArrayListExtra("listDiffusion", listDiffu);
            intent.putExtra("diffusionPosition", position);
            intent.putExtra("idDiffusion", adapter.getItem(position).getIdDiffusion());
            intent.putExtra("title", adapter.getItem(position).getTitre());
            NowPagerFragment.setCancelReset(true);
            startActivity(intent);
        }
    };

    /**
     * Ten seconds later hides the spinner unless the fragment has lost its activity or view by
     * then.
     */
    private void displayContentFallBack(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getView() == null)
                    return;
                setLoadingView(false);
            }
        }, 10000);
    }
}
