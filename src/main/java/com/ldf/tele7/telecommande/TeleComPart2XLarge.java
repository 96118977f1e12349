/*
 * Binds the navigation, colour-key and playback buttons to command strings taken from the current
 * TeleCommandeMapping. Each button stores its command string as its view tag. One shared click
 * listener sends that tag through TeleCommandeManager, and one shared long-click listener sends
 * the tag followed by the mapping's long-click suffix. onCreateView and every onResume reload the
 * mapping from the manager, and onResume rebinds all buttons whenever the mapping is non-null. A
 * receiver is registered on the host activity in onViewCreated and unregistered in onDestroyView;
 * it calls onResume on four Harmony and account broadcasts, so the buttons follow the latest
 * mapping.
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
import android.widget.TextView;

import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;
import com.garnelix.android.sdk.HarmonyLinkManager;
import com.garnelix.android.sdk.HarmonyActivity;

public class TeleComPart2XLarge extends Fragment {
	
	
    /**
     * Mapping most recently read from TeleCommandeManager, set in onCreateView and again in each
     * onResume. It is null whenever the manager reports no current mapping, and both setMapping
     * and the long-click listener read it.
     */
    TeleCommandeMapping map;

    /** Sends the command stored in the tag of the clicked button */
    View.OnClickListener clickButton = new View.OnClickListener() {
	@Override
	public void onClick(View view) {
	    // The tag was put there by setMapping from a mapping getter, so the click sends whatever
	    // command string the mapping held at the last rebind.
	    TeleCommandeManager.getInstance(getActivity()).sendCommand(
		    (String) view.getTag());
	}
    };
    
    /**
     * Sends the button's tag with the mapping's long-click string appended, as one command string.
     * Returning true consumes the long press.
     */
    View.OnLongClickListener longClickButton = new View.OnLongClickListener() {		
	@Override
	public boolean onLongClick(View view) {
	    // With no mapping there is no long-click suffix to append, so the press is not consumed
	    // and the view's default long-press handling continues.
	    if (map == null) {
	    	return false;
	    }
	    // The suffix is concatenated directly onto the tag: if the tag is "X" and getLongClick
	    // returns "Y", the command sent is "XY".
	    TeleCommandeManager.getInstance(getActivity()).
	    	sendCommand((String) view.getTag()+map.getLongClick());
	    return true;
	}
    };


	/**
	 * Refreshes the buttons when the Harmony activity, connection or account changes
	 */
    private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
	@Override
	public void onReceive(Context context, final Intent intent) {
	    // All four recognised actions take the same path: onResume reloads the mapping from the
	    // manager and, if it is non-null, rebinds every button. Any other action is ignored.
	    if ("HarmonyActivityChanged".equals(intent.getAction())) {
	    	onResume();
	    	
	    } else if ("HarmonyActivityChangedFailed".equals(intent
		    .getAction())) {
	    	onResume();
	    	
	    } else if ("HarmonyDisconnectCustom".equals(intent
		    .getAction())) {
	    	onResume();
	    	
	    } else if ("com.garnelix.android.sdk.account.ACCOUNT_UPDATE_NOTIFICATION".equals(intent.getAction())) {
	    	onResume();
	    }
	    
	}	    
    };

    
    private void setHarmonyActivityName(){
    	
    	HarmonyLinkManager mHL = TeleCommandeManager.getInstance(getActivity()).getmHarmonyLinkManager();
    	
    	if(mHL != null)
		{
			
			HarmonyActivity ha = mHL.activeActivity();
			
			if(ha != null)
			{				
				String name = ha.getName();
				
				if(name != null && !name.contains("PowerOff") && !name.trim().equals(""))
				{					
					((TextView)getView().findViewById(R.id.deviceName)).setText(name);
				}
				else
				{	
					((TextView)getView().findViewById(R.id.deviceName)).setText("Eteint");
				}
			}
			else
			{	
				((TextView)getView().findViewById(R.id.deviceName)).setText("Eteint");
				
			}			    	
		}
		else
		{				
			((TextView)getView().findViewById(R.id.deviceName)).setText("Eteint");			
		}
    }
    
    
    /**
     * Requires a created view (getView() non-null) and a non-null map; onResume checks the map
     * before calling. For each button it looks the view up by id, casts it to ImageButton, stores
     * the matching mapping command as the tag and attaches the two shared listeners. Running it
     * again only overwrites tags and reattaches the same listener instances, so repeated rebinds
     * are harmless.
     */
    private void setMapping()
    {


		/**
		 * menu
		 */
		final ImageButton menu = (ImageButton) getView().findViewById(
			R.id.menu);
		// This tag is the exact string that clickButton sends, and that longClickButton sends with
		// the suffix appended.
		menu.setTag(map.getMenu());
		menu.setOnClickListener(clickButton);
		menu.setOnLongClickListener(longClickButton);
		

		/**
		 * guide
		 */
		final ImageButton guide = (ImageButton) getView().findViewById(
			R.id.guide);
		guide.setTag(map.getGuide());
		guide.setOnClickListener(clickButton);
		guide.setOnLongClickListener(longClickButton);

		/**
		 * retour
		 */
		final ImageButton retour = (ImageButton) getView().findViewById(
			R.id.btn_return);
		// The button with id btn_return takes the mapping's getReturn command.
		retour.setTag(map.getReturn());
		retour.setOnClickListener(clickButton);
		retour.setOnLongClickListener(longClickButton);

		/**
		 * infos
		 */
		final ImageButton infos = (ImageButton) getView().findViewById(
			R.id.info);
		infos.setTag(map.getInfo());
		infos.setOnClickListener(clickButton);
		infos.setOnLongClickListener(longClickButton);

		/**
		 * directionnal up
		 */
		final ImageButton arrowUp = (ImageButton) getView().findViewById(
			R.id.arrowUp);
		arrowUp.setTag(map.getArrowUp());
		arrowUp.setOnClickListener(clickButton);
		arrowUp.setOnLongClickListener(longClickButton);
		
		/**
		 * directionnal left
		 */
		final ImageButton arrowLeft = (ImageButton) getView().findViewById(
			R.id.arrowLeft);
		arrowLeft.setTag(map.getArrowLeft());
		arrowLeft.setOnClickListener(clickButton);
		arrowLeft.setOnLongClickListener(longClickButton);
		
		/**
		 * arrowOK
		 */
		final ImageButton arrowOk = (ImageButton) getView().findViewById(
			R.id.arrowOk);
		arrowOk.setTag(map.getArrowOk());
		arrowOk.setOnClickListener(clickButton);
		arrowOk.setOnLongClickListener(longClickButton);

		/**
		 * directionnal right
		 */
		final ImageButton arrowRight = (ImageButton) getView().findViewById(
			R.id.arrowRight);
		arrowRight.setTag(map.getArrowRight());
		arrowRight.setOnClickListener(clickButton);
		arrowRight.setOnLongClickListener(longClickButton);
		
		/**
		 * directionnal down
		 */
		final ImageButton arrowDown = (ImageButton) getView().findViewById(
			R.id.arrowDown);
		arrowDown.setTag(map.getArrowDown());
		arrowDown.setOnClickListener(clickButton);
		arrowDown.setOnLongClickListener(longClickButton);
		

		/**
		 * TOUCHE ROUGE
		 */
		final ImageButton redKey = (ImageButton) getView().findViewById(
			R.id.rButton);
		redKey.setTag(map.getrButton());
		redKey.setOnClickListener(clickButton);
		redKey.setOnLongClickListener(longClickButton);
		
		/**
		 * TOUCHE VERTE
		 */
		final ImageButton greenKey = (ImageButton) getView().findViewById(
			R.id.gButton);
		greenKey.setTag(map.getgButton());
		greenKey.setOnClickListener(clickButton);
		greenKey.setOnLongClickListener(longClickButton);
		

		/**
		 * TOUCHE JAUNE
		 */
		final ImageButton yellowKey = (ImageButton) getView().findViewById(
			R.id.yButton);
		yellowKey.setTag(map.getyButton());
		yellowKey.setOnClickListener(clickButton);
		yellowKey.setOnLongClickListener(longClickButton);
		

		/**
		 * TOUCHE BLEU
		 */
		final ImageButton blueKey = (ImageButton) getView().findViewById(
			R.id.bButton);
		blueKey.setTag(map.getbButton());
		blueKey.setOnClickListener(clickButton);
		blueKey.setOnLongClickListener(longClickButton);

		
		/**
		 * replay
		 */
		final ImageButton replay = (ImageButton) getView().findViewById(
			R.id.replay);
		replay.setTag(map.getReplay());
		replay.setOnClickListener(clickButton);
		replay.setOnLongClickListener(longClickButton);

		
		/**
		 * skip
		 */
		final ImageButton skip = (ImageButton) getView().findViewById(
			R.id.skip);
		skip.setTag(map.getSkip());
		skip.setOnClickListener(clickButton);
		skip.setOnLongClickListener(longClickButton);

		
		/**
		 * REC
		 */
		    final ImageButton rec = (ImageButton) getView().findViewById(
			    R.id.record);
		    rec.setTag(map.getRecord());
		    rec.setOnClickListener(clickButton);
		    rec.setOnLongClickListener(longClickButton);

		/**
		 *  reward
		 */
		final ImageButton reward = (ImageButton) getView().findViewById(
			R.id.reward);
		// The button with id reward is bound to the mapping's getBackward command.
		reward.setTag(map.getBackward());
		reward.setOnClickListener(clickButton);
		reward.setOnLongClickListener(longClickButton);

		/**
		 *  forward
		 */
		final ImageButton forward = (ImageButton) getView().findViewById(
			R.id.forward);
		forward.setTag(map.getForward());
		forward.setOnClickListener(clickButton);
		forward.setOnLongClickListener(longClickButton);

		/**
		 *  stop
		 */
		final ImageButton stop = (ImageButton) getView().findViewById(
			R.id.stop);
		stop.setTag(map.getStop());
		stop.setOnClickListener(clickButton);
		stop.setOnLongClickListener(longClickButton);

		/**
		 *  play
		 */
		final ImageButton play = (ImageButton) getView().findViewById(
			R.id.play);
		play.setTag(map.getPlay());
		play.setOnClickListener(clickButton);
		play.setOnLongClickListener(longClickButton);

		/**
		 *  pause
		 */
		final ImageButton pause = (ImageButton) getView().findViewById(
			R.id.pause);
		pause.setTag(map.getPause());
		pause.setOnClickListener(clickButton);
		pause.setOnLongClickListener(longClickButton);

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
    	
    	map = TeleCommandeManager.
    			getInstance(getActivity()).
    			getCurrentMapping();
    	
    	// Every branch below overwrites this value, so -1 is never passed to inflate.
    	int res =  -1;
    	
    	// instanceof is false for a null mapping, so a missing mapping falls through to the last
    	// branch. All three branches choose telecom_2, so the mapping type does not change the
    	// layout.
    	if( map instanceof FreeBoxMapping)
    	{    		
    		res =  R.layout.telecom_2;
    	}
    	else if( map instanceof PhilipsMapping)
    	{   		
    		res =  R.layout.telecom_2;
    	}
    	else {
    		res =  R.layout.telecom_2;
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
	    // unregisterReceiver throws if the receiver is not currently registered, for example when
	    // onViewCreated never ran. The exception is caught and dropped so that teardown still
	    // reaches super.onDestroyView.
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
	// The super call comes first, as the Fragment lifecycle requires. The receiver also calls this
	// method directly, outside the lifecycle.
	super.onResume();
	
	map = TeleCommandeManager.
		getInstance(getActivity()).
		getCurrentMapping();

	
	// A null mapping leaves the buttons with their previous tags and listeners.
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
	// The filter's four actions are exactly the four the receiver compares against. An action
	// added here but not handled in onReceive would be received and then ignored.
	it.addAction("HarmonyDisconnectCustom");	
	it.addAction("HarmonyActivityChangedFailed");
	it.addAction("com.garnelix.android.sdk.account.ACCOUNT_UPDATE_NOTIFICATION");
	// Registration is on the host activity, not the fragment, so it is paired with
	// unregisterReceiver in onDestroyView. Each onViewCreated registers the same receiver instance
	// once.
	getActivity().registerReceiver(broadCastReceiver, it);	
	
    }




}
