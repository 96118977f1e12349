/*
 * Hosts the live screen: a LiveListFragment in every case, plus a LiveDetailsFragment when the
 * screen is extra-large or mobile rotation is enabled and the layout has a details container.
 * setConfig rearranges the same child views on each orientation change: landscape puts the details
 * first in a horizontal row, and portrait puts them last in a vertical column. On extra-large
 * screens, a receiver for "teleComSelected" and "teleComNotSelected" adds or removes a margin
 * around the content. onResume sets that margin from whether a box is connected. Child fragments
 * are found by tag, and added or removed with commitAllowingStateLoss.
 */
package com.ldf.tele7.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.ldf.tele7.R;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.master.DFPFragment;

public class LiveMainActivity extends DFPFragment{

    /**
     * The LinearLayout whose children setConfig reorders and whose margin setPadding changes; it
     * is set in onViewCreated, before setConfig can run.
     */
    private View containerView;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the list and details arrangement for the new orientation.
        setConfig(newConfig);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_main, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Child fragments are removed by the tags used in onViewCreated; commitAllowingStateLoss
        // avoids an exception if state has already been saved.
        LiveListFragment listFragment = (LiveListFragment)getChildFragmentManager().findFragmentByTag("LiveListFragment");
        if(listFragment != null){
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove(listFragment);
            ft.commitAllowingStateLoss();
        }
        if(getView().findViewById(R.id.liveDetailsContainer) != null){
            LiveDetailsFragment detailsFragment = (LiveDetailsFragment)getChildFragmentManager().findFragmentByTag("LiveDetailsFragment");
            if(detailsFragment != null){
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.remove(detailsFragment);
                ft.commitAllowingStateLoss();
            }
        }

        // Unregisters only under the same isXLarge condition used to register; unregisterReceiver
        // throws IllegalArgumentException for a receiver that isn't registered, and that exception
        // is swallowed here.
        if(DataManager.getInstance(getActivity()).isXLarge()){
            try{
                getActivity().unregisterReceiver(broadcastReceiver);
            }catch(Exception e){}
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the margin from the box connection state, which may have changed while the
        // screen was paused.
        if(DataManager.getInstance(getActivity()).isXLarge() && getView() != null){
            if(TeleCommandeManager.getInstance(getActivity()).isBoxConnected()){
                setPadding(true);
            }else{
                setPadding(false);
            }
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        containerView = getView().findViewById(R.id.containerView);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The current orientation is applied before the details fragment is added, so the
        // containers already have their final order and weights.
        if (DataManager.getInstance(getActivity()).isXLarge() || DataManager.getInstance(getActivity()).isMobileRotationEnabled())
        {
            setConfig(getActivity().getResources().getConfiguration());
            if(getView().findViewById(R.id.liveDetailsContainer) != null){
                transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(getView().findViewById(R.id.liveDetailsContainer).getId(), new LiveDetailsFragment(), "LiveDetailsFragment");
            }
        }
        else if(!DataManager.getInstance(getActivity()).isXLarge() && !DataManager.getInstance(getActivity()).isMobileRotationEnabled()){

        }
        else if(!DataManager.getInstance(getActivity()).isMobileRotationEnabled() && DataManager.getInstance(getActivity()).isXLarge()){
            getView().findViewById(R.id.verticalSeparator).setVisibility(View.GONE);
            getView().findViewById(R.id.horizontalSeparator).setVisibility(View.GONE);
            getView().findViewById(R.id.liveDetailsContainer).setVisibility(View.GONE);
        }
        // The list fragment goes into the same transaction as any details fragment, so both are
        // committed together.
        transaction.replace(getView().findViewById(R.id.liveListContainer).getId(), new LiveListFragment(), "LiveListFragment");
        transaction.commitAllowingStateLoss();

        // The remote-control broadcasts are registered only on extra-large screens, matching the
        // unregister in onDestroyView.
        if(DataManager.getInstance(getActivity()).isXLarge()){
            IntentFilter filter = new IntentFilter("teleComSelected");
            filter.addAction("teleComNotSelected");
            getActivity().registerReceiver(broadcastReceiver, filter);
        }
    }


    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts can arrive after the view is destroyed; setPadding needs containerView.
            if(getView() == null){
                return;
            }
            if("teleComSelected".equals(intent.getAction())){
                if(getView() != null){
                    setPadding(true);
                }

            }else if("teleComNotSelected".equals(intent.getAction())){
                if(getView() != null){
                    setPadding(false);

                }

            }
        }

    };

    /**
     * Orientations other than landscape and portrait leave the layout unchanged. The views are
     * detached and re-added instead of just reordered, because addView on a view that still has a
     * parent throws.
     */
    public void setConfig(Configuration newConfig){
        if(getView() != null){
            // Each view is inserted at index 0, in the order hSep, vSep, detail, so the final
            // order is detail, vSep, hSep and then the list.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                View list = getView().findViewById(R.id.liveListContainer);
                View detail = getView().findViewById(R.id.liveDetailsContainer);
                View hSep = getView().findViewById(R.id.horizontalSeparator);
                View vSep = getView().findViewById(R.id.verticalSeparator);
                ((LinearLayout) containerView).removeView(detail);
                ((LinearLayout) containerView).removeView(hSep);
                ((LinearLayout) containerView).removeView(vSep);

                ((LinearLayout) containerView).addView(hSep,0);
                ((LinearLayout) containerView).addView(vSep,0);
                ((LinearLayout) containerView).addView(detail,0);

                ((LinearLayout) containerView).setOrientation(LinearLayout.HORIZONTAL);
                getView().findViewById(R.id.verticalSeparator).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.horizontalSeparator).setVisibility(View.GONE);

                // Details and list get equal weights of 50 each in the horizontal row.
                detail.setLayoutParams((new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 50)));

                list.setLayoutParams((new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 50)));
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Appending hSep, vSep and detail in that order leaves the list first and the
                // details at the bottom.
                View list = getView().findViewById(R.id.liveListContainer);
                View detail = getView().findViewById(R.id.liveDetailsContainer);
                View hSep = getView().findViewById(R.id.horizontalSeparator);
                View vSep = getView().findViewById(R.id.verticalSeparator);

                ((LinearLayout) containerView).removeView(detail);
                ((LinearLayout) containerView).removeView(hSep);
                ((LinearLayout) containerView).removeView(vSep);

                ((LinearLayout) containerView).addView(hSep);
                ((LinearLayout) containerView).addView(vSep);
                ((LinearLayout) containerView).addView(detail);

                ((LinearLayout) containerView).setOrientation(LinearLayout.VERTICAL);
                getView().findViewById(R.id.verticalSeparator).setVisibility(View.GONE);
                getView().findViewById(R.id.horizontalSeparator).setVisibility(View.VISIBLE);

                // In portrait the weights are 35 for the details and 65 for the list.
                detail.setLayoutParams((new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 35)));

                list.setLayoutParams((new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 65)));
            }

        }

    }

    /**
     * true adds the remote-control margin around containerView and false removes it, through
     * DataManager.addMarginTeleCom.
     */
    private void setPadding(boolean isBox){
        if(isBox){
            DataManager.addMarginTeleCom(containerView, true);
        }
        else{
            DataManager.addMarginTeleCom(containerView, false);
        }

    }

}
