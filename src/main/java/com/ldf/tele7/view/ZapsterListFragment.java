/*
 * Shows a vertical list of zapping items fetched through DataManager and either opens
 * ZapsterDetailsActivity for a tapped item or feeds an embedded ZapsterDetailsFragment when one is
 * found by tag. onViewCreated sets up the RecyclerView, sizes the view and starts the fetch. The
 * fetch answers through refreshZapsterHandler, and refreshHeadlineData then picks the item to show
 * and builds a ZappingAdapter. That adapter reports "load more" requests to plusZapsterHandler,
 * which appends items in refreshPlusZapping. The chosen id, the current position, the list and the
 * details fragment are static, so all instances share them and setZapsterFragmentContent can set
 * the id before any view exists.
 */
package com.ldf.tele7.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.R;
import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.presadapters.ZappingAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The ZapsterList
 * 
 */
public class ZapsterListFragment extends Fragment {
	private static Context context;
	private static ZapsterDetailsFragment displayFrag;

	private static RecyclerView grid;
	private ZappingAdapter adapter;
	private static int idnews = 0;
	private RelativeLayout actuloadprogress;
	public static List<News> listArticle;
	private static int currentPosition = -1;
	private static int sizePAYSAGE = 480;
	private static int sizePORTRAIT = 400;

