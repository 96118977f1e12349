/*
 * Shows a flattened list of selected broadcasts in a RecyclerView with sticky headers and opens
 * the pager on tap. Loading starts in onViewCreated: ActuManager is asked to fetch the selection
 * and signals refreshItemsHandler, and a receiver for "notif_new_bdd_loaded" triggers the same
 * refresh whenever that broadcast arrives. Each refresh runs ItemTask, which groups ActuManager's
 * items through SoirList in the background and passes the groups to displaySelection on the UI
 * thread. The receiver registered with the view is unregistered in onDestroyView.
 */
package com.ldf.tele7.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ldf.conf.TagHelper;
import com.ldf.tele7.R;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.data.local.SoirList;
import com.ldf.tele7.manager.ActuManager;
import com.ldf.tele7.presadapters.SelectionAdapter;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.Utils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectionListFragment extends Fragment{
	private RecyclerView selectionGridView;
	/**
	 * Static, so the last flattened list is shared by every instance and replaced on each display.
	 */
	private static List<Diffusion> listDiffusion;
	private SelectionAdapter adapter;
	private Context mContext;
	private View loadProgress;
	private View noItemsToShow;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		return inflater.inflate(R.layout.selection_list, container,false);
	}
	
	@Override
	public void onDestroyView() {
		try {
			getActivity().unregisterReceiver(receiver);
		}catch(Exception e) {
			/* Nothing to do, if the receiver is not registered the error will occure */
		}
		super.onDestroyView();
	}
	

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, not just the first, so each return to the screen is recorded
		// again.
		TagHelper.getInstance(getActivity()).pushOpenScreen("Notre selection");
		TagHelper.getInstance(getActivity()).pushATPage(0,
				"Notre_Selection",
				"Notre_Sélection",
				null,
				"Home_Notre_Sélection",
				null,
				null,
				null,
				"Notre_Sélection",
				"",
				"Home_Notre_Sélection"
		);
		TagHelper.getInstance(getActivity()).pushAdjustEvent("selection_tv");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		selectionGridView =  view.findViewById(R.id.gridViewSelection);
		loadProgress = view.findViewById(R.id.loadprogress);
		noItemsToShow = view.findViewById(R.id.noItemsToShow);

		// Started before the receiver is registered; either signal leads to refreshItemsData.
		ActuManager.getInstance().launchGetSelectionT7List(refreshItemsHandler);

		IntentFilter filter = new IntentFilter("notif_new_bdd_loaded");
		getActivity().registerReceiver(receiver, filter);
	}
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// A broadcast can arrive after the view or activity is gone; it is then ignored.
			if(getView()== null || getActivity() == null) {
				return;
			}
			if ("notif_new_bdd_loaded".equals(intent.getAction())) {
				refreshItemsData();
			}
		}

	};

	private View.OnClickListener event = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if(adapter == null){
				return;
			}
			// Rows carry their position under R.id.tag_position; the whole item list is passed so
			// the pager opens at that entry with the others reachable.
			final int posSelected = (int) view.getTag(R.id.tag_position);
			CeSoirFragment.setNeedRefresh(false);
			Intent toP = new Intent(getActivity(),PagerActivity.class);
			toP.putParcelableArrayListExtra("listDiffusion", (ArrayList<Diffusion>)adapter.getItems());
			toP.putExtra("diffusionPosition",posSelected);
			toP.putExtra("idDiffusion",adapter.getItem(posSelected).getIdDiffusion());
			toP.putExtra("title",adapter.getItem(posSelected).getTitre());
			startActivity(toP);
		}

	};
	
	public void refreshItemsData(){
		// Each call starts a new ItemTask; overlapping refreshes each call displaySelection, so
		// the last to finish sets the list.
		Utils.execute(new ItemTask());
	}
	
	private Handler refreshItemsHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg){
			refreshItemsData();
		}
	};
	
	
	
	private class ItemTask extends AsyncTask<Object, Integer, List<List<Diffusion>>> {
		@Override
		public synchronized List<List<Diffusion>> doInBackground(Object... params) {
			final List<List<Diffusion>> diffusionsSoir = SoirList.getInstance().getMListPromo(
							ActuManager.getInstance().getListItems()

					)
					;
			return diffusionsSoir;
		}

		@Override
		public synchronized void onPostExecute(final List<List<Diffusion>> listsDiffusion) {
			// A null or empty grouping leaves the current list and the progress indicator
			// unchanged and only logs the database size and item count, for example "Selection
			// Empty ==> 0 / 0".
			if (listsDiffusion == null || listsDiffusion.isEmpty()) {
				FirebaseCrashlytics.getInstance().log("Selection Empty ==> " + BDDManager.getInstance().getBddSize() + " / " + ActuManager.getInstance().getListItems().size());
			} else {
				displaySelection(listsDiffusion);
			}
		}

	}

	/**
	 * Example: groups [[a, b], [], [c]] flatten to [a, b, c] and noItemsToShow is hidden; if every
	 * group is empty the list is empty and noItemsToShow shows. The progress indicator is hidden
	 * either way.
	 */
	private void displaySelection(List<List<Diffusion>> listsDiffusion) {

		listDiffusion  = new ArrayList<>();
		for(List<Diffusion> d : listsDiffusion){
			if(!d.isEmpty()){
				listDiffusion.addAll(d);
			}
		}
		noItemsToShow.setVisibility(listDiffusion.isEmpty()?View.VISIBLE:View.GONE);
		// The first display in each view builds the adapter, layout manager and header decoration;
		// later calls only swap the items.
		if(adapter == null || selectionGridView.getAdapter() == null) {
			adapter = new SelectionAdapter(mContext,listDiffusion, event);
			selectionGridView.setAdapter(adapter);
			selectionGridView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
			final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
			selectionGridView.addItemDecoration(headersDecor);

			// Sticky headers are cached by the decoration; they are rebuilt only when the adapter
			// sends a full data-set change notification.
			adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
				@Override
				public void onChanged() {
					headersDecor.invalidateHeaders();
				}
			});
		}else{
			adapter.setItems(listDiffusion);
		}
		loadProgress.setVisibility(View.GONE);
	}
	
	
}
