/*
 * Hosts a settings page as the bottom entry of a child back stack and opens one page over it in
 * response to menu broadcasts from the activity. A count of 1 means only settings shows: a menu
 * action then adds its page, while at a higher count the same action pops back to settings, so
 * repeated actions toggle. A close requested from settings is passed on as a CLOSE_POPUP
 * broadcast, and currentFragment tracks the page above settings so a reset can remove it.
 */
package com.ldf.tele7.telecommande;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.tele7.view.R;

public class TeleComFragmentForQuickPopup extends Fragment {

	public static final String CLOSE_POPUP = "closeQuickPopup";
	public static final String MENU_RESET = "MenuReset";
	private Fragment currentFragment = null;
	/**
	 * Set when a forced activity request opens the page, so further forced requests are ignored
	 * until a plain activity, settings or reset action clears it.
	 */
	private boolean hasMenuForced = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.popup_telecom_fragment, container,
				false);
		return v;
	}

	private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Broadcasts can arrive after the view is gone or while the fragment is being removed;
			// child transactions are skipped then.
			if (getView() == null || isRemoving())
				return;

			if (MENU_RESET.equals(intent.getAction())) {
				// Only acts when a page sits above settings; that page is removed directly and its
				// back stack entry popped, leaving settings in place.
				if (getChildFragmentManager().getBackStackEntryCount() > 1) {
					if (currentFragment != null) {
						FragmentTransaction t = getChildFragmentManager()
								.beginTransaction();
						t.remove(currentFragment);
						t.commitAllowingStateLoss();
						hasMenuForced = false;
						currentFragment = null;
					}
					getChildFragmentManager().popBackStack();
				}
			} else if ("MenuHelp".equals(intent
					.getAction())) {
				addHelp();
			} else if ("MenuSetting".equals(intent
					.getAction())) {
				hasMenuForced = false;
				removePopup();
			} else if ("MenuActivity".equals(intent
					.getAction())) {
				hasMenuForced = false;
				addActivity();
			} else if ("MenuForcedActivity"
					.equals(intent.getAction())) {
				if (!hasMenuForced) {
					hasMenuForced = true;
					addActivity();
				}
			} else if ("MenuChaineConfig"
					.equals(intent.getAction())) {
				addChaineConfig();
			} else if ("MenuChaineConfig"
					.equals(intent.getAction())) {
				addChaineConfig();
			}
		}
	};

	private void addActivity() {
		// With only settings on the stack the page is added and the count becomes 2; at count 2,
		// removePopup pops back to settings instead of stacking a second page.
		if (getChildFragmentManager().getBackStackEntryCount() == 1) {
			currentFragment = new TeleComActivity();
			setContentFragment(currentFragment);
		} else {
			removePopup();
		}

	}

	private void addChaineConfig() {
		if (getChildFragmentManager().getBackStackEntryCount() == 1) {
			currentFragment = new TeleComChaineConfig();
			setContentFragment(currentFragment);
		} else {
			removePopup();
		}
	}

	private void addHelp() {

		if (getChildFragmentManager().getBackStackEntryCount() == 1) {
			currentFragment = new TeleComHelp();
			setContentFragment(currentFragment);
		} else {
			removePopup();
		}
	}

	private void removePopup() {
		if (getChildFragmentManager().getBackStackEntryCount() > 1) {
			getChildFragmentManager().popBackStack();
			currentFragment = null;

		} else {
			getActivity().sendBroadcast(new Intent(CLOSE_POPUP));
		}
	}

	@Override
	public void onDestroyView() {
		try {
			getActivity().unregisterReceiver(broadCastReceiver);
		} catch (Exception e) {
		}
		super.onDestroyView();
	};

	@Override
	public void onDestroy() {
		// The receiver is normally already unregistered by onDestroyView, so the resulting
		// exception is swallowed.
		try {
			getActivity().unregisterReceiver(broadCastReceiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	};

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		IntentFilter filter = new IntentFilter(
				"MenuActivity");
		filter.addAction("MenuChaineConfig");
		filter.addAction("MenuSetting");
		filter.addAction("MenuHelp");
		filter.addAction(MENU_RESET);
		filter.addAction("MenuForcedActivity");

		getActivity().registerReceiver(broadCastReceiver, filter);

		setContentFragment(new TeleComSettings());
	}

	protected void setContentFragment(Fragment fragment) {
		FragmentTransaction transaction = getChildFragmentManager()
				.beginTransaction();
		// Only pages pushed over settings slide in from the bottom, and they slide back down when
		// popped.
		if (getChildFragmentManager().getBackStackEntryCount() == 1)
			transaction.setCustomAnimations(R.anim.translate_frombottom, 0, 0,
					R.anim.translate_tobottom);
		transaction.add(R.id.container, fragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

}
