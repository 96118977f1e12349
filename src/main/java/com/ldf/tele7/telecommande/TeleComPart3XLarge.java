/*
 * Binds the same twelve keypad buttons to command strings from the current TeleCommandeMapping,
 * using shared click and long-click listeners that send the button's tag. The mapping is read in
 * onCreateView and again in every onResume. A non-null mapping rebinds the buttons, while a null
 * mapping hides the activity's listCommand view. A receiver on the host activity reruns onResume
 * on activity-change, account-update and disconnect broadcasts. It is registered in onViewCreated
 * and unregistered in onDestroyView.
 */
package com.ldf.tele7.telecommande;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ldf.tele7.adapter.CommandAdapter;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;

public class TeleComPart3XLarge extends Fragment {
    
    /**
     * Overwritten on every onResume, including with null, so it always reflects the manager's
     * latest answer. The long-click listener checks it for null.
     */
    private TeleCommandeMapping map;
    private CommandAdapter adapter;


    
    /** Sends the command stored in the tag of the clicked button */
    View.OnClickListener clickButton = new View.OnClickListener() {
	@Override
	public void onClick(View view) {
	    TeleCommandeManager.getInstance(getActivity()).sendCommand((String) view.getTag());
	}
    };
    
    View.OnLongClickListener longClickButton = new View.OnLongClickListener() {		
	@Override
	public boolean onLongClick(View view) {
	    // With no mapping nothing is sent, but the press is still reported as consumed, so the
	    // view's default long-press handling does not run.
	    if (map == null) {
	    	return true;
	    }
	    TeleCommandeManager.getInstance(getActivity()).
	    	sendCommand((String) view.getTag()+map.getLongClick());
	    return true;
	}
    };	
    

