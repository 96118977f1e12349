/*
 * Shows a zapster list fragment and, where the layout has room, a details fragment beside or above
 * it, both as children of this fragment. onViewCreated adds the children in one child transaction
 * and, on extra-large screens or when mobile rotation is enabled, arranges the containers for the
 * current orientation through setConfig, which onConfigurationChanged calls again on each
 * rotation. On extra-large screens a receiver registered in onViewCreated toggles a margin on
 * containerView for the "teleComSelected" and "teleComNotSelected" broadcasts, onResume sets that
 * margin from the box connection state, and onDestroyView removes the children and unregisters the
 * receiver.
 */
package com.ldf.tele7.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.master.DFPFragment;

public class ZapsterMainFragment extends DFPFragment {
    /**
     * Cached in onViewCreated and cast to LinearLayout by setConfig, so the zapster_main layout
     * must declare containerView as a LinearLayout holding the list, the separators and the
     * details container.
     */
    private View containerView;

    /**
     * True adds the telecom margin to containerView through DataManager.addMarginTeleCom and false
     * takes it away; the receiver and onResume both decide the flag.
     */
    private void setPadding(boolean isTeleComOk) {
        if (isTeleComOk) {
            DataManager.addMarginTeleCom(containerView, true);
        } else {
            DataManager.addMarginTeleCom(containerView, false);
        }
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // setConfig returns at once when there is no view or on Google TV, so a rotation in either
        // case leaves the layout unchanged.
        setConfig(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.zapster_main, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // The tags match those given in onViewCreated; commitAllowingStateLoss lets the removal
        // run even when the activity state has already been saved.
        ZapsterListFragment fragment = (ZapsterListFragment) getChildFragmentManager().findFragmentByTag("ZapsterListFragment");

        if (fragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }

        if (getView().findViewById(R.id.zapsterDetailsContainer) != null) {
            ZapsterDetailsFragment detailsFragment = (ZapsterDetailsFragment) getChildFragmentManager().findFragmentByTag("ZapsterDetailsFragment");

            if (detailsFragment != null) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.remove(detailsFragment);
                ft.commitAllowingStateLoss();
            }
        }

        // The receiver is registered only on extra-large screens, so it is unregistered under the
        // same test; an exception, for example when it was never registered, is ignored.
        if (DataManager.getInstance(getActivity()).isXLarge()) {
            try {
                getActivity().unregisterReceiver(broadcastReceiver);
            } catch (Exception ex) {
            }
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a view there is no containerView to pad, so the margin is only refreshed once
        // the view exists.
        if (DataManager.getInstance(getActivity()).isXLarge() && getView() != null) {
            if (TeleCommandeManager.getInstance(getActivity()).isBoxConnected()) {
                setPadding(true);
            } else {
                setPadding(false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        containerView = getView().findViewById(R.id.containerView);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // replace DetailsFragment if present
        if (DataManager.getInstance(getActivity()).isXLarge() || DataManager.getInstance(getActivity()).isMobileRotationEnabled()) {
            // The containers keep their ids when setConfig reorders them, so the replace calls
            // below still find them by id.
            setConfig(getActivity().getResources().getConfiguration());

            if (getView().findViewById(R.id.zapsterDetailsContainer) != null) {
                // From here on the details and list replacements go through the child
                // manager, and are committed together at the end.
                ft = getChildFragmentManager().beginTransaction();
                ft.replace(getView().findViewById(R.id.zapsterDetailsContainer).getId(), new ZapsterDetailsFragment(), "ZapsterDetailsFragment");
            }
        } else if (!DataManager.getInstance(getActivity()).isMobileRotationEnabled()) {
            // In this branch only the list is shown: both separators and the details container are
            // hidden, and no details fragment is added.
            getView().findViewById(R.id.verticalSeparator).setVisibility(View.GONE);
            getView().findViewById(R.id.horizontalSeparator).setVisibility(View.GONE);
            getView().findViewById(R.id.zapsterDetailsContainer).setVisibility(View.GONE);
        }

        // The list fragment is added in every branch, in the same commit as any details
        // replacement.
        ft.replace(getView().findViewById(R.id.zapsterListContainer).getId(), new ZapsterListFragment(), "ZapsterListFragment");

        ft.commitAllowingStateLoss();

        if (DataManager.getInstance(getActivity()).isXLarge()) {
            // These action strings must match the ones compared in onReceive.
            IntentFilter intentFilter = new IntentFilter("teleComSelected");
            intentFilter.addAction("teleComNotSelected");
            getActivity().registerReceiver(broadcastReceiver, intentFilter);
        }
    }



    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {

            // Broadcasts that arrive after the view is destroyed are dropped, because setPadding
            // needs containerView.
            if (getView() == null) {
                return;
            }

            if ("teleComSelected".equals(intent.getAction())) {
                if (getView() != null) {
                    setPadding(true);
                }

            } else if ("teleComNotSelected".equals(intent.getAction())) {
                if (getView() != null) {
                    setPadding(false);
                }
            }
        }
    };

    /**
     * Orientation values other than landscape or portrait leave the layout as it is.
     */
    public void setConfig(Configuration configuration) {

        if (getView() == null) {
            return;
        }

        if (DataManager.getInstance(getActivity()).isGoogleTv()) {
            return;
        }

        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // change layout weight
            if (DataManager.getInstance(getActivity()).isXLarge()) {
                ((FrameLayout) getView().findViewById(R.id.zapsterDetailsContainer)).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
                ((FrameLayout) getView().findViewById(R.id.zapsterListContainer)).setLayoutParams(new LinearLayout.LayoutParams(DataManager.convertDipToPixel(480), LinearLayout.LayoutParams.MATCH_PARENT));
            } else {
	        
			// swap fragments
           		View listContainer = getView().findViewById(R.id.zapsterListContainer);
            		// Landscape moves the views to the front: from [details] the inserts at index
            		// 0 give [h], then [v, h], then [list, v, h, details], so the list sits to the
            		// left of the details in the horizontal layout that follows.
            		View hSeparator = getView().findViewById(R.id.horizontalSeparator);
            		View vSeparator = getView().findViewById(R.id.verticalSeparator);

            		((LinearLayout) containerView).removeView(listContainer);
            		((LinearLayout) containerView).removeView(hSeparator);
            		((LinearLayout) containerView).removeView(vSeparator);

            		((LinearLayout) containerView).addView(hSeparator, 0);
            		((LinearLayout) containerView).addView(vSeparator, 0);
            		((LinearLayout) containerView).addView(listContainer, 0);
			}
			
            ((LinearLayout) containerView).setOrientation(LinearLayout.HORIZONTAL);
            // In landscape the vertical separator splits the side-by-side panes and the horizontal
            // one is hidden.
            getView().findViewById(R.id.verticalSeparator).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.horizontalSeparator).setVisibility(View.GONE);

        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // change layout weight
            if (DataManager.getInstance(getActivity()).isXLarge()) {
                ((FrameLayout) getView().findViewById(R.id.zapsterDetailsContainer)).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 35f));
                ((FrameLayout) getView().findViewById(R.id.zapsterListContainer)).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 65f));
            } else {
	    
			// swap fragments
            		View listContainer = getView().findViewById(R.id.zapsterListContainer);
            		// Portrait appends the views at the end: [details] becomes [details, h, v,
            		// list], so the details sit above the list once the orientation is vertical.
            		View hSeparator = getView().findViewById(R.id.horizontalSeparator);
            		View vSeparator = getView().findViewById(R.id.verticalSeparator);

            		((LinearLayout) containerView).removeView(listContainer);
            		((LinearLayout) containerView).removeView(hSeparator);
            		((LinearLayout) containerView).removeView(vSeparator);

            		((LinearLayout) containerView).addView(hSeparator);
            		((LinearLayout) containerView).addView(vSeparator);
            		((LinearLayout) containerView).addView(listContainer);
			}

            ((LinearLayout) containerView).setOrientation(LinearLayout.VERTICAL);
            // In portrait only the horizontal separator is shown, between the stacked panes; on
            // extra-large screens the details and list containers received weights 35 and 65 just
            // above.
            getView().findViewById(R.id.verticalSeparator).setVisibility(View.GONE);
            getView().findViewById(R.id.horizontalSeparator).setVisibility(View.VISIBLE);

        }
    }

    public void replaceFragment() {
    }
}
