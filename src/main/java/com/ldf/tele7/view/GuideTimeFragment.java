/*
 * Shows one channel's TV listings for the current guide time slot in a vertical list, with native
 * ad rows mixed in. The pos field picks the channel from GuideTVFragment's channel list and also
 * names the broadcast action that triggers a reload. onViewCreated registers the receiver and
 * starts a GuideTvTask, which loads diffusions off the UI thread; onPostExecute then builds the
 * list adapter, wraps it for ads, applies the selected hours and hides the spinner through a
 * Handler. When scrolling stops, the top item's date is pushed back to GuideTVFragment, and
 * onDestroyView unregisters the receiver and cancels the task.
 */
package com.ldf.tele7.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.conf.DfpManager;
import com.ldf.tele7.R;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.data.local.GuideTv;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.presadapters.ChaineGTVAdapter;
import com.ldf.tele7.utils.Utils;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("ValidFragment")
public class GuideTimeFragment extends Fragment {
	/**
	 * Time slot read from GuideTVFragment when the view is created or a refresh broadcast arrives;
	 * doInBackground passes it to the loader.
	 */
	private Calendar mGuideTranche;
	private RecyclerView timeListView;
	/**
	 * Index of the channel in GuideTVFragment.getListChaine(); it also suffixes the refresh
	 * action, so each page reacts only to its own broadcast.
	 */
	private int pos;
	private RelativeLayout load;
	private List<Diffusion> listeDiffusion;
	private ChaineGTVAdapter guideTVAdapter;
	/**
	 * Wraps guideTVAdapter and inserts ad rows, so list positions differ from item positions;
	 * getOriginalPosition maps them back.
	 */
	private MoPubRecyclerAdapter mopubAdapter;
	private GuideTvTask tvTask;
	
	public GuideTimeFragment(int pos){
		this.pos = pos;
	}

