/*
 * Shows one zapping item: header, image, HTML body in a WebView, play button, share button and
 * text size controls. startContent fills the header from the News the fragment was built with,
 * registers a receiver for "Zapping-<id>" and asks DataManager to fetch the content. When that
 * broadcast arrives, refreshContentData reloads the item from DataManager into mnews and
 * newsUpdated, and the body is then rendered at the stored text size. The size bonus is static and
 * stored under the "menu"/"size" preference, so every page shares it. The tagged flag makes sure
 * each resume sends at most one analytics tag.
 */
package com.ldf.tele7.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.R;
import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.utils.ImageUtils;

/**
 * The item is passed through constructors, not arguments, so an instance re-created with the
 * no-argument constructor has a null mnews and startContent does nothing.
 */
@SuppressLint("ValidFragment")
public class ZapsterDetailsFragment extends Fragment {
	/**
	 * Extra text steps from 0 to 5, shared by all instances and reloaded from preferences on each
	 * refresh.
	 */
	private static int sizeBonus;

	private Button aplus;
	private Button amoins;
	/**
	 * Set only by refreshContentData, so the share handler, sizeChange and the play click read the
	 * loaded copy.
	 */
	private News newsUpdated;

	private News mnews;

	private void addPrefs(String who, String what, int toadd) {
		SharedPreferences settings = getActivity().getSharedPreferences(who, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(what, toadd);
		editor.apply();
	}

	private int getPrefs(String who, String what) {
		SharedPreferences settings = getActivity().getSharedPreferences(who, Context.MODE_PRIVATE);
		return settings.getInt(what, 0);

	}

	private BroadcastReceiver handlerCast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (mnews == null) {
				return;
			}
			// Acts only on the broadcast for this item's ID and only while the view exists, since
			// every step below looks up views.
			if (getView() != null && intent.getAction().equals("Zapping-" + mnews.getID())) {

				if (getView() != null) {
					// refreshContentData must run first: it sets newsUpdated, which sizeChange
					// renders.
					refreshContentData();
					getSizeBonus();
					setLetterSizeChange();
					sizeChange();
				}
			}
		}
	};

	public ZapsterDetailsFragment() {

	}

	private boolean initok = false;

	/**
	 * Google TV always uses the base font size and ignores the stored preference.
	 */
	private void getSizeBonus() {
		if (DataManager.getInstance(getActivity()).isGoogleTv()) {
			sizeBonus = 0;
		} else {
			sizeBonus = getPrefs("menu", "size");
		}
	}

	private void initView() {
		try {
			// A placeholder News has no title yet; initok stays false so that refreshContentData
			// runs this again after loading.
			if (mnews.getTitre() != null) {
				initok = true;
				if (getActivity().getClass().getName().contains("ZapsterDetailsActivity")) {
					((ZapsterDetailsActivity) getActivity()).updateZap(mnews);
				}
				// Shows the progress view and hides the body until the content broadcast arrives.
				getView().findViewById(R.id.newsficheloadprogress).setVisibility(View.VISIBLE);
				getView().findViewById(R.id.textNews).setVisibility(View.GONE);

				((TextView) getView().findViewById(R.id.title_programme)).setText(mnews.getTitre());

				((TextView) getView().findViewById(R.id.textHeure)).setText(mnews.getHeureString());
				if (DataManager.getInstance(getActivity()).isGoogleTv()) {
					((TextView) getView().findViewById(R.id.textDate)).setText(mnews.getDateJourStringFull());
				} else {
					((TextView) getView().findViewById(R.id.textDate)).setText(mnews.getDateJourString());
				}

				((TextView) getView().findViewById(R.id.textDate)).setVisibility(View.VISIBLE);
				((TextView) getView().findViewById(R.id.textHeure)).setVisibility(View.VISIBLE);

				ImageView imgview = (ImageView) getView().findViewById(R.id.imgPreview);
				// Filling imgurl here stops refreshContentData from loading the image a second
				// time.
				imgurl = "" + mnews.getImage();
				ImageUtils.setLogo(getContext(), imgview, mnews.getImage());

				getView().findViewById(R.id.imgPreview).setVisibility(View.VISIBLE);
				getView().findViewById(R.id.imgattente).setVisibility(View.VISIBLE);
				getView().findViewById(R.id.newsviewnetwork).setVisibility(View.GONE);

				getView().findViewById(R.id.imageViewPlay).setVisibility(View.VISIBLE);

				if (!DataManager.getInstance(getActivity()).isGoogleTv()) {
					getView().findViewById(R.id.scrollFicheView).scrollTo(0, 0);
					getView().findViewById(R.id.share_intent).setVisibility(View.GONE);
				}
			}
		} catch (NullPointerException e) {
			DataManager.showLogException(e);
		}
	}

	private boolean tagged = false;
	private String imgurl = "";

	private void refreshContentData() {
		try {
			// Replaces the item with the copy DataManager holds for this ID, which carries the
			// title, image and content.
			mnews = DataManager.getInstance(getActivity()).getContentZapster(mnews.getID());
			newsUpdated = mnews;
			if (!initok) {
				initView();
			}

			if (!tagged) {
				tagged = true;
				xitiTag();
			}

			// Loads the image only if initView never got as far as setting imgurl.
			if ("".equals(imgurl)) {
				imgurl = newsUpdated.getImage();
				ImageView imgview = (ImageView) getView().findViewById(R.id.imgPreview);
				ImageUtils.setLogo(getContext(), imgview, imgurl);
			}
			WebView video = (WebView) getView().findViewById(R.id.textNews);

			video.getSettings().setDomStorageEnabled(true);

			// An empty content string shows the network view in place of the body.
			if ("".equals(newsUpdated.getContent())) {
				video.setVisibility(View.GONE);
				getView().findViewById(R.id.newsviewnetwork).setVisibility(View.VISIBLE);
			}

			// The play button is wired only here, so newsUpdated is never null when it is clicked.
			getView().findViewById(R.id.imageViewPlay).setOnClickListener(eventclickplay);

			getView().findViewById(R.id.newsficheloadprogress).setVisibility(View.GONE);

			if (DataManager.getInstance(getActivity()).isGoogleTv())
				return;

			getView().findViewById(R.id.share_intent).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!DataManager.isConnected(getActivity())) {
						Toast.makeText(getActivity(), R.string.alert_no_network, Toast.LENGTH_LONG).show();
					} else {
						if (newsUpdated != null && newsUpdated.getTitre() != null) {
							Intent sendIntent = new Intent();
							sendIntent.setAction(Intent.ACTION_SEND);

							sendIntent.putExtra(Intent.EXTRA_SUBJECT, "\"" + newsUpdated.getTitre() + "\"");
							// Fills the shared text template by replacing "__nomprog__" with the
							// title and "__link__" with the share link.
							sendIntent.putExtra(Intent.EXTRA_TEXT,
									getResources().getString(R.string.partage_news_zap_global).replace("__nomprog__",
											newsUpdated.getTitre()).replace("__link__", newsUpdated.getPartage()));

							sendIntent.setType("text/plain");
							startActivity(Intent.createChooser(sendIntent, "Partager via..."));
							Bundle b = new Bundle();

							b.putString("type", "zapping");
							b.putString("titre", newsUpdated.getTitre());
							b.putString("id", String.valueOf(newsUpdated.getID()));

							TagHelper.getInstance(getActivity()).pushEvent("Partage", null, null, null,
									newsUpdated.getID(), null, newsUpdated.getTitre(), "zapping", null);
						}
					}

				}
			});
			getView().findViewById(R.id.share_intent).setVisibility(View.VISIBLE);
		} catch (NullPointerException e) {
			DataManager.showLogException(e);
		}

	}

	private void saveSizeBonus() {
		addPrefs("menu", "size", sizeBonus);
	}

	private void setLetterSizeChange() {
		if (DataManager.getInstance(getActivity()).isGoogleTv())
			return;
		try {
			aplus = (Button) getView().findViewById(R.id.aplus);
			amoins = (Button) getView().findViewById(R.id.amoins);

			// Selected marks a button that can still act: minus needs a bonus above 0, plus needs
			// one below 5, e.g. at 5 only minus is selected.
			if (sizeBonus <= 0) {
				amoins.setSelected(false);
				aplus.setSelected(true);
			} else {
				amoins.setSelected(true);
				if (sizeBonus >= 5) {
					aplus.setSelected(false);
				} else {
					aplus.setSelected(true);
				}
			}
			aplus.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Steps up at most to 5; e.g. from 4 the bonus becomes 5, the body is
					// re-rendered and saved, and the check below then deselects plus.
					if (sizeBonus < 5) {
						try {
							sizeBonus = sizeBonus + 1;

							amoins.setSelected(true);
							if (sizeBonus < 5) {
								aplus.setSelected(true);
							}
							sizeChange();
							saveSizeBonus();

						} catch (Exception e) {
							DataManager.showLogException(e);
						}
					}

					if (sizeBonus >= 5) {

						aplus.setSelected(false);
					}
				}
			});
			amoins.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Steps down at most to 0, re-rendering and saving each change.
					if (sizeBonus > 0) {
						try {

							aplus.setSelected(true);
							sizeBonus = sizeBonus - 1;
							if (sizeBonus > 0) {
								amoins.setSelected(true);
							}
							sizeChange();
							saveSizeBonus();

						} catch (Exception e) {
							DataManager.showLogException(e);
						}
					}

					if (sizeBonus <= 0) {
						amoins.setSelected(false);
					}
				}

			});
		} catch (NullPointerException e) {
			DataManager.showLogException(e);
		}
	}

	private void sizeChange() {
		try {
			WebView video = (WebView) getView().findViewById(R.id.textNews);
			boolean isgoogleTv = DataManager.getInstance(getActivity()).isGoogleTv();

			// The body font size is the font_size resource plus two pixels per step, e.g. a bonus
			// of 3 adds 6px; null or empty content shows the network view instead.
			if ((newsUpdated.getContent()) != null && !(newsUpdated.getContent()).equals("")) {
				video.loadDataWithBaseURL(
						null,
						"<!DOCTYPE HTML SYSTEM><html><head><title>test</title></head><body style=\"font-size:"
								+ (getResources().getInteger(R.integer.font_size) + (sizeBonus * 2))
								+ "px; margin:0;background-color:"
								+ ((isgoogleTv) ? getResources().getString(R.string.white) : getResources().getString(
										R.string.white)) + ";\" > " + newsUpdated.getContent() + "</body></html>",
						"text/html", "utf-8", null);
				getView().findViewById(R.id.textNews).setVisibility(View.VISIBLE);
			} else {
				getView().findViewById(R.id.textNews).setVisibility(View.GONE);
				getView().findViewById(R.id.newsviewnetwork).setVisibility(View.VISIBLE);
			}

		} catch (NullPointerException e) {
			DataManager.showLogException(e);
		}
	}

	public ZapsterDetailsFragment(String id) {
		mnews = new News(id);
	}

	public ZapsterDetailsFragment(News news) {
		mnews = news;
	}

	public News getMnews() {
		return mnews;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.zapster_details, container, false);
	}

	private OnClickListener eventclickplay = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent launchActivity = new Intent(getActivity(), PlayerVideoActivity.class);

			// woozaData, title, icon, ID and dailymotionId come from mnews, while videoId comes
			// from newsUpdated; after a refresh both refer to the same object.
			launchActivity.putExtra("woozaData", mnews.getWoozaData());
			launchActivity.putExtra("videoId", newsUpdated.getVideoId());

			launchActivity.putExtra("type", "Zapping");
			launchActivity.putExtra("title", "" +mnews.getTitre());
			launchActivity.putExtra("icon", "" +mnews.getImage());
			launchActivity.putExtra("id", mnews.getID());

			launchActivity.putExtra("readFrom", "Zapping");

			launchActivity.putExtra("dailymotionId", mnews.getDailymotionMediaId());

			startActivity(launchActivity);

		}
	};

	@Override
	public void onDestroyView() {
		try {
			// The receiver is registered only when startContent found a view and an item, so
			// unregistering can fail; the error is logged and view teardown goes on.
			getActivity().unregisterReceiver(handlerCast);
		} catch (Exception e) {
			DataManager.showLogException(e);
		}
		super.onDestroyView();
	}
	@Override
	public void onPause() {
		// Clearing the flag lets the next onResume tag this item again.
		if (tagged) {
			tagged = false;
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mnews != null) {
			if (!tagged) {
				// Only items that already have a title are tagged; untitled ones are tagged by
				// refreshContentData after loading.
				if (mnews.getTitre() != null) {
					tagged = true;
					xitiTag();
				}
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		startContent();
	}

	public void setZapster(News news) {
		mnews = news;
	}

	/**
	 * Must run after the view exists, because initView and the receiver both depend on it;
	 * onViewCreated calls it.
	 */
	public void startContent() {
		if (getView() != null && mnews != null) {
			initView();
			IntentFilter ift = new IntentFilter("Zapping-" + mnews.getID());
			ift.addAction("pauseVideo");
			getActivity().registerReceiver(handlerCast, ift);
			// The result comes back as the "Zapping-<id>" broadcast registered just above.
			DataManager.getInstance(getActivity()).getZapsterContent(mnews.getID());
		}
	}


	private String capptainActivity = "";
	public void xitiTag() {
		// On mobile this fragment tags only when rotation is enabled and returns otherwise; when
		// it does tag, the item ID must be numeric for parseInt.
		if (DataManager.getInstance(getActivity()).isMobile()) {
			if (!DataManager.getInstance(getActivity()).isMobileRotationEnabled()) {
				return;
			}
		}
		Bundle b = new Bundle();
		b.putString("titre", mnews.getTitre());
		b.putString("id", String.valueOf(mnews.getID()));
		capptainActivity = "ZappingDetail";
		TagHelper.getInstance(getActivity()).pushEvent("Contenu", null, null, null, mnews.getID(), null,
				mnews.getTitre(), null, "detail_zapping");
		TagHelper.getInstance(getActivity()).pushATPage(Integer.parseInt(mnews.getID()), "Fiche_Zapping", "Zapping",
				null, mnews.getTitre(), mnews.getPartage(), null, null, "Zapping", "", mnews.getTitre());
		TagHelper.getInstance(getActivity()).pushAdjustEvent("detail_zapping");

	}

}
