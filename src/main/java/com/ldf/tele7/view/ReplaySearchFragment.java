/*
 * Runs a replay search for a typed query and shows the outcome in one list, switching between an
 * idle panel, a no-results panel and a progress indicator. doSearch first hands the query to
 * RechercheManager together with a per-thread Handler, and only when that manager returns false
 * does it start CompleteTask, which builds a ReplayResultAdapter off the UI thread. Both routes
 * end on the UI thread by putting an adapter and click listener on the shared listview and then
 * posting to one of the panel handlers. The query field is read by the task and the handlers, so
 * it is set before either can run.
 */
package com.ldf.tele7.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.R;
import com.ldf.tele7.adapter.RechOnlineAdapter;
import com.ldf.tele7.adapter.ReplayResultAdapter;
import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.dao.mobile.Recherche;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.RechercheManager;
import com.ldf.tele7.manager.ReplaySearchManager;
import com.ldf.tele7.replay.ActivityReplayShow;
import com.ldf.tele7.utils.Utils;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;

import java.util.List;

public class ReplaySearchFragment extends Fragment {
	/**
	 * Pending replay search; cancelled when a new search starts or the view is destroyed, so a
	 * stale result cannot replace a newer one.
	 */
	private CompleteTask compTask;
	/**
	 * Looked up in both onViewCreated and doSearch, since both result paths write to it.
	 */
	private AdapterView<BaseAdapter> listview;
	/**
	 * Starts empty; refreshoffsize treats an empty query as no search yet and shows the main panel
	 * instead of the no-results text.
	 */
	private String query = "";
	private Context mContext;
	