	/**
	 * Leaves pos at 0, so a fragment built this way loads the first channel and listens for
	 * RefreshGuideTvActivity0.
	 */
	public GuideTimeFragment() {}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.time_listfragment, container, false);
	}
	
    
    @Override
	public void onDestroyView() {
		// The ad adapter exists only after a successful load; an IllegalStateException from
		// destroy is printed so the rest of teardown still runs.
		if(mopubAdapter != null){			
		try{
			mopubAdapter.destroy();
		} catch(IllegalStateException e) {
			e.printStackTrace();
     	}
		}
		// Pairs with registerReceiver in onViewCreated, so no refresh reaches a fragment that has
		// no view.
		getActivity().unregisterReceiver(handlerCast);
		tvTask.cancel(true);
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
    	timeListView = (RecyclerView) view.findViewById(R.id.timelistView);
    	timeListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    	timeListView.setHasFixedSize(true);
    	load = (RelativeLayout)view.findViewById(R.id.timeloadprogress);
    	load.setVisibility(View.VISIBLE);
    	
    	mGuideTranche = GuideTVFragment.getGuideTranche();
    	getActivity().registerReceiver(handlerCast, new IntentFilter("RefreshGuideTvActivity"+pos));
    	// Cancels any earlier load so only the newest task fills the list.
    	if(tvTask != null)
    		tvTask.cancel(true);
		tvTask = new GuideTvTask();
		Utils.execute(tvTask);
		
	}
    
	private View.OnClickListener event = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getActivity(), PagerActivity.class);
			// The whole item list goes to PagerActivity with the tapped index, read from the
			// view's tag_position tag, so the pager opens on that item.
			intent.putParcelableArrayListExtra("listDiffusion", (ArrayList)guideTVAdapter.getItems());
			intent.putExtra("diffusionPosition", ((Integer)v.getTag(R.id.tag_position)).intValue());
			intent.putExtra("idDiffusion", guideTVAdapter.getItem((Integer)v.getTag(R.id.tag_position)).getIdDiffusion());
			intent.putExtra("title", guideTVAdapter.getItem((Integer)v.getTag(R.id.tag_position)).getTitre());
			startActivity(intent);
		}
	};
	
	public class GuideTvTask extends AsyncTask<Object, Integer, List<Diffusion>> {
		
		// what == 0: diffusions shown, otherwise the "no diffusion" view is displayed
		private Handler refreshoff = new Handler() {
			
			// Returns early once the view is gone; otherwise it toggles the empty-state view and,
			// in both cases, hides the loading overlay.
			public void handleMessage(android.os.Message msg) {
				
				if(getView() == null)
					return;
				switch (msg.what) {
				case 0:
					getView().findViewById(R.id.nodiffusion).setVisibility(View.GONE);
					break;
				default:
					getView().findViewById(R.id.nodiffusion).setVisibility(View.VISIBLE);
					break;
				}
				load.setVisibility(View.GONE);
			};
		};

        @Override
        public List<Diffusion> doInBackground(final Object... params) {
            try {
               
                // Loads the diffusions for channel pos in slot mGuideTranche; any failure is
                // logged and turned into an empty list, which onPostExecute treats as having no
                // diffusion.
                return GuideTv.getInstance(getActivity().getApplicationContext()).getChannelDiffusion(GuideTVFragment.getListChaine().get(pos), mGuideTranche).getMListDiffusion();
            } catch (Exception ex) {
			   DataManager.showLogException(ex);
			   return new ArrayList<Diffusion>();
			} 
        }


        @Override
		public void onPostExecute(final List<Diffusion> result) {
            // A null or empty result skips building adapters and sends message 1, so the
            // no-diffusion view is shown.
            if (null != result && result.size() > 0) {
                try{                  
                	
                	listeDiffusion = result ;
    				
					guideTVAdapter = new ChaineGTVAdapter(getActivity(), timeListView, listeDiffusion, event);
				

					// A refresh builds new adapters, so the previous ad adapter is destroyed
					// first.
					if(mopubAdapter != null){
						try{
							mopubAdapter.destroy();
						} catch(IllegalStateException e) {
							e.printStackTrace();
						}
					}
					mopubAdapter = new MoPubRecyclerAdapter(getActivity(), guideTVAdapter);
					
					// Binds the title, text, main image and icon of each ad to the views of the ad
					// row layout.
					final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(
							new ViewBinder.Builder(R.layout.flurry_pub_list_programme_tv)
							.titleId(R.id.titreTextView)
							.textId(R.id.contentTextView)
							.mainImageId(R.id.imageView)
							.iconImageId(R.id.logoView)
							.build()
							);

					mopubAdapter.registerAdRenderer(moPubStaticNativeAdRenderer);
					timeListView.setAdapter(mopubAdapter);
					
					// The ad unit is looked up under the key MOPUB_PG_TV in DfpManager.listTagMob.
					mopubAdapter.loadAds(DfpManager.listTagMob.get("MOPUB_PG_TV"));

					// Runs after listeDiffusion is set, because setHoraire does nothing while it
					// is null.
					setHoraire();
					
					timeListView
							.setOnScrollListener(onScrollListener);
					
					refreshoff.sendEmptyMessage(0);
				} catch(Exception e){
					refreshoff.sendEmptyMessage(1);
					DataManager.showLogException(e);
				}
                
            } else {
               refreshoff.sendEmptyMessage(1);
            }
        }
    }
	
	private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(final RecyclerView view, final int newState) {
			
			super.onScrollStateChanged(view, newState);
			// Only when scrolling stops, the first visible row's list position is mapped through
			// the ad adapter to an item index; any failure in this lookup is logged and the slot
			// stays as it was.
			if(newState == RecyclerView.SCROLL_STATE_IDLE) {
				
				int index = view.getChildAdapterPosition(view.getChildAt(0));

				try {
					// Hands the top diffusion's date and this page's pos to
					// GuideTVFragment.setGuideTranche.
					GuideTVFragment.setGuideTranche(getActivity(), guideTVAdapter.getItem(mopubAdapter.getOriginalPosition(index)).getDatediffusion(), pos);
				}
				catch (final Exception e) {
					DataManager.showLogException(e);
				}
			}
		}
		
	};
	
	/**
	 * Applies GuideTVFragment's selected hours to the adapter; it does nothing until a list has
	 * loaded or after the view is gone.
	 */
	public void setHoraire(){
		if(listeDiffusion == null || getView() == null) 
			return;
		if(guideTVAdapter != null)	
			guideTVAdapter.changeHeure(GuideTVFragment.getmGuideSelectedHoraires());
	}
		
private BroadcastReceiver handlerCast = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads only for this page's action and while the view exists: it shows the spinner,
			// rereads the slot and restarts the task, cancelling any running one.
			if(intent.getAction().equals("RefreshGuideTvActivity"+pos) && getView() != null){
					load.setVisibility(View.VISIBLE);
					mGuideTranche = GuideTVFragment.getGuideTranche();
			    	if(tvTask != null)
			    		tvTask.cancel(true);
			    	 tvTask = new GuideTvTask();
					 Utils.execute(tvTask);
					
			}
		}};

}
