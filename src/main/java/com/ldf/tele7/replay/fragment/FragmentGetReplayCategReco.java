/*
 * Displays a paged grid of replay programs for the id held in idRequest, fetched through the
 * ReplayManager singleton. onViewCreated calls launchRequest, which registers a local broadcast
 * receiver for two actions suffixed with the id and asks for offset 0. On the success action the
 * receiver reads the stored response back from the manager and builds or updates a
 * RecoReplayAdapter wrapped in an EndlessAdapter, whose refresher asks for the next offset. Clicks
 * open ActivityReplayShow for the tapped program, and tagScreen pushes analytics once per visible
 * period.
 */
package com.ldf.tele7.replay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.custom.EndlessAdapter;
import com.ldf.tele7.custom.tabindicator.FragmentTitled;
import com.ldf.tele7.master.CustomApp;
import com.ldf.tele7.replay.ActivityReplayShow;
import com.ldf.tele7.replay.data.RepProgram;
import com.ldf.tele7.replay.methods.GetReplayProgram;
import com.ldf.tele7.replay.methods.ReplayManager;
import com.ldf.tele7.replay.presadapter.RecoReplayAdapter;
import com.ldf.tele7.view.R;

import java.util.ArrayList;

public class FragmentGetReplayCategReco extends FragmentTitled {

    /**
     * Latest response that carried a program list; the refresher reads its next offset and
     * tagScreen reads its first program. It is replaced only by a successful broadcast.
     */
    private GetReplayProgram getReplayCategReco;

    private RecoReplayAdapter adapter;
    /**
     * Wrapper given the refresher and the has-more flag; setLoaderNeeded and setError drive its
     * loading state, and it is created and dropped together with adapter.
     */
    private EndlessAdapter contAdap;
    private RecyclerView listView;

    /**
     * Suffix of both broadcast actions and key for requests and stored responses; concatenating a
     * null id gives actions ending in "null", so setIdRequest must run before the view is created.
     */
    private String idRequest;
    private ReplayManager replayManager;
    private View loadingView;
    private View errorView;

    /**
     * Highest offset already requested, so each page is asked for only once.
     */
    private int lastOffset = 0;

    private boolean mHasTagged;

    private EndlessAdapter.EndlessAdapterRefresher refresher = new EndlessAdapter.EndlessAdapterRefresher() {
        @Override
        public void onRefresh(int lastVisibleRow) {
            if (getReplayCategReco == null) {
                return;
            }
            int offset = getReplayCategReco.getNextOffset();
            // The greater-than guard blocks repeat requests for a page in flight: with lastOffset
            // 0 and a next offset of 20, the first call requests 20 and stores it, and later calls
            // do nothing while getNextOffset still returns 20.
            if (replayManager != null && offset > lastOffset) {
                replayManager.launchGetReplayCategReco(idRequest, offset);
                lastOffset = offset;
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adapter == null) {
                return;
            }
            // Position comes from the clicked view's tag; a stale position at or past the item
            // count is ignored.
            int pos = (Integer) v.getTag(R.id.tag_position);
            if (pos >= adapter.getItemCount())
                return;

            CustomApp.setInterstitialAsked(true);

            startActivity(new Intent(getActivity(), ActivityReplayShow.class)
                    .putExtra("idShow", adapter.getItem(pos)
                            .getShowEncodingName())
                    .putExtra("nomShow",
                            adapter.getItem(pos).getShowName()));

        }
    };

    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The handlers touch listView and the status views, so broadcasts arriving without a
            // view are dropped.
            if (getView() == null) {
                return;
            }

