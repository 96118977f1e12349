/*
 * Hosts the my-channels screen as a stack of child fragments. onViewCreated puts the first page
 * into the container and records it in fragmentAdded: a channel grid on Google TV, the bouquet
 * list otherwise. addMesChainesFragment pushes a MonProgrammeTvFragment on top with a back-stack
 * entry, and removeFragment pops it again. fragmentAdded follows what was added, so removal and
 * teardown can walk it. onResume sends screen and event tracking calls.
 */
package com.ldf.tele7.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.R;
import com.ldf.tele7.dao.mobile.Categorie;
import com.ldf.tele7.data.local.Bouquet;
import com.ldf.tele7.manager.DataManager;

import java.util.ArrayList;
import java.util.List;

public class MesChainesFragment extends Fragment {
	
	private FragmentTransaction ft;
	
	/**
	 * The first element is the base page; addMesChainesFragment adds another only while the size
	 * is 1.
	 */
	private List<Fragment> fragmentAdded;
	
	public List<Fragment> getFragmentAddedList(){
		return fragmentAdded;
	}
	
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {	
		return inflater.inflate(R.layout.popup_mes_chaines, container, false);
	}
    
    @Override
	public void onDestroyView() {
    	
    	// On non-mobile devices, child fragments are removed from the end of the list back to the
    	// first, each in its own transaction; commitAllowingStateLoss lets these commits run even
    	// after state has been saved.
    	if(!DataManager.getInstance(getActivity()).isMobile()){
    		for (int i = getFragmentAddedList().size() - 1; i >= 0; i--) {
    			ft = getChildFragmentManager().beginTransaction();
    			ft.remove(getFragmentAddedList().remove(i));
    			ft.commitAllowingStateLoss();
    		}
    	}
		super.onDestroyView();
	}
    
    
    @Override
    public void onResume() {
    	super.onResume();
    	TagHelper.getInstance(getActivity()).pushOpenScreen("Mes chaines");
		TagHelper.getInstance(getActivity()).pushATPage(0, "Mes_chaînes", "Mes chaines", null, "Home_Mes_Chaines", null, null, null, "Mes_Chaines", "", "Home_Mes_Chaines" );
		TagHelper.getInstance(getActivity()).pushAdjustEvent("mes_chaines");
    	
    }
    
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		fragmentAdded = new ArrayList<Fragment>();
		// The XLarge branch and the default branch both add the bouquet list under the same tag;
		// only Google TV gets the grid.
		if(DataManager.getInstance(getActivity()).isGoogleTv()){
			ft = getChildFragmentManager().beginTransaction();
			getFragmentAddedList().add(new GridMesChainesFragment());
			ft.replace(R.id.fragmentContainerMChaines, getFragmentAddedList().get(0), "GridMesChainesFragment");
			ft.commitAllowingStateLoss();
		} else if(DataManager.getInstance(getActivity()).isXLarge()){
			ft = getChildFragmentManager().beginTransaction();
			getFragmentAddedList().add(new MesBouquetsFragment());
			ft.replace(R.id.fragmentContainerMChaines, getFragmentAddedList().get(0), "MesChainesFragment");
			ft.commitAllowingStateLoss();
		} else {
			ft = getChildFragmentManager().beginTransaction();
			getFragmentAddedList().add(new MesBouquetsFragment());
			ft.replace(R.id.fragmentContainerMChaines, getFragmentAddedList().get(0), "MesChainesFragment");
			ft.commitAllowingStateLoss();
		}
		
	}
	
	/**
	 * Returns true when a back-stack entry was popped, so callers can tell whether back was
	 * handled here; the list shrinks only when it holds more than one page, so the base page is
	 * never dropped.
	 */
	public synchronized boolean removeFragment(){
		if(getChildFragmentManager().getBackStackEntryCount() >= 1){
			getChildFragmentManager().popBackStack();
			if(getFragmentAddedList().size() > 1){
				getFragmentAddedList().remove(getFragmentAddedList().size() - 1);
			}
			return true;
		}
		return false;
	}
	
	
	/**
	 * Handles only layout 1, and only while the base page is alone, so repeated calls cannot stack
	 * a second programme view; other layout values do nothing.
	 */
	public synchronized void addMesChainesFragment(final int layout, final Bouquet pBouquet, final Categorie pCategorie) {
		switch (layout) {
		case 1:
			if(getFragmentAddedList().size() == 1){
				getFragmentAddedList().add(new MonProgrammeTvFragment(pBouquet));
				ft = getChildFragmentManager().beginTransaction();
				// add rather than replace keeps the bouquet page underneath, and the back-stack
				// entry lets removeFragment return to it.
				ft.add(R.id.fragmentContainerMChaines, getFragmentAddedList().get(getFragmentAddedList().size()-1), "MonProgrammeTvFragment");
				ft.addToBackStack("MonProgrammeTvFragment");
				ft.commitAllowingStateLoss();
			}
			break;
	
		default:
			break;
		}
	}
}
