/*
 * Google TV variant of the zapping list: a GridView backed by NewsAdapter sits next to a
 * ZapsterDetailsFragment found by tag. After the list is fetched, refreshHeadlineData fills the
 * grid and shows either the first item, a requested item by index, or content fetched by id.
 * Content fetched by id arrives as a "Zapping-<id>" broadcast picked up by handlerCast. The flags
 * created, fromExt and setted coordinate setZapsterFragmentContent calls made before or after the
 * list is loaded. Unlike the phone list, all state here belongs to the instance.
 */
package com.ldf.tele7.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.ldf.tele7.R;
import com.ldf.tele7.adapter.NewsAdapter;
import com.ldf.tele7.adapter.Tele7MoPubAdapter;
import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.manager.DataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The ZapsterList for Google TV
 * 
 */
public class ZapsterListFragmentGoogleTv extends Fragment {
	private Context context;
	private ZapsterDetailsFragment displayFrag;

	private GridView grid;
	private View actuloadprogress;
	/**
	 * Last item shown from a broadcast, used to ignore repeat broadcasts for the same id.
	 */
	private News lastNews;
	private List<News> listArticle;

	private int idnews = 0;
	/**
	 * The Cast listener
	 */
	private BroadcastReceiver handlerCast = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {

			if (getView() == null) {
				return;
			}

			if (intent.getAction().equals("Zapping-" + idnews)) {
				try {
					News newsFrag = DataManager.getInstance(context).getContentZapster(String.valueOf(idnews));

					// Content is shown only if it is non-null and its id differs from lastNews.
					// For example, a second broadcast carrying id 42 after one already shown is
					// ignored.
					if (newsFrag != null && (lastNews == null || lastNews.getID() == null || !lastNews.getID().equals(newsFrag.getID()))) {
						lastNews = newsFrag;

						displayFrag.setZapster(lastNews);
						displayFrag.startContent();

						// Highlights the grid cell whose parsed id equals the requested id.
						List<News> lst = ((NewsAdapter) grid.getAdapter()).getItems();
						for (int i = 0; i < lst.size(); i++) {
							if (Integer.parseInt(lst.get(i).getID()) == idnews) {
								((NewsAdapter) grid.getAdapter()).setSelectedIndex(i);
								break;
							}
						}
					}
				} catch (NullPointerException e) {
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
	private Handler refreshNewsHandler = new Handler() {

		@Override
		public void handleMessage(final Message msg) {
			if (getActivity() != null) {
				boolean error = false;
				// A what of 0 means success. Any other value marks an error, which disables "more"
				// loading.
				if (msg.what != 0) {
					error = true;
				}

				refreshHeadlineData(error);
			}
		}
	};

	/**
	 * created: the list has loaded with a details fragment present. fromExt: an id still has to be
	 * fetched by broadcast on the next refresh. setted: setZapsterFragmentContent already started
	 * a fetch, so the next refresh must not overwrite the details.
	 */
	private boolean created = false;
	private boolean fromExt = false;
	private boolean setted = false;

	/**
	 * Refresh the news data
	 */
	private void refreshHeadlineData(final boolean error) {
		try {

			actuloadprogress.setVisibility(View.GONE);

			listArticle = DataManager.getInstance(getActivity()).getListZapster();

			// display the news
			displayFrag = (ZapsterDetailsFragment) getFragmentManager().findFragmentByTag("ZapsterDetailsFragment");

			if (displayFrag != null) {
				// From here on, setZapsterFragmentContent fetches at once instead of deferring.
				created = true;
				if (listArticle != null && listArticle.size() > 0) {
					if (idnews == 0) {
						displayFrag.setZapster(listArticle.get(0));
						displayFrag.startContent();
					} else {
						if (fromExt) {
							// The receiver is registered before the content is requested so the
							// reply is caught. The flag is cleared so the fetch happens once.
							IntentFilter filter = new IntentFilter("Zapping-" + idnews);
							getActivity().registerReceiver(handlerCast, filter);

							DataManager.getInstance(context).getZapsterContent(String.valueOf(idnews));
							fromExt = false;
						} else {
							int selected = 0;
							for (int i = 0; i < listArticle.size(); i++) {
								if (Integer.parseInt(listArticle.get(i).getID()) == idnews) {
									selected = i;
								}
							}

							// When a direct fetch is pending, the details are left for the
							// broadcast, and the flag is consumed.
							if (!setted) {
								displayFrag.setZapster(listArticle.get(selected));
								displayFrag.startContent();
							} else {
								setted = false;
							}
						}
					}
				}
			}

			NewsAdapter newsAdapter = new NewsAdapter(getActivity(), 2, listArticle, plusZapsterHandler);
			grid.setAdapter(newsAdapter);
			newsAdapter.setHasMoreNews((listArticle != null && !listArticle.isEmpty() && !error));
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

					// Positions at or beyond the list size are the "plus" cell. It hides its
					// button, shows loading and requests more, passing the button's integer tag
					// plus one (tag 3 gives 4).
					if (parent.getItemAtPosition(position) != null && parent.getItemAtPosition(position) instanceof News) {

						if (position >= listArticle.size()) {

							View viewRelativeLayout = view.findViewById(R.id.plusButton);

							viewRelativeLayout.setVisibility(View.GONE);

							((NewsAdapter) parent.getAdapter()).setLoading(true);

							DataManager.getInstance(getActivity()).getPlusZapster(plusZapsterHandler, ((Integer) viewRelativeLayout.getTag()).intValue() + 1);
						} else {

							displayFrag.setZapster(listArticle.get(position));
							displayFrag.startContent();

							// The id is remembered and fromExt is set, so the next refresh fetches
							// this item by broadcast rather than by index.
							idnews = Integer.parseInt(listArticle.get(position).getID());
							fromExt = true;

							((NewsAdapter) parent.getAdapter()).setSelectedIndex(position);
						}
					}
				}
			});

			// Select the element
			if (listArticle != null) {
				// Highlights the first cell whose id matches idnews. Null entries are skipped.
				for (int i = 0; i < listArticle.size(); i++) {
					if (listArticle.get(i) != null && Integer.parseInt(listArticle.get(i).getID()) == idnews) {
						((NewsAdapter) grid.getAdapter()).setSelectedIndex(i);
						break;
					}
				}
			}
		} catch (NullPointerException e) {
			DataManager.showLogException(e);
		}
	}