	/**
	 * Goto the news/article
	 */
	private View.OnClickListener event = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {

			// The adapter stores each row's list position on the row view under R.id.tag_position.
			int pos = (Integer) v.getTag(R.id.tag_position);

			// displayFrag is only set by refreshHeadlineData, and only when a fragment tagged
			// "ZapsterDetailsFragment" exists. Without it the item opens in its own activity,
			// which receives the position as "newsposition".
			if (displayFrag == null) {
				Intent myIntent = new Intent(getActivity(), ZapsterDetailsActivity.class);
				myIntent.putExtra("newsposition", pos);

				startActivity(myIntent);
			} else {
				// Tapping the item already shown does nothing, so its content is not reloaded.
				if (currentPosition == pos) {
					return;
				}

				currentPosition = pos;
				// Clearing the requested id means a later refreshHeadlineData falls back to item 0
				// instead of the id given to setZapsterFragmentContent.
				idnews = 0;
				displayFrag.setZapster(listArticle.get(pos));
				displayFrag.startContent();
			}
		}

	};

	/**
	 * The Cast listener
	 */
	private BroadcastReceiver handlerCast = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			if (getView() == null) {
				return;
			}

			// Only the broadcast for the current id matches; for example, idnews 42 listens for
			// "Zapping-42".
			if (intent.getAction().equals("Zapping-" + idnews)) {
				try {
					News newsFrag = DataManager.getInstance(context).getContentZapster(String.valueOf(idnews));
					displayFrag.setZapster(newsFrag);
					displayFrag.startContent();
				} catch (NullPointerException e) {
					e.printStackTrace();
					DataManager.showLogException(e);
				}
			}
		}
	};

	/**
	 * The plus news handler
	 */
	private Handler plusZapsterHandler = new Handler() {

		@Override
		public void handleMessage(final Message msg) {
			if (getActivity() != null) {
				refreshPlusZapping();
			}
		}
	};

	/**
	 * The refresh news Handler
	 */
	private Handler refreshZapsterHandler = new Handler() {

		@Override
		public void handleMessage(final Message msg) {

			boolean error = false;
			// A what of 0 means success. Any other value marks an error, which turns off further
			// "more" loading.
			if (msg.what != 0) {
				error = true;
			}
			refreshHeadlineData(error);
		}
	};

	/**
	 * Refresh the news data
	 */
	private void refreshHeadlineData(final boolean error) {
		actuloadprogress.setVisibility(View.GONE);

		listArticle = DataManager.getInstance(getActivity()).getListZapster();

		try {

			// display the news
			displayFrag = (ZapsterDetailsFragment) getFragmentManager().findFragmentByTag("ZapsterDetailsFragment");

			if (displayFrag != null) {
				if (listArticle != null && listArticle.size() > 0) {
					int selected = 0;
					// The scan keeps the last match, and ids are parsed as ints. For ids "10",
					// "42", "7" and idnews 42, selected is 1; with no match it stays 0.
					if (idnews != 0) {
						for (int i = 0; i < listArticle.size(); i++) {
							if (idnews == Integer.parseInt(listArticle.get(i).getID())) {
								selected = i;
							}
						}
					}

					currentPosition = selected;
					displayFrag.setZapster(listArticle.get(selected));
					displayFrag.startContent();
				}
			}

			// Show the no newviews info layout
			if (getView() != null) {
				if (listArticle == null || listArticle.isEmpty()) {
					getView().findViewById(R.id.newsviewnetwork).setVisibility(View.VISIBLE);
				} else {
					getView().findViewById(R.id.newsviewnetwork).setVisibility(View.GONE);
				}
			}

			// The adapter is rebuilt on each refresh. It offers more items only when the list is
			// non-empty and the fetch did not fail.
			adapter = new ZappingAdapter(getActivity(), listArticle, event, plusZapsterHandler);
			adapter.setHasMoreZapster(listArticle != null && !listArticle.isEmpty() && !error);
			grid.setAdapter(adapter);
		} catch (NullPointerException e) {
			// A detached fragment or a missing view makes the calls above throw, and the exception
			// is only logged.
			DataManager.showLogException(e);
		}
	}

	/**
	 * Refresh the item when we add some
	 */
	private void refreshPlusZapping() {

		List<News> list = DataManager.getInstance(getActivity()).getListPlusZapster();

		if (list != null && list.size() > 0) {
			// The hasMore flag comes from DataManager. listArticle is re-pointed at the adapter's
			// combined items so click positions index the full list.
			adapter.addItemsList(list, DataManager.getInstance(getActivity()).hasMoreZapster());

			listArticle = adapter.getItems();
			if (getView() != null) {
				getView().findViewById(R.id.newsviewnetwork).setVisibility(View.GONE);
			}
		} else {
			if (getView() != null && (listArticle == null || listArticle.isEmpty())) {
				getView().findViewById(R.id.newsviewnetwork).setVisibility(View.VISIBLE);
			}
			// An empty page adds nothing and passes false so the adapter stops offering more.
			adapter.addItemsList(new ArrayList<News>(), false);
			listArticle = adapter.getItems();
		}
	}

	/**
	 * Set the grid size
	 */
	private void setGridSize() {
		if (getView() != null) {
			// Only extra-large screens get a fixed width: the column count times 480dp, or 400dp
			// per column when there are 2. For example, 2 columns give 800dp and 3 give 1440dp,
			// converted to pixels.
			if (DataManager.getInstance(getActivity()).isXLarge()) {

				int col = getResources().getInteger(R.integer.column_zapster);

				int size = sizePAYSAGE;
				if (col == 2) {
					size = sizePORTRAIT;
				}

				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DataManager.convertDipToPixel(size) * col, FrameLayout.LayoutParams.MATCH_PARENT);

				getView().setLayoutParams(lp);
			}
		}
	}

	/**
	 * Set the zapster to display
	 * 
	 * @param idnews
	 * @param context
	 */
	public static void setZapsterFragmentContent(int idnews, Context context) {
		// Both values are static, so an id set before the list loads is the one
		// refreshHeadlineData selects.
		ZapsterListFragment.context = context;
		ZapsterListFragment.idnews = idnews;
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setGridSize();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored statically because onPause reads it.
		context = getActivity();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		return inflater.inflate(R.layout.zapster_list, container, false);
	}

	@Override
	public void onDestroyView() {
		try {
			// Unregistering a receiver that was never registered throws, and the empty catch
			// ignores that.
			getActivity().unregisterReceiver(handlerCast);
		} catch (Exception e) {
		}
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		// On extra-large screens, leaving clears the requested id, so returning shows the first
		// item.
		if (DataManager.getInstance(context).isXLarge()) {
			idnews = 0;
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		TagHelper.getInstance(getActivity()).pushOpenScreen("Zapping");

		TagHelper.getInstance(getActivity()).pushATPage(0, "Home_Zapping", "Zapping", null, "Home_Zapping", null, null, null, "Zapping", "", "Home_Zapping");
		TagHelper.getInstance(getActivity()).pushAdjustEvent("zapping");
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		actuloadprogress = (RelativeLayout) view.findViewById(R.id.actuloadprogress);

		grid = (RecyclerView) view.findViewById(R.id.gridViewZapster);
		grid.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

		setGridSize();

		// The fetch runs asynchronously and its result comes back as a message to
		// refreshZapsterHandler.
		DataManager.getInstance(getActivity()).launchGetZappingList(refreshZapsterHandler);
	}
}
