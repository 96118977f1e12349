/*
 * Hosts the remote-control panel for extra-large screens. It inflates the popup layout and wires a
 * HorizontalPaneScrollView whose tab 1 is the remote. Three child fragments are chosen from the
 * current device mapping and placed in the scroll container. A static flag lets the first of view
 * creation or one of two broadcasts switch to the remote tab once per created view. The blank pane
 * width is recomputed from the screen width at setup and on each configuration change.
 */
package com.ldf.tele7.telecommande;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ldf.tele7.custom.HorizontalPaneScrollView;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;

public class TeleCommandeBoxFragmentXLarge extends Fragment {

	/**
	 * Static, so it is shared by every instance. onCreateView sets it to true, and the first
	 * opener (onViewCreated or a broadcast) clears it. Later broadcasts then leave the selected
	 * tab alone.
	 */
	private static boolean needOpenTelecom = true;
	private LinearLayout scrollContainer;
    private HorizontalPaneScrollView viewScroll;

    /**
     * Needs getView() to be non-null, so it runs from onViewCreated. It sets viewScroll, which the
     * receiver and changeConfigXLarge read afterwards.
     */
    private void initView() {
		viewScroll = (HorizontalPaneScrollView) this.getView().findViewById(R.id.teleCommandeView);
		viewScroll.setOnOpenListener(new HorizontalPaneScrollView.OnOpenListener() {
			@Override
			public void onOpenFromClose(int ongletSelected) {
				TeleCommandeMapping mapping = TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
				if ((mapping instanceof PhilipsMapping)
                        || (mapping instanceof FreeBoxMapping) || (mapping instanceof SamsungMapping)) {
				}
			}

			@Override
			public void onClose() {
				
			}
		});
        // The container is looked up inside the scroll view. Its children at indexes 1 to 3 are
        // the slots that setConfigXLargeNormal fills.
        scrollContainer = (LinearLayout) viewScroll.findViewById(R.id.telecommandeContainer);
        // At setup the part fragments are placed before the blank size is computed, the reverse of
        // the order in onConfigurationChanged.
        setConfigXLargeNormal();
        changeConfigXLarge();
		this.getView().findViewById(R.id.openTeleCom).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// toggles between the first tab (0) and the remote control tab (1)
				if(viewScroll.getOngletSelected() == 0) {
					viewScroll.setOngletSelected(1);
				}else {
					viewScroll.setOngletSelected(0);
				}

			}
		});
	}
    /**
     * Reads the default display's width in pixels and hands it to the scroll view as the blank
     * pane size. For example, a 1280-pixel-wide screen passes 1280.
     */
    public void changeConfigXLarge() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        viewScroll.initBlankSize(screenWidth);
    }

    @Override
	public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changeConfigXLarge();
        setConfigXLargeNormal();
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		needOpenTelecom = true;
		View v = inflater.inflate(R.layout.popup_telecommande, container, false);
		return v;
	}

	@Override
	public void onDestroyView() {
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered.
        // Any exception here is swallowed so the view can still be torn down.
        try {
            getActivity().unregisterReceiver(broadCastReceiver);
        } catch (Exception e) {
            // ignore
        }
		super.onDestroyView();
	}

	/**
	 * Registered in onViewCreated for two actions, both of which switch to tab 1 only while
	 * needOpenTelecom is still set.
	 */
	private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts that arrive when the fragment has no view are dropped before viewScroll
			// is touched.
			if (TeleCommandeBoxFragmentXLarge.this.getView() == null) {
				return;
			}
            if ("HarmonyActivityPopup".equals(intent.getAction())) {
                if (needOpenTelecom) {
                    needOpenTelecom = false;
                    viewScroll.setOngletSelected(1);
                }
            } else if ("teleComSelected".equals(intent.getAction())) {
                if (needOpenTelecom) {
                    needOpenTelecom = false;
                    // Same tab as the other action, but through the two-argument setOngletSelected
                    // with true.
                    viewScroll.setOngletSelected(1, true);
                }
            }
		}
	};

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
		IntentFilter filter = new IntentFilter("HarmonyActivityPopup");
		filter.addAction("teleComSelected");
		// Registered after initView, so viewScroll is set before any broadcast can reach
		// onReceive.
		getActivity().registerReceiver(broadCastReceiver, filter);

		if (needOpenTelecom) {
            needOpenTelecom = false;
            viewScroll.setOngletSelected(1);
        }
	}

    /**
     * Picks a set of three part fragments matching the current mapping's class. If the mapping is
     * null or of another type, no set matches and nothing is replaced.
     */
    public void setConfigXLargeNormal() {
        Fragment partFrags[] = null;
        TeleCommandeMapping mapping = TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
        if (mapping instanceof FreeBoxMapping) {
            partFrags = new Fragment[] { new TeleComFreeBoxPart1(), new TeleComFreeBoxPart2(),
                    new TeleComFreeBoxPart3() };
        } else if (mapping instanceof PhilipsMapping) {
            partFrags = new Fragment[] { new TeleComPhilipsPart1(), new TeleComPhilipsPart2(),
                    new TeleComPhilipsPart3() };
        } else if (mapping instanceof SamsungMapping) {
            partFrags = new Fragment[] { new TeleComSamsungPart1(), new TeleComSamsungPart2(),
                    new TeleComSamsungPart3() };
        }else if (mapping instanceof LiveboxMapping) {
            partFrags = new Fragment[] { new TeleComLiveboxPart1(), new TeleComLiveboxPart2(),
                    new TeleComLiveboxPart3() };
        }
        if (partFrags == null) {
            return;
        }
        FragmentTransaction transac = getChildFragmentManager().beginTransaction();
        // Each part goes into the container child at the next index, 1, 2 or 3, in its own
        // transaction, tagged with its class name. commitAllowingStateLoss lets the commit go
        // through even after the state is saved.
        transac.replace(scrollContainer.getChildAt(1).getId(), partFrags[0], partFrags[0].getClass().getName());
        transac.commitAllowingStateLoss();
        transac = getChildFragmentManager().beginTransaction();
        transac.replace(scrollContainer.getChildAt(2).getId(), partFrags[1], partFrags[1].getClass().getName());
        transac.commitAllowingStateLoss();
        transac = getChildFragmentManager().beginTransaction();
        transac.replace(scrollContainer.getChildAt(3).getId(), partFrags[2], partFrags[2].getClass().getName());
        transac.commitAllowingStateLoss();
    }
}
