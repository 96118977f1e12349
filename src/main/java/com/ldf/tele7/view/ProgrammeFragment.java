/*
 * Shows the detail page of one TV broadcast in a pager and fills it in stages as presenter
 * callbacks arrive. populatePagePreview sets mDiffusion and fills the header. populateFullPage
 * keeps or merges its record, requests neighbouring, detailed, repeat and upcoming broadcasts, and
 * builds the synopsis and remote-control sections. showDiffusionFromApi merges the detailed record
 * into mDiffusion, which must already be set, and fills the remaining sections. mDiffusion is the
 * state that every section and click handler reads. A bottom WebView loads an HTML ad template
 * filled from the broadcast, and text sizes follow a shared scale factor.
 */
package com.ldf.tele7.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.conf.TagHelper;
import com.ldf.evenementiel.EventManager;
import com.ldf.evenementiel.model.mobile.Broadcast;
import com.ldf.tele7.adapter.BandeAnnonceAdapter;
import com.ldf.tele7.adapter.RelatedNewsAdapter;
import com.ldf.tele7.adapter.SameChannelAdapter;
import com.ldf.tele7.contract.ProgrammeContract;
import com.ldf.tele7.custom.DialogList;
import com.ldf.tele7.custom.DialogListNextdiff;
import com.ldf.tele7.custom.DialogListPhotos;
import com.ldf.tele7.custom.DialogListRediff;
import com.ldf.tele7.custom.DialogTextFicheProgramme;
import com.ldf.tele7.custom.EnhancedScrollView;
import com.ldf.tele7.custom.HorizontalSpaceItemDecoration;
import com.ldf.tele7.custom.VerticalTouchScrollView;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.dao.mobile.Personne;
import com.ldf.tele7.itemdecoration.VerticalSpaceItemDecoration;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.master.MasterFragApplication;
import com.ldf.tele7.master.MasterPagerFragment;
import com.ldf.tele7.presenters.CastingPresenter;
import com.ldf.tele7.presenters.MvpPresenter.ProgrammePresenter;
import com.ldf.tele7.replay.ActivityReplayShow;
import com.ldf.tele7.replay.data.Replay;
import com.ldf.tele7.telecommande.LiveboxMapping;
import com.ldf.tele7.telecommande.TeleCommandeMapping;
import com.ldf.tele7.utils.CustomTabsHelper;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.utils.NetworkUtils;
import com.ldf.tele7.utils.Utils;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;
import com.taboola.android.Taboola;
import com.taboola.android.listeners.TBLWebListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ProgrammeFragment extends MasterPagerFragment implements ProgrammeContract.View {

	/**
	 * Bundle keys under which the newInstance factories store the arguments that getIntentData
	 * reads back in onCreate.
	 */
	private static final String ID_DIFFUSION = "idDiffusion";
	private static final String IS_CURRENT = "isCurrent";
	private static final String GIVEN_BROADCAST = "givenBroadcast";
	private static final String INDEX = "index";

	private static final String TAG = "ProgrammeFragment";
	/**
	 * Gap values handed to HorizontalSpaceItemDecoration for every horizontal list, and to
	 * VerticalSpaceItemDecoration for the news list.
	 */
	private final static int HORIZONTAL_ITEM_SPACE = 8;
	private final static int VERTICAL_ITEM_SPACE = 44;

	/**
	 * Read from the arguments. When true, bindAndInitializeViews calls onPageSelected at once and
	 * clears the stored flag in the arguments.
	 */
	private boolean isCurrent;
	private Diffusion mDiffusion;
	private Broadcast mGivenBroadcast;
	private VerticalTouchScrollView mScrollView;
	private ImageView mImageProgramme;
	private RecyclerView mSameChannelRecyclerView;
	private RecyclerView mVideoRecyclerView;
	private RecyclerView mNewsRecyclerView;
	private GenericRecyclerAdapter<Personne> mCastingRecyclerAdapter;
	private WebView webViewAds;
	/**
	 * Broadcast id from the arguments, 0 when absent. Both presenter loads use it, and it locates
	 * the current item in the same-channel strip.
	 */
	private int mIdDiffusion;
	/**
	 * Set once the visibility script has run in the ad WebView, so the scroll listener sends it at
	 * most once per fragment instance.
	 */
	private boolean taboolaHitSent;
	/**
	 * Refreshed when the full page is populated; it decides whether the broadcast is airing now.
	 */
	private Calendar currentCalendar;
	/**
	 * Created in onActivityCreated and removed in onDestroyView, so the activity's fragment
	 * manager keeps no listener once this view is gone.
	 */
	private FragmentManager.OnBackStackChangedListener mBackStackListener;
	/**
	 * Broadcasts shown in the same-channel strip. Each non-empty showOnSameChannelSection call
	 * adds to it, and onDestroy clears it.
	 */
	private List<Diffusion> mDiffusions;
	/**
	 * Backing list of the casting adapter. initCastingRecyclerView replaces it with a new empty
	 * list, and populateCastingLayout fills it.
	 */
	private ArrayList<Personne> mCastings;
	/**
	 * Text scale factor that updateFontSize applies and that the full-text dialogs receive. It
	 * starts at 1, which leaves the dimension resources unscaled.
	 */
	private Float mFactor;
	private boolean isXLarge;
	/**
	 * Count of characters ellipsized on the last line of the synopsis, wink and missed-beginning
	 * texts, measured by global layout listeners. A value above 0 shows the chevron and lets a
	 * click open the full-text dialog.
	 */
	private int mSynopsisEllipsisCount;
	private int mWinkEllipsisCount;
	private int mMissedEllipsisCount;

	ProgrammeContract.Presenter mProgrammePresenter;

	/**
	 * Percent of the current broadcast already elapsed. The worker thread in
	 * populateMainImageLayout writes it, and the runnable it posts to the UI thread reads it.
	 */
	private int mProgressStatus = 0;

	/**
	 * The framework recreates fragments through a public no-argument constructor, so arguments
	 * arrive through setArguments in the factories. This constructor only sets defaults.
	 */
	public ProgrammeFragment() {
		mDiffusions = new ArrayList<>();
		mCastings = new ArrayList<>();
		taboolaHitSent = false;
		currentCalendar = Calendar.getInstance();
		mFactor = 1f;
	}

	/**
	 * Reads the arguments set by a newInstance factory, so getArguments must be non-null and the
	 * fragment must come from a factory. The id-only factory stores no broadcast, which leaves
	 * mGivenBroadcast null, and a missing id reads as 0.
	 */
	private void getIntentData() {
		mGivenBroadcast = (Broadcast) getArguments().getSerializable(GIVEN_BROADCAST);
		mIdDiffusion = getArguments().getInt(ID_DIFFUSION, 0);
		isCurrent = getArguments().getBoolean(IS_CURRENT);
	}
	/**
	 * Builds the horizontal casting list on a fresh empty backing list. populateCastingLayout
	 * needs mCastingRecyclerAdapter, so this must run before it.
	 */
	private void initCastingRecyclerView() {
		if(getView() == null) return;
		RecyclerView rv = (RecyclerView) getView().findViewById(R.id.casting_list);
		rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
		rv.addItemDecoration(new HorizontalSpaceItemDecoration(HORIZONTAL_ITEM_SPACE));
		mCastings = new ArrayList<>();
		mCastingRecyclerAdapter = new GenericRecyclerAdapter<>(getActivity(), mCastings, CastingPresenter.class, null);
		rv.setAdapter(mCastingRecyclerAdapter);
	}
	/**
	 * On extra-large screens the news list is a two-column grid with horizontal and vertical gaps;
	 * GridLayoutManager extends LinearLayoutManager, so one variable holds either manager. Other
	 * screens get a vertical list with vertical gaps only. populateNewsContainer attaches the
	 * adapter later.
	 */
	private void initNewsRecyclerView() {
		if(getView() == null) return;
		mNewsRecyclerView = (RecyclerView) getView().findViewById(R.id.news_list);
		LinearLayoutManager rvLayoutManager;
		if (isXLarge) {
			rvLayoutManager = new GridLayoutManager(getActivity(), 2);
			mNewsRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(HORIZONTAL_ITEM_SPACE));
		} else {
			rvLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		}
		mNewsRecyclerView.setLayoutManager(rvLayoutManager);
		mNewsRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(VERTICAL_ITEM_SPACE));
	}
	/**
	 * Horizontal strip for broadcasts on the same channel. showOnSameChannelSection attaches its
	 * adapter and later scrolls it through this LinearLayoutManager.
	 */
	private void initOnSameChannelRecyclerView() {
		if(getView() == null) return;
		mSameChannelRecyclerView = (RecyclerView) getView().findViewById(R.id.samechannel_list);
		LinearLayoutManager rvLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
		mSameChannelRecyclerView.setLayoutManager(rvLayoutManager);
		mSameChannelRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(HORIZONTAL_ITEM_SPACE));
	}
	/**
	 * Horizontal strip for the extra trailers. populateVideosLayout attaches its adapter.
	 */
	private void initVideoRecyclerView() {
		if(getView() == null) return;
		mVideoRecyclerView = (RecyclerView) getView().findViewById(R.id.video_list);
		LinearLayoutManager rvLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
		mVideoRecyclerView.setLayoutManager(rvLayoutManager);
		mVideoRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(HORIZONTAL_ITEM_SPACE));
	}
	/**
	 * Needs mScrollView, so it must run after bindAndInitializeViews has looked it up. It
	 * registers the WebView with Taboola, then watches scrolling so the page's visibility script
	 * can run.
	 */
	private void initWebView() {
		if (mScrollView == null)
			return;
		webViewAds = (WebView) getView().findViewById(R.id.web_view_ads);
		Taboola.getWebPage().build(webViewAds, new TBLWebListener() {
		});
		// Every scroll event reuses scrollBounds as the output of getLocalVisibleRect, which
		// overwrites the initial hit-rect value.
		final Rect scrollBounds = new Rect();
		mScrollView.getHitRect(scrollBounds);
		mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				if (webViewAds != null) {
					// getLocalVisibleRect returns true when any part of the WebView is on screen
					// and fills scrollBounds with that part. Both calls see the same state, so the
					// test passes when the view is visible but only partly shown, for example 200
					// of its 600 pixels.
					if (webViewAds.getLocalVisibleRect(scrollBounds) && (!webViewAds.getLocalVisibleRect(scrollBounds) || scrollBounds.height() < webViewAds.getHeight())) {
						if (!taboolaHitSent) {
							webViewAds.loadUrl("javascript:sendTaboolaVisible('')");
							taboolaHitSent = true;
						}
					}
				}
			}
		});
	}
	/**
	 * Builds a click listener that opens the photo list dialog. The photo URLs come from the given
	 * record, while title, channel, id and date are read from mDiffusion at click time. The count
	 * text also serves as the dialog's fragment tag.
	 */
	@NonNull
	private View.OnClickListener launchDialogPhoto(final Diffusion diffusionApi, final String photoNumberString) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogListPhotos
						.newInstance(
								isXLarge,
								photoNumberString,
								diffusionApi.getPhotosUrl(),
								mDiffusion.getTitre(),
								mDiffusion.getIdchaine(),
								mDiffusion.getChaineName(),
								mDiffusion.getIdDiffusion(),
								mDiffusion.getDateSlashString())
						.show(getFragmentManager(), photoNumberString);
			}
		};
	}
	/**
	 * Opens the full-screen gallery at the given photo index, passing mDiffusion's title and photo
	 * URLs.
	 */
	private void launchGalleryActivity(int index) {
		Intent galleryintent = new Intent(getActivity(), GalleryPhotosActivity.class);
		galleryintent.putExtra("title", mDiffusion.getTitre());
		galleryintent.putExtra("photosUrl", mDiffusion.getPhotosUrl());
		galleryintent.putExtra("current", index);
		getActivity().startActivity(galleryintent);
	}

	/**
	 * Short form for callers that hold a Broadcast. It uses index 0 and marks the page current, so
	 * the page is selected as soon as its view is bound.
	 */
	public static ProgrammeFragment newInstance(Broadcast broadcast) {
		return newInstance(broadcast, 0, true);
	}
	/**
	 * Stores the whole Broadcast as Serializable and its id separately. getIntentData then finds
	 * the id under the same key as for the id-only factory.
	 */
	public static ProgrammeFragment newInstance(Broadcast broadcast, int index, boolean isCurrent) {
		Bundle args = new Bundle();
		args.putSerializable(GIVEN_BROADCAST, broadcast);
		args.putInt(ID_DIFFUSION, broadcast.getIdDiffusion());
		args.putInt(INDEX, index);
		args.putBoolean(IS_CURRENT, isCurrent);
		ProgrammeFragment fragment = new ProgrammeFragment();
		fragment.setArguments(args);
		return fragment;
	}
	/**
	 * Id-only factory used to open repeats and upcoming episodes from this page. No Broadcast is
	 * stored, so the presenter is built with a null one.
	 */
	public static ProgrammeFragment newInstance(int diffId, int index, boolean isCurrent) {
		Bundle args = new Bundle();
		args.putInt(ID_DIFFUSION, diffId);
		args.putInt(INDEX, index);
		args.putBoolean(IS_CURRENT, isCurrent);
		ProgrammeFragment fragment = new ProgrammeFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Shows the casting strip and director line when the record has casting entries. Entries whose
	 * function equals the fixed director label stay out of the strip. The container is hidden when
	 * the list is null or empty, or when nothing is left after filtering. A null record leaves the
	 * views untouched.
	 */
	private void populateCastingLayout(Diffusion diffusionApi) {
		LinearLayout mCastingContainer = (LinearLayout) getView().findViewById(R.id.casting_container);
		TextView mDirectorText = (TextView) getView().findViewById(R.id.director);
		TextView mCastingTextTitle;
		String castingTitle;
		if (diffusionApi != null) {
			if (diffusionApi.getCasting() == null || diffusionApi.getCasting().size() <= 0) {
				mCastingContainer.setVisibility(View.GONE);
				return;
			}
			for (Personne casting : diffusionApi.getCasting())
				if (!"Réalisateur".equals(casting.getFonction()))
					mCastings.add(casting);
			mCastingRecyclerAdapter.setItems(mCastings);

			if (mCastings.size() > 0) {
				// The strip heading depends only on the emission nature type number. Type 3, types
				// 4 to 6, and types 1, 2, 7 and 8 each map to a fixed heading, and any other value
				// gets the generic one.
				switch (diffusionApi.getEmission().getMNatureIntType()) {
					case 3:
						castingTitle = "Animateurs et invités";
						break;
					case 4:
					case 5:
					case 6:
						castingTitle = "Participants";
						break;
					case 1:
					case 2:
					case 8:
					case 7:
						castingTitle = "Casting";
						break;
					default:
						castingTitle = "Infos programme";
						break;
				}

				mCastingTextTitle = (TextView) getView().findViewById(R.id.casting_title);
				mCastingTextTitle.setText(castingTitle);
				mCastingContainer.setVisibility(View.VISIBLE);

				// getDirectors returns one comma-separated string of names. The name count picks
				// the plural form of the label: "A, B" splits into 2.
				if (diffusionApi.getEmission() != null && !diffusionApi.getEmission().getDirectors(getActivity()).isEmpty()) {
					int numberOfDirectors = diffusionApi.getEmission().getDirectors(getActivity()).split(",").length;
					String text = getActivity().getResources().getQuantityString(R.plurals.director_title, numberOfDirectors) + diffusionApi.getEmission().getDirectors(getActivity());
					Spannable spanText = new SpannableString(text);
					int directorNameLength = diffusionApi.getEmission().getDirectors(getActivity()).length();
					// The bold span covers only the names appended after the label. With a
					// 12-character label and "A, B" (4 characters), the text is 16 characters long
					// and the span runs from 12 to 16.
					int titleLength = text.substring(0, text.length() - directorNameLength).length();
					spanText.setSpan(new StyleSpan(Typeface.BOLD), titleLength, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					mDirectorText.setText(spanText, TextView.BufferType.SPANNABLE);
					mDirectorText.setVisibility(View.VISIBLE);
				} else {
					mDirectorText.setVisibility(View.GONE);
				}
			} else {
				mCastingContainer.setVisibility(View.GONE);
			}

		}
	}
	/**
	 * Hides the whole info block unless the record reports something to show. It then fills each
	 * line on its own and hides any line whose value is null or empty. Lines with a prefix take
	 * the TextView's current layout text as the label and bold only the appended value.
	 */
	private void populateInfoContainer(Diffusion diffusionApi) {
		LinearLayout mInfoContainer = (LinearLayout) getView().findViewById(R.id.info_container);
		if (!diffusionApi.hasInfoToDisplay(getActivity())) {
			mInfoContainer.setVisibility(View.GONE);
			return;
		}
		mInfoContainer.setVisibility(View.VISIBLE);
		TextView textViewInfoType = (TextView)getView().findViewById(R.id.info_type);
		if (diffusionApi.getEmission().getMGenreName() != null && !diffusionApi.getEmission().getMGenreName().isEmpty()) {
			textViewInfoType.setText(diffusionApi.getEmission().getMGenreName());
			textViewInfoType.setVisibility(View.VISIBLE);
		} else
			textViewInfoType.setVisibility(View.GONE);

		TextView textViewEpisodeDesc = (TextView) getView().findViewById(R.id.info_sub_title);
		// Type 2 shows the season and episode subtitle only when season, episode and episode count
		// are all non-zero. Types 3, 7 and 8 show the plain subtitle.
		if (diffusionApi.getEmission().getMNatureIntType() == 2) {
			if (diffusionApi.getEmission().getNumsaison() == 0 || diffusionApi.getEmission().getNumepisode() == 0 || diffusionApi.getEmission().getNbepisode() == 0)
				textViewEpisodeDesc.setVisibility(View.GONE);
			else {
				textViewEpisodeDesc.setText(diffusionApi.getSerieSousTitre(getActivity()), TextView.BufferType.SPANNABLE);
				textViewEpisodeDesc.setVisibility(View.VISIBLE);
			}
		} else if (diffusionApi.getEmission().getMNatureIntType() == 3 || diffusionApi.getEmission().getMNatureIntType() == 7 || diffusionApi.getEmission().getMNatureIntType() == 8) {
			if (diffusionApi.getSousTitre() != null && !diffusionApi.getSousTitre().isEmpty())
				textViewEpisodeDesc.setText(diffusionApi.getSousTitre());
			else
				textViewEpisodeDesc.setVisibility(View.GONE);
		} else {
			textViewEpisodeDesc.setVisibility(View.GONE);
		}

		TextView textViewOriginalTitle = (TextView) getView().findViewById(R.id.info_original_title);
		if (diffusionApi.getEmission().getTitreoriginal() != null && !diffusionApi.getEmission().getTitreoriginal().isEmpty()) {
			textViewOriginalTitle.setVisibility(View.VISIBLE);
			// The label is the TextView's current text, so the view must still hold only its
			// layout label when this runs.
			String titleOriginal = textViewOriginalTitle.getText() + diffusionApi.getEmission().getTitreoriginal();
			if (diffusionApi.getEmission().getSoustitreoriginal() != null && !diffusionApi.getEmission().getSoustitreoriginal().isEmpty()) {
				titleOriginal += " : " + diffusionApi.getEmission().getSoustitreoriginal();
			}
			SpannableString mTitleOriginaSpan = new SpannableString(titleOriginal);
			mTitleOriginaSpan.setSpan(new StyleSpan(Typeface.BOLD), textViewOriginalTitle.getText().length(), titleOriginal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			textViewOriginalTitle.setText(mTitleOriginaSpan);
		} else {
			textViewOriginalTitle.setVisibility(View.GONE);
		}

		TextView textViewDistributor = (TextView) getView().findViewById(R.id.info_distributeur);
		if (diffusionApi.getDistributeur() != null && !diffusionApi.getDistributeur().isEmpty()) {
			String distributor = textViewDistributor.getText() + diffusionApi.getDistributeur();
			SpannableString mDistributorSpan = new SpannableString(distributor);
			mDistributorSpan.setSpan(new StyleSpan(Typeface.BOLD), textViewDistributor.getText().length(), distributor.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			textViewDistributor.setText(mDistributorSpan);
			textViewDistributor.setVisibility(View.VISIBLE);
		} else {
			textViewDistributor.setVisibility(View.GONE);
		}

		TextView textViewSortieSalle = (TextView) getView().findViewById(R.id.info_sortie_en_salle);
		if (diffusionApi.getSortieEnSalle() != null && !diffusionApi.getSortieEnSalle().isEmpty()) {
			String dateSortie = textViewSortieSalle.getText() + diffusionApi.getSortieEnSalle();
			SpannableString mDateSortieSpan = new SpannableString(dateSortie);
			mDateSortieSpan.setSpan(new StyleSpan(Typeface.BOLD), textViewSortieSalle.getText().length(), dateSortie.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			textViewSortieSalle.setText(mDateSortieSpan);
			textViewSortieSalle.setVisibility(View.VISIBLE);
		} else {
			textViewSortieSalle.setVisibility(View.GONE);
		}

		TextView textViewInfoDiffusion = (TextView) getView().findViewById(R.id.info_others);
		if (!diffusionApi.getInfoDiffusionTexte(getActivity()).isEmpty()) {
			textViewInfoDiffusion.setText(diffusionApi.getInfoDiffusionTexte(getActivity()));
			textViewInfoDiffusion.setVisibility(View.VISIBLE);
		} else {
			textViewInfoDiffusion.setVisibility(View.GONE);
		}
	}
	/**
	 * Fills the header image, the play badge, the live time range with its progress bar, and the
	 * status badges. At this stage a tap on the image only shows an offline message.
	 * showDiffusionFromApi replaces that listener with one that opens the player when the detailed
	 * record has a trailer.
	 */
	private void populateMainImageLayout(final Diffusion diffusionPreview) {
		mImageProgramme = (ImageView) getView().findViewById(R.id.image_programme);

		if(mImageProgramme!=null) {
			ImageUtils.loadCallBackImage(getActivity(), mImageProgramme, diffusionPreview.getEmission().getPhoto169(), R.drawable.placeholder_480);
		}

		final ImageView imagePlay = (ImageView) getView().findViewById(R.id.image_play);

		// populatePagePreview sets mDiffusion to this same record before calling here, so both
		// references in this test read one object.
		if (diffusionPreview.getBandeAnnonce() != null
				&& diffusionPreview.getBandeAnnonce().getDailymotionMediaId() != null
				&& (!mDiffusion.getBandeAnnonce().getDailymotionMediaId().isEmpty())) {
			imagePlay.setVisibility(View.VISIBLE);
			mImageProgramme.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(getActivity(), "Impossible de regarder une vidéo sans connexion", Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			imagePlay.setVisibility(View.GONE);
		}

		TextView beginningTime = (TextView) getView().findViewById(R.id.beginning_programme);
		TextView endTime = (TextView) getView().findViewById(R.id.end_programme);
		final ProgressBar progressBar = (ProgressBar) getView().findViewById(R.id.progress_programme);
		if (diffusionPreview.isCurrent()) {
			beginningTime.setVisibility(View.VISIBLE);
			beginningTime.setText(diffusionPreview.getHeureForScreen());

			endTime.setVisibility(View.VISIBLE);
			endTime.setText(diffusionPreview.getHeureFinDiff());

			progressBar.setVisibility(View.VISIBLE);
			// The Handler is created on the calling UI thread, so the posted runnable updates the
			// ProgressBar there. The worker thread computes the progress once from the record.
			final Handler handler = new Handler();
			new Thread(new Runnable() {
				public void run() {
					if (mProgressStatus < 100) {
						mProgressStatus = Utils.getDiffusionProgress(diffusionPreview);
						// Update the progress bar
						handler.post(new Runnable() {
							public void run() {
								progressBar.setProgress(mProgressStatus);
							}
						});
					}
				}
			}).start();
		} else {
			beginningTime.setVisibility(View.GONE);
			endTime.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}

		ImageView inEdit = (ImageView) getView().findViewById(R.id.inedit);
		// The new-episode badge is hidden for live broadcasts, so at most one of these two badges
		// shows.
		inEdit.setVisibility(diffusionPreview.isInedit() && !diffusionPreview.isDirect() ? View.VISIBLE : View.GONE);

		ImageView isDirect = (ImageView) getView().findViewById(R.id.direct);
		isDirect.setVisibility(diffusionPreview.isDirect() ? View.VISIBLE : View.GONE);

		ImageView inClear = (ImageView) getView().findViewById(R.id.enclair);
		// An encrypted broadcast shows the encrypted badge. Otherwise, a channel that can be
		// encrypted but airs this broadcast unencrypted shows the unencrypted badge. getDrawable
		// on the Context exists from API 21; older devices go through Resources.
		if (diffusionPreview.isCrypte()) {
			inClear.setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				inClear.setImageDrawable(getActivity().getDrawable(R.drawable.info_crypte));
			else
				inClear.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.info_crypte));
		} else if (diffusionPreview.isPossibleCrypteChannel() && diffusionPreview.isEnClair()) {
			inClear.setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				inClear.setImageDrawable(getActivity().getDrawable(R.drawable.info_en_clair));
			else
				inClear.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.info_en_clair));
		} else
			inClear.setVisibility(View.GONE);
	}
	/**
	 * Relies on initNewsRecyclerView having set mNewsRecyclerView. The inline list uses
	 * RelatedNewsAdapter over mDiffusion, and the title row opens a dialog with every related news
	 * item.
	 */
	private void populateNewsContainer() {
		LinearLayout newsContainer = (LinearLayout) getView().findViewById(R.id.news_container);
		if (mDiffusion.getRelatedNews() != null && mDiffusion.getRelatedNews().size() > 0) {
			newsContainer.setVisibility(View.VISIBLE);
			RelatedNewsAdapter adapter = new RelatedNewsAdapter(getActivity(), mDiffusion);
			mNewsRecyclerView.setAdapter(adapter);
			RelativeLayout mSeeNewsContainer = (RelativeLayout) getView().findViewById(R.id.news_title_container);
			mSeeNewsContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DialogList.newInstance(isXLarge, "Dernières news", mDiffusion.getRelatedNews()).show(getFragmentManager(), "Dernières news");
				}
			});
		} else {
			newsContainer.setVisibility(View.GONE);

		}

	}
	/**
	 * The header with the photo count and the list dialog appears from one photo. Up to five
	 * thumbnails are filled by index, each opening the gallery at its own position, and the second
	 * row appears only from three photos. On extra-large screens a see-all button appears from six
	 * photos and opens the same dialog.
	 */
	private void populatePhotosLayout(Diffusion diffusionApi) {
		final LinearLayout mPhotosContainer = (LinearLayout) getView().findViewById(R.id.photos_container);
		RelativeLayout mSeePhotosContainer = (RelativeLayout) getView().findViewById(R.id.photo_title_container);
		// Stays empty when there are no photos. The see-all branch needs more than five photos, so
		// it always receives the formatted count.
		String photoNumber = "";

		if ( diffusionApi.getPhotosUrl().size()>0 ) {
			mPhotosContainer.setVisibility(View.VISIBLE);
			TextView mPhotoNumberText = (TextView) getView().findViewById(R.id.photos_number);
			photoNumber = String.format(getActivity().getResources().getString(R.string.photosNumber), diffusionApi.getPhotosUrl().size());
			mPhotoNumberText.setText(photoNumber);
			mSeePhotosContainer.setOnClickListener(launchDialogPhoto(diffusionApi, photoNumber));
		} else {
			mPhotosContainer.setVisibility(View.GONE);
		}

		if(diffusionApi.getPhotosUrl().size()>0){
			ImageView photoIv = (ImageView) getView().findViewById(R.id.photo_first);
			photoIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					launchGalleryActivity(0);
				}
			});
			ImageUtils.loadCallBackImage( getActivity(), photoIv, diffusionApi.getPhotosUrl().get(0), R.drawable.placeholder_288);
		}
		if(diffusionApi.getPhotosUrl().size()>1){
			ImageView photoIv = (ImageView) getView().findViewById(R.id.photo_second);
			photoIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					launchGalleryActivity(1);
				}
			});
			ImageUtils.loadCallBackImage( getActivity(), photoIv, diffusionApi.getPhotosUrl().get(1), R.drawable.placeholder_288);

		}

		LinearLayout llThird = (LinearLayout) getView().findViewById(R.id.photo_second_linear);

		if(diffusionApi.getPhotosUrl().size()>2){
			ImageView photoIv = (ImageView) getView().findViewById(R.id.photo_third);
			photoIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					launchGalleryActivity(2);
				}
			});
			ImageUtils.loadCallBackImage( getActivity(), photoIv, diffusionApi.getPhotosUrl().get(2), R.drawable.placeholder_288);
			llThird.setVisibility(View.VISIBLE);
		} else {
			llThird.setVisibility(View.GONE);
		}
		if(diffusionApi.getPhotosUrl().size()>3) {
			ImageView photoIv = (ImageView) getView().findViewById(R.id.photo_fourth);
			photoIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					launchGalleryActivity(3);
				}
			});
			ImageUtils.loadCallBackImage( getActivity(), photoIv, diffusionApi.getPhotosUrl().get(3), R.drawable.placeholder_288);
		}
		if(diffusionApi.getPhotosUrl().size()>4){
			ImageView photoIv = (ImageView) getView().findViewById(R.id.photo_fifth);
			photoIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					launchGalleryActivity(4);
				}
			});
			ImageUtils.loadCallBackImage( getActivity(), photoIv, diffusionApi.getPhotosUrl().get(4), R.drawable.placeholder_288);
		}

		if(isXLarge){
			LinearLayout seeAllPhotos = (LinearLayout) getView().findViewById(R.id.see_all_photos);
			if(diffusionApi.getPhotosUrl().size() > 5){
				seeAllPhotos.setVisibility(View.VISIBLE);
				seeAllPhotos.setOnClickListener(launchDialogPhoto(diffusionApi, photoNumber));	
			} else {
				seeAllPhotos.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Shows at most three replay entries inline, stacked on phones and side by side on extra-large
	 * screens. The header opens a dialog with all replays. The dialog click casts getReplays to
	 * ArrayList, so the record must hold an ArrayList.
	 */
	private void populateReplayLayout(final Diffusion diffusionApi) {
		final LinearLayout replayContainer = (LinearLayout) getView().findViewById(R.id.replay_container);
		RelativeLayout mSeeReplayContainer = (RelativeLayout) getView().findViewById(R.id.replay_title_container);
		LinearLayout replayLinear = (LinearLayout) getView().findViewById(R.id.replay_linear);
		replayLinear.setOrientation(!isXLarge ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

		ImageView replayImageView = (ImageView) getView().findViewById(R.id.replays);

		if (diffusionApi.getReplays() != null && diffusionApi.getReplays().size() > 0) {
			replayImageView.setVisibility(View.VISIBLE);
			replayContainer.setVisibility(View.VISIBLE);
			mSeeReplayContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DialogList.newInstance(isXLarge, "Voir en Replay", (ArrayList<Replay>)diffusionApi.getReplays()).show(getFragmentManager(), "Voir en Replay");
				}
			});
		} else {
			replayImageView.setVisibility(View.GONE);
			replayContainer.setVisibility(View.GONE);
			return;
		}

		int replaysSize;
		if(diffusionApi.getReplays().size() <= 3){
			replaysSize = diffusionApi.getReplays().size();
		} else {
			replaysSize =3;
		}
		for (int i = 0; i < replaysSize; i++) {
			final Replay replay = diffusionApi.getReplays().get(i);

			// Each item is inflated without a parent, then given the LinearLayout params built
			// below before it is added to replayLinear.
			View replayitem = getActivity().getLayoutInflater().inflate(R.layout.replay_item,null,false);

			ImageView photoVideoTitle = (ImageView)replayitem.findViewById(R.id.photo);
			ImageUtils.loadCallBackImage(getActivity(),photoVideoTitle,replay.getThumbnails().getM());


			// A program subtitle with three or more dash-separated parts supplies both lines, each
			// with its first letter in capitals: "x-episode-part two" gives title "Episode" and
			// subtitle "Part two". With two parts or fewer, the program title and the raw subtitle
			// are used.
			String subTitlePiecesSplit[] = replay.getProgram_subtitle().split("-");
			String title;
			String subTitle;

			if(subTitlePiecesSplit.length<=2){
				title = replay.getProgram_title();
				subTitle = replay.getProgram_subtitle();
			} else {
				title = subTitlePiecesSplit[1].substring(0,1).toUpperCase()+subTitlePiecesSplit[1].substring(1);
				subTitle =  subTitlePiecesSplit[2].substring(0,1).toUpperCase()+subTitlePiecesSplit[2].substring(1);
			}

			TextView mTitleVideo = (TextView)replayitem.findViewById(R.id.title);
			mTitleVideo.setText(title);

			TextView textDescription = (TextView)replayitem.findViewById(R.id.info_sub_title);
			textDescription.setText(subTitle);

			LinearLayout.LayoutParams globalParams;

			if (isXLarge) {
				// Extra-large screens give each item a 208dp height and weight 1, so the items
				// share the row, with up to three description lines. Phones use full width at
				// 56dp, with title and description on one line each.
				int heightPix = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 208, getResources().getDisplayMetrics());
				if (replaysSize >= 3) {
					globalParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, heightPix, 1);
				} else {
					globalParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, heightPix, 1);
				}
				textDescription.setMaxLines(3);
			} else {
				int heightPix = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
				globalParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPix, 1);
				textDescription.setMaxLines(1);
				mTitleVideo.setMaxLines(1);
				// setMargins takes pixels, so these 4-pixel vertical margins are not scaled by
				// density, unlike the heights above.
				globalParams.setMargins(0,4,0,4);
			}
			replayitem.setLayoutParams(globalParams);

			// Opens the replay show screen with the show's encoding name as its id and the program
			// title as its name.
			replayitem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent replayIntent = new Intent(getActivity(), ActivityReplayShow.class);
					replayIntent.putExtra("idShow", replay.getShow_encoding_name());
					replayIntent.putExtra("nomShow", replay.getProgram_title());
					getActivity().startActivity(replayIntent);

				}
			});


			replayLinear.addView(replayitem);
		}
	}
	/**
	 * Fills the channel logo, date, hour, channel link, channel number, title, rating, subtitle,
	 * genre line, duration, age badge and colour text, from either a short or a full record.
	 */
	private void populateTitlesLayout(final Diffusion diffusionPreview) {

		ImageUtils.setLogo(getContext(), (ImageView) getView().findViewById(R.id.logo_channel), diffusionPreview.getIdchaine());

		if (diffusionPreview.getDateSimpleString() != null) {
			TextView textViewDate = (TextView) getView().findViewById(R.id.date);
			textViewDate.setText(diffusionPreview.getDateString().substring(0, 1).toUpperCase() + diffusionPreview.getDateString().substring(1));
		}

		if (diffusionPreview.getHeureDiff() != null) {
			TextView textViewHour = (TextView) getView().findViewById(R.id.hour);
			textViewHour.setText(diffusionPreview.getHeureForScreen());
		}

		if (diffusionPreview.getChaineName() != null && (!diffusionPreview.getChaineName().isEmpty())) {
			TextView textViewChaineName = (TextView) getView().findViewById(R.id.chaine_name);
			textViewChaineName.setText("PROGRAMME " + diffusionPreview.getChaineName().toUpperCase());
			LinearLayout layoutChaine = (LinearLayout) getView().findViewById(R.id.chaine_container);
			// Tapping the channel block opens the TV guide on this channel through the chaineId
			// extra.
			layoutChaine.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent openChaine = new Intent(getActivity(),GuideTVContainerActivity.class);
					openChaine.putExtra("chaineId",diffusionPreview.getIdchaine());
					startActivity(openChaine);

				}
			});

		}

		TextView channelNumberTV = (TextView) getView().findViewById(R.id.number_channel);

		// A channel number of -1 hides the number view.
		if (diffusionPreview.getCanalchaine() != -1) {
			channelNumberTV.setVisibility(View.VISIBLE);
			channelNumberTV.setText(String.valueOf(diffusionPreview.getCanalchaine()));
		} else {
			channelNumberTV.setVisibility(View.GONE);
		}

		TextView textViewTitle = (TextView) getView().findViewById(R.id.title_programme);
		textViewTitle.setText(String.valueOf(diffusionPreview.getTitre()));

		setRate(diffusionPreview, (ImageView) getView().findViewById(R.id.rate));

		TextView textViewSubTitle = (TextView) getView().findViewById(R.id.sub_title);
		// The case order matters. Type 2 without full season data falls into the case 8 test, and
		// without episode data it falls on into default. The separator and subtitle view are
		// hidden only when no subtitle text exists at all.
		switch (diffusionPreview.getEmission().getMNatureIntType()) {
			case 2:
				if (diffusionPreview.getEmission().getNumsaison() != 0 && diffusionPreview.getEmission().getNumepisode() != 0 && diffusionPreview.getEmission().getNbepisode() != 0) {
					textViewSubTitle.setText(diffusionPreview.getSerieSousTitre(getActivity()), TextView.BufferType.SPANNABLE);
					textViewSubTitle.setVisibility(View.VISIBLE);
					getView().findViewById(R.id.second_separator).setVisibility(View.VISIBLE);
					break;
				}
				// no season info: fall through to the episode-only subtitle
			case 8:
				if (diffusionPreview.getEmission().getNumepisode() != 0 && diffusionPreview.getEmission().getNbepisode() != 0) {
					textViewSubTitle.setText(diffusionPreview.getTéléfilmSousTitre(getActivity()), TextView.BufferType.SPANNABLE);
					textViewSubTitle.setVisibility(View.VISIBLE);
					getView().findViewById(R.id.second_separator).setVisibility(View.VISIBLE);
					break;
				}
				// no episode info: fall through to the plain subtitle
			default:
				if (diffusionPreview.getSousTitre() != null && !diffusionPreview.getSousTitre().isEmpty()) {
					textViewSubTitle.setText(diffusionPreview.getSousTitre());
					textViewSubTitle.setVisibility(View.VISIBLE);
				}
				else {
					getView().findViewById(R.id.second_separator).setVisibility(View.GONE);
					textViewSubTitle.setVisibility(View.GONE);
				}
				break;
		}

		if (diffusionPreview.getEmission().getMGenreName() != null) {
			TextView textViewType = (TextView) getView().findViewById(R.id.type);
			textViewType.setText(diffusionPreview.getEmission().getTypeAndDirectors(getActivity()));
		}

		TextView textViewTime = (TextView) getView().findViewById(R.id.lasting_time);
		if (diffusionPreview.getDuree() != 0)
			textViewTime.setText(diffusionPreview.getDureeHeureMin());

		ImageView csaImageView = (ImageView) getView().findViewById(R.id.csa);
		if (diffusionPreview.getCsa() != 0) {
			// The age badge follows the duration text, so " /" is appended to that text. The four
			// ages handled each map to their badge drawable.
			textViewTime.setText(textViewTime.getText().toString() + " /");
			int csaId = 0;
			switch (diffusionPreview.getCsa()) {
				case 10:
					csaId = R.drawable.interdit_moins_10;
					break;
				case 12:
					csaId = R.drawable.interdit_moins_12;
					break;
				case 16:
					csaId = R.drawable.interdit_moins_16;
					break;
				case 18:
					csaId = R.drawable.interdit_moins_18;
					break;
			}
			csaImageView.setImageDrawable(getActivity().getResources().getDrawable(csaId));
			csaImageView.setVisibility(View.VISIBLE);
		} else {
			csaImageView.setVisibility(View.GONE);
		}

		TextView textViewCouleur = (TextView) getView().findViewById(R.id.color);
		// The colour text is prefixed with " / " and hidden when null or empty.
		if (diffusionPreview.getCouleur() != null && (!diffusionPreview.getCouleur().isEmpty())) {
			textViewCouleur.setText(" / " + diffusionPreview.getCouleur());
			textViewCouleur.setVisibility(View.VISIBLE);
		} else {
			textViewCouleur.setVisibility(View.GONE);
		}

	}
	/**
	 * The extra trailers fill the video strip, and the header shows their count through the
	 * videosNumber format string.
	 */
	private void populateVideosLayout() {
		LinearLayout videos = (LinearLayout) getView().findViewById(R.id.videos_container);
		if (mDiffusion.getOthersBandeAnnonce() != null && mDiffusion.getOthersBandeAnnonce().size() > 0) {
			videos.setVisibility(View.VISIBLE);
			TextView videosNumberTextView = (TextView) getView().findViewById(R.id.videos_number);
			String videosNumber = String.format(getActivity().getResources().getString(R.string.videosNumber), mDiffusion.getOthersBandeAnnonce().size());
			videosNumberTextView.setText(videosNumber);
			BandeAnnonceAdapter adapter = new BandeAnnonceAdapter(getActivity(), mDiffusion);
			mVideoRecyclerView.setAdapter(adapter);
		} else {
			videos.setVisibility(View.GONE);
		}
	}
	/**
	 * Maps appreciation 0 to 4 onto the five rating drawables. -1, or any value outside 0 to 4,
	 * hides the view. Both the header and the critic block use this.
	 */
	private void setRate(Diffusion diffusionPreview, ImageView rateImageView) {
		if (diffusionPreview.getEmission().getAppreciation()!=-1) {
			rateImageView.setVisibility(View.VISIBLE);
			switch (diffusionPreview.getEmission().getAppreciation()) {
				case 0:
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
						rateImageView.setImageDrawable(getActivity().getDrawable(R.drawable.medium_new_7_0));
					else
						rateImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.medium_new_7_0));
					break;
				case 1:
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
						rateImageView.setImageDrawable(getActivity().getDrawable(R.drawable.medium_new_7_1));
					else
						rateImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.medium_new_7_1));
					break;
				case 2:
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
						rateImageView.setImageDrawable(getActivity().getDrawable(R.drawable.medium_new_7_2));
					else
						rateImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.medium_new_7_2));
					break;
				case 3:
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
						rateImageView.setImageDrawable(getActivity().getDrawable(R.drawable.medium_new_7_3));
					else
						rateImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.medium_new_7_3));
					break;
				case 4:
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
						rateImageView.setImageDrawable(getActivity().getDrawable(R.drawable.medium_new_7_4));
					else
						rateImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.medium_new_7_4));
					break;
				default:
					rateImageView.setVisibility(View.GONE);
					break;
			}
		} else {
			rateImageView.setVisibility(View.GONE);
		}
	}
	/**
	 * Sends the page view with the broadcast fields, then an Adjust event. The event tag name is
	 * added only when the page was opened with a Broadcast.
	 */
	private void tagPage() {
		TagHelper.getInstance(getActivity()).pushATPage(mDiffusion.getIdDiffusion(), "Fiche_Programme", "Programme_TV",
				mGivenBroadcast == null ? null : EventManager.tagName, mDiffusion.getTitre(),
				mDiffusion.getPartageUrl(), null, mDiffusion.getDatediffusionFormat(),
				mDiffusion.getChaineName(),
				"Programme_TV", mGivenBroadcast == null ? "" : EventManager.tagName, mDiffusion.getTitre());

		TagHelper.getInstance(getActivity()).pushAdjustEvent("detail_programme");
	}


	/**
	 * Looks up the scroll view and the ad WebView, then builds every list. The current-page flag
	 * is cleared in the arguments before onPageSelected runs, so a fragment recreated from these
	 * arguments is not selected again. initWebView must come after mScrollView is set.
	 */
	@Override
	protected void bindAndInitializeViews() {
		if(getView() == null) return;
		mScrollView = (VerticalTouchScrollView) getView().findViewById(R.id.scroll_fiche_programme);
		webViewAds = (WebView) getView().findViewById(R.id.web_view_ads);
		if (isCurrent) {
			getArguments().putBoolean(IS_CURRENT,false);
			onPageSelected();
		}
		initOnSameChannelRecyclerView();
		initVideoRecyclerView();
		initCastingRecyclerView();
		initNewsRecyclerView();
		initWebView();
		// Inside the pager activity, the text scale comes from its seek bar. Otherwise the last
		// factor applies, 1 by default.
		if (getActivity() instanceof PagerActivity) {
			mFactor = ((PagerActivity) getActivity()).getFactorFromSeekbar();
		}
		updateFontSize(mFactor);
	}
	public Diffusion getDiffusion() {
		return mDiffusion;
	}
	/**
	 * Opens an ad link in a Custom Tab when a package that supports them is found. Otherwise, or
	 * if the Custom Tab launch throws ActivityNotFoundException, it opens the in-app web view
	 * activity. The application flag is set before either launch.
	 */
	public void launchAds(String url) {
		String packageToUse = CustomTabsHelper.getPackageNameToUse(getActivity());
		MasterFragApplication.setHasToskipNextAd();
		if (packageToUse == null) {
			startActivity(new Intent(getActivity(), PubWebViewActivity.class).putExtra("url",url));
		}
		else {
			try{
				CustomTabsIntent.Builder customBuilder = new CustomTabsIntent.Builder();
				customBuilder.setToolbarColor(ContextCompat.getColor(getContext(),R.color.black));
				CustomTabsIntent customTabsIntent = customBuilder.build();
				customTabsIntent.intent.setPackage(packageToUse);
				customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
			}catch (ActivityNotFoundException e){
				startActivity(new Intent(getActivity(), PubWebViewActivity.class).putExtra("url",url));
			}
		}
	}
	/**
	 * Without a network only a long toast is shown. Otherwise it logs an event and starts the
	 * player with the trailer ids, the title and a 200 by 160 resized icon. The icon comes from
	 * mDiffusion; the other extras come from the argument.
	 */
	public void launchVideo(Diffusion diffusion) {
		if (!NetworkUtils.isNetworkConnected(getActivity())) {
			Toast.makeText(getActivity(), R.string.alert_no_network, Toast.LENGTH_LONG).show();
		} else {
			TagHelper.getInstance(getActivity()).pushEvent("Emission",String.valueOf(String.valueOf(diffusion.getIdchaine())),
					String.valueOf(String.valueOf(diffusion.getIdEmission())), String.valueOf(String.valueOf(diffusion.getIdDiffusion())),null, null, null,diffusion.getEmission().getMGenreName(),null);
			Intent playerVideo = new Intent(getActivity(), PlayerVideoActivity.class);
			playerVideo.putExtra("woozaData", diffusion.getBandeAnnonce().getWoozaData());
			playerVideo.putExtra("videoId", diffusion.getBandeAnnonce().getVideoId());
			playerVideo.putExtra("type", "BandeAnnonce");
			playerVideo.putExtra("title", String.valueOf(diffusion.getTitre()));
			// Called only for its side effect; the returned instance is not kept.
			DataManager.getInstance(getActivity());
			playerVideo.putExtra("icon", String.valueOf(DataManager.getResizeURLEmission(mDiffusion.getEmission().getPhoto(),200,160)));
			playerVideo.putExtra("idDiffusion", String.valueOf(diffusion.getIdDiffusion()));
			playerVideo.putExtra("idEmission", String.valueOf(diffusion.getIdEmission()));
			playerVideo.putExtra("idChaine", String.valueOf(diffusion.getIdchaine()));
			playerVideo.putExtra("dailymotionId", diffusion.getBandeAnnonce().getDailymotionMediaId());
			playerVideo.putExtra("readFrom", "Programme_TV");
			startActivity(playerVideo);
		}

	}
	/**
	 * Asks the presenter for the full broadcast by id. preLoadData asks for the short version
	 * under the same id.
	 */
	@Override
	protected void loadData() {
		mProgrammePresenter.getDiffusion(mIdDiffusion);
	}
	/**
	 * Subscribes to font-size events, then listens to back-stack changes. Whenever a fragment sits
	 * in the single container, the toolbar gets this broadcast's title and onPageSelected runs
	 * again.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mProgrammePresenter.subscribeFontSizeEvents();

		mBackStackListener = new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				if (getActivity() == null) return;
				Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.single_fragment_container);
				if (currentFragment != null) {
					if (getActivity() instanceof PagerActivity && mDiffusion != null) {
						((PagerActivity) getActivity()).setToolbarTitle(mDiffusion.getTitre());
					}
					onPageSelected();
				}
			}
		};
		getActivity().getSupportFragmentManager().addOnBackStackChangedListener(mBackStackListener);
	}
	/**
	 * The arguments are read first because the presenter is built with the given Broadcast, which
	 * is null for id-only instances.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntentData();
		mProgrammePresenter = new ProgrammePresenter(getActivity(), DataManager.getInstance(getActivity()), this, mGivenBroadcast);
		isXLarge = Utils.isXLarge(getActivity());

	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.new_fiche_programme, container, false);
	}
	/**
	 * Only clears the same-channel list. When that list was taken over from the presenter without
	 * copying, the presenter's list is emptied too.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mDiffusions.clear();
	}
	/**
	 * Removes the back-stack listener and tears down the ad WebView. webViewAds is set in
	 * bindAndInitializeViews, which must have run before this.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mBackStackListener != null && getActivity() != null) {
			getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(mBackStackListener);
			mBackStackListener = null;
		}
		webViewAds.setVisibility(View.GONE);
		webViewAds.setWebViewClient(null);
		webViewAds.removeAllViews();
		webViewAds.destroy();
	}
	@Override
	protected void onPageFocusedAndIdle() { }
	/**
	 * Refreshes the scroll view state and sets the toolbar title 100 ms later. The delayed
	 * runnable checks the activity again because the fragment may be detached by then. Before
	 * mDiffusion is known it falls back to a generic title.
	 */
	@Override
	protected void onPageSelected() {
		if (getView() != null) {
			((EnhancedScrollView) getView().findViewById(R.id.scroll_fiche_programme)).refreshState();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (getActivity() == null || !(getActivity() instanceof PagerActivity)) return;
					if (mDiffusion != null) {
						((PagerActivity) getActivity()).setToolbarTitle(mDiffusion.getTitre());
					} else {
						((PagerActivity) getActivity()).setToolbarTitle("Programme");
					}
				}
			}, 100);

		}
	}
	/**
	 * Starts the four follow-up loads before storing the record, then keeps the first record or
	 * merges this one into the existing one. The record is stored even when the view is gone, so
	 * the later merge in showDiffusionFromApi finds mDiffusion set.
	 */
	@Override
	public void populateFullPage(final Diffusion diffusionApi) {
		mProgrammePresenter.getBeforeAndAfterDiffusions(Integer.toString(diffusionApi.getIdchaine()), diffusionApi.getDatediffusion());
		mProgrammePresenter.getDiffusionFromApi(diffusionApi.getIdEmission(), diffusionApi.getIdDiffusion());
		mProgrammePresenter.getRediffusions(diffusionApi.getIdEmission(), diffusionApi.getDatediffusion());
		mProgrammePresenter.getNextDiffusions(diffusionApi.getIdEmission(), diffusionApi.getDatediffusion());

		if (mDiffusion == null) {
			mDiffusion = diffusionApi;
		} else {
			mDiffusion.merge(diffusionApi);
		}

		if(getView() == null) return;

		tagPage();

		// The separator between the title block and the synopsis shows only when there is synopsis
		// text. It stays hidden when a type 2 record has full season data, or when a type 3 record
		// has a subtitle.
		View separatorTitles = getView().findViewById(R.id.titles_separator);

		if (diffusionApi.getEmission().getMNatureIntType() == 2) {
			if (diffusionApi.getEmission().getNumsaison() == 0 || diffusionApi.getEmission().getNumepisode() == 0 || diffusionApi.getEmission().getNbepisode() == 0) {
				if (diffusionApi.getEmission().getTexte() != null) {
					separatorTitles.setVisibility(View.VISIBLE);
				} else {
					separatorTitles.setVisibility(View.GONE);
				}
			} else {
				separatorTitles.setVisibility(View.GONE);
			}
		} else if (diffusionApi.getEmission().getMNatureIntType() == 3) {
			if (diffusionApi.getSousTitre() != null && !diffusionApi.getSousTitre().isEmpty()) {
				separatorTitles.setVisibility(View.GONE);
			} else {
				if (diffusionApi.getEmission().getTexte() != null) {
					separatorTitles.setVisibility(View.VISIBLE);
				} else {
					separatorTitles.setVisibility(View.GONE);
				}
			}
		} else {
			if (diffusionApi.getEmission().getTexte() != null) {
				separatorTitles.setVisibility(View.VISIBLE);
			} else {
				separatorTitles.setVisibility(View.GONE);
			}
		}

		final RelativeLayout mSynopsisContainer = (RelativeLayout) getView().findViewById(R.id.synopsis_container);
		if (diffusionApi.getEmission().getTexte() != null) {
			final TextView mSynopsis = (TextView) getView().findViewById(R.id.synopsis);
			mSynopsis.setText(diffusionApi.getEmission().getTexte());
			mSynopsisContainer.setVisibility(View.VISIBLE);
			mSynopsisContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The dialog opens only when the last line was ellipsized, so a short synopsis
					// does nothing on tap.
					if (mSynopsisEllipsisCount > 0) {
						DialogTextFicheProgramme.newInstance("Résumé", diffusionApi.getEmission().getTexte(), false, mFactor).show(getFragmentManager(), "Résumé");
					}
				}
			});
			final ImageView synopsisChevron = (ImageView) getView().findViewById(R.id.synopsis_chevron);
			// The listener stays registered and recomputes on every layout pass, so the chevron
			// follows font-size changes. getLayout can be null before the first layout.
			mSynopsis.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					Layout l = mSynopsis.getLayout();
					if (l == null) return;
					int lines = l.getLineCount();
					mSynopsisEllipsisCount = l.getEllipsisCount(lines - 1);
					if (mSynopsisEllipsisCount > 0) {
						synopsisChevron.setVisibility(View.VISIBLE);
					} else {
						synopsisChevron.setVisibility(View.GONE);
					}
				}
			});
		} else {
			mSynopsisContainer.setVisibility(View.GONE);
		}

		// The mapping may be null, and then the whole watch-on section is hidden.
		TeleCommandeMapping teleCommandeMapping = mProgrammePresenter.getRemoteMapping(getActivity());

		LinearLayout seeOnContainer = (LinearLayout) getView().findViewById(R.id.see_on_container);
		LinearLayout seeOnMobileContainer = (LinearLayout) getView().findViewById(R.id.see_on_mobile_container);
		LinearLayout seeOnTvContainer = (LinearLayout) getView().findViewById(R.id.see_on_tv_container);
		View seeOnPhotoSeparator = getView().findViewById(R.id.seeon_photo_separator);
		View seeOnSeparator = getView().findViewById(R.id.see_on_separator);
		// The remote-control button appears only while the broadcast airs. For example, a duree of
		// 90 puts the end 90 minutes after the start, so a call 45 minutes after the start is
		// inside the window. The channel code must also be non-null, non-empty and not "-1".
		if (mDiffusion.isCurrent() && teleCommandeMapping != null) {
			seeOnContainer.setVisibility(View.VISIBLE);
			seeOnPhotoSeparator.setVisibility(View.VISIBLE);
			// currentCalendar is refreshed here, so the window is tested against the time of
			// this call.
			currentCalendar = Calendar.getInstance();
			if (currentCalendar.after(diffusionApi.getDatediffusion())) {
				Calendar calendarEnd = (Calendar) diffusionApi.getDatediffusion().clone();
				calendarEnd.add(Calendar.MINUTE, diffusionApi.getDuree());

				if (currentCalendar.before(calendarEnd)) {
					final String chaineName = diffusionApi.getChaineName();
					final String channelCode = teleCommandeMapping.getChaineCanal(new Chaine(chaineName, diffusionApi.getIdchaine()), getActivity());
					if (channelCode != null && !channelCode.equals("") && !channelCode.equals("-1")) {
						seeOnTvContainer.setVisibility(View.VISIBLE);
						// The code is stored as the view tag; the click handler reads it back and
						// sends it through the remote-control manager.
						seeOnTvContainer.setTag(channelCode);
						seeOnTvContainer.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								if (mDiffusion != null) {
									String codeChaine = (String) view.getTag();
									Bundle bundleEvent = new Bundle();
									bundleEvent.putInt("id", mDiffusion.getIdchaine());
									TagHelper.getInstance(getActivity()).pushEvent("ouvertureTVOrange", String.valueOf(mDiffusion.getIdchaine()),null, null, null, null, null, null,null);
									TeleCommandeManager.getInstance(getActivity()).sendChaineCodeCommand(codeChaine);
								}
							}
						});
					}
				}
			}
			// Only a LiveboxMapping shows the mobile-viewing entry. It launches a fixed app
			// package when installed and otherwise opens its Play Store page. Launch failures are
			// only printed.
			if (teleCommandeMapping instanceof LiveboxMapping) {
				seeOnMobileContainer.setVisibility(View.VISIBLE);
				seeOnSeparator.setVisibility(View.VISIBLE);
				seeOnMobileContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = getActivity().getPackageManager().getLaunchIntentForPackage("com.orange.owtv");
						if (i != null) {
							try {
								startActivity(i);
							} catch (ActivityNotFoundException e) {
								e.printStackTrace();
							}
						} else {
							try {
								startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.orange.owtv")));
							} catch (ActivityNotFoundException e) {
								e.printStackTrace();
							}
						}
					}
				});
			} else {
				seeOnMobileContainer.setVisibility(View.GONE);
				seeOnSeparator.setVisibility(View.GONE);
			}

		} else {
			seeOnContainer.setVisibility(View.GONE);
			seeOnPhotoSeparator.setVisibility(View.GONE);
		}
	}
	/**
	 * First display callback. The record becomes mDiffusion, an event is logged, and only the
	 * header image and title block are filled. Nothing is stored when the view is gone.
	 */
	@Override
	public void populatePagePreview(Diffusion diffusionPreview) {
		if(getView() == null) return;
		mDiffusion = diffusionPreview;
		TagHelper.getInstance(getActivity()).pushEvent("Emission", String.valueOf(String.valueOf(mDiffusion.getIdchaine())),
				String.valueOf(String.valueOf(mDiffusion.getIdEmission())), String.valueOf(String.valueOf(mDiffusion.getIdDiffusion())),null,
				null, null,mDiffusion.getEmission().getMGenreName(), "detail_programme");
		populateMainImageLayout(diffusionPreview);
		populateTitlesLayout(diffusionPreview);
	}
	@Override
	protected void onDataAlreadyProcessed() { }
	/**
	 * Requests the short version of the broadcast, using the same id as loadData.
	 */
	@Override
	protected void preLoadData() {
		mProgrammePresenter.getShortDiffusion(mIdDiffusion);
	}
	/**
	 * Loads the bottom ad WebView at most once per view. It returns early with no share URL, view
	 * or connection, when isGoogleTv reports true, or while the page is not visible to the user.
	 * The WebView tag records that a load was started.
	 */
	public void reloadPubBottom() {
		if (mDiffusion == null || TextUtils.isEmpty(mDiffusion.getPartageUrl()) || getView() == null || !DataManager.isConnected(getActivity()) || DataManager.getInstance(getActivity()).isGoogleTv())
			return;

		if (!getUserVisibleHint())
			return;

		if ( webViewAds.getTag() != null)
			return;

		// The tag is set before the template check, so an empty template also blocks later
		// attempts on this view.
		webViewAds.setTag(true);

		WebSettings webSettings = webViewAds.getSettings();
		webSettings.setJavaScriptEnabled(true);

		try {
			String version = Integer.toString(getActivity().getApplicationContext().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode);
			String deviceType = Utils.isXLarge(getContext()) ?"TABLETTE":"MOBILE";
			// Appends the app name, its version code and a TABLETTE or MOBILE device type to the
			// default user agent.
			webViewAds.getSettings().setUserAgentString(webViewAds.getSettings().getUserAgentString() + " LAMobile" + getString(R.string.app_name) + "/" + version + "/" + deviceType);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		String template ="";
		if (DataManager.getInstance(getContext()).isMobile()) {
			template = DataManager.getInstance(getContext()).getTemplate("https://cdn.tvguide.example/partenaire/android_mob_prog_test.html", "taboolaprogmob");
		} else {
			template = DataManager.getInstance(getContext()).getTemplate("https://cdn.tvguide.example/partenaire/android_tab_prog_test.html", "taboolaprogtab");
		}

		// A null template is treated as empty. An empty or blank template hides the WebView and
		// ends the load.
		if (template== null) { template = "";}

		if(template.trim().equals("")){
			webViewAds.setVisibility(View.GONE);
			return;
		} else {
			webViewAds.setVisibility(View.VISIBLE);
		}

		webViewAds.setWebChromeClient(new WebChromeClient());

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			CookieManager.getInstance().setAcceptThirdPartyCookies(webViewAds, true);
		}
		// A finished page shows the view, and an error hides it. shouldOverrideUrlLoading hands
		// every non-javascript URL to launchAds and returns true, so no navigation happens inside
		// the WebView. onLoadResource also sends resources from one fixed host to launchAds.
		webViewAds.setWebViewClient(new WebViewClient() {
			public void onPageFinished(android.webkit.WebView view, java.lang.String url)
			{
				super.onPageFinished(view, url);
				view.setVisibility(View.VISIBLE);
			}
			public boolean shouldOverrideUrlLoading(android.webkit.WebView view, java.lang.String urlString) {
				if (getView() == null || getActivity() == null) return false;
				if (urlString.startsWith("javascript")) {
					return super.shouldOverrideUrlLoading(view,urlString);
				}

				if (urlString.startsWith("http://ms.ligatus.com") || urlString.contains("http://r.ligatus.com")) {
					launchAds(urlString);
					return true;
				}
				if (urlString.startsWith("http://") || urlString.startsWith("https://")) {
					launchAds(urlString);
					return true;
				}
				launchAds(urlString);
				return true;
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
										String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				view.setVisibility(View.GONE);
			}
			public void onLoadResource(android.webkit.WebView view, java.lang.String urlString) {
				if (getView() == null || getActivity() == null) return;
				if (urlString.contains("http://r.ligatus.com")) {
					launchAds(urlString);
				} else {
					super.onLoadResource(view, urlString);
				}
			}
		});
		// Fills the template placeholders. -WIDTH- is the screen width minus 20dp, converted to dp
		// by DataManager. The others receive latitude, longitude, advertising id, device model and
		// the share URL, which fills both -URL- and #URL#.
		String finalTemplate = template.replace("-WIDTH-", "" + DataManager.convertPixelToDp(getResources().getDisplayMetrics().widthPixels - DataManager.convertDipToPixel(20.0F), getResources()))
				.replace("-LAT-", String.valueOf(mProgrammePresenter.getLatitude()))
				.replace("-IDFA-", DataManager.ADVERTISING_ID)
				.replace("-URL-", mDiffusion.getPartageUrl())
				.replace("-MODEL-", Utils.getDeviceName())
				.replace("-LONG-", String.valueOf(mProgrammePresenter.getLongitude()))
				.replace("#URL#", mDiffusion.getPartageUrl());

		// loadDataWithBaseURL gives the HTML a fixed origin, so relative URLs in the template
		// resolve against that site.
		webViewAds.loadDataWithBaseURL("http://www.tvguide.example", finalTemplate, "text/html", "utf-8", null);
	}
	/**
	 * Merges the detailed record into mDiffusion, which must already be set, then loads the ad and
	 * fills every lower section from the merged record.
	 */
	@Override
	public void showDiffusionFromApi(final Diffusion diffusionApi) {
		if(getView() == null) return;
		mDiffusion.merge(diffusionApi);
		reloadPubBottom();
		populatePhotosLayout(mDiffusion);
		populateVideosLayout();
		populateCastingLayout(mDiffusion);
		populateReplayLayout(mDiffusion);
		populateInfoContainer(mDiffusion);
		populateNewsContainer();

		ImageView playVideo = (ImageView) getView().findViewById(R.id.image_play);

		if (mDiffusion.getBandeAnnonce() != null && mDiffusion.getBandeAnnonce().getDailymotionMediaId() != null && (!mDiffusion.getBandeAnnonce().getDailymotionMediaId().isEmpty())) {
			playVideo.setVisibility(View.VISIBLE);
			// Replaces the offline-toast listener set by populateMainImageLayout. The player opens
			// only if the trailer also has an image URL.
			mImageProgramme.setOnClickListener(v -> {
						if (mDiffusion.getBandeAnnonce() != null && mDiffusion.getBandeAnnonce().getImageBAUrl() != null) {
							launchVideo(mDiffusion);
						}
					}
			);
		} else {
			playVideo.setVisibility(View.GONE);
		}

		// The missed-beginning, wink and critic blocks each show only with non-empty text. The
		// first two measure ellipsis like the synopsis and open a full-text dialog when truncated.
		// The wink dialog is built with its boolean set to true; the missed-beginning dialog uses
		// false.
		final LinearLayout missedLayout = (LinearLayout) getView().findViewById(R.id.missed_container);
		if (mDiffusion.getMissedBeggining() != null && !diffusionApi.getMissedBeggining().isEmpty()) {
			missedLayout.setVisibility(View.VISIBLE);
			final TextView missed = (TextView) getView().findViewById(R.id.missed);
			missed.setText(mDiffusion.getMissedBeggining());
			missedLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mMissedEllipsisCount > 0) {
						DialogTextFicheProgramme.newInstance("Si vous avez manqué le début", diffusionApi.getMissedBeggining(), false, mFactor).show(getFragmentManager(), "Si vous avez manqué le début");
					}
				}
			});
			final ImageView missedChevron = (ImageView) getView().findViewById(R.id.missed_chevron);
			missed.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					Layout l = missed.getLayout();
					int lines = l.getLineCount();
					mMissedEllipsisCount = l.getEllipsisCount(lines - 1);
					if (mMissedEllipsisCount > 0) {
						missedChevron.setVisibility(View.VISIBLE);
					} else {
						missedChevron.setVisibility(View.GONE);
					}
				}
			});
		} else {
			missedLayout.setVisibility(View.GONE);
		}

		final LinearLayout winkLayout = (LinearLayout) getView().findViewById(R.id.wink_container);
		if (mDiffusion.getWink()!=null && !diffusionApi.getWink().isEmpty()) {
			winkLayout.setVisibility(View.VISIBLE);
			final TextView wink = (TextView) getView().findViewById(R.id.wink);
			wink.setText(mDiffusion.getWink());
			final ImageView winkChevron = (ImageView) getView().findViewById(R.id.wink_chevron);
			winkLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mWinkEllipsisCount > 0) {
						DialogTextFicheProgramme.newInstance("Clin d'oeil", diffusionApi.getWink(), true, mFactor).show(getFragmentManager(), "Clin d'oeil");
					}
				}
			});
			wink.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					Layout l = wink.getLayout();
					int lines = l.getLineCount();
					mWinkEllipsisCount = l.getEllipsisCount(lines - 1);
					if (mWinkEllipsisCount > 0) {
						winkChevron.setVisibility(View.VISIBLE);
					} else {
						winkChevron.setVisibility(View.GONE);
					}
				}
			});
		} else {
			winkLayout.setVisibility(View.GONE);
		}

		LinearLayout criticLayout = (LinearLayout) getView().findViewById(R.id.critic_container);
		if (mDiffusion.getCritic()!=null && !diffusionApi.getCritic().isEmpty()) {
			criticLayout.setVisibility(View.VISIBLE);
			TextView critic = (TextView) getView().findViewById(R.id.critic);
			critic.setText(mDiffusion.getCritic());
			// The critic block repeats the rating image next to the review text.
			setRate(mDiffusion, (ImageView) getView().findViewById(R.id.critic_rate));
		} else {
			criticLayout.setVisibility(View.GONE);
		}
	}
	@Override
	public void showError(Throwable e) {
		e.printStackTrace();
	}
	/**
	 * Shows up to three upcoming broadcasts inline on phones and up to four on extra-large
	 * screens. The loop runs i from 0 to the limit inclusive and skips indexes past the list end,
	 * so 2 items on a phone fill 2 rows. The header opens a dialog with all of them, and its cast
	 * requires an ArrayList.
	 */
	@Override
	public void showNextDiffusions(final List<Diffusion> diffusions) {
		if(getView() == null) return;
		LinearLayout nextDiffLayout = (LinearLayout) getView().findViewById(R.id.next_episode_container);
		final ViewGroup nextDiffRvFakeList = (ViewGroup) getView().findViewById(R.id.next_episode_fake_list);
		if (diffusions != null && diffusions.size() > 0) {
			nextDiffLayout.setVisibility(View.VISIBLE);
			RelativeLayout mSeeNextDiffContainer = (RelativeLayout) getView().findViewById(R.id.next_diff_title_container);
			mSeeNextDiffContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DialogListNextdiff.newInstance("Prochains épisodes", (ArrayList<Diffusion>)diffusions).show(getFragmentManager(), "Prochains épisodes");
				}
			});
		} else {
			nextDiffLayout.setVisibility(View.GONE);
			return;
		}
		int rediffusionSize;
		if(isXLarge){
			rediffusionSize = 3;
		} else {
			rediffusionSize = 2;
		}
		for (int i = 0; i <= rediffusionSize; i++) {
			if (!(diffusions.size()-1 >= i))
				continue;

			final Diffusion nextDiffusion = diffusions.get(i);
			final View inflatedRediffItem = getActivity().getLayoutInflater().inflate(R.layout.next_diff_item,null,false);

			ImageUtils.setLogo(getContext(), (ImageView) inflatedRediffItem.findViewById(R.id.next_diff_logo_channel), nextDiffusion.getIdchaine());

			TextView date = (TextView) inflatedRediffItem.findViewById(R.id.next_diff_date);
			date.setText(nextDiffusion.getFulldDateString());
			TextView title = (TextView) inflatedRediffItem.findViewById(R.id.next_diff_title);
			title.setText(nextDiffusion.getSerieNextDiffTitre(getActivity()));
			nextDiffRvFakeList.addView(inflatedRediffItem);
			inflatedRediffItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping an item pushes a new, current-marked page for that broadcast into
					// the single container and onto the back stack. The back-stack listener then
					// sets the toolbar title.
					ProgrammeFragment fragment = ProgrammeFragment.newInstance(nextDiffusion.getIdDiffusion(),0,true);
					getActivity().getSupportFragmentManager().beginTransaction().add(R.id.single_fragment_container, fragment,"useless").addToBackStack(null).commit();
				}
			});
			if(isXLarge){
				// On extra-large screens the container is a GridLayout. After layout, each item's
				// width becomes the container width divided by the column count, so 900 px over 3
				// columns gives 300 px. Where the API allows, the listener removes itself after
				// one pass.
				nextDiffRvFakeList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							nextDiffRvFakeList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}

						GridLayout.LayoutParams params = (GridLayout.LayoutParams) inflatedRediffItem.getLayoutParams();
						int colCount = ((GridLayout)nextDiffRvFakeList).getColumnCount();
						params.width = nextDiffRvFakeList.getWidth()/colCount;
						inflatedRediffItem.setLayoutParams(params);
					}
				});

			}
		}
	}
	/**
	 * Merges the incoming list into mDiffusions and sorts by Diffusion's natural order. When
	 * mDiffusions is empty, the incoming list itself is kept without copying, so later calls add
	 * into it. Empty input leaves the strip unchanged.
	 */
	@Override
	public void showOnSameChannelSection(List<Diffusion> sameChannelDiffusions) {
		if(getView() == null) return;
		if (sameChannelDiffusions.size() > 0) {
			if (mDiffusions.size() > 0)
				mDiffusions.addAll(sameChannelDiffusions);
			else
				mDiffusions = sameChannelDiffusions;
			Collections.sort(mDiffusions);
			SameChannelAdapter adapter = new SameChannelAdapter(getActivity(), mDiffusions, mIdDiffusion, getActivity().findViewById(R.id.RootView));
			mSameChannelRecyclerView.setAdapter(adapter);
			((RelativeLayout) getView().findViewById(R.id.samechannel_container)).setVisibility(View.VISIBLE);
			// Posted so the scroll runs after the adapter is attached. It finds this broadcast's
			// index by id and scrolls it to 10dp from the start edge.
			mSameChannelRecyclerView.post(new Runnable() {
				@Override
				public void run() {
					for (int i=0; i < mDiffusions.size(); i++) {
						Diffusion diff = mDiffusions.get(i);
						if (diff.getIdDiffusion() == mIdDiffusion && getActivity() != null) {
							((LinearLayoutManager) mSameChannelRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, Utils.convertDpToPixel(10, getResources()));
							return;
						}
					}
				}
			});

		}
	}
	/**
	 * Follows the layout rules of showNextDiffusions: up to three repeats on phones and four on
	 * extra-large screens. Each item shows its channel logo and full date and opens a new page
	 * when tapped.
	 */
	@Override
	public void showRediffusions(final List<Diffusion> diffusions) {
		if(getView() == null) return;
		LinearLayout rediffLayout = (LinearLayout) getView().findViewById(R.id.rediffusion_container);
		final ViewGroup rediffRvFakeList = (ViewGroup) getView().findViewById(R.id.rediffusion_fake_list);
		if (diffusions != null && diffusions.size() > 0) {
			rediffLayout.setVisibility(View.VISIBLE);
			RelativeLayout seeRediffContainer = (RelativeLayout) getView().findViewById(R.id.rediff_title_container);
			seeRediffContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DialogListRediff.newInstance(isXLarge, "Rediffusions", (ArrayList<Diffusion>) diffusions).show(getFragmentManager(), "Rediffusions");
				}
			});
		} else {
			rediffLayout.setVisibility(View.GONE);
			return;
		}
		int rediffusionSize;
		if(isXLarge){
			rediffusionSize = 3;
		} else {
			rediffusionSize = 2;
		}
		for (int i = 0; i <= rediffusionSize; i++) {
			if (!(diffusions.size()-1 >= i))
				continue;

			final Diffusion rediffusion = diffusions.get(i);
			final View inflatedRediffItem = getActivity().getLayoutInflater().inflate(R.layout.rediff_item,null,false);

			ImageUtils.setLogo(getContext(), (ImageView) inflatedRediffItem.findViewById(R.id.rediff_logo_channel), rediffusion.getIdchaine());

			TextView textViewCount = (TextView)inflatedRediffItem.findViewById(R.id.title);
			textViewCount.setText(rediffusion.getFulldDateString());
			inflatedRediffItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ProgrammeFragment fragment = ProgrammeFragment.newInstance(rediffusion.getIdDiffusion(),0, true);
					getActivity().getSupportFragmentManager().beginTransaction().add(R.id.single_fragment_container, fragment,"useless").addToBackStack(null).commit();
				}
			});
			rediffRvFakeList.addView(inflatedRediffItem);


			if(isXLarge){
				rediffRvFakeList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							rediffRvFakeList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						final int height = rediffRvFakeList.getHeight();

						GridLayout.LayoutParams params = (GridLayout.LayoutParams) inflatedRediffItem.getLayoutParams();
						int colCount = ((GridLayout)rediffRvFakeList).getColumnCount();
						params.width = rediffRvFakeList.getWidth()/colCount;
						inflatedRediffItem.setLayoutParams(params);
					}
				});

			}
		}
	}
	/**
	 * Stores the factor even when the view is gone, so the value is kept for later use. Each size
	 * is the pixel dimension times the factor: a 15 px synopsis at factor 1.2 becomes 18 px.
	 */
	@Override
	public void updateFontSize(Float factor) {
		this.mFactor = factor;
		if(getView() == null) return;
		((TextView)getView().findViewById(R.id.synopsis)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mFactor*getResources().getDimension(R.dimen.synopsisSize));
		((TextView)getView().findViewById(R.id.missed)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mFactor*getResources().getDimension(R.dimen.missedSize));
		((TextView)getView().findViewById(R.id.wink)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mFactor*getResources().getDimension(R.dimen.winkSize));
		((TextView)getView().findViewById(R.id.critic)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mFactor*getResources().getDimension(R.dimen.criticSize));

		((TextView)getView().findViewById(R.id.info_type)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mFactor*getResources().getDimension(R.dimen.infosSize));
		((TextView)getView().findViewById(R.id.info_original_title)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mFactor*getResources().getDimension(R.dimen.infosSize));
		((TextView)getView().findViewById(R.id.info_sub_title)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mFactor*getResources().getDimension(R.dimen.infosSize));
		((TextView)getView().findViewById(R.id.info_others)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mFactor*getResources().getDimension(R.dimen.infosSize));
	}
}
