/*
 * Displays the detail screen of one dossier: a header image, a headline news item, a grid of
 * candidate pictures, the first contest entry and the latest news, each section shown only when
 * the dossier carries that data. The caller supplies the dossier through setDossier before the
 * view exists; onViewCreated binds every widget, then startContent registers a local broadcast
 * receiver for update and error actions keyed by the dossier ID and asks DossiersManager to fetch
 * it. When the update broadcast arrives, refreshContentData reloads the dossier from the manager
 * and rebuilds the sections. The receiver is unregistered in onDestroyView.
 */
package com.ldf.tele7.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ldf.tele7.R;
import com.ldf.tele7.dao.mobile.Dossier;
import com.ldf.tele7.dao.mobile.DossierCandidat;
import com.ldf.tele7.dao.mobile.DossierJeuxConcours;
import com.ldf.tele7.dao.mobile.DossierNews;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.DossiersManager;
import com.ldf.tele7.utils.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class DossierDetailFragment extends Fragment {
	private ImageView headerView;
	private LayoutInflater inflater;
	private View
	dossierLayoutHeader,
	layoutUne,
	layoutDiff,
	layoutCandidats,
	layoutJeuxConc,
	layoutNews;
	private LinearLayout
	lastNewsContainer,
	candidatsContainer1,
	candidatsContainer2,
	candidatsContainer3;
	private View partageView;

	private TextView
	titreCandidats,
	prochaineDiff,
	dateDiff,
	heureDiff,
	tousCandidats,
	titreJeuxConc,
	textJeuxConc,
	newsUne,
	titreActu,
	titreLastNews,
	toutesLesNews,
	tousJeuxConc;
	private ImageView
	imgDiff;

	private boolean isXLarge;

	/**
	 * Holds the dossier passed to setDossier; refreshContentData replaces it with the manager's
	 * copy of the same ID.
	 */
	private Dossier mDossier;
	/**
	 * Acts only while the fragment is attached and has a view; an update rebuilds the content,
	 * while an error swaps the progress indicator for the network view.
	 */
	private BroadcastReceiver handlerCast = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if (mDossier != null  && getActivity()!= null && getView()!= null){
				if(("notif_dossiers_update-"+mDossier.getID()).equals(intent.getAction())){
					refreshContentData();
					reloadLigatus();
					reloadDigiteka();
				}else if(("notif_dossiers_update_error-"+mDossier.getID()).equals(intent.getAction())){
					// An error after a successful load leaves the existing content on screen; the
					// network view appears only if the dossier never received data.
					if(! mDossier.isUpdated()){
						getView().findViewById(R.id.dossierficheloadprogress).setVisibility(View.GONE);
						getView().findViewById(R.id.dossiersviewnetwork).setVisibility(View.VISIBLE);
					}
				}
			}
		};
	};
	/**
	 * Shares the dossier title and link as plain text through the system chooser; nothing happens
	 * offline or while the title is still null.
	 */
	private OnClickListener onPartageListener =  new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(!DataManager.isConnected(getActivity())){
				Toast.makeText(getActivity(), R.string.alert_no_network, Toast.LENGTH_LONG).show();
				return;
			}

			if(mDossier == null || mDossier.getTitre() == null )
				return ;
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

			// The subject is the title wrapped in double quotes.
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "\""+ mDossier.getTitre()+"\"");
			String msg = getResources().getString(R.string.partage_dossier);

			// The placeholder tokens in the shared template are replaced by the title and the
			// share link.
			msg =	msg.replace("__nomdossier__", mDossier.getTitre()) ;
			msg =	msg.replace("__link__", mDossier.getPartage()) ;

			List <ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
			// If any app that can receive the share has a package name containing the matched
			// text, one extra line is appended once, then the scan stops.
			for (ResolveInfo resolveInfo: resInfoList)
				if (resolveInfo.activityInfo.packageName.contains("twitter")) {
					msg = msg +  "\n "+getResources().getString(R.string.partage_twitter) ;
					break;
				}

			shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
			shareIntent.setType("text/plain");
			startActivity(Intent.createChooser(shareIntent, "Partager via..."));

			Bundle b = new Bundle();
			b.putString("type", "dossiers");
			b.putString("titre",  mDossier.getTitre());
			b.putString("id",  String.valueOf(mDossier.getID()));

		}

	};
	/**
	 * Each candidate image carries its list index as a String tag, parsed back here; large screens
	 * open the all-candidates screen at that position, others open the single candidate sheet.
	 */
	private OnClickListener candidatListener =  new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(isXLarge){
				getActivity().startActivity(new Intent(getActivity(), DossiersTousCandidatActivity.class)
				.putExtra("dossier", mDossier)
				.putExtra("position",  Integer.parseInt((String)v.getTag())));
			}else{
				getActivity().startActivity(new Intent(getActivity(), DossiersCandidatsFicheActivity.class)
				.putExtra("dossier", mDossier)
				.putExtra("position",  Integer.parseInt((String)v.getTag())));
			}
		}
	};



	/**
	 * Tags hold a DossierNews; large screens, or phones with rotation enabled, open the news flow,
	 * others open the single article with its index in the dossier news list.
	 */
	private OnClickListener newsListener =  new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(isXLarge || DataManager.getInstance(getActivity()).isMobileRotationEnabled()){
				getActivity().startActivity(new Intent(getActivity(), FluxNewsActivity.class)
				.putExtra("dossier", mDossier)
				.putExtra("news", ((DossierNews)v.getTag()).getNews()));
			}else{
				getActivity().startActivity(new Intent(getActivity(), NewsDetailsActivity.class)
				.putExtra("newsposition",  mDossier.getNewsList().indexOf(v.getTag()))
				.putExtra("dossier", mDossier)
				.putExtra("news", ((DossierNews)v.getTag()).getNews()));
			}

		}
	};
	private OnClickListener tousCandidatsListener =  new OnClickListener() {
		@Override
		public void onClick(View v) {
			getActivity().startActivity(new Intent(getActivity(), DossiersTousCandidatActivity.class).putExtra("dossier", mDossier));
		}
	};
	/**
	 * Set by startContent once the dossier has a title; until then refreshContentData routes
	 * through startContent again.
	 */
	private boolean initok = false;

	/**
	 * Opens a web view on the image field of the first contest entry, so the list must be
	 * non-empty when this runs.
	 */
	private OnClickListener jeuxConcourListener =  new OnClickListener() {
		@Override
		public void onClick(View v) {
			getActivity().startActivity(new Intent(getActivity(), PubWebViewActivity.class)
			.putExtra("showActionBar", true)
			.putExtra("url",  mDossier.getJeuxConcList().get(0).getImage()));
		}
	};
	/**
	 * Opens the news flow starting at the first news item of the dossier.
	 */
	private OnClickListener toutesNewsListener =  new OnClickListener() {
		@Override
		public void onClick(View v) {
			getActivity().startActivity(new Intent(getActivity(), FluxNewsActivity.class)
			.putExtra("dossier", mDossier)
			.putExtra("news",  mDossier.getNewsList().get(0).getNews() ));
		}
	};

	private OnClickListener prochaineDiffListener =  new OnClickListener() {
		@Override
		public void onClick(View v) {
			Toast.makeText(getActivity(), "TODO click Prochaine diff >"+ v.getTag(), Toast.LENGTH_SHORT).show();
		}
	};
	private OnClickListener tousJClistener =  new OnClickListener() {
		@Override
		public void onClick(View v) {
			Toast.makeText(getActivity(), "TODO click Tous Jeux Concours", Toast.LENGTH_SHORT).show();
		}
	};



	////LIGATUS
	private boolean tagged = false;
	private String capptainActivity = "" ;

	/**
	 * Formats a timestamp as hour, a literal h, then minutes, so 14:05 becomes 14h05.
	 */
	private static SimpleDateFormat formater = new SimpleDateFormat("HH'h'mm");
	/**
	 * Today's date as dd/MM/yyyy, compared with each news date string to drop the date for
	 * same-day items.
	 */
	private String currentDate;

	/**
	 * Returns an empty block on TV devices and the iframe markup otherwise.
	 */
	private String getDigitekaBlock(){
		if( DataManager.getInstance(getActivity()).isGoogleTv())
			return "";
		return "<iframe src=\"http://www.ultimedia.com/deliver/generic/iframe/mdtk/01848281/zone/1/src/35pmlx\" width=\"1000\" height=\"1000\" frameborder=\"0\" scrolling=\"no\" allowtransparency=\"true\"></iframe>";
	}
	/**
	 * Picks the iframe markup by device class: one for phones, another for extra-large screens,
	 * and an empty string for anything else.
	 */
	private String getLigatusBlock(){
		if( DataManager.getInstance(getActivity()).isMobile())
			return "<iframe id=\"ligatus_55337\" name=\"ligatus_55337\" src=\"http://a.ligatus.com/?ids=55337\" width=\"100%\" height=\"220\" frameborder=\"0\" scrolling=\"no\" allowtransparency=\"true\"></iframe>";
		if(  DataManager.getInstance(getActivity()).isXLarge()	 )
			return "<iframe id=\"ligatus_55339\" name=\"ligatus_55339\" src=\"http://a.ligatus.com/?ids=55339\" width=\"100%\" height=\"220\" frameborder=\"0\" scrolling=\"no\" allowtransparency=\"true\"></iframe>";
		return "";
	}
	public void delDigiteka() {
	}
	public void reloadDigiteka() {
	}

	@SuppressLint("NewApi")
	public void reloadLigatus() {
	}


	//END LIGATUS

	private void initView() {
		// Caches every widget once per view; must run after the view is inflated and before
		// refreshContentData touches these fields.
		View vi = getView();
		dossierLayoutHeader = vi.findViewById(R.id.dossierLayoutHeader);
		headerView = (ImageView) vi.findViewById(R.id.dossierHeaderImage);
		partageView = vi.findViewById(R.id.dossierPartage);
		layoutUne = vi.findViewById(R.id.dossierLayoutUne);
		titreActu = (TextView) vi.findViewById(R.id.dossiertitreActu);
		newsUne = (TextView) vi.findViewById(R.id.dossierNewsUne);
		layoutDiff = vi.findViewById(R.id.dossierLayoutDiff);
		prochaineDiff = (TextView) vi.findViewById(R.id.dossierProchaineDiff);
		imgDiff = (ImageView) vi.findViewById(R.id.dossierImgDiff);
		dateDiff = (TextView)  vi.findViewById(R.id.dossierDateDiff);
		heureDiff = (TextView) vi.findViewById(R.id.dossierHeureDiff);
		layoutCandidats = vi.findViewById(R.id.dossierLayoutCandidats);
		titreCandidats = (TextView) vi.findViewById(R.id.dossierTitreCandidats);
		candidatsContainer1  = (LinearLayout) vi.findViewById(R.id.dossierCandidatsContainer1);
		candidatsContainer2  = (LinearLayout) vi.findViewById(R.id.dossierCandidatsContainer2);
		candidatsContainer3  = (LinearLayout) vi.findViewById(R.id.dossierCandidatsContainer3);
		tousCandidats = (TextView) vi.findViewById(R.id.dossiersTousCandidats);
		layoutJeuxConc = vi.findViewById(R.id.dossierLayoutJeuxConc);
		titreJeuxConc = (TextView) vi.findViewById(R.id.dossierTitreJeuxConc);
		textJeuxConc = (TextView) vi.findViewById(R.id.dossierTextJeuxConc);
		tousJeuxConc = (TextView) vi.findViewById(R.id.dossiersTousJeuxConc);
		layoutNews = vi.findViewById(R.id.dossierLayoutNews);
		titreLastNews = (TextView) vi.findViewById(R.id.dossierLastNews);
		lastNewsContainer = (LinearLayout) vi.findViewById(R.id.dossierLastNewsContainer);
		toutesLesNews = (TextView) vi.findViewById(R.id.dossiersToutesLesNews);
	}


	/**
	 * Any NullPointerException raised while building is caught and logged, so a partially filled
	 * screen can remain without crashing.
	 */
	private void refreshContentData() {
		try {
			// A dossier that had no title at startContent is fetched again and startContent is
			// rerun, which registers the receiver and launches a fetch once more.
			if (!initok ){
				mDossier = DossiersManager.getInstance(getActivity()).getDossier(mDossier.getID());
				startContent();

			}else if (mDossier!= null)
				mDossier = DossiersManager.getInstance(getActivity()).getDossier(mDossier.getID());

			// Nothing is drawn until the manager's copy is flagged as updated; the progress
			// indicator stays visible meanwhile.
			if(mDossier == null  || ! mDossier.isUpdated())
				return ;

			partageView.setOnClickListener(onPartageListener);

			// Extra-large screens use the full emission image, all others the mobile variant.
			if(DataManager.getInstance(getActivity()).isXLarge())
				ImageUtils.setLogo(getContext(), headerView, mDossier.getImageEmission());
			else
				ImageUtils.setLogo(getContext(), headerView, mDossier.getImageEmissionMobile());
			dossierLayoutHeader.setVisibility(View.VISIBLE);

			DossierNews dossierNews = mDossier.getNewsUne();
			// A headline news with an empty ID is treated as absent and its section stays hidden.
			if(dossierNews != null && ! dossierNews.getId().equals("")){
				titreActu.setText(mDossier.getTitreActu());
				newsUne.setText(dossierNews.getTitre());
				layoutUne.setTag(dossierNews);
				layoutUne.setOnClickListener(newsListener);
				layoutUne.setVisibility(View.VISIBLE);
			}
			List<DossierCandidat> candidatsList = mDossier.getCandidatsList();
			if(candidatsList != null && ! candidatsList.isEmpty()){
				titreCandidats.setText(mDossier.getTitreCandidat());

				// Column width comes from the display width in pixels; the integer division
				// happens before the proportion is applied.
				Display display = getActivity().getWindowManager().getDefaultDisplay();
				boolean isOrientationPortrait = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

				// On large screens, landscape fits 5 columns and portrait 3, each scaled by 0.6: a
				// 1200 px portrait display gives 1200/3 = 400, times 0.6 = 240 px; phones use a
				// third of the width, so 1080 px gives 360 px.
				int rightNum = 5;
				float proportion = 1.0f;
				float columnWidth;
				if(isXLarge){
					if(isOrientationPortrait)
						rightNum = 3;
					proportion = 0.6f;
					columnWidth = ( display.getWidth() / rightNum ) * proportion;
				}else columnWidth = display.getWidth() / 3 ;

				// Cells keep a 1 to 1.4 ratio, so a 240 px column is 336 px tall.
				float columnHeight = columnWidth * 1.4f;

				candidatsContainer1.removeAllViews();
				candidatsContainer2.removeAllViews();
				if(isXLarge)
					candidatsContainer3.removeAllViews();

				// Fewer than 13 candidates on a large screen use only two rows, so the third
				// container is hidden.
				if(isXLarge && candidatsList.size() < 13)
					candidatsContainer3.setVisibility(View.GONE);
				
				// At most 15 candidates are shown, in list order, each tagged with its index for
				// candidatListener.
				for(int i=0;i< candidatsList.size() &&  i < 15 ; i++){
					ImageView imageView = new ImageView(getActivity());
					imageView.setScaleType(ScaleType.FIT_XY);
					if(i < candidatsList.size()){
						DossierCandidat dmi = candidatsList.get(i);
						imageView.setTag(String.valueOf(i));
						imageView.setOnClickListener(candidatListener);

						ImageUtils.setLogo(getContext(), imageView, DataManager.getResizeURLDossierPX((int)columnWidth, (int)columnHeight, dmi.getImage()));
					}
					// With 13 or more on a large screen, index multiples of 3 go to row one,
					// remaining even indices to row two, the rest to row three; for 15 items this
					// gives rows 0,3,6,9,12 / 2,4,8,10,14 / 1,5,7,11,13, five each.
					if(isXLarge  && candidatsList.size() >=13){
						if(i %3 == 0 )
							candidatsContainer1.addView(imageView, new LayoutParams((int)columnWidth, (int)columnHeight));
						else if(i % 2 == 0 )
							candidatsContainer2.addView(imageView, new LayoutParams((int)columnWidth, (int)columnHeight));
						else
							candidatsContainer3.addView(imageView, new LayoutParams((int)columnWidth, (int)columnHeight));
					}else{
						// Otherwise indices alternate between the first two rows, even indices on
						// top.
						if(i %2 == 0 )
							candidatsContainer1.addView(imageView, new LayoutParams((int)columnWidth, (int)columnHeight));
						else
							candidatsContainer2.addView(imageView, new LayoutParams((int)columnWidth, (int)columnHeight));
					}
				}

				tousCandidats.setOnClickListener(tousCandidatsListener);
				tousCandidats.setText(mDossier.getTitreCandidat().toUpperCase());
				layoutCandidats.setVisibility(View.VISIBLE);
			}

			// Only the first contest entry is displayed; the link to all entries stays hidden.
			List<DossierJeuxConcours>  jeuxConcList = mDossier.getJeuxConcList();
			if(jeuxConcList != null  && ! jeuxConcList.isEmpty()){
				DossierJeuxConcours jeuxConc = jeuxConcList.get(0);
				textJeuxConc.setText(jeuxConc.getTitre());
				textJeuxConc.setTag(jeuxConc.getId());
				textJeuxConc.setOnClickListener(jeuxConcourListener);
				tousJeuxConc.setVisibility(View.GONE);
				layoutJeuxConc.setVisibility(View.VISIBLE);
			}
			List<DossierNews> newsList = mDossier.getNewsList();

			// Cleared before rebuilding so that a repeated refresh, such as after rotation, does
			// not stack duplicate items.
			lastNewsContainer.removeAllViews();

			if(newsList != null  && ! newsList.isEmpty()){
				// On phones a line break separates the label from the dossier title.
				titreLastNews.setText("Dernières news "+(isXLarge?"":"\n")+mDossier.getTitre());
				LinearLayout subContainer = null;
				if(DataManager.getInstance(getActivity()).isXLarge()){
					int i = 0 ;
					LinearLayout.LayoutParams lap = null;
					// Large screens lay out up to 6 news in horizontal rows of two; a new row
					// starts at each even index, and each item takes equal weight.
					for(i=0; i < newsList.size() && i < 6;i++){
						if(i % 2 == 0 ){
							subContainer = new LinearLayout(getActivity());
							subContainer.setOrientation(LinearLayout.HORIZONTAL);
							lastNewsContainer.addView(subContainer);
						}
						View vi = inflater.inflate(R.layout.dossiers_news_item, null);
						ImageView loRiup = (ImageView) vi.findViewById(R.id.imageView);
						TextView loRiupTV = (TextView) vi.findViewById(R.id.titreTextView);
						TextView dateTV = (TextView) vi.findViewById(R.id.dateTextView);
						DossierNews dnews = newsList.get(i);
						loRiupTV.setText(dnews.getTitre());
						String date = dnews.getDateString();
						// The prefix is dropped when the date string is the placeholder or today's
						// date, leaving only the time; otherwise it reads the date, a dash, then
						// the time.
						dateTV.setText(( "00/00/0000".equals(date) ||  currentDate.equals(date)?"":(date+" - "))+ formater.format(Long.valueOf(dnews.getDateStamp())));

						ImageUtils.setLogo(getContext(), loRiup, dnews.getImage());
						vi.setTag(dnews);
						vi.setOnClickListener(newsListener);
						lap  = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1) ;
						subContainer.addView(vi, lap);
					}
					// odd count: pad the last row so the single item keeps half the width
					if(i < 6 && i % 2 == 1 ){
						subContainer.addView(new View(getActivity()), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1)) ;
					}
				}else{
					// Phones stack up to 3 news vertically, with the same date rule as large
					// screens.
					for(int i=0; i < newsList.size() && i < 3;i++){
						View vi = inflater.inflate(R.layout.dossiers_news_item, null);
						ImageView loRiup = (ImageView) vi.findViewById(R.id.imageView);
						TextView loRiupTV = (TextView) vi.findViewById(R.id.titreTextView);
						TextView dateTV = (TextView) vi.findViewById(R.id.dateTextView);
						DossierNews dnews = newsList.get(i);
						loRiupTV.setText(dnews.getTitre());
						String date = dnews.getDateString();
						dateTV.setText(( "00/00/0000".equals(date) ||  currentDate.equals(date)?"":(date+" - "))+ formater.format(Long.valueOf(dnews.getDateStamp())));
						ImageUtils.setLogo(getContext(), loRiup, dnews.getImage());
						vi.setTag(dnews);
						vi.setOnClickListener(newsListener);
						lastNewsContainer.addView(vi);
					}
				}

				layoutNews.setVisibility(View.VISIBLE);

				toutesLesNews.setText("TOUTES LES NEWS "+(isXLarge?"" : "\n")  + mDossier.getTitre().toUpperCase());
				toutesLesNews.setOnClickListener(toutesNewsListener);

			}
			// Reached only after all sections are built, so the progress indicator hides once
			// content exists.
			getView().findViewById(R.id.dossierficheloadprogress).setVisibility(View.GONE);

		} catch (NullPointerException e) {
			// Logged and swallowed so that a missing widget or field does not end the fragment.
			DataManager.showLogException(e);
		}

	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		refreshContentData();

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		return  this.inflater.inflate(R.layout.dossiers_details, container, false);
	}
	@Override
	public void onDestroyView() {
		try {
			// Guarded because startContent may not have registered the receiver, for example when
			// no dossier was set.
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(handlerCast);
		} catch (Exception e) {
			DataManager.showLogException(e);
		}
		super.onDestroyView();
	}
	@Override
	public void onPause() {
		tagged = false;
		delDigiteka();
		super.onPause();

	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,  WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		// Every non-mobile device counts as large here, while refreshContentData also asks
		// DataManager directly for the extra-large case.
		isXLarge = ! DataManager.getInstance(getActivity()).isMobile() ;

		// Captured once per view creation, so a screen kept open past midnight still compares
		// against the earlier day.
		currentDate = String.valueOf(DateFormat.format("dd/MM/yyyy",  UtilString.getCalendar()));

		initView();
		startContent();
	}

	/**
	 * Must be called before the view is created for startContent to act; returns this for
	 * chaining.
	 */
	public  DossierDetailFragment setDossier(Dossier dossier) {
		mDossier = dossier;
		return this;
	}
	/**
	 * Does nothing without a view or a dossier; otherwise registers for both broadcasts of this
	 * dossier ID and requests the data, whose arrival triggers refreshContentData.
	 */
	public void startContent() {
		if(getView() == null || mDossier  == null)
			return ;
		try {
			// A titled dossier marks initialisation done, resets the scroll to the top and hides
			// the share_intent view.
			if(mDossier.getTitre()  != null){
				initok = true;

				((ScrollView)getView().findViewById(R.id.scrollFicheView)).scrollTo(0, 0);
				getView().findViewById(R.id.share_intent).setVisibility(View.GONE);
			}
		} catch (NullPointerException e) {
			DataManager.showLogException(e);
		}
		// The action strings embed the dossier ID, so only broadcasts for this dossier reach the
		// receiver.
		IntentFilter intentFilter = new IntentFilter("notif_dossiers_update-"+mDossier.getID());
		intentFilter.addAction("notif_dossiers_update_error-"+mDossier.getID());
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(handlerCast, intentFilter);
		// The manager answers asynchronously through the broadcasts registered just above, which
		// is why registration must come first.
		DossiersManager.getInstance(getActivity()).lauchDossierGetting(mDossier.getID());
	}
}
