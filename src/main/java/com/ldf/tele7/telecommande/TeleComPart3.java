/*
 * Binds the numeric keypad buttons (0 to 9, plus/minus and E) to command strings from the current
 * TeleCommandeMapping. Each command string is stored as the button's tag; a shared click listener
 * sends it, and a shared long-click listener sends it with the mapping's long-click suffix
 * appended. Unlike the sibling fragments, onResume replaces map only when the manager returns a
 * mapping, so map keeps the last non-null one. A receiver on the host activity reruns onResume on
 * HarmonyActivityChanged only.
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

import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;

public class TeleComPart3 extends Fragment {
    
    /**
     * Keeps the last non-null mapping seen by onResume. It stays null until an onResume finds a
     * mapping, and it is not cleared when the manager later reports none.
     */
    TeleCommandeMapping map;


    
    /** Sends the command stored in the tag of the clicked button */
    View.OnClickListener clickButton = new View.OnClickListener() {
	@Override
	public void onClick(View view) {
	    TeleCommandeManager.getInstance(getActivity()).sendCommand((String) view.getTag());
	}
    };
    
    /**
     * Appends the mapping's long-click string to the tag and sends the result as one command. map
     * is the one loaded at the last onResume that found a mapping.
     */
    View.OnLongClickListener longClickButton = new View.OnLongClickListener() {		
	@Override
	public boolean onLongClick(View view) {
	    TeleCommandeManager.getInstance(getActivity()).
	    	sendCommand((String) view.getTag()+map.getLongClick());
	    // Returning true consumes the long press, so no further long-press handling runs on the
	    // view.
	    return true;
	}
    };	
    

    /**
     * Handles only HarmonyActivityChanged, the single action in the filter built in onViewCreated,
     * by rerunning onResume to reload and rebind.
     */
    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
	@Override
	public void onReceive(Context context, final Intent intent) {
	    if ("HarmonyActivityChanged".equals(intent.getAction())) {
	    	onResume();
	    }   	    
	}	    
    };

    /**
     * Needs a created view and a non-null map; onResume assigns map just before calling. It binds
     * twelve ImageButtons, and each id must exist in the inflated layout as an ImageButton for the
     * cast to succeed.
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

		// The variable is named guide, but it holds the padE button and is tagged with getPadE.
		final ImageButton guide = (ImageButton) getView().findViewById(
			R.id.padE);
		guide.setTag(map.getPadE());
		guide.setOnClickListener(clickButton);
		guide.setOnLongClickListener(longClickButton);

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
	// Inflate the layout for this fragment
    	
    	int res =  -1;
    	
    	// The layout is chosen from static flags on TeleCommandeHarmonyFragment rather than from
    	// the mapping. Every branch picks telecom_3, so the flags do not change the result.
    	if(TeleCommandeHarmonyFragment.isFreeBox)
    	{   		
    		res =  R.layout.telecom_3;
    	}
    	else if(TeleCommandeHarmonyFragment.isPhilipsBox)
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
	    // The exception from unregistering a receiver that is not registered is swallowed so that
	    // super.onDestroyView still runs.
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
	
	TeleCommandeMapping current = TeleCommandeManager.
		getInstance(getActivity()).
		getCurrentMapping();
	
	// Only a non-null result replaces map and rebinds. Otherwise the buttons keep the tags from
	// the previous mapping, and long presses keep using that mapping's suffix.
	if(current != null)
	{ 	
		map = current;
		setMapping();		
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
	// The receiver is registered on the host activity with this single action and is unregistered
	// in onDestroyView.
	getActivity().registerReceiver(broadCastReceiver, it);	
	
    }


}
