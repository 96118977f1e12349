/*
 * Adds an ad banner to any fragment whose view has a LinearLayout with id pubLayout. onViewCreated
 * finds the container, and onResume and reloadPub request a banner. The ad unit and sizes come
 * from DfpManager's maps, keyed by the concrete class name and by device kind. onDestroyView
 * releases the banner. The shared listener and isLoading stop a second request from starting while
 * one is pending.
 */
package com.ldf.tele7.master;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.ldf.conf.DfpManager;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.view.R;

/**
 * A screen fragment with a DFP banner in its pubLayout, as DFPCommonFragmentActivity does for
 * activities: the ad unit and sizes are looked up by the fragment's class name, and the banner is
 * asked for again on each resume and each reloadPub call.
 */
public class DFPFragment extends Fragment {

	private AdManagerAdView adView;
	private LinearLayout pubLayout;
	protected boolean isLoading;

	/**
	 * Both outcomes clear isLoading; without this, reloadPub would refuse every later request. A
	 * failed load empties and hides the container, and a successful one shows it.
	 */
	private final AdListener adListener = new AdListener() {
		@Override
		public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
			if (pubLayout != null) {
				pubLayout.removeAllViews();
				pubLayout.setVisibility(View.GONE);
			}
			isLoading = false;
		}

		@Override
		public void onAdLoaded() {
			isLoading = false;
			if (pubLayout != null) pubLayout.setVisibility(View.VISIBLE);
		}
	};

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The view can be recreated, so a request pending from an earlier view must not block this
		// one.
		isLoading = false;
		View layout = view.findViewById(R.id.pubLayout);
		// When the view has no pubLayout, or it isn't a LinearLayout, the field stays null and
		// reloadPub does nothing.
		pubLayout = layout instanceof LinearLayout ? (LinearLayout) layout : null;
	}

	@Override
	public void onResume() {
		super.onResume();
		reloadPub();
	}

	public void reloadPub() {
		if (pubLayout == null || isLoading || getActivity() == null) return;
		// The previous banner is destroyed and removed first, so only one sits in the container.
		if (adView != null) {
			adView.destroy();
			pubLayout.removeAllViews();
			pubLayout.setVisibility(View.GONE);
		}
		// The name of the subclass is the key, so a subclass com.x.Foo looks up "com.x.Foo". Each
		// screen needs its own entry in every map for its device kind.
		String key = getClass().getName();
		DataManager dataManager = DataManager.getInstance(getActivity());
		String tag;
		AdSize[] sizes;
		if (dataManager.isMobile()) {
			tag = DfpManager.listTagMob.get(key);
			sizes = DfpManager.listSizeMob.get(key);
		} else if (dataManager.isGoogleTv()) {
			tag = DfpManager.listTagGTV.get(key);
			sizes = DfpManager.listSizeGTV.get(key);
		} else {
			tag = DfpManager.listTagTab.get(key);
			// On tablets the sizes also depend on orientation; the ad unit does not.
			sizes = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
					? DfpManager.listSizeTabPort.get(key) : DfpManager.listSizeTabLand.get(key);
		}
		// With no mapping, the method logs and stops, and the container stays as it was left
		// above.
		if (tag == null || sizes == null) {
			Log.e(key, "No tag Mapping");
			return;
		}
		adView = new AdManagerAdView(getActivity());
		adView.setAdUnitId(tag);
		adView.setAdSizes(sizes);
		adView.setAdListener(adListener);
		// Set before loadAd, so a resume while loading does not start a second request.
		isLoading = true;
		adView.loadAd(new AdManagerAdRequest.Builder().build());
		pubLayout.addView(adView);
	}

	@Override
	public void onDestroyView() {
		// Releasing the banner and nulling pubLayout means a late listener callback skips the view
		// work, because it checks for null.
		if (adView != null) adView.destroy();
		adView = null;
		pubLayout = null;
		super.onDestroyView();
	}
}
