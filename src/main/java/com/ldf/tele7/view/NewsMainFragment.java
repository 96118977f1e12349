/*
 * Hosts a news list and, on xlarge devices or when mobile rotation is enabled, a news details pane
 * as child fragments, and arranges the two containers for the current orientation. Values handed
 * in through setOtherFluxNews or the arguments bundle (dossier, replay, audience, pushed news) are
 * copied into the children's arguments in onViewCreated once the fromOtherFlux flag is set. On
 * xlarge devices a broadcast receiver, registered in onViewCreated and unregistered in
 * onDestroyView, works with onResume to toggle a margin on the details container from
 * remote-control state. setConfig runs at view creation and on every configuration change, and
 * does nothing without a view.
 */
package com.ldf.tele7.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.ldf.tele7.audience.methods.GetAudienceNews;
import com.ldf.tele7.dao.mobile.Dossier;
import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.master.DFPFragment;
import com.ldf.tele7.replay.methods.GetReplayNews;

import java.util.List;

public class NewsMainFragment extends DFPFragment{


	/**
	 * Set only through setOtherFluxNews; when non-null it is given to the list child and also
	 * stops the receiver from changing the padding.
	 */
	private List<News> listeNews;
	/**
	 * News to open directly, filled from setOtherFluxNews or the "news" argument; its ID is parsed
	 * as an int at the end of onViewCreated, so it must hold a decimal integer string.
	 */
	private News pushedNews;
	/**
	 * Once true, onViewCreated stops reading the arguments bundle, so values set by
	 * setOtherFluxNews are not overwritten, and it forwards the stored values to the children
	 * instead.
	 */
	private boolean fromOtherFlux = false;
	/**
	 * Handles the two remote-control selection actions; padding changes apply only while the view
	 * exists and neither pushedNews nor listeNews is set.
	 */
	public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			//XLARGE MANAGEMENT
			if(getView() != null && pushedNews == null && listeNews == null){
				if("teleComSelected".equals(intent.getAction())){
					if(getView() != null){
						setPadding(true);
					}
				} else if("teleComNotSelected".equals(intent.getAction())){
					if(getView() != null){
						setPadding(false);

					}
				}
			}


		}
	};
	private Dossier mDossier;
	private GetReplayNews getReplayNews;
	private GetAudienceNews audienceNews;

	/**
	 * Asks DataManager to add or remove the remote-control margin on the details container;
	 * getView() is dereferenced directly, so callers check it first.
	 */
	private void setPadding(boolean needMargin){
		if(needMargin){
			DataManager.addMarginTeleCom(getView().findViewById(R.id.fragmentContainer2), true);
		} else{
			DataManager.addMarginTeleCom(getView().findViewById(R.id.fragmentContainer2),false);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Re-lays out the containers, for example switching the phone layout between a row and a
		// column on rotation.
		setConfig(newConfig);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.news_main, container,false);
	}

	@Override
	public void onDestroyView() {

		// Children are found by the tags given in onViewCreated; commitAllowingStateLoss lets the
		// removal go through even after state has been saved.
		if(getView().findViewById(R.id.fragmentContainer3) != null){
			NewsListFragment oldFrag = ((NewsListFragment)getChildFragmentManager().findFragmentByTag("NewsListFragment"));
			if(oldFrag != null){
				FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
				transaction.remove(oldFrag);
				transaction.commitAllowingStateLoss();
			}
		}


		if(getView().findViewById(R.id.fragmentContainer2) != null){
			NewsDetailsFragment star = (NewsDetailsFragment)  getChildFragmentManager().findFragmentByTag("NewsDetailsFragment");
			if(star != null){
				FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
				transaction.remove(star);
				transaction.commitAllowingStateLoss();
			}
		}

		// Matches the registration done in onViewCreated on xlarge devices; any exception from
		// unregistering, such as for a receiver that was never registered, is ignored.
		if(DataManager.getInstance(getActivity()).isXLarge()){
			try{
				getActivity().unregisterReceiver(broadcastReceiver);

			} catch (Exception e){

			}
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();


		// Sets the margin from the current box connection on every resume, so it is correct even
		// when no selection broadcast arrives.
		if(DataManager.getInstance(getActivity()).isXLarge() && getView() != null){

			if(TeleCommandeManager.getInstance(getActivity()).isBoxConnected()){
				setPadding(true);
			} else {
				setPadding(false);
			}
		}

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {


		super.onViewCreated(view, savedInstanceState);
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

		NewsListFragment listView = new NewsListFragment();
		// The list child gets the dossier list only when one was set through setOtherFluxNews.
		if(listeNews != null){
			listView.setDossierNews(listeNews);
		}

		// Arguments are read only while the flag is still false; a missing "fromOtherFlux" key
		// reads as false, but the other values are still copied into the fields.
		if(!fromOtherFlux && getArguments() != null){
			fromOtherFlux = getArguments().getBoolean("fromOtherFlux",false);
			mDossier = (Dossier) getArguments().getSerializable("dossier");
			getReplayNews = (GetReplayNews) getArguments().getSerializable("replay");
			audienceNews = (GetAudienceNews) getArguments().getSerializable("audience");
			pushedNews = (News) getArguments().getSerializable("news");

		}

		// The list child gets every value except the pushed news, which goes only to the details
		// child below.
		if(fromOtherFlux){
			Bundle args = new Bundle();
			args.putBoolean("fromOtherFlux", true);
			args.putSerializable("dossier", mDossier);
			args.putSerializable("replay", getReplayNews);
			args.putSerializable("audience", audienceNews);
			listView.setArguments(args);
		}

		// Added under a fixed tag so onDestroyView can find and remove it later.
		transaction.replace(getView().findViewById(R.id.fragmentContainer3).getId(), listView, "NewsListFragment");

		// Two-pane mode gets a details child when the layout has fragmentContainer2; otherwise the
		// separators and the details container are hidden, leaving the list alone.
		if(DataManager.getInstance(getActivity()).isXLarge() || DataManager.getInstance(getActivity()).isMobileRotationEnabled()){

			setConfig(getActivity().getResources().getConfiguration());

			// Find the fragmentContainer2 and insert the fragment there
			if(getView().findViewById(R.id.fragmentContainer2) != null){
				NewsDetailsFragment fragment = new NewsDetailsFragment();
				if(fromOtherFlux){
					Bundle args = new Bundle();
					args.putBoolean("fromOtherFlux", true);
					args.putSerializable("dossier", mDossier);
					args.putSerializable("replay", getReplayNews);
					args.putSerializable("audience", audienceNews);
					args.putSerializable("news", pushedNews);
					fragment.setArguments(args);
				}
				transaction.replace(getView().findViewById(R.id.fragmentContainer2).getId(), fragment, "NewsDetailsFragment");
			}

		} else{
			if(!DataManager.getInstance(getActivity()).isMobileRotationEnabled()){
				getView().findViewById(R.id.verticalSeparator).setVisibility(View.GONE);
				getView().findViewById(R.id.horizontalSeparator).setVisibility(View.GONE);
				getView().findViewById(R.id.fragmentContainer2).setVisibility(View.GONE);
			}
		}
		// Both children are added in this one transaction.
		transaction.commitAllowingStateLoss();



		if(DataManager.getInstance(getActivity()).isXLarge()){

			//XLARGE MANAGEMENT
			IntentFilter broadcastIntentFilter = new IntentFilter("teleComSelected");
			broadcastIntentFilter.addAction("teleComNotSelected");
			getActivity().registerReceiver(broadcastReceiver, broadcastIntentFilter);
		}

		// Asks the list to show the pushed news by its numeric ID; Integer.parseInt throws
		// NumberFormatException if the ID is not a decimal integer.
		if(pushedNews != null){
			NewsListFragment.setNewsFragmentContent(Integer.parseInt(pushedNews.getID()));
		}
	}

	public void setConfig(Configuration newConfig){

		// Also guards onConfigurationChanged arriving while no view exists.
		if (getView() == null)  return;

		// Google TV layouts are left as inflated.
		if(!DataManager.getInstance(getActivity()).isGoogleTv()){
			if(DataManager.getInstance(getActivity()).isXLarge()){
				try{
					// Landscape gives list and details equal weights of 50, so they share the
					// space evenly; a missing container's NullPointerException is swallowed below.
					if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){

						getView().findViewById(R.id.fragmentContainer3).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 50f));

						getView().findViewById(R.id.fragmentContainer2).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 50f));
					} 
					else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){

						if(DataManager.getInstance(getActivity()).isXLarge()){
							// Portrait fixes the list at 267 dp converted to pixels (for example
							// 534 px at density 2.0), and the details container, weight 1, takes
							// the remaining space.
							int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 267, getResources().getDisplayMetrics());
							getView().findViewById(R.id.fragmentContainer3).setLayoutParams(new LinearLayout.LayoutParams(pixels, LinearLayout.LayoutParams.MATCH_PARENT));
						} else{
							getView().findViewById(R.id.fragmentContainer3).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 50f));
						}
						getView().findViewById(R.id.fragmentContainer2).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
					}
				} catch(NullPointerException e){}
			} else{
				if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
					((LinearLayout) getView().findViewById(R.id.containerView)).setOrientation(LinearLayout.HORIZONTAL);

					// Each view is removed, then re-inserted at index 0 in reverse order, leaving
					// list, vertical separator, horizontal separator ahead of the other children
					// of containerView.
					View rightListView = getView().findViewById(R.id.fragmentContainer3);
					View horizontalSepar = getView().findViewById(R.id.horizontalSeparator);
					View verticalSepar = getView().findViewById(R.id.verticalSeparator);
					((LinearLayout) getView().findViewById(R.id.containerView)).removeView(rightListView);
					((LinearLayout) getView().findViewById(R.id.containerView)).removeView(horizontalSepar);
					((LinearLayout) getView().findViewById(R.id.containerView)).removeView(verticalSepar);

					((LinearLayout) getView().findViewById(R.id.containerView)).addView(horizontalSepar, 0);
					((LinearLayout) getView().findViewById(R.id.containerView)).addView(verticalSepar, 0);
					((LinearLayout) getView().findViewById(R.id.containerView)).addView(rightListView, 0);

					getView().findViewById(R.id.verticalSeparator).setVisibility(View.VISIBLE);
					getView().findViewById(R.id.horizontalSeparator).setVisibility(View.GONE);
				} 
				else {
					((LinearLayout) getView().findViewById(R.id.containerView)).setOrientation(LinearLayout.VERTICAL);


					// Here they are appended at the end instead, giving the other children, then
					// horizontal separator, vertical separator and list, with only the horizontal
					// separator shown.
					View rightListView = getView().findViewById(R.id.fragmentContainer3);
					View horizontalSepar = getView().findViewById(R.id.horizontalSeparator);
					View verticalSepar = getView().findViewById(R.id.verticalSeparator);
					((LinearLayout) getView().findViewById(R.id.containerView)).removeView(rightListView);
					((LinearLayout) getView().findViewById(R.id.containerView)).removeView(horizontalSepar);
					((LinearLayout) getView().findViewById(R.id.containerView)).removeView(verticalSepar);

					((LinearLayout) getView().findViewById(R.id.containerView)).addView(horizontalSepar);
					((LinearLayout) getView().findViewById(R.id.containerView)).addView(verticalSepar);
					((LinearLayout) getView().findViewById(R.id.containerView)).addView(rightListView);

					getView().findViewById(R.id.verticalSeparator).setVisibility(View.GONE);
					getView().findViewById(R.id.horizontalSeparator).setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Takes effect at the next onViewCreated: it sets fromOtherFlux, so that method forwards these
	 * values to the children rather than reading the arguments.
	 */
	public void setOtherFluxNews(News pusherNews, List<News> listeNewsO, Dossier mDossierO, 
			GetReplayNews getReplayNewsO, GetAudienceNews audienceNewsO){
		this.pushedNews = pusherNews;
		this.listeNews = listeNewsO;
		fromOtherFlux = true;
		this.mDossier = mDossierO;
		this.getReplayNews = getReplayNewsO;
		this.audienceNews = audienceNewsO;
	}

}