	public void doSearch(String query){
		this.query = query;
		// Cancelling with true means the old task's onPostExecute is not called, so only the
		// latest query reaches the list.
		if(compTask!=null)compTask.cancel(true);
		try{
			// getView() is null before the view exists; the exception is swallowed and the earlier
			// listview reference is kept.
			listview = (AdapterView<BaseAdapter>) getView().findViewById(R.id.listViewRech);
		}catch(NullPointerException e){}
		
		// The manager gets the Handler bound to the calling thread; when it returns true its
		// results arrive through that handler and no replay task runs. When it returns false,
		// CompleteTask runs with the query and true, though only the query is read.
		if(!RechercheManager.getInstance(mContext).launchRecherche(refreshOnlineOff.get(),query)){
			compTask = new CompleteTask();
			Utils.execute(compTask, new Object[]{query, true});
		}
	}
	
	
	public class CompleteTask extends AsyncTask<Object, Integer, BaseAdapter >{
		@Override
		public synchronized BaseAdapter doInBackground(Object... s) {
			// The first parameter goes through String.valueOf, so a null query would be searched
			// as the text "null".
			return new ReplayResultAdapter(ReplaySearchManager.getInstance().executeSearch(String.valueOf(s[0]))); 
		}
		@Override
		public synchronized void onPostExecute(BaseAdapter adapter) {
			// The search may finish after the view is gone; the result is then dropped.
			if(getView() == null){
				return;
			}
			
			try {
				listview.setAdapter(adapter);
				listview.setOnItemClickListener(event);

				// Zero rows leads to the empty-state handler; otherwise the screen view is
				// recorded and all three panels are hidden so only the list shows.
				if(adapter.getCount()<1){
					refreshoffsize.sendEmptyMessage(0);
				}
				else{
					Bundle b = new Bundle();
					b.putString("keywords", query);
					TagHelper.getInstance(getActivity()).pushOpenScreen("Recherche");
					refreshoff.sendEmptyMessage(0);

				}					
			} catch (Exception e) {
				DataManager.showLogException(e);
			}
		}
	


	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Kept for intents and RechercheManager calls made later from handlers and listeners.
		mContext = getActivity();
		return inflater.inflate(R.layout.recherche_listfragment, container,false);
	}
	
	
	@Override
    public void onDestroyView() {  
   	 if(compTask != null) compTask.cancel(true);
        super.onDestroyView();
    }
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(view==null){
			return;
		}		
		listview = (AdapterView<BaseAdapter>) getView().findViewById(R.id.listViewRech);

	}
	
	
	/**
	 * Empty-state handler. Example: query "drame" with no rows sets the text to pour "drame" and
	 * shows the no-results panel; an empty query hides that panel and shows the main one instead.
	 * The progress indicator is hidden in both cases, and any exception, such as a missing view,
	 * is ignored.
	 */
	private Handler refreshoffsize = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
        	if(getView() == null){
    				return;
    		}
        	try{
        		if(query.equals("")){
        			getView().findViewById(R.id.rechnoresLayout).setVisibility(View.GONE);
            		getView().findViewById(R.id.rechmainLayout).setVisibility(View.VISIBLE);
            		getView().findViewById(R.id.rechloadprogress).setVisibility(View.GONE);
        		}else{
        			((TextView)getView().findViewById(R.id.rechnoresText)).setText("pour \""+query+"\"");
        			getView().findViewById(R.id.rechnoresLayout).setVisibility(View.VISIBLE);
	            	getView().findViewById(R.id.rechloadprogress).setVisibility(View.GONE);
        		}
        	}catch(Exception e){}
        }
    };
    
    
    
    
   
	/**
	 * Each thread gets its own Handler, built by initialValue on its first get(); a Handler
	 * created with no arguments runs messages on the looper of the thread that created it, so a
	 * doSearch call from the UI thread yields a handler that runs there.
	 */
	private final ThreadLocal<Handler> refreshOnlineOff = new ThreadLocal<Handler>() {
        @Override 
        protected Handler initialValue() {
        	return new Handler() {
        		@Override
        		public void handleMessage(android.os.Message msg) {
        			if(getView() == null){
        				return;
        			}
        			// Reads the online results kept by RechercheManager; an empty list gets the
        			// same empty-state handling as the replay path.
        			List<Recherche> listRecherche = RechercheManager.getInstance(getActivity()).getRecherche();
            		if(listRecherche.size()<1){
            			refreshoffsize.sendEmptyMessage(0);
            		}
            		else{
            			listview.setAdapter(new RechOnlineAdapter( getActivity().getApplicationContext(), listRecherche));
                    	listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    		@Override
                    		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                    			Recherche r = ((RechOnlineAdapter) parent.getAdapter()).getItem(position);
                    			// Type 1 opens a broadcast in PagerActivity by diffusion id and
                    			// title; type 2 opens a news item, through the drawer's content
                    			// area on extra-large screens or else in NewsDetailsActivity.
                    			// Other types do nothing.
                    			if(r.getType() == 1){
            						Intent toP = new Intent(mContext,PagerActivity.class);
            						toP.putExtra("diffusionPosition", position);
									toP.putExtra("idDiffusion",r.getDiffusion().getIdDiffusion());
									toP.putExtra("title",r.getDiffusion().getTitre());
            						startActivity(toP);
		                    	}else if(r.getType() == 2){
		                    		Intent i = new Intent();
		                    		i.setData(Uri.parse("tele7://News/"+r.getNews().getID()));
		            				if (DataManager.getInstance(getActivity()).isXLarge())
		            					((GlobalTele7XLargeDrawer)getActivity()).goContent(i);
		            				else
		            					startActivity(new Intent(getActivity(), NewsDetailsActivity.class).putExtra("news", new News(String.valueOf(r.getNews().getID()))));
		                    	}
                    		}
                    	});
                    	
                    	getView().findViewById(R.id.rechnoresLayout).setVisibility(View.GONE);
                    	getView().findViewById(R.id.rechmainLayout).setVisibility(View.GONE);
                    	getView().findViewById(R.id.rechloadprogress).setVisibility(View.GONE);
            		}
        		}

        	};
        }
    };
    
    /**
     * Hides the three panels so the result list is visible; each lookup is null-checked, so it
     * does nothing once the view is gone.
     */
    private Handler refreshoff = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
        	if((getView()!= null) && (getView().findViewById(R.id.rechnoresLayout)!= null))getView().findViewById(R.id.rechnoresLayout).setVisibility(View.GONE);
        	if((getView()!= null) && (getView().findViewById(R.id.rechmainLayout)!= null))getView().findViewById(R.id.rechmainLayout).setVisibility(View.GONE);
        	if((getView()!= null) && (getView().findViewById(R.id.rechloadprogress)!= null))getView().findViewById(R.id.rechloadprogress).setVisibility(View.GONE);
        }
    };
	
    /**
     * Lets the host toggle the main panel directly; does nothing without a view.
     */
    public void setMainVisibility(boolean visible){
    	if(getView() == null){
			return;
    	}
    	final int v = (visible) ? View.VISIBLE : View.GONE;
    	getView().findViewById(R.id.rechmainLayout).setVisibility(v);
    }
    
    /**
     * Same as setMainVisibility, for the no-results panel.
     */
    public void setNoResVisibility(boolean visible){
    	if(getView() == null){
			return;
    	}
    	final int v = (visible) ? View.VISIBLE : View.GONE;
    	getView().findViewById(R.id.rechnoresLayout).setVisibility(v);
    }
	
	
    
	/**
	 * Replay result rows carry a ReplayResultAdapter.ViewHolder as their tag; its value and label
	 * become the show id and name passed to ActivityReplayShow.
	 */
	private AdapterView.OnItemClickListener event = new AdapterView.OnItemClickListener() {			
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			ReplayResultAdapter.ViewHolder holder = (ReplayResultAdapter.ViewHolder) view.getTag();
			startActivity(new Intent(getContext(),ActivityReplayShow.class).putExtra("idShow", holder.getValue()).putExtra("nomShow", holder.getLabel()));		
		}
	};
}
