/*
 * Shows one TV channel's schedule as an item in a recycled list. refresh shows the channel logo
 * and a loading state, then starts a background task that fetches the channel's broadcasts for the
 * chosen day from the shared GuideTv store. When the task finishes for the position it was started
 * for, a runnable posted to the list replaces the loading view with either the aucunprog view or
 * the broadcast list. The list adapter is built once and reused; when showAds is set, it is
 * wrapped in a MoPub adapter that mixes native ads into the rows.
 */
package com.ldf.tele7.presenters;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.conf.DfpManager;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.data.local.GuideTv;
import com.ldf.tele7.itemdecoration.DividerItemDecoration;
import com.ldf.tele7.presadapters.ChaineGTVAdapter;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.ViewPresenter;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;

import java.util.Calendar;
import java.util.List;

public class GuideTVXLPresenter extends ViewPresenter<Chaine> {

	/**
	 * Static, so the choice applies to every instance; when false, the broadcast adapter is set on
	 * the list directly with no ad wrapper.
	 */
	private static boolean showAds = true;
	private View view;
	private RecyclerView list = null;
	private LinearLayout load, aucunprog;
	private ImageView mChannelView;
	private ChaineGTVAdapter grilleAdapter;
	private Context mContext;
	private MoPubRecyclerAdapter mopubAdapter;
	private LoadDiffusionTask loadTask;
	private Calendar calendar;
	private Calendar calendarSelectedHoraires;
	private View.OnClickListener onClickListener;

	/**
	 * Shared by all instances and fetched once, on the first initViewPresenter call.
	 */
	private static GuideTv guideTv;

	private void mapViews(View v) {
		list = v.findViewById(R.id.listViewProg);
		load = v.findViewById(R.id.load);
		aucunprog = v.findViewById(R.id.aucunprog);
		mChannelView = v.findViewById(R.id.imageViewChaine);
	}

	@Override
	public View getView() {
		return view;
	}

