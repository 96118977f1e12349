/*
 * Lists the commands of the current Harmony devices in an expandable list and fires a command when
 * a child row is tapped. Each onResume reads the current mapping; when it is non-null, setMapping
 * fetches the device list from TeleCommandeManager, builds a fresh CommandAdapter and attaches it
 * to the activity's listCommand view. The child-click handler resolves the tapped HarmonyCommand
 * from the adapter and starts and then stops it through the Harmony link manager. A receiver on
 * the host activity reruns onResume on HarmonyActivityChanged, which rebuilds the list.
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
import android.widget.ExpandableListView;

import com.ldf.tele7.adapter.CommandAdapter;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;
import com.garnelix.android.sdk.HarmonyLinkManager;
import com.garnelix.android.sdk.HarmonyCommand;
import com.garnelix.android.sdk.HarmonyDevice;

import java.util.List;

public class TeleComPart4 extends Fragment {
	
	/**
	 * Replaced on every successful setMapping. The child-click listener reads this field when a
	 * row is tapped, so it always resolves rows against the newest adapter.
	 */
	CommandAdapter adapter;
	TeleCommandeMapping map;
	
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
	    TeleCommandeManager.getInstance(getActivity()).
	    	sendCommand((String) view.getTag()+map.getLongClick());
	    return false;
	}
    };
    
    
    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
	@Override
	public void onReceive(Context context, final Intent intent) {
	    if ("HarmonyActivityChanged".equals(intent.getAction())) {
	    	onResume();
	    }   	    
	}	    
    };
	
    /**
     * Fills the command list with the current Harmony devices
     */
    private void setMapping()
    {
    	// A null device list skips the whole refresh, so any earlier adapter and listener stay
    	// attached.
    	List<HarmonyDevice> hl = TeleCommandeManager.getInstance(getActivity()).
    	    	getListCurrentHarmonyDevices();
        	
        if(hl != null)
        {
            // The list is found through the activity rather than this fragment's view, so
            // listCommand must exist in the activity's hierarchy when onResume runs.
            ExpandableListView lv = (ExpandableListView)getActivity().findViewById(R.id.listCommand);
            adapter  = new CommandAdapter(getActivity(), hl);
            
            lv.setAdapter(adapter);
            lv.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
			{	
				@Override
				public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
						long id) {
					
					// groupPosition and childPosition index into the adapter built from hl. The
					// child object is cast to HarmonyCommand.
					HarmonyCommand hc = (HarmonyCommand)adapter.getChild(groupPosition, childPosition);
					
					HarmonyLinkManager hl = 
							TeleCommandeManager.getInstance(getActivity()).getmHarmonyLinkManager();
					
					// The command is started and then immediately stopped, in that order, on the
					// link manager current at tap time. The manager is fetched per click rather
					// than captured when the list was built.
					hl.startHarmonyCommand(hc);
					hl.stopHarmonyCommand(hc);
					
					// Returning false reports the child click as not handled.
					return false;
				} 
			});
        }   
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
    	
	// The layout is fixed; the mapping does not influence it here.
	return inflater.inflate(R.layout.logitech_telecom_4, container, false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onDestroyView()
     */
    @Override
    public void onDestroyView() {
	try {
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
    	
    	// setMapping never reads map. The null check only decides whether the device list is
    	// refreshed.
    	if(map != null)
    	{ 	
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
	// The receiver is registered on the host activity with one action and is unregistered in
	// onDestroyView.
	getActivity().registerReceiver(broadCastReceiver, it);	
	
    }

}
