/*
 * Shows one page of a TV listing as a vertical RecyclerView, fed by SoirList according to an
 * integer type taken from the fragment arguments: types 0 to 2 are three prime-time lists for a
 * given day, and types 3 and 4 are the "now" and "next" lists. loadData fetches the list on a
 * worker thread and posts it to the main thread. There, displayData builds a content adapter
 * wrapped in a MoPubRecyclerAdapter on its first call and refreshes that adapter on later calls. A
 * broadcast receiver scrolls the list to match channel scrolls reported for other types. For types
 * 3 and 4, a handler reloads the list every 30 seconds while its tab is current.
 */
package com.ldf.tele7.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.conf.DfpManager;
import com.ldf.tele7.custom.tabindicator.FragmentTitled;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.data.local.SoirList;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.presadapters.ASuivreAdapter;
import com.ldf.tele7.presadapters.ActuellementAdapter;
import com.ldf.tele7.presadapters.CeSoirAdapter;
import com.ldf.tele7.utils.ImageUtils;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;
import com.mopub.nativeads.MoPubNativeAdLoadedListener;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CeSoirPageFragment extends FragmentTitled {

	/**
	 * Created once per view in displayData and cleared in onDestroyView; its concrete class
	 * follows type (CeSoirAdapter, ActuellementAdapter or ASuivreAdapter), and the refresh and
	 * click paths cast it to match.
	 */
	private GenericRecyclerAdapter adapter;
	/**
	 * Wraps adapter to interleave native ads, so a list index must go through getAdjustedPosition
	 * before it is used as a RecyclerView position.
	 */
	private MoPubRecyclerAdapter mopubAdapter;

	private List<Diffusion> listDiffusions;
	private RecyclerView gridview;
	private Calendar daytoshow;
	/**
	 * Selects the data source, adapter class, ad tag and title; only 0 to 4 are handled, and any
	 * other value shows nothing.
	 */
	private int type;

	public final static String TAG = "CeSoirPageFragment";

	/**
	 * Self-rescheduling timer: each message reloads only when the parent's current tab equals this
	 * page's live type, then queues the next message 30000 ms later; the chain ends when the view
	 * or activity is gone, and onDestroyView removes pending messages.
	 */
	private Handler onRefreshListener = new Handler() {
		public void handleMessage(Message msg) {
			if (CeSoirPageFragment.this.getView() == null || CeSoirPageFragment.this.getActivity() == null)
				return;
			// For example, a type 3 page skips the reload while tab 4 is shown, but it keeps
			// ticking.
			if ((CeSoirFragment.getCurrentTab() == 3 && type == 3) || (CeSoirFragment.getCurrentTab() == 4 && type == 4))
				loadData();
			onRefreshListener.sendEmptyMessageDelayed(0, 30000);
		};
	};

	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (CeSoirPageFragment.this.getView() == null)
				return;

			// An ad-loaded notice only forces a relayout of the list.
			if (intent.getAction().equals("tele7://notification_ba_loaded")) {
				if (gridview != null)
					gridview.requestLayout();
				return;
			}
			if (!intent.getAction().equals("tele7://notif_chaine_scrolled"))
				return;
			int type = intent.getIntExtra("type", 0);
			// Broadcasts carrying this page's own type are ignored, so a page never reacts to its
			// own scroll.
			if (CeSoirPageFragment.this.type == type)
				return;
			if (gridview == null || listDiffusions == null)
				return;
			List<Integer> ids = intent.getIntegerArrayListExtra("ids");

			int selectedId = intent.getIntExtra("selectedId", 0);

			// First tries the selected channel itself; failing that, it walks back through the
			// sender's channel order to the nearest earlier channel present here, e.g. ids [5, 8,
			// 12] with 12 absent and 8 present scrolls to channel 8.
			for (Diffusion diffusion : listDiffusions) {
				if (selectedId == diffusion.getIdchaine()) {
					scrollToDiffusion(diffusion);
					return;
				}
			}

			// If selectedId is not in ids, indexOf gives -1, the loop below starts at -2 and
			// nothing scrolls.
			int indexStart = ids.indexOf(selectedId);
			if (indexStart == 0) {
				gridview.scrollToPosition(0);
				return;
			}

			for (int i = indexStart - 1; i >= 0; i--) {
				for (Diffusion diffusion : listDiffusions) {
					if (ids.get(i) == diffusion.getIdchaine()) {
						scrollToDiffusion(diffusion);
						return;
					}
				}
			}

		};
	};

	/**
	 * Finds the list index with List.indexOf (Diffusion equality), shifts it past any ad rows, and
	 * scrolls there; an item not in the list is ignored.
	 */
	private void scrollToDiffusion(Diffusion diffusion) {
		int position = listDiffusions.indexOf(diffusion);
		if (position < 0)
			return;
		if (mopubAdapter != null)
			position = mopubAdapter.getAdjustedPosition(position);
		gridview.scrollToPosition(position);
	}

	/**
	 * Numbers each loadData call; a worker's result is applied only if no newer call started, e.g.
	 * if calls 1 and 2 race and call 1 ends last, 1 != 2 drops it.
	 */
	private int loadRequest;

	/**
	 * Hides the progress view 10 seconds later if it is still visible, covering the case where no
	 * ad ever loads to hide it.
	 */
	private void displayContentFallBack() {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (CeSoirPageFragment.this.getView() != null) {
					View v = CeSoirPageFragment.this.getView().findViewById(R.id.cesoirloadprogress);
					if (v != null && v.getVisibility() == View.VISIBLE)
						v.setVisibility(View.GONE);
				}
			}
		}, 10000);
	}

	private void loadData() {
		final int request = ++loadRequest;
		// Type and day are captured now, so a later refresh() cannot change what this worker
		// fetches.
		final int loadType = type;
		final Calendar loadDay = daytoshow;
		new Thread(new Runnable() {

			@Override
			public void run() {
				final List<Diffusion> loaded;
				switch (loadType) {
				case 0:
					loaded = SoirList.getInstance().getMListPrime1(loadDay);
					break;
				case 1:
					loaded = SoirList.getInstance().getMListPrime2(loadDay);
					break;
				case 2:
					loaded = SoirList.getInstance().getMListPrime3(loadDay);
					break;
				case 3:
					// The live lists ignore the day.
					loaded = SoirList.getInstance().getMListNow();
					break;
				case 4:
					loaded = SoirList.getInstance().getMListAfter();
					break;
				default:
					// An unknown type posts nothing, leaving the current list in place.
					return;
				}

				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (request != loadRequest)
							return;
						// The list is kept even without a view, so a later displayData from
						// onResume can show it.
						listDiffusions = loaded;
						if (gridview == null)
							return;
						displayData();
					}
				});
			}
		}).start();
	}

	/**
	 * Returns early without a view, activity, list or RecyclerView; otherwise it shows the
	 * progress view, builds or refreshes the adapter chain for the type, and always ends by
	 * scheduling the 10-second fallback.
	 */
	private synchronized void displayData() {
		if (getView() == null || getActivity() == null || listDiffusions == null)
			return;
		getView().findViewById(R.id.cesoirloadprogress).setVisibility(View.VISIBLE);
		if (getActivity() == null)
			return;
		FragmentActivity activity = getActivity();
		if (listDiffusions == null || gridview == null)
			return;

		switch (type) {
		case 0:
		case 1:
		case 2:
			// The ad unit comes from the tablet tag map when the device is extra large, from the
			// phone map otherwise.
			String mopubId = (DataManager.getInstance(activity).isXLarge() ? DfpManager.listTagTab.get("MOPUB_ACCUEIL")
					: DfpManager.listTagMob.get("MOPUB_ACCUEIL"));
			if (adapter == null) {
				adapter = new CeSoirAdapter(activity, listDiffusions, event);
				// Channel logos are prefetched only for the first prime-time page, and only when
				// its adapter is first built.
				if (type == 0) {
					for (Diffusion diffusion : listDiffusions) {
						ImageUtils.prefetchChaineLogo(activity, diffusion.getIdchaine());
					}
				}
				mopubAdapter = new MoPubRecyclerAdapter(getActivity(), adapter);

				// When rows are inserted at position 0 while the user is at the top (first visible
				// position at most 1), the list is scrolled back to 0 so it stays at its head.
				mopubAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
					@Override
					public void onItemRangeInserted(int positionStart, int itemCount) {
						super.onItemRangeInserted(positionStart, itemCount);
						if (positionStart == 0 && gridview != null
								&& ((LinearLayoutManager) gridview.getLayoutManager()).findFirstVisibleItemPosition() <= 1)
							gridview.scrollToPosition(0);
					}

				});

				ViewBinder mopubViewBinder = new ViewBinder.Builder(R.layout.flurry_pub_list_accueil)
						.callToActionId(R.id.ctaId).titleId(R.id.titreTextView).textId(R.id.contentTextView)
						.mainImageId(R.id.imageViewRight).iconImageId(R.id.imageView).build();
				MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(mopubViewBinder);
				mopubAdapter.registerAdRenderer(moPubStaticNativeAdRenderer);

				// The first loaded ad hides the progress view; if none loads, the fallback does.
				mopubAdapter.setAdLoadedListener(new MoPubNativeAdLoadedListener() {
					@Override
					public void onAdRemoved(int i) {
					}

					@Override
					public void onAdLoaded(int position) {
						getView().findViewById(R.id.cesoirloadprogress).setVisibility(View.GONE);
					}
				});

				// The wrapped adapter is attached before ads are requested.
				gridview.setAdapter(mopubAdapter);
				mopubAdapter.loadAds(mopubId);
			} else {
				((CeSoirAdapter) adapter).refreshData(listDiffusions);
				getView().findViewById(R.id.cesoirloadprogress).setVisibility(View.GONE);
			}
			break;
		case 3:
			String MOPUB_NOW_SUIVRE = (DataManager.getInstance(activity).isXLarge() ? DfpManager.listTagTab.get("MOPUB_NOW_SUIVRE")
					: DfpManager.listTagMob.get("MOPUB_NOW_SUIVRE"));

			if (adapter == null) {
				adapter = new ActuellementAdapter(activity, listDiffusions, event);
				mopubAdapter = new MoPubRecyclerAdapter(getActivity(), adapter);

				mopubAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
					@Override
					public void onItemRangeInserted(int positionStart, int itemCount) {
						super.onItemRangeInserted(positionStart, itemCount);
						if (positionStart == 0 && gridview != null
								&& ((LinearLayoutManager) gridview.getLayoutManager()).findFirstVisibleItemPosition() <= 1)
							gridview.scrollToPosition(0);
					}

				});

				ViewBinder mopubViewBinder = new ViewBinder.Builder(R.layout.flurry_pub_list_accueil)
						.callToActionId(R.id.ctaId).titleId(R.id.titreTextView).textId(R.id.contentTextView)
						.mainImageId(R.id.imageViewRight).iconImageId(R.id.imageView).build();
				MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(mopubViewBinder);
				mopubAdapter.registerAdRenderer(moPubStaticNativeAdRenderer);

				mopubAdapter.setAdLoadedListener(new MoPubNativeAdLoadedListener() {
					@Override
					public void onAdRemoved(int i) {
					}

					@Override
					public void onAdLoaded(int position) {
						getView().findViewById(R.id.cesoirloadprogress).setVisibility(View.GONE);

					}
				});

				gridview.setAdapter(mopubAdapter);
				mopubAdapter.loadAds(MOPUB_NOW_SUIVRE);
				// Only the live pages (types 3 and 4) hand their RecyclerView to a parent
				// CeSoirFragment.
				if (getParentFragment() != null && getParentFragment() instanceof CeSoirFragment)
					((CeSoirFragment) getParentFragment()).addRecyclerView(gridview);
			} else {
				((ActuellementAdapter) adapter).refreshData(listDiffusions);
				((ActuellementAdapter) adapter).refreshCal();
				((ActuellementAdapter) adapter).notifyDataSetChanged();
				getView().findViewById(R.id.cesoirloadprogress).setVisibility(View.GONE);
			}
			break;
		case 4:
			// The "next" page uses the same ad tag key as the "now" page.
			String MOPUB_A_SUIVRE = (DataManager.getInstance(activity).isXLarge() ? DfpManager.listTagTab.get("MOPUB_NOW_SUIVRE")
					: DfpManager.listTagMob.get("MOPUB_NOW_SUIVRE"));

			if (adapter == null) {
				adapter = new ASuivreAdapter(activity, listDiffusions, event);
				mopubAdapter = new MoPubRecyclerAdapter(getActivity(), adapter);

				mopubAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
					@Override
					public void onItemRangeInserted(int positionStart, int itemCount) {
						super.onItemRangeInserted(positionStart, itemCount);
						if (positionStart == 0 && gridview != null
								&& ((LinearLayoutManager) gridview.getLayoutManager()).findFirstVisibleItemPosition() <= 1)
							gridview.scrollToPosition(0);
					}

				});

				ViewBinder mopubViewBinder = new ViewBinder.Builder(R.layout.flurry_pub_list_accueil)
						.callToActionId(R.id.ctaId).titleId(R.id.titreTextView).textId(R.id.contentTextView)
						.mainImageId(R.id.imageViewRight).iconImageId(R.id.imageView).build();
				MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(mopubViewBinder);
				mopubAdapter.registerAdRenderer(moPubStaticNativeAdRenderer);

				mopubAdapter.setAdLoadedListener(new MoPubNativeAdLoadedListener() {
					@Override
					public void onAdRemoved(int i) {
					}

					@Override
					public void onAdLoaded(int position) {
						getView().findViewById(R.id.cesoirloadprogress).setVisibility(View.GONE);

					}
				});

				gridview.setAdapter(mopubAdapter);
				mopubAdapter.loadAds(MOPUB_A_SUIVRE);
				if (getParentFragment() != null && getParentFragment() instanceof CeSoirFragment)
					((CeSoirFragment) getParentFragment()).addRecyclerView(gridview);
			} else {
				((ASuivreAdapter) adapter).refreshData(listDiffusions);
				((ASuivreAdapter) adapter).refreshCal();
				((ASuivreAdapter) adapter).notifyDataSetChanged();
				getView().findViewById(R.id.cesoirloadprogress).setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}

		displayContentFallBack();

	}

	/**
	 * Shared by all three adapters: reads the item position from the clicked view's tag, clears
	 * the parent's refresh flag, and opens PagerActivity with the adapter's full item list plus
	 * that item's position, id and title.
	 */
	private View.OnClickListener event = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag(R.id.tag_position);
			CeSoirFragment.setNeedRefresh(false);
			Intent intent = new Intent(getActivity(), PagerActivity.class);

			if (adapter instanceof CeSoirAdapter)
				intent.putParcelableArrayListExtra("listDiffusion", (ArrayList<? extends Parcelable>) ((CeSoirAdapter) adapter).getItems());
			else if (adapter instanceof ActuellementAdapter)
				intent.putParcelableArrayListExtra("listDiffusion",
						(ArrayList<? extends Parcelable>) ((ActuellementAdapter) adapter).getItems());
			else if (adapter instanceof ASuivreAdapter)
				intent.putParcelableArrayListExtra("listDiffusion",
						(ArrayList<? extends Parcelable>) ((ASuivreAdapter) adapter).getItems());
			intent.putExtra("diffusionPosition", position);
			intent.putExtra("idDiffusion", ((Diffusion) adapter.getItem(position)).getIdDiffusion());
			intent.putExtra("title", ((Diffusion) adapter.getItem(position)).getTitre());

			startActivity(intent);
		}
	};

	/**
	 * setArguments is overridden below, so attaching these arguments already parses them and
	 * starts a load before the view exists.
	 */
	public static CeSoirPageFragment newInstance(int type, Calendar daytoshow) {
		CeSoirPageFragment f = new CeSoirPageFragment();

		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putSerializable("daytoshow", daytoshow);
		f.setArguments(args);

		return f;
	}

	/**
	 * Cached on the first getTitle call; later calls return it whatever context they pass.
	 */
	private String title = null;

	@Override
	public String getTitle(Context context) {
		if (title == null) {
			switch (type) {
			case 0:
				title = context.getResources().getString(R.string.prime1);
				break;
			case 1:
				title = context.getResources().getString(R.string.prime2);
				break;
			case 2:
				title = context.getResources().getString(R.string.prime3);
				break;
			case 3:
				title = context.getResources().getString(R.string.actu1);
				break;
			case 4:
				title = context.getResources().getString(R.string.actu2);
				break;
			default:
				title = "";
				break;
			}
		}
		return title;
	}

	/**
	 * True from onViewCreated until the first onResume, which then only displays the data loaded
	 * by setArguments; later resumes fetch fresh data.
	 */
	private boolean isCreateCall = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ce_soir_list, container, false);
		return view;
	}

	/**
	 * Releases the ad wrapper, drops the adapter so the next view rebuilds it, stops the timer and
	 * unregisters the receiver; failures, such as a receiver that was never registered, are
	 * swallowed.
	 */
	@Override
	public void onDestroyView() {
		if (mopubAdapter != null) {
			try {
				mopubAdapter.destroy();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			mopubAdapter = null;
		}
		adapter = null;
		onRefreshListener.removeMessages(0);
		try {
			getActivity().unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
		}

		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isCreateCall)
			displayData();
		else
			loadData();
		isCreateCall = false;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		gridview = (RecyclerView) view.findViewById(R.id.cesoirgrid);
		gridview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		gridview.setHasFixedSize(true);

		IntentFilter filter = new IntentFilter("tele7://notif_chaine_scrolled");
		filter.addAction("tele7://notification_ba_loaded");
		getActivity().registerReceiver(broadcastReceiver, filter);

		// Only the live pages start the 30-second refresh timer.
		if (type == 3 || type == 4)
			onRefreshListener.sendEmptyMessageDelayed(0, 30000);

		isCreateCall = true;
	}

	/**
	 * Replaces the day and reloads; types 3 and 4 do not use the day.
	 */
	public void refresh(Calendar day) {
		daytoshow = day;
		loadData();
	}

	/**
	 * Has an effect only on prime-time pages using CeSoirAdapter.
	 */
	public void refreshAdapter() {
		if (adapter != null && adapter instanceof CeSoirAdapter)
			((CeSoirAdapter) adapter).refreshImagesVisibilities();
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		// Without arguments the page falls back to type 0 and the calendar from
		// UtilString.getCalendar().
		type = getArguments() != null ? getArguments().getInt("type") : 0;
		daytoshow = getArguments() != null ? (Calendar) getArguments().getSerializable("daytoshow") : UtilString.getCalendar();
		loadData();
	}
}
