/*
 * Shows a list fragment and, on extra-large screens or when mobile rotation is enabled, a details
 * fragment, and arranges their containers for the current orientation. onViewCreated first finds
 * containerView, then either hides the details and separator views or applies setConfig for the
 * current orientation. It then adds the child fragments in one transaction, and on extra-large
 * screens registers broadcastReceiver. The receiver and onResume both call setPadding, which tells
 * DataManager to add or remove a margin on containerView. onDestroyView removes the child
 * fragments and unregisters the receiver, so containerView must be set before setConfig or
 * setPadding run.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ldf.tele7.R;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.master.DFPFragment;

public class ZapsterMainActivity extends DFPFragment {

	/**
	 * LinearLayout that holds the list container, both separators and the details container;
	 * setConfig casts it to LinearLayout and reorders its children.
	 */
	private View containerView;

	/**
	 * Registered with the activity only on extra-large screens; the getView checks make broadcasts
	 * that arrive after the view is gone do nothing.
	 */
	public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (getView() != null) {
				if ("teleComSelected".equals(intent.getAction())) {
					if (getView() != null)
						setPadding(true);
				} else if ("teleComNotSelected".equals(intent.getAction())) {
					if (getView() != null)
						setPadding(false);
				}
			}
		}
	};

	/**
	 * The flag goes straight to DataManager.addMarginTeleCom, so containerView must already be
	 * assigned or the margin call gets null.
	 */
	private void setPadding(boolean visible) {
		if (visible) {
			DataManager.addMarginTeleCom(containerView, true);
		} else {
			DataManager.addMarginTeleCom(containerView, false);
		}
	}

	/**
	 * Re-runs the same layout logic used at creation, so the containers follow the new
	 * orientation.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

		setConfig(newConfig);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.zapster_main, container, false);
	}


	@Override
	public void onDestroyView() {
		// commitAllowingStateLoss lets the removal go through even after the activity has saved
		// its state, where a plain commit would throw.
		ZapsterListFragment listFragment = (ZapsterListFragment) getChildFragmentManager()
				.findFragmentByTag("ZapsterListFragment");

		if (listFragment != null) {
			FragmentTransaction fragmentTransaction = getChildFragmentManager()
					.beginTransaction();
			fragmentTransaction.remove(listFragment);
			fragmentTransaction.commitAllowingStateLoss();
		}

		// The details container may be absent from the layout, so the details fragment is only
		// looked up when it exists.
		if (getView().findViewById(R.id.zapsterDetailsContainer) != null) {
			ZapsterDetailsFragment detailsFragment = (ZapsterDetailsFragment) getChildFragmentManager()
					.findFragmentByTag("ZapsterDetailsFragment");

			if (detailsFragment != null) {
				FragmentTransaction fragmentTransaction = getChildFragmentManager()
						.beginTransaction();
				fragmentTransaction.remove(detailsFragment);
				fragmentTransaction.commitAllowingStateLoss();
			}
		}
		// This if guards only the try block, matching the registration done only on extra-large
		// screens; any exception from unregistering, such as a receiver that was never registered,
		// is ignored.
		if (DataManager.getInstance(getActivity()).isXLarge())
		try {
			getActivity().unregisterReceiver(broadcastReceiver);
		} catch (Exception ex) {

		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reads the current box connection so the margin is right even when no broadcast arrived,
		// for example on first display.
		if (DataManager.getInstance(getActivity()).isXLarge() && getView() != null) {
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

		containerView = getView().findViewById(R.id.containerView);

		// Phone without rotation: only the list is shown, and both separators and the details
		// container are hidden.
		if (!DataManager.getInstance(getActivity()).isXLarge() &&
				!DataManager.getInstance(getActivity()).isMobileRotationEnabled()) {
			if (!DataManager.getInstance(getActivity()).isMobileRotationEnabled()) {
				getView().findViewById(R.id.verticalSeparator).setVisibility(
						View.GONE);
				getView().findViewById(R.id.horizontalSeparator)
						.setVisibility(View.GONE);
				getView().findViewById(R.id.zapsterDetailsContainer)
						.setVisibility(View.GONE);
			}
		} else {
			// Otherwise the layout is arranged for the orientation the activity has now.
			setConfig(getActivity().getResources().getConfiguration());
		}

		FragmentTransaction fragmentTransaction = getChildFragmentManager()
				.beginTransaction();
		// When the details container exists, its fragment goes in the same transaction as the
		// list, so one commit adds both.
		if (DataManager.getInstance(getActivity()).isXLarge() || DataManager.getInstance(getActivity()).isMobileRotationEnabled()) {
			if (getView().findViewById(R.id.zapsterDetailsContainer) != null) {
				fragmentTransaction = getChildFragmentManager()
						.beginTransaction();
				fragmentTransaction.replace(
						getView().findViewById(R.id.zapsterDetailsContainer)
								.getId(), new ZapsterDetailsFragment(),
						"ZapsterDetailsFragment");
			}
		}

		fragmentTransaction.replace(getView()
				.findViewById(R.id.zapsterListContainer).getId(),
				new ZapsterListFragment(), "ZapsterListFragment");
		fragmentTransaction.commitAllowingStateLoss();

		// Both actions share one filter, so the receiver is registered only once.
		if (DataManager.getInstance(getActivity()).isXLarge()) {
			IntentFilter intentFilter = new IntentFilter("teleComSelected");
			intentFilter.addAction("teleComNotSelected");
			getActivity().registerReceiver(broadcastReceiver, intentFilter);
		}
	}

	public void replaceFragment() {

	}

	/**
	 * Does nothing without a view or on Google TV; otherwise landscape puts list and details side
	 * by side and portrait stacks them.
	 */
	public void setConfig(Configuration newConfig) {

		if (getView() != null) {
			if (DataManager.getInstance(getActivity()).isGoogleTv())
				return;

			// Extra-large landscape gives the list a fixed 480 dp width and lets details fill the
			// rest with weight 1.
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				if (DataManager.getInstance(getActivity()).isXLarge()) {
					FrameLayout detailsContainer = (FrameLayout) getView().findViewById(
							R.id.zapsterDetailsContainer);
					detailsContainer.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT, 1));

					FrameLayout listContainer = (FrameLayout) getView().findViewById(
							R.id.zapsterListContainer);
					listContainer.setLayoutParams(new LinearLayout.LayoutParams(
							DataManager.convertDipToPixel(480),
							LinearLayout.LayoutParams.MATCH_PARENT));

				} else {
					// Each view is removed and then re-inserted at index 0 in reverse order:
					// horizontal gives [h,…], vertical gives [v,h,…], list gives [list,v,h,…], so
					// the list ends up first.
					View listContainer = getView().findViewById(R.id.zapsterListContainer);
					View horizontalSeparator = getView().findViewById(R.id.horizontalSeparator);
					View verticalSeparator = getView().findViewById(R.id.verticalSeparator);
					((LinearLayout) containerView).removeView(listContainer);
					((LinearLayout) containerView).removeView(horizontalSeparator);
					((LinearLayout) containerView).removeView(verticalSeparator);

					((LinearLayout) containerView).addView(horizontalSeparator, 0);
					((LinearLayout) containerView).addView(verticalSeparator, 0);
					((LinearLayout) containerView).addView(listContainer, 0);
				}
				((LinearLayout) containerView)
						.setOrientation(LinearLayout.HORIZONTAL);
				// Side by side needs only the vertical separator.
				getView().findViewById(R.id.verticalSeparator).setVisibility(
						View.VISIBLE);
				getView().findViewById(R.id.horizontalSeparator)
						.setVisibility(View.GONE);
			}
			else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				// Extra-large portrait sets weight 35 on the details container and 65 on the list,
				// both MATCH_PARENT in width and height.
				if (DataManager.getInstance(getActivity()).isXLarge()) {

					FrameLayout detailsContainer = (FrameLayout) getView().findViewById(
							R.id.zapsterDetailsContainer);
					detailsContainer.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT, 35));

					FrameLayout listContainer = (FrameLayout) getView().findViewById(
							R.id.zapsterListContainer);
					listContainer.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT, 65));
				} else {
					// Appending to the end instead puts the views after the details container, in
					// the order horizontal, vertical, list.
					View listContainer = getView().findViewById(R.id.zapsterListContainer);
					View horizontalSeparator = getView().findViewById(R.id.horizontalSeparator);
					View verticalSeparator = getView().findViewById(R.id.verticalSeparator);
					((LinearLayout) containerView).removeView(listContainer);
					((LinearLayout) containerView).removeView(horizontalSeparator);
					((LinearLayout) containerView).removeView(verticalSeparator);

					((LinearLayout) containerView).addView(horizontalSeparator);
					((LinearLayout) containerView).addView(verticalSeparator);
					((LinearLayout) containerView).addView(listContainer);
				}
				((LinearLayout) containerView)
						.setOrientation(LinearLayout.VERTICAL);
				// Stacked containers need only the horizontal separator, the reverse of landscape.
				getView().findViewById(R.id.verticalSeparator).setVisibility(
						View.GONE);
				getView().findViewById(R.id.horizontalSeparator)
						.setVisibility(View.VISIBLE);
			}
		}
	}
}
