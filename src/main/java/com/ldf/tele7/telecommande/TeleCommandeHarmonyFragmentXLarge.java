/*
 * A fragment for extra-large screens that hosts a horizontally paged remote-control panel. Once
 * its view exists, it fills children 1 to 3 of the scroll container with three part fragments
 * picked from the current mapping type, then sizes the scroll view's blank area to the screen
 * width. It also wires a button that toggles between tab 0 and tab 1 and listens for the
 * "HarmonyActivityPopup" broadcast, which opens tab 1 only the first time it arrives. The receiver
 * is registered in onViewCreated and unregistered in onDestroyView, so it only acts while the view
 * exists. Configuration changes re-run the width sizing.
 */
package com.ldf.tele7.telecommande;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ldf.tele7.custom.HorizontalPaneScrollView;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;

public class TeleCommandeHarmonyFragmentXLarge extends Fragment {

	private HorizontalPaneScrollView viewScroll;
	private LinearLayout scrollContainer;
	
	
	/**
	 * One-shot flag: it starts true for each new fragment instance and is set false after the
	 * first broadcast, so later broadcasts never reopen the panel.
	 */
	private boolean needOpenTelecom = true;
	private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			// viewScroll belongs to the inflated view, so a broadcast delivered without a view is
			// ignored.
			if(getView() == null)return;
			if ("HarmonyActivityPopup".equals(intent.getAction())) {
				if (needOpenTelecom) {
					// Only the first broadcast opens the remote control panel
					needOpenTelecom = false;
					viewScroll.setOngletSelected(1);
				}
			}
		}
	};
	
	private void initView() {
		// Must run after the view is created (it is called from onViewCreated), because it reads
		// views from getView().
		viewScroll = (HorizontalPaneScrollView) getView().findViewById(R.id.teleCommandeView);
		scrollContainer = (LinearLayout) viewScroll.findViewById(R.id.telecommandeContainer);
		// Order matters: setConfigXLargeNormal needs scrollContainer, and changeConfigXLarge needs
		// viewScroll, so both lookups come first.
		setConfigXLargeNormal();
		changeConfigXLarge();
		getView().findViewById(R.id.openTeleCom).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles between tabs 0 and 1; any selected tab other than 0 sends the panel back
				// to 0.
				if (viewScroll.getOngletSelected() == 0) {
					viewScroll.setOngletSelected(1);
				} else {
					viewScroll.setOngletSelected(0);
				}

			}
		});
	}

	public void changeConfigXLarge() {
		// Reads the current window width in pixels and hands it to initBlankSize. It is re-run on
		// configuration change because rotation changes the width, for example from 800 to 1280
		// pixels.
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		viewScroll.initBlankSize(widthPixels);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		changeConfigXLarge();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.popup_telecommande, container, false);
	}
	
	@Override
	public void onDestroyView() {
		try {
			// Unregistering a receiver that was never registered throws, for example when
			// onViewCreated failed before registration; that failure is swallowed so the view
			// teardown still runs.
			getActivity().unregisterReceiver(broadCastReceiver);
		} catch (Exception e) {
		}
		super.onDestroyView();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
		IntentFilter filter = new IntentFilter("HarmonyActivityPopup");
		// Registered only after initView has set viewScroll, so the receiver can use it from its
		// first broadcast.
		getActivity().registerReceiver(broadCastReceiver, filter);
	}
	
	public void setConfigXLargeHarmony() {
		// Replaces container children 1, 2 and 3 (child 0 is left alone), each in its own
		// transaction. Committing while allowing state loss lets this run even after the activity
		// saved its state. The container needs at least four children with ids.
		FragmentTransaction transactionTeleCom = getFragmentManager().beginTransaction();
		transactionTeleCom.replace(scrollContainer.getChildAt(1).getId(), new TeleComPart1XLarge(), TeleComPart1XLarge.class.getName());
		transactionTeleCom.commitAllowingStateLoss();
		
		FragmentTransaction transactionTeleCom2 = getFragmentManager().beginTransaction();
		transactionTeleCom2.replace(scrollContainer.getChildAt(2).getId(), new TeleComPart2XLarge(), TeleComPart2XLarge.class.getName());
		transactionTeleCom2.commitAllowingStateLoss();
		
		FragmentTransaction transactionTeleCom3 = getFragmentManager().beginTransaction();
		transactionTeleCom3.replace(scrollContainer.getChildAt(3).getId(), new TeleComPart3XLarge(), TeleComPart3XLarge.class.getName());
		transactionTeleCom3.commitAllowingStateLoss();
	}
	
	public void setConfigXLargeNormal() {
		// part stays null for any mapping other than the two handled types, including a null
		// mapping. In that case the container is left unchanged.
		Fragment[] part = null;
		TeleCommandeMapping mapping = TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
		if (mapping instanceof FreeBoxMapping) {
			part = new Fragment[] {new TeleComFreeBoxPart1(), new TeleComFreeBoxPart2(), new TeleComFreeBoxPart3()};
		} else if (mapping instanceof PhilipsMapping) {
			part = new Fragment[] {new TeleComPhilipsPart1(), new TeleComPhilipsPart2(), new TeleComPhilipsPart3()};
		}
		
		if (part != null) { 
			FragmentTransaction transactionTeleCom = getFragmentManager().beginTransaction();
			// Each fragment is tagged with its class name so it can later be found by tag.
			transactionTeleCom.replace(scrollContainer.getChildAt(1).getId(), part[0], part[0].getClass().getName());
			transactionTeleCom.commitAllowingStateLoss();
			
			FragmentTransaction transactionTeleCom2 = getFragmentManager().beginTransaction();
			transactionTeleCom2.replace(scrollContainer.getChildAt(2).getId(), part[1], part[1].getClass().getName());
			transactionTeleCom2.commitAllowingStateLoss();
			
			FragmentTransaction transactionTeleCom3 = getFragmentManager().beginTransaction();
			transactionTeleCom3.replace(scrollContainer.getChildAt(3).getId(), part[2], part[2].getClass().getName());
			transactionTeleCom3.commitAllowingStateLoss();
		}
	}
}