	@Override
	public void refresh() {
		if (view == null) {
			return;
		}

		Chaine data = getData();
		view.setTag(R.id.tag_content, data);
		view.setTag(R.id.tag_position, getPosition());
		if (data != null) {
			view.setVisibility(View.VISIBLE);
			ImageUtils.setLogo(mContext, mChannelView, data.getId(), false);
			load.setVisibility(View.VISIBLE);
			aucunprog.setVisibility(View.GONE);
			list.setVisibility(View.GONE);

			// An AsyncTask can run only once, so a task that has started or finished is cancelled
			// and dropped here and a fresh one is built below; a task still PENDING is reused with
			// the new data.
			if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.PENDING) {
				cancelPending();
			}
			if (loadTask == null) {
				loadTask = new LoadDiffusionTask(data, getPosition());
			} else {
				loadTask.setData(data, getPosition());
			}
			loadTask.execute();
		} else {
			view.setVisibility(View.GONE);
		}
	}

	public void cancelPending() {
		if( loadTask != null ){
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	public void destroy(){
		if(mopubAdapter != null){
			// destroy may throw IllegalStateException; it is logged and the reference is still
			// cleared, and the load task is cancelled after it either way.
			try {
				mopubAdapter.destroy();
			} catch(IllegalStateException e){
				e.printStackTrace();
			}

			mopubAdapter = null;
		}

		cancelPending();
	}

	@Override
	public void initViewPresenter(Context mContext, ViewGroup container, Bundle bundle,  View.OnClickListener onClickListener) {
		view = LayoutInflater.from(mContext).inflate(R.layout.item_chaine_grille, container, false);
		mapViews(getView());
		this.mContext = mContext;

		if (guideTv == null) {
			guideTv = GuideTv.getInstance(mContext);
		}

		if (bundle != null) {
			this.calendar = (Calendar) bundle.getSerializable("calendar");
			this.calendarSelectedHoraires = (Calendar) bundle.getSerializable("calendarSelectedHoraires");
		}

		// The layout manager and divider are added once at setup; refresh never adds them, so
		// dividers do not pile up as the row is rebound.
		list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		list.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.Orientation.BOTH, R.drawable.divider));

		this.onClickListener = onClickListener;
	}

	@Override
	public void onNewParams(Bundle bundle) {
		super.onNewParams(bundle);
		// Only keys present in the bundle replace the stored calendars; missing keys keep their
		// earlier values.
		if (bundle.containsKey( "calendar" )) {
			this.calendar = (Calendar) bundle.getSerializable( "calendar" );
		}
		if (bundle.containsKey( "calendarSelectedHoraires" )) {
			this.calendarSelectedHoraires = (Calendar) bundle.getSerializable( "calendarSelectedHoraires" );
		}
	}

	private class LoadDiffusionTask extends AsyncTask<Integer, Object, List<Diffusion>> {
		private int position;
		private List<Diffusion> items;
		private Chaine chaine;

		public LoadDiffusionTask(Chaine chaine, int pos ) {
			setData(chaine, pos);
		}

		public void setData(Chaine chaine, int pos){
			this.chaine = chaine;
			this.position = pos;
		}

		@Override
		protected List<Diffusion> doInBackground(Integer... params) {
			// calendar picks the day whose broadcasts are loaded; it stays null if neither the
			// setup bundle nor onNewParams supplied it.
			List<Diffusion> l = guideTv.getChannelDiffusion(chaine, calendar).getMListDiffusion();
			// An empty list is turned into null so the UI step has a single test for the
			// no-programme case.
			if (l != null && !l.isEmpty())
				return l;
			else
				return null;
		}

		@Override
		protected void onPostExecute(List<Diffusion> items) {
			// The presenter may have been rebound to another row while loading, so results for an
			// older position are dropped; a cancelled task does not reach this method at all.
			if( view != null && position == getPosition() ) {
				this.items = items;
				// Posting queues the view changes to run on the list's UI thread instead of
				// applying them inline.
				list.post(postRunnable);
			}
		}

		private Runnable postRunnable = new Runnable() {
			public void run() {
				if (items == null) {
					load.setVisibility(View.GONE);
					aucunprog.setVisibility(View.VISIBLE);
				} else {
					// The broadcast adapter is made once per presenter and only receives new items
					// afterwards, so a rebound row keeps the same adapter.
					if (grilleAdapter == null) {
						grilleAdapter = new ChaineGTVAdapter(mContext, list, items, onClickListener);
						if (!showAds) {
							list.setAdapter(grilleAdapter);
						}
					} else {
						grilleAdapter.setItems(items);
					}
					// The ad wrapper is also built once; after destroy clears it, the next result
					// wraps the existing broadcast adapter again and reattaches it to the list.
					if(mopubAdapter == null && showAds) {
						mopubAdapter = new MoPubRecyclerAdapter((Activity) mContext, grilleAdapter);
						grilleAdapter.setMasterAdapter(mopubAdapter);
						MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(
								new ViewBinder.Builder(R.layout.flurry_pub_list_programme_tv)
										.titleId(R.id.titreTextView)
										.textId(R.id.contentTextView)
										.mainImageId(com.lanrovo.R.id.imageView)
										.iconImageId(R.id.logoView)
										.build());
						mopubAdapter.registerAdRenderer(moPubStaticNativeAdRenderer);
						// The ad unit is looked up under the MOPUB_PG_TV key of
						// DfpManager.listTagTab.
						mopubAdapter.loadAds(DfpManager.listTagTab.get("MOPUB_PG_TV"));
						list.setAdapter(mopubAdapter);
					}

					// The selected time from calendarSelectedHoraires is pushed to the adapter on
					// every result, including the first.
					grilleAdapter.changeHeure(calendarSelectedHoraires);
					aucunprog.setVisibility(View.GONE);
					list.setVisibility(View.VISIBLE);
					load.setVisibility(View.GONE);
				}
			}
		};
	}
}