	/**
	 * Refresh the item when we add some
	 */
	private void refreshPlusZapping() {

		List<News> list = DataManager.getInstance(getActivity()).getListPlusZapster();

		// An empty page appends nothing and passes false to stop further loading.
		if (list != null && list.size() > 0) {

			((NewsAdapter) grid.getAdapter()).addItemsList(list, DataManager.getInstance(getActivity()).hasMoreZapster());
		} else {
			((NewsAdapter) grid.getAdapter()).addItemsList(new ArrayList<News>(), false);
		}
	}

	/**
	 * Before the list has loaded, the request is only recorded through fromExt. Afterwards it sets
	 * setted, registers the receiver and fetches the content immediately.
	 */
	public void setZapsterFragmentContent(int idnews, Context context) {
		this.context = context;
		this.idnews = idnews;
		if (created) {
			setted = true;
			IntentFilter filter = new IntentFilter("Zapping-" + this.idnews);
			getActivity().registerReceiver(handlerCast, filter);

			DataManager.getInstance(this.context).getZapsterContent(String.valueOf(this.idnews));
		} else {
			fromExt = true;
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Setting the same adapter again makes the GridView rebuild its cells for the new
		// configuration.
		NewsAdapter adp = ((NewsAdapter) grid.getAdapter());
		grid.setAdapter(adp);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = getActivity();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		return inflater.inflate(R.layout.news_list, container, false);
	}

	@Override
	public void onDestroyView() {
		// Only a Tele7MoPubAdapter is given the destroy call.
		if (grid.getAdapter() != null && grid.getAdapter() instanceof Tele7MoPubAdapter) {
			((Tele7MoPubAdapter) grid.getAdapter()).destroy();
		}

		try {
			// Unregistering a receiver that was never registered throws, and the empty catch
			// ignores that.
			getActivity().unregisterReceiver(handlerCast);
		} catch (Exception e) {
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		actuloadprogress = view.findViewById(R.id.actuloadprogress);
		grid = (GridView) view.findViewById(R.id.gridViewNews);

		// The fetch runs asynchronously and its result comes back as a message to
		// refreshNewsHandler.
		DataManager.getInstance(getActivity()).launchGetZappingList(refreshNewsHandler);
	}
}
