/*
 * Displays a scrolling list or grid of news articles taken from the main feed, from another feed
 * (a dossier, replay or audience, chosen by fragment arguments) or from a list handed in through
 * setDossierNews. onViewCreated either asks DataManager to load the list, with refreshNewsHandler
 * calling refreshDatas when it arrives, or uses the supplied list directly; refreshDatas then
 * builds a new NewsAdapter and wires item clicks. When a fragment tagged "NewsDetailsFragment"
 * exists, selections are shown in it; otherwise a click starts NewsDetailsActivity. The static
 * idnewsSelected and hasBeenSet, set through setNewsFragmentContent, carry a requested article
 * into the next onResume, which registers handlerCast for "News-<id>" before asking DataManager
 * for that content. plusNewsHandler appends further pages supplied by DataManager.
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
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.R;
import com.ldf.tele7.adapter.NewsAdapter;
import com.ldf.tele7.adapter.Tele7MoPubAdapter;
import com.ldf.tele7.audience.methods.GetAudienceNews;
import com.ldf.tele7.custom.CompatibilityPackage;
import com.ldf.tele7.dao.mobile.Dossier;
import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.ActuManager;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.replay.methods.GetReplayNews;
import com.ldf.tele7.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends Fragment {

	/**
	 * When non-null, this list replaces any fetch from DataManager, and refreshDatas never offers
	 * more news for it; it must be set before the view is created to take effect there.
	 */
	private List<News> listeDossierNews;
	/**************************
	 * Attributs pour l'affichage datas
	 ***************************/
	public static List<News> listArticle;
	/**
	 * Holds either a GridView, whose column count setGridSize sets on extra-large screens, or a
	 * ListView, which gets the headline header; it is typed as a raw AdapterView so both layouts
	 * share the code.
	 */
	private AdapterView grid;
	private NewsAdapter newsAdapteur;
	private View newsHeadView;

	/**
	 * Registered for the action "News-<idnewsSelected>" in onResume or refreshDatas, and
	 * unregistered in onDestroyView.
	 */
	private BroadcastReceiver handlerCast = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			View v = getView();
			if (v == null)
				return;

			// The id may have changed since registration, so only a broadcast for the currently
			// selected id is handled.
			if (intent.getAction().equals("News-" + idnewsSelected)) {
				// Builds the same source key that refreshDatas uses: "dossier" plus the dossier
				// ID, "replay" or "audience", and an empty string for the main feed.
				String type = "";
				if (mDossier != null) {
					type = "dossier" + mDossier.getID();
				} else if (getReplayNews != null) {
					type = "replay";
				} else if (getAudNews != null) {
					type = "audience";
				}
				News newsFromContent = DataManager.getInstance(context).getContentNews(String.valueOf(idnewsSelected), type, fromOtherFlux);

				if (newsFromContent == null || displayFrag == null || newsAdapteur == null)
					return;

				// Repeated broadcasts for the article already on display are ignored, so the
				// details pane is not reloaded.
				if (lastNews != null && lastNews.getID().equals(newsFromContent.getID()))
					return;
				hasBeenSet = false;

				lastNews = newsFromContent;
				displayFrag.setNews(newsFromContent, fromOtherFlux, mDossier, getReplayNews, getAudNews);
				displayFrag.startContent();
				getActivity().sendBroadcast(new Intent("pub-" + idnewsSelected));
				// Clears the highlight first, so that if the id is not found in the adapter below,
				// no stale row stays selected.
				setSelectedPosition(-1);

				if (idnewsSelected != 0) {
					for (int i = 0; i < newsAdapteur.getCount(); i++) {

						// IDs are strings parsed as ints, so a non-numeric ID throws
						// NumberFormatException here.
						if (newsAdapteur.getItem(i) != null && Integer.parseInt(((News) newsAdapteur.getItem(i)).getID()) == idnewsSelected) {
							setSelectedPosition(i);
							break;
						}
					}
				}

			}
		}
	};

	/**
	 * Passed to NewsAdapter; when it fires, the next page is appended and the screen tag matching
	 * the source is pushed.
	 */
	private Handler plusNewsHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (getActivity() == null)
				return; // au cas ou le fragment ait été supprimé entre
						// temps...

			refreshPlusNews();
			// The bundles are only logged; the replay branch pushes no screen tag.
			Bundle b;
			if (fromOtherFlux) {
				if (mDossier != null) {
					b = new Bundle();
					b.putString("titre", mDossier.getTitre());
					b.putString("id", String.valueOf(mDossier.getID()));

					Log.d("capptain-test", "Message :" + b.toString());
					TagHelper.getInstance(getActivity()).pushOpenScreen("Dossier");
				} else if (getReplayNews != null) {
					b = new Bundle();

					Log.d("capptain-test", "Message :" + b.toString());

				} else if (getAudNews != null) {
					b = new Bundle();

					Log.d("capptain-test", "Message :" + b.toString());
					TagHelper.getInstance(getActivity()).pushOpenScreen("Audience");
				}
			} else {
				TagHelper.getInstance(getActivity()).pushOpenScreen("News");
				TagHelper.getInstance(getActivity()).pushATPage(0, "Home_News", "News", null, "Home_News", null, null, null, "News", "", "Home_news");

			}
		}

	};

	private NewsDetailsFragment displayFrag;

	/**
	 * Static so that setNewsFragmentContent works before any instance exists; every instance
	 * shares it, and 0 means no article is selected.
	 */
	private static int idnewsSelected = 0;
	/**
	 * One-shot flag that onResume consumes.
	 */
	private static boolean hasBeenSet = false;

	private News lastNews;
	private boolean created = false;

	private boolean fromOtherFlux;
	private Dossier mDossier;
	private GetReplayNews getReplayNews;
	private GetAudienceNews getAudNews;

	/******************************
	 * Autres attributs
	 ****************************/

	private Context context;
	private View actuloadprogress;
	/**
	 * Static and reset to -1 on each refreshDatas; lets a repeated click on the row already shown
	 * in the details pane be ignored.
	 */
	private static int currentPosition = -1;
	private boolean fromExt = false;

	/**
	 * Queues an article to be opened; the request is acted on at the next onResume of a fragment.
	 */
	public static void setNewsFragmentContent(int id) {
		idnewsSelected = id;
		hasBeenSet = true;
	}

	/**
	 * Setting the adapter again rebuilds the rows for the new configuration, then the column count
	 * is reapplied and the adapter's selected index is highlighted again.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (grid == null)
			return;

		if (newsAdapteur != null)
			grid.setAdapter(newsAdapteur);

		setGridSize();

		if (newsAdapteur != null) {
			setSelectedPosition(newsAdapteur.getSelectedIndex());
		}

	}

	/** Fragment callbacks and other methods **/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.news_list, container, false);

	}

	@Override
	public void onDestroyView() {
		if (grid.getAdapter() != null && grid.getAdapter() instanceof Tele7MoPubAdapter) {
			((Tele7MoPubAdapter) grid.getAdapter()).destroy();
		}
		// Registration only happens on some paths, and unregisterReceiver throws for a receiver
		// that is not registered, so that exception is swallowed.
		try {
			getActivity().unregisterReceiver(handlerCast);
		} catch (Exception e) {

		}

		super.onDestroyView();

	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		if (fromOtherFlux) {
			if (mDossier != null) {
				TagHelper.getInstance(getActivity()).pushOpenScreen("Dossier");
			} else if (getReplayNews != null) {
				// pas d'écran tagué pour le replay

			} else if (getAudNews != null) {
				TagHelper.getInstance(getActivity()).pushOpenScreen("Audience");
			}
		} else {
			TagHelper.getInstance(getActivity()).pushOpenScreen("News");
			TagHelper.getInstance(getActivity()).pushATPage(0, "Home_News", "News", null, "Home_News", null, null, null, "News", "", "Home_news");
			TagHelper.getInstance(getActivity()).pushAdjustEvent("news");
		}

		// The receiver is registered before the content is requested, so the "News-<id>" broadcast
		// that answers the request finds a listener.
		if (hasBeenSet) {
			hasBeenSet = false;
			IntentFilter filter = new IntentFilter("News-" + idnewsSelected);
			getActivity().registerReceiver(handlerCast, filter);

			DataManager.getInstance(context).getNewsContent(String.valueOf(idnewsSelected));

		}

	}

	@Override
	public void onStop() {
		// Clearing the shared id means a later refreshDatas shows the first non-external article
		// again.
		idnewsSelected = 0;
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		actuloadprogress = view.findViewById(R.id.actuloadprogress);

		grid = (AdapterView) view.findViewById(R.id.gridViewNews);
		if (grid == null)
			return;

		setGridSize();

		// Without arguments the fragment shows the main feed; with them, the dossier, replay and
		// audience extras are checked in that order wherever a source key is built.
		if (getArguments() != null) {
			fromOtherFlux = getArguments().getBoolean("fromOtherFlux", false);
			mDossier = (Dossier) getArguments().getSerializable("dossier");
			getReplayNews = (GetReplayNews) getArguments().getSerializable("replay");
			getAudNews = (GetAudienceNews) getArguments().getSerializable("audience");
		} else {
			fromOtherFlux = false;
		}

		// The headline is only requested on mobile, where the ListView can carry the header that
		// refreshHead fills.
		if (listeDossierNews == null) {
			DataManager.getInstance(getActivity()).launchGetNewsList(refreshNewsHandler);
			if (DataManager.getInstance(getActivity()).isMobile())
				ActuManager.getInstance().getHeadline(newsHeadHandler);
		} else {
			refreshDatas(false);
		}
	}

	/*
	 * Autres méthodes
	 */

	private Handler refreshNewsHandler = new Handler() {
		// A message with what == 2 is passed as first = true, which hides the "more news" entry
		// for that refresh.
		public void handleMessage(Message mess) {
			refreshDatas(mess.what == 2);
		}
	};

	/**
	 * Adds the header once, since the view is cached; its height is the shorter screen side
	 * divided by 1.526, e.g. 1080 px gives a 1080 x 707 header.
	 */
	private void initHeader() {
		if (newsHeadView == null) {
			newsHeadView = getLayoutInflater(null).inflate(R.layout.news_head, null);
			int minSize = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
			newsHeadView.setLayoutParams(new AbsListView.LayoutParams(minSize, (int) (minSize / 1.526)));
			((ListView) grid).addHeaderView(newsHeadView);
		}
	}

	private Handler newsHeadHandler = new Handler() {
		public void handleMessage(Message mess) {
			refreshHead(mess.what == 2);
		}
	};

	public void setDossierNews(List<News> list) {
		listeDossierNews = list;
	}

	/**
	 * Picks the list source, toggles the no-network view, drives the details pane when present,
	 * then rebuilds the adapter and restores the selection.
	 */
	private void refreshDatas(boolean first) {
		actuloadprogress.setVisibility(View.GONE);
		if (listeDossierNews == null) {
			if (fromOtherFlux) {
				String type = "";
				if (mDossier != null) {
					type = "dossier" + mDossier.getID();
				} else if (getReplayNews != null) {
					type = "replay";
				} else if (getAudNews != null) {
					type = "audience";
				}
				listArticle = DataManager.getInstance(getActivity()).getListNewsFromOtherFlux(type);
			} else {
				listArticle = DataManager.getInstance(getActivity()).getListNews();
			}
		} else {
			listArticle = listeDossierNews;
		}

		View v = getView();
		if (v != null) {
			if (listArticle != null && !listArticle.isEmpty()) {
				getView().findViewById(R.id.newsviewnetwork).setVisibility(View.GONE);
			} else {
				getView().findViewById(R.id.newsviewnetwork).setVisibility(View.VISIBLE);
			}
		}

		// Ajout fragment avec détails de news à droite
		// Si la vue à 2 colonnes
		try {
			// The details fragment only exists in the two-column layout; any lookup failure is
			// treated as single-column.
			displayFrag = (NewsDetailsFragment) getFragmentManager().findFragmentByTag("NewsDetailsFragment");
		} catch (Exception e) {
			displayFrag = null;
		}

		if (displayFrag != null) {
			created = true;
			if (listArticle != null && listArticle.size() > 0) {
				// Affichage du contenu

				if (idnewsSelected == 0) {
					// Skips external articles and shows the first normal one: for [ext, ext,
					// normal] i ends at 2; if every article is external nothing is shown.
					int i = 0;
					while (i < listArticle.size() && listArticle.get(i).isExt()) {
						i++;
					}
					if (i < listArticle.size()) {
						displayFrag.setNews(listArticle.get(i), fromOtherFlux, mDossier, getReplayNews, getAudNews);

						idnewsSelected = Integer.parseInt(listArticle.get(i).getID());
						displayFrag.startContent();
						getActivity().sendBroadcast(new Intent("pub-" + listArticle.get(i).getID()));
						displayFrag.reloadPubBottom();
					}

				} else {
					// No break here, so with duplicate IDs the last match is used.
					int pos = -1;
					for (int i = 0; i < listArticle.size(); i++) {

						if (Integer.parseInt(listArticle.get(i).getID()) == idnewsSelected) {
							pos = i;
						}
					}

					if (pos != -1) {
						displayFrag.setNews(listArticle.get(pos), fromOtherFlux, mDossier, getReplayNews, getAudNews);
						displayFrag.startContent();
						getActivity().sendBroadcast(new Intent("pub-" + listArticle.get(pos).getID()));
						displayFrag.reloadPubBottom();

					} else {
						// The selected id is not in the loaded list, so its content is fetched
						// separately and shown when handlerCast receives it; a supplied dossier
						// list never triggers this fetch.
						if (listeDossierNews == null) { // test de dossier
							IntentFilter filter = new IntentFilter("News-" + idnewsSelected);
							getActivity().registerReceiver(handlerCast, filter);
							DataManager.getInstance(context).getNewsContent(String.valueOf(idnewsSelected));
						}
					}
				}

			}
		}

		// Affichage des données dans la listview

		if (grid != null && getActivity() != null) {
			boolean isMobile = DataManager.getInstance(getActivity()).isMobile();
			// A fresh adapter is built on each refresh, so currentPosition is reset to match it.
			newsAdapteur = new NewsAdapter(getActivity(), 1, listArticle, plusNewsHandler);
			currentPosition = -1;
			if (isMobile)
				initHeader();

			grid.setAdapter(newsAdapteur);

			// More news is offered only for a non-empty list fetched from DataManager on a refresh
			// that is not the first; e.g. with what == 2 the flag is false.
			newsAdapteur.setHasMoreNews(listeDossierNews != null || listArticle == null || listArticle.isEmpty() || first ? false : true);

			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					if (parent.getItemAtPosition(position) == null || newsAdapteur == null || listArticle == null)
						return;

					if (parent.getItemAtPosition(position) instanceof News) {

						// la ListView a un en-tête : décalage d'une position
						if (grid instanceof ListView) {
							position--;
						}

						// An index past the last article is the trailing "more" row, so the click
						// is forwarded to its plus button.
						if (position >= listArticle.size()) {
							view.findViewById(R.id.plusButton).performClick();
							return;
						}

						News newssel = (News) newsAdapteur.getItem(position);
						lastNews = newssel;

						// When openNewsExt returns true, the article has been opened elsewhere and
						// nothing more is done here.
						if (DataManager.getInstance(getActivity()).openNewsExt(newssel))
							return;
						/* full activity if there is no details fragment */
						if ((displayFrag == null)) {
							// The position passed is the index into listArticle after the header
							// offset has been removed.
							Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
							intent.putExtra("newsposition", position);
							intent.putExtra("dossier", mDossier);
							intent.putExtra("replay", getReplayNews);
							intent.putExtra("audience", getAudNews);
							startActivity(intent);
						} else {

							// Tapping the article already shown in the details pane does nothing.
							if (currentPosition == position)
								return;

							currentPosition = position;

							idnewsSelected = Integer.parseInt(listArticle.get(position).getID());
							displayFrag.setNews(listArticle.get(position), fromOtherFlux, mDossier, getReplayNews, getAudNews);
							displayFrag.startContent();
							fromExt = true;
							setSelectedPosition(position);

							getActivity().sendBroadcast(new Intent("pub-" + listArticle.get(position).getID()));
							displayFrag.reloadPubBottom();

						}
					}

				}
			});

			// Par rapport à l'article selectionné par défaut, on définit l'item
			// correspondant dans la listeview
			if (idnewsSelected == 0)
				return;

			// Highlights the row of the article selected above, if it appears in the adapter.
			List<News> items = newsAdapteur.getItems();

			for (int i = 0; i < items.size(); i++) {

				if (Integer.parseInt(items.get(i).getID()) == idnewsSelected) {
					setSelectedPosition(i);
					break;
				}
			}
		}

	}

	/**
	 * Uses the first headline whose typeHead is 1; if there is none, the header is left unchanged.
	 */
	private void refreshHead(boolean first) {
		if (getActivity() == null)
			return;
		News headnews = null;

		for (News n : ActuManager.getInstance().getListHeadLine()) {
			if (n.getTypeHead() == 1) {
				headnews = n;
				break;
			}
		}

		if (headnews == null)
			return;

		initHeader();
		final News finalNewsHead = headnews;
		ImageView newsimage = (ImageView) newsHeadView.findViewById(R.id.imageHeadNews);
		newsimage.setImageBitmap(null);
		ImageUtils.setLogo(getContext(), newsimage, headnews.getImage(), AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
		((TextView) newsHeadView.findViewById(R.id.titreHeadNews)).setText(headnews.getTitre());
		String dateJour = String.valueOf(DateFormat.format("dd/MM/yyyy", UtilString.getCalendar()));
		// The date prefix is dropped when it equals today's date or the "00/00/0000" placeholder,
		// leaving only the time; otherwise the text reads "<date> - <time>".
		String dateVideo = headnews.getDateString();
		((TextView) newsHeadView.findViewById(R.id.dateHeadNews)).setText((("00/00/0000".equals(dateVideo) || dateJour.equals(dateVideo)) ? "" : dateVideo + " - ") + headnews.getHeureString());

		newsHeadView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (DataManager.getInstance(getActivity()).openNewsExt(finalNewsHead))
					return;
				Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
				intent.putExtra("news", finalNewsHead);
				intent.putExtra("dossier", mDossier);
				intent.putExtra("replay", getReplayNews);
				intent.putExtra("audience", getAudNews);
				startActivity(intent);
			}
		});
	}

	/**
	 * An empty page shows the no-network view and appends an empty list with false, which stops
	 * the adapter offering more news.
	 */
	private void refreshPlusNews() {

		List<News> data = DataManager.getInstance(getActivity()).getListPlusNews();
		if (data != null && data.size() > 0) {
			newsAdapteur.addItemsList(data, DataManager.getInstance(getActivity()).hasMoreNews());
			if (getView() != null)
				getView().findViewById(R.id.newsviewnetwork).setVisibility(View.GONE);
		} else {
			if (getView() != null)
				getView().findViewById(R.id.newsviewnetwork).setVisibility(View.VISIBLE);
			newsAdapteur.addItemsList(new ArrayList<News>(), false);
		}

	}

	/**
	 * Only extra-large screens are cast to GridView, with the column count read from resources.
	 */
	private void setGridSize() {
		if (DataManager.getInstance(context).isXLarge()) {
			int nbColumn = getResources().getInteger(R.integer.column_news);
			((GridView) grid).setNumColumns(nbColumn);
		}
	}

	private void setSelectedPosition(final int position) {

		// Nothing happens when the adapter reports that the selection did not change.
		if (!newsAdapteur.setSelectedIndex(position))
			return;

		int first = grid.getFirstVisiblePosition();

		// Scrolling is done only when the position lies strictly between first + 2 and last - 2;
		// e.g. with rows 10 to 20 visible, positions 13 to 17 qualify.
		if (position <= first + 2 || position >= grid.getLastVisiblePosition() - 2)
			return;

		// top is true when the position is nearer the first visible row: with rows 10 to 20,
		// position 13 gives 3 < 7 and selects 13, while position 17 gives 7 < 3, false, and
		// selects 15.
		final boolean top = position - grid.getFirstVisiblePosition() < grid.getLastVisiblePosition() - position;

		if (!DataManager.getInstance(getActivity()).isGoogleTv()) {
			grid.setSelection(position - (top ? 0 : 2));
			if (grid instanceof GridView) {
				CompatibilityPackage.gridSmoothScrollToPosition((GridView) grid, position - (top ? 0 : 2));
				// After the smooth scroll, the selection is applied again once the grid has
				// processed the pending layout.
				grid.post(new Runnable() {

					@Override
					public void run() {
						CompatibilityPackage.gridSmoothScrollBy((GridView) grid, 0, 0);
						grid.setSelection(position - (top ? 0 : 2));
					}
				});
			}
		}
	}
}
