/*
 * Shows the list of upcoming broadcasts from SoirList in a RecyclerView wrapped by a MoPub
 * native-ad adapter. update() starts an AsyncTask that reads the list in the background. update()
 * runs on resume, every 30 seconds through a handler that reschedules itself, and when a
 * bouquet-change broadcast arrives. The first non-empty result builds the adapter chain, and later
 * results refresh the inner adapter in place. A second broadcast, sent when another list scrolls
 * to a channel, scrolls this list to the same or the nearest preceding channel. onDestroyView
 * stops the refresh loop, cancels the task, destroys the ad adapter and unregisters the receiver.
 */
package com.ldf.tele7.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.conf.DfpManager;
import com.ldf.tele7.custom.tabindicator.FragmentTitled;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.data.local.SoirList;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.presadapters.ASuivreAdapter;
import com.ldf.tele7.utils.Utils;
import com.mopub.nativeads.MoPubNativeAdLoadedListener;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public class ASuivreFragment extends FragmentTitled {
	private List<Diffusion> listDiffusions;
	private RecyclerView gridView;
	private ASuivreAdapter adapter;
	private ASuivreTask suivreTask;
	/**
	 * When false, setLoadingView(true) shows the spinner and hides refreshContent; when true,
	 * setLoadingView(false) hides refreshContent and resets the flag to false.
	 */
	private boolean ref = false;
	/**
	 * Identifies this list in scroll broadcasts, so a broadcast carrying the same type is ignored
	 * here.
	 */
	private int type = 5;

	/**
	 * Clears the loading state 10 seconds after each result even if no ad ever loads, because
	 * onAdLoaded is the only other place that clears it; it does nothing once the fragment has
	 * lost its activity or view.
	 */
	private void displayContentFallBack() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (getActivity() == null || getView() == null) {
					return;
				}
				setLoadingView(false);
			}
		}, 1000 * 10);
	}

	@Override
	public String getTitle(Context context) {
		return context.getResources().getString(R.string.actu2);
	}

	public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (getView() == null) {
				return;
			}
			// There is no return after update(), so the intent falls through to the scroll check,
			// which does not match this action.
			if ("BouquetChaineChanged".equals(intent.getAction())) {
				update();
			}
			if (intent.getAction().equals("tele7://notif_chaine_scrolled")) {
				int startType = intent.getIntExtra("type", 0);
				int position = 0;
				// Needs a loaded list and the RecyclerView, and reacts only to broadcasts sent by
				// a different list type.
				if (type != startType && gridView != null && listDiffusions != null) {
					List<Integer> ids = intent.getIntegerArrayListExtra("ids");
					int selectedId = intent.getIntExtra("selectedId", 0);
					// First tries an exact match, scrolling to the index of the diffusion whose
					// channel equals selectedId.
					for (Diffusion dif : listDiffusions) {
						if (selectedId == dif.getIdchaine()) {
							scrollToItem(gridView, position);
							return;
						}
						position++;
					}
					// Otherwise scroll to the nearest preceding channel that is in the list
					position = ids.indexOf(selectedId);
					// Example: with ids [3, 8, 12] and selectedId 12 missing from the list, the
					// loop checks 8 and then 3 and scrolls to the first one found. When selectedId
					// is the first id it scrolls to the top, and when selectedId is absent from
					// ids (-1) nothing happens.
					if (position == 0) {
						gridView.scrollToPosition(0);
					} else if (position >= 0) {
						position--;
						while (position >= 0) {
							int i = 0;
							for (Diffusion dif : listDiffusions) {
								if (position < ids.size() && ids.get(position) == dif.getIdchaine()) {
									scrollToItem(gridView, i);
									return;
								}
								i++;
							}
							position--;
						}
					}
				}
			}
		}
	};

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.actuellement, container, false);
	}

	@Override
	public void onDestroyView() {
		// Stops the 30-second refresh loop so it cannot call update() after the view is gone.
		onRefreshListener.removeMessages(0);
		if (suivreTask != null) {
			suivreTask.cancel(true);
		}
		// Releases the ad resources held by the MoPub wrapper.
		if (gridView.getAdapter() instanceof MoPubRecyclerAdapter) {
			((MoPubRecyclerAdapter) gridView.getAdapter()).destroy();
		}
		try {
			// Unregistering a receiver that is not registered throws, and that exception is
			// swallowed here.
			getActivity().unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {

		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		update();
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		setLoadingView(true);
		gridView = (RecyclerView) v.findViewById(R.id.list_actu);
		gridView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		gridView.setHasFixedSize(true);
		if (getParentFragment() != null && getParentFragment() instanceof NowPagerFragment) {
			((NowPagerFragment) getParentFragment()).addRecyclerView(gridView);
		}
		IntentFilter intentFilter = new IntentFilter("BouquetChaineChanged");
		intentFilter.addAction("tele7://notif_chaine_scrolled");
		getActivity().registerReceiver(broadcastReceiver, intentFilter);
		// Starts the periodic refresh; the first run comes after 30 seconds, since onResume has
		// already triggered an update.
		onRefreshListener.sendEmptyMessageDelayed(0, 30000);
	}

	/**
	 * Each message refreshes the list and queues the next message, which gives a refresh every 30
	 * seconds until onDestroyView removes it.
	 */
	private Handler onRefreshListener = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			update();
			onRefreshListener.sendEmptyMessageDelayed(0, 30000);
		}
	};

	private View.OnClickListener event = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The clicked position is read from the view's tag and used to index
			// adapter.getItem(); the whole item list goes along so PagerActivity can page from
			// that position.
			int position = (Integer) v.getTag(R.id.tag_position);
			Intent intent = new Intent(getActivity(), PagerActivity.class);
			intent.putParcelableArrayListExtra("listDiffusion", (ArrayList<? extends Parcelable>) adapter.getItems());
			intent.putExtra("diffusionPosition", position);
			intent.putExtra("idDiffusion", adapter.getItem(position).getIdDiffusion());
			intent.putExtra("title", adapter.getItem(position).getTitre());
			NowPagerFragment.setCancelReset(true);
			startActivity(intent);
		}
	};

	public void setLoadingView(boolean loading) {
		if (getView() == null) {
			return;
		}
		RelativeLayout loadingView = (RelativeLayout) getView().findViewById(R.id.actuloadprogress);
		LinearLayout list = (LinearLayout) getView().findViewById(R.id.refreshContent);
		if (loading) {
			if (!ref) {
				loadingView.setVisibility(View.VISIBLE);
				list.setVisibility(View.GONE);
			} else {
				list.setVisibility(View.VISIBLE);
			}
		} else {
			if (!ref) {
				loadingView.setVisibility(View.GONE);
				list.setVisibility(View.GONE);
			} else {
				list.setVisibility(View.GONE);
				ref = false;
			}
		}
	}

	/**
	 * Mise a jour de la liste des diffusions affichees
	 */
	public void update() {
		// On non-mobile devices the refresh is skipped unless the current tab is the actu tab.
		if (!DataManager.getInstance(getActivity()).isMobile() && !CeSoirFragment.currentTabIsActu()) {
			return;
		}
		// A new task is created on every call, and only the latest one is kept for cancellation in
		// onDestroyView.
		suivreTask = new ASuivreTask();
		Utils.execute(suivreTask);
	}

	private class ASuivreTask extends AsyncTask<Object, Integer, List<Diffusion>> {
		@Override
		protected synchronized List<Diffusion> doInBackground(Object... params) {
			return SoirList.getInstance().getMListAfter();
		}

		@Override
		protected synchronized void onPostExecute(List<Diffusion> result) {
			listDiffusions = result;
			if (listDiffusions != null && listDiffusions.size() > 0) {
				try {
					// nodiffusion is shown first and hidden only after the adapter work succeeds,
					// so an exception in between leaves it visible.
					getView().findViewById(R.id.nodiffusion).setVisibility(View.VISIBLE);
					String tag = "";
					// The ad tag comes from the tablet table on extra-large screens and from the
					// mobile table otherwise.
					if (DataManager.getInstance(getContext()).isXLarge()) {
						tag = DfpManager.listTagTab.get("MOPUB_NOW_SUIVRE");
					} else {
						tag = DfpManager.listTagMob.get("MOPUB_NOW_SUIVRE");
					}
					// Only the first result builds the ASuivreAdapter and its MoPub wrapper; later
					// results reuse them.
					if (gridView.getAdapter() == null) {
						adapter = new ASuivreAdapter(getActivity(), listDiffusions, event);
						MoPubRecyclerAdapter moPubRecyclerAdapter = new MoPubRecyclerAdapter(getActivity(), adapter);
						moPubRecyclerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
							@Override
							public void onItemRangeInserted(int positionStart, int itemCount) {
								super.onItemRangeInserted(positionStart, itemCount);
								// When ads are inserted at the top while the user is on the first
								// or second row, the list scrolls back to position 0 so the first
								// item stays in view.
								if (positionStart == 0 && gridView != null) {
									int pos = ((LinearLayoutManager)gridView.getLayoutManager()).findFirstVisibleItemPosition(); 
									if (pos <= 1) {
										gridView.scrollToPosition(0);
									}
								}
							}
						});
						MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(new ViewBinder.Builder(R.layout.flurry_pub_list_accueil).callToActionId(R.id.ctaId).titleId(R.id.titreTextView)
								.textId(R.id.contentTextView).mainImageId(R.id.imageViewRight).iconImageId(R.id.imageView).build());
						moPubRecyclerAdapter.registerAdRenderer(moPubStaticNativeAdRenderer);
						moPubRecyclerAdapter.loadAds(tag);
						moPubRecyclerAdapter.setAdLoadedListener(new MoPubNativeAdLoadedListener() {
							@Override
							public void onAdRemoved(int position) {
							}

							@Override
							public void onAdLoaded(int position) {
								// The first loaded ad ends the loading state;
								// displayContentFallBack covers the case where no ad loads.
								setLoadingView(false);
							}
						});
						gridView.setAdapter(moPubRecyclerAdapter);
					} else {
						// Later results replace the data in the existing inner adapter and
						// recompute it, then notify it of the change, without rebuilding the ad
						// wrapper.
						adapter.refreshData(listDiffusions);
						adapter.refreshCal();
						adapter.notifyDataSetChanged();
					}
					getView().findViewById(R.id.nodiffusion).setVisibility(View.GONE);
				} catch (Exception e) {
					DataManager.showLogException(e);
				}
			} else if (getView() != null) {
				getView().findViewById(R.id.nodiffusion).setVisibility(View.VISIBLE);
			}
			// The fallback is scheduled after every result, including an empty one.
			displayContentFallBack();
		}
	}
}