            if (("notif_GETREPLAYCATEGRECO_update" + idRequest).equals(intent.getAction())) {

                GetReplayProgram getReplayCategRecoResp = replayManager
                        .getGetReplayCategReco(idRequest);
                // A response with no program list is skipped, keeping the previous data and
                // offsets.
                if (getReplayCategRecoResp.getPrograms() == null) {
                    return;
                }
                getReplayCategReco = getReplayCategRecoResp;
                tagScreen();

                // The first successful page builds both adapters; later pages pass the response's
                // list to update and refresh the loader flag from hasMoreItems.
                if (adapter == null) {
                    adapter = new RecoReplayAdapter(context, getReplayCategReco.getPrograms(), onClickListener, true);
                    contAdap = new EndlessAdapter(getActivity(), adapter, refresher, getReplayCategRecoResp.hasMoreItems());
                    listView.setAdapter(contAdap);
                } else {
                    adapter.update(getReplayCategReco.getPrograms());
                    contAdap.setLoaderNeeded(getReplayCategRecoResp.hasMoreItems());
                }

                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);

            } else if (("notif_GETREPLAYCATEGRECO_update_error" + idRequest).equals(intent.getAction())) {
                // A null adapter means the first page failed, so the full error view replaces the
                // spinner; otherwise lastOffset is lowered so the page can be asked for again and
                // the wrapper shows its error state.
                if (adapter == null) {
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                } else {
                    failedLastOffset();
                    contAdap.setError();
                }
            }

        }
    };

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.replay_theme_rating);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getView() == null) {
            return;
        }

        // The span count is re-read from resources, which can give a different column count for
        // the new configuration; the cast relies on the GridLayoutManager set in onViewCreated.
        if (listView != null && listView.getLayoutManager() != null) {
            GridLayoutManager lm = (GridLayoutManager) listView.getLayoutManager();
            lm.setSpanCount(getResources().getInteger(R.integer.replayGridItems));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_getreplaycategreco,
                container, false);
    }

    @Override
    public void onDestroyView() {
        try {
            LocalBroadcastManager bm = LocalBroadcastManager
                    .getInstance(getActivity());
            bm.unregisterReceiver(broadCastReceiver);
        } catch (Exception e) {
        }
        // Dropping the adapters and offset makes the next view build fresh adapters and page again
        // from offset 0.
        adapter = null;
        contAdap = null;
        lastOffset = 0;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        tagScreen();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (RecyclerView) view.findViewById(R.id.list_getreplaycategreco);
        listView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.replayGridItems)));

        loadingView = view.findViewById(R.id.replayLoading);
        errorView = view.findViewById(R.id.replayError);

        // replayManager must be set before launchRequest; until then refreshId only records the
        // new id.
        replayManager = ReplayManager.getInstance(getActivity());
        launchRequest();
    }

    private void launchRequest() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("notif_GETREPLAYCATEGRECO_update" + idRequest);
        intentFilter
                .addAction("notif_GETREPLAYCATEGRECO_update_error" + idRequest);
        LocalBroadcastManager bm = LocalBroadcastManager
                .getInstance(getActivity());
        // Unregistering first drops any filter built for a previous id, so only the current id's
        // actions reach the receiver and it is never registered twice.
        bm.unregisterReceiver(broadCastReceiver);
        bm.registerReceiver(broadCastReceiver, intentFilter);

        // Always starts at offset 0; later pages are requested by the refresher.
        replayManager.launchGetReplayCategReco(idRequest, 0);
    }

    public void refreshId(String id) {
        // Cleared so the new id's first page is tagged again.
        mHasTagged = false;

        idRequest = id;

        lastOffset = 0;
        // Empties the visible list and turns off the footer loader, then drops the adapters so the
        // next successful broadcast builds new ones for the new id.
        if (adapter != null) {
            adapter.update(new ArrayList<RepProgram>());
            contAdap.setLoaderNeeded(false);
            adapter = null;
            contAdap = null;
        }
        if (errorView != null && loadingView != null) {
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }
        if (replayManager != null)
            launchRequest();
    }

    public FragmentGetReplayCategReco setIdRequest(String id) {
        idRequest = id;
        return this;
    }

    // Lowers the last requested offset so the failed page can be requested again
    public void failedLastOffset() {
        // Example: after the page at offset 20 fails, lastOffset becomes 19, so the refresher's
        // check 20 > 19 passes and offset 20 is sent again; the value never goes below 0.
        lastOffset--;
        if (lastOffset < 0)
            lastOffset = 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tagScreen();
        } else {
            // Reset on hide so the page is tagged again the next time it becomes visible.
            mHasTagged = false;
        }
    }

    private void tagScreen() {
        // Tags at most once per visible period, and only while attached and holding at least one
        // program; the first program's category name labels both the event and the page.
        if (getUserVisibleHint() && getActivity() != null && !mHasTagged && getReplayCategReco != null && getReplayCategReco.getPrograms() != null && getReplayCategReco.getPrograms().size() > 0) {
            RepProgram firstProgram = getReplayCategReco.getPrograms().get(0);
            TagHelper.getInstance(getActivity()).pushEvent("Replay Category Recommanded ",
                    null, null, null, null, null,
                    firstProgram.getCategoryName(), null, null);
            TagHelper.getInstance(getActivity()).pushATPage(
                    0, "Replay_Thème", "Télé_7_Replay", "Recommandés",
                    "Replay_" + firstProgram.getCategoryName(), null, null,
                    null, "Télé_7_Replay", null,
                    "Replay_" + firstProgram.getCategoryName());
            mHasTagged = true;
        }
    }

}