    /**
     * Each of the three handled actions, which are the three in the filter, reloads and rebinds
     * through onResume.
     */
    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
	@Override
	public void onReceive(Context context, final Intent intent) {
	    if ("HarmonyActivityChanged".equals(intent.getAction())) {
	    	onResume();
	    }else if("com.garnelix.android.sdk.account.ACCOUNT_UPDATE_NOTIFICATION".equals(intent.getAction())){
	    	onResume();
	    	
	    }
	    else if("HarmonyDisconnectCustom".equals(intent
			    .getAction()))
	    {
	    	onResume();
	    }   	    
	}	    
    };

    /**
     * Requires a created view and a non-null map; onResume calls it only after the null check.
     * Each button gets its command string from the matching mapping getter as its tag, plus the
     * two shared listeners. Rerunning it simply overwrites the tags.
     */
    private void setMapping() {
    	
		final ImageButton pad1 = (ImageButton) getView().findViewById(
			R.id.pad1);
		pad1.setTag(map.getPad1());
		pad1.setOnClickListener(clickButton);
		pad1.setOnLongClickListener(longClickButton);

		final ImageButton pad2 = (ImageButton) getView().findViewById(
			R.id.pad2);
		pad2.setTag(map.getPad2());
		pad2.setOnClickListener(clickButton);
		pad2.setOnLongClickListener(longClickButton);

		final ImageButton pad3 = (ImageButton) getView().findViewById(
			R.id.pad3);
		pad3.setTag(map.getPad3());
		pad3.setOnClickListener(clickButton);
		pad3.setOnLongClickListener(longClickButton);

		final ImageButton pad4 = (ImageButton) getView().findViewById(
			R.id.pad4);
		pad4.setTag(map.getPad4());
		pad4.setOnClickListener(clickButton);
		pad4.setOnLongClickListener(longClickButton);

		final ImageButton pad5 = (ImageButton) getView().findViewById(
			R.id.pad5);
		pad5.setTag(map.getPad5());
		pad5.setOnClickListener(clickButton);
		pad5.setOnLongClickListener(longClickButton);

		final ImageButton pad6 = (ImageButton) getView().findViewById(
			R.id.pad6);
		pad6.setTag(map.getPad6());
		pad6.setOnClickListener(clickButton);
		pad6.setOnLongClickListener(longClickButton);

		final ImageButton pad7 = (ImageButton) getView().findViewById(
			R.id.pad7);
		pad7.setTag(map.getPad7());
		pad7.setOnClickListener(clickButton);
		pad7.setOnLongClickListener(longClickButton);

		final ImageButton pad8 = (ImageButton) getView().findViewById(
			R.id.pad8);
		pad8.setTag(map.getPad8());
		pad8.setOnClickListener(clickButton);
		pad8.setOnLongClickListener(longClickButton);

		final ImageButton pad9 = (ImageButton) getView().findViewById(
			R.id.pad9);
		pad9.setTag(map.getPad9());
		pad9.setOnClickListener(clickButton);
		pad9.setOnLongClickListener(longClickButton);

		final ImageButton padPlusMoins = (ImageButton) getView().findViewById(
			R.id.padPlusMoins);
		padPlusMoins.setTag(map.getPadPlusMoins());
		padPlusMoins.setOnClickListener(clickButton);
		padPlusMoins.setOnLongClickListener(longClickButton);

		final ImageButton pad0 = (ImageButton) getView().findViewById(
			R.id.pad0);
		pad0.setTag(map.getPad0());
		pad0.setOnClickListener(clickButton);
		pad0.setOnLongClickListener(longClickButton);

		final ImageButton padE = (ImageButton) getView().findViewById(
			R.id.padE);
		padE.setTag(map.getPadE());
		padE.setOnClickListener(clickButton);
		padE.setOnLongClickListener(longClickButton);
	

    }



    /*
     * (non-Javadoc)
     * 
     * @see
     * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
    	
    	map = TeleCommandeManager.
    			getInstance(getActivity()).
    			getCurrentMapping();
    	
    	
    	// Every branch below assigns telecom_3, so -1 never reaches inflate. A null map fails both
    	// instanceof tests and takes the last branch.
    	int res =  -1;
    	
    	if( map instanceof FreeBoxMapping)
    	{    		
    		res =  R.layout.telecom_3;
    	}
    	else if( map instanceof PhilipsMapping)
    	{   		
    		res =  R.layout.telecom_3;
    	}
    	else {
			res = R.layout.telecom_3;
		}
    	
    	return inflater.inflate(res, container, false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onDestroyView()
     */
    @Override
    public void onDestroyView() {
	try {
	    // Unregistering a receiver that is not registered throws; the catch drops that exception
	    // so that super.onDestroyView always runs.
	    getActivity().unregisterReceiver(broadCastReceiver);
	} catch (Exception e) {
	}
	super.onDestroyView();
    }


    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onResume()
     */
    @Override
    public void onResume() {
	super.onResume();
		
	map = TeleCommandeManager.
		getInstance(getActivity()).
		getCurrentMapping();

	// With a mapping, the keypad is rebound. Without one, the previous button tags stay as they
	// were, and only listCommand is hidden.
	if(map != null)
	{ 	
		setMapping();		
	}   
	else {
		// The lookup goes through the activity, not this fragment's view, so it finds listCommand
		// anywhere in the activity's hierarchy. INVISIBLE hides the view but keeps its space in
		// the layout.
		getActivity().findViewById(R.id.listCommand).setVisibility(View.INVISIBLE);
	}

         
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.support.v4.app.Fragment#onViewCreated(android.view.View,
     * android.os.Bundle)
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
	super.onViewCreated(view, savedInstanceState);
	
	/***
	 * broadcast event
	 */
	IntentFilter it = new IntentFilter(
		"HarmonyActivityChanged");
	// The two added actions, together with the constructor's action, are exactly the three that
	// onReceive compares against.
	it.addAction("com.garnelix.android.sdk.account.ACCOUNT_UPDATE_NOTIFICATION");
	it.addAction("HarmonyDisconnectCustom");	
	getActivity().registerReceiver(broadCastReceiver, it);	
	
    }


}
