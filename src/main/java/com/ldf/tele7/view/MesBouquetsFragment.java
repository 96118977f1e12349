/*
 * Lists the user's bouquets in a grid and lets the user pick one. populate reads the bouquets from
 * the database, wraps a BouquetAdapter in an AnimationAdapter and attaches it to the grid, whose
 * reference is kept in a static field reachable through getBouquetListView. Tapping a bouquet
 * selects it. Tapping the bouquet that is already selected asks the parent MesChainesFragment to
 * open its programme view; tapping any other shows a toast. The column count comes from a resource
 * and is set again on each configuration change.
 */
package com.ldf.tele7.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ldf.tele7.R;
import com.ldf.tele7.adapter.AnimationAdapter;
import com.ldf.tele7.adapter.BouquetAdapter;
import com.ldf.tele7.data.local.Bouquet;
import com.ldf.tele7.manager.FavoriteManager;
import com.ldf.tele7.sqlite.BDDManager;
import com.nhaarman.listviewanimations.BaseAdapterDecorator;

import java.util.List;

public class MesBouquetsFragment extends Fragment {
	private BouquetAdapter bouquetAdapter;
	/**
	 * Static, so every instance shares it and code outside can read it through the getter;
	 * onDestroyView clears it only while it still points at this fragment's grid.
	 */
	private static GridView bouquetListView;
	
	private void setGridSize() {
	
		if(getView() == null)
			return;
		// The resource value may differ by configuration qualifier, so it is read again after each
		// change.
		int column = getResources().getInteger(R.integer.column_bouquet);
		
		if(getView() != null)
			bouquetListView.setNumColumns(column);
	}

	public static GridView getBouquetListView() {
		return bouquetListView;
	}

	public static void setBouquetListView(GridView gridView) {
		
		MesBouquetsFragment.bouquetListView = gridView;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		setGridSize();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.mon_bouquet, container, false);
	}
	

    @Override
	public void onResume() {
		super.onResume();
		isVisible();
	}
    
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		populate();
		
	}

	@Override
	public void onDestroyView() {
		View view = getView();
		// Another instance may have replaced the static reference since; clearing it only when it
		// matches this view leaves the other grid in place.
		if (view != null && bouquetListView == view.findViewById(R.id.bouquetListView))
			bouquetListView = null;
		super.onDestroyView();
	}
	
	public void populate(){
		setBouquetListView((GridView) getView().findViewById(R.id.bouquetListView));
		List<Bouquet> favoriteList = BDDManager.getInstance().getBouquet();
    	// The starting selection comes from FavoriteManager, so the first tap is compared against
    	// the stored choice.
    	bouquetAdapter = new BouquetAdapter(this, favoriteList, FavoriteManager.getBouquetIndex(getActivity()));
		
    	final BaseAdapterDecorator moAdapter = new AnimationAdapter(bouquetAdapter);
		moAdapter.setAbsListView(getBouquetListView());

		getBouquetListView().setAdapter(moAdapter);
		
		getBouquetListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {

				Bouquet item = (Bouquet)parent.getItemAtPosition(position);
				if(item == null)
					return;
				int indexBouquet = item.getIdBouquet();
				// Read before setSelected so the comparison uses the previous selection: the first
				// tap on a bouquet selects it and shows a toast, and a second tap on the same one
				// opens it.
				int currentBouquet = bouquetAdapter.getSelected(); 
				bouquetAdapter.setSelected(item);
				
				if(currentBouquet == indexBouquet){
					
					// Finds the parent by its tag in the activity's fragment manager and asks for
					// layout 1, the programme view for this bouquet.
					MesChainesFragment frag = (MesChainesFragment) getActivity().getSupportFragmentManager().findFragmentByTag("tele7://MesChaines");
					frag.addMesChainesFragment(1, new Bouquet(item.getNomBouquet(), indexBouquet), null);
					
				} else {
					Toast.makeText(getActivity(), R.string.changement_bouquet, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

}
