/*
 * Base for a page inside MasterPagerActivity whose data work waits for two conditions: the
 * activity's opening animation has ended, and this page is the current one. After the animation,
 * preLoadData runs once. loadData runs once the first time the page is also current, and
 * onDataAlreadyProcessed runs on later checks while it stays current. A local broadcast receiver
 * turns the activity's per-index events into these checks and into the onPageSelected and
 * onPageFocusedAndIdle hooks. The receiver is registered in onCreate, unregistered with the view
 * and registered again in onViewCreated with the saved filter.
 */
package com.ldf.tele7.master;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class MasterPagerFragment extends Fragment {

    /**
     * Read from the "index" argument. It must match the pager position, because the broadcast
     * actions end in that number.
     */
    protected int index;

    private boolean isDataLoaded;
    private boolean isPreDataLoaded;
    private boolean isAnimEnded;
    private boolean isFragmentCurrent;
    private IntentFilter filterMaster;
    private boolean isReceiverRegistered;

    public boolean isDataLoaded() {
        return isDataLoaded;
    }

    protected boolean isAnimEnded() {
        return isAnimEnded;
    }

    protected abstract void preLoadData();

    protected abstract void loadData();

    protected abstract void onPageSelected();

    protected abstract void onPageFocusedAndIdle();

    protected abstract void onDataAlreadyProcessed();

    protected abstract void bindAndInitializeViews();

    /**
     * Example: a page that is not current at creation gets only preLoadData when the animation
     * ends. Its first focused-idle event calls loadData, and later ones call
     * onDataAlreadyProcessed.
     */
    private void launchAllIfOk() {
        if (isAnimEnded) {
            if (!isPreDataLoaded) {
                isPreDataLoaded = true;
                preLoadData();
            }
            if (isFragmentCurrent) {
                if (!isDataLoaded) {
                    isDataLoaded = true;
                    loadData();
                } else {
                    onDataAlreadyProcessed();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be created with an arguments bundle.
        index = getArguments().getInt("index");

        isDataLoaded = false;
        isPreDataLoaded = false;
        // Outside a MasterPagerActivity there is no animation to wait for, so it counts as already
        // ended.
        isAnimEnded = getActivity() instanceof MasterPagerActivity ? ((MasterPagerActivity)getActivity()).isAnimEnd() : true;
        // While the animation is still running, whether the page is current is decided later from
        // the "current" extra of NOTIF_ANIM_END.
        isFragmentCurrent = getArguments().getBoolean("isCurrent") && isAnimEnded;

        IntentFilter filter = new IntentFilter();
        if (!isAnimEnded) filter.addAction(MasterPagerActivity.NOTIF_ANIM_END);
        filter.addAction(MasterPagerActivity.NOTIF_PAGE_SELECTED + "-" + index);
        filter.addAction(MasterPagerActivity.NOTIF_PAGE_FOCUSED_IDLE + "-" + index);

        // Registered in onCreate, removed in onDestroyView and registered again when the view is
        // recreated. The catch covers a receiver that is no longer registered.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiverMaster, filter);
        filterMaster = filter;
        isReceiverRegistered = true;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            try {
                // The flag is cleared before unregistering, so onViewCreated registers again even
                // when unregistering throws.
                isReceiverRegistered = false;
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiverMaster);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // filterMaster is set in onCreate, so this only re-registers after an earlier
        // onDestroyView.
        if (!isReceiverRegistered && filterMaster != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiverMaster, filterMaster);
            isReceiverRegistered = true;
        }
        // Views are bound before launchAllIfOk so that preLoadData and loadData can use them.
        bindAndInitializeViews();
        launchAllIfOk();
    }

    private BroadcastReceiver receiverMaster = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while there is no view or no activity are dropped.
            if (getView() != null && getActivity() != null) {
                // Matched with contains() because each action carries a "-index" suffix.
                if (intent.getAction().contains(MasterPagerActivity.NOTIF_PAGE_SELECTED)) {
                    onPageSelected();
                } else if (intent.getAction().contains(MasterPagerActivity.NOTIF_PAGE_FOCUSED_IDLE)) {
                    isFragmentCurrent = true;
                    launchAllIfOk();
                    // Runs after launchAllIfOk, so loading has already started when the hook is
                    // called.
                    onPageFocusedAndIdle();
                } else if (intent.getAction().contains(MasterPagerActivity.NOTIF_ANIM_END)) {
                    // A missing extra counts as page 0.
                    int indexTemp = intent.getIntExtra("current", 0);
                    isAnimEnded = true;
                    isFragmentCurrent = indexTemp == index;
                    launchAllIfOk();
                }
            }
        }
    };

}
