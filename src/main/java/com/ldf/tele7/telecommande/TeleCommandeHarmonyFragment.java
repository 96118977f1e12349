/*
 * Drives the remote-control screen: a three-page button pager, a row of common buttons and a
 * channel list, all shown only when TeleCommandeManager returns a current mapping. Menus for
 * settings, help, activities and channel configuration are stacked as child fragments in
 * simple_fragment. They open or close when other screens, such as TeleComSettings, broadcast the
 * action strings defined here. initView, called from onViewCreated, registers the receiver, and
 * onDestroyView unregisters it. onResume reloads the mapping, sets the static box flags and
 * rebuilds the pager and button bindings. Several state-change broadcasts call onResume again to
 * refresh the screen.
 */
package com.ldf.tele7.telecommande;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.ldf.analytics.Analytics;
import com.ldf.tele7.adapter.ChaineTeleComAdapter;
import com.ldf.tele7.adapter.FragClassAdapter;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.Utils;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.TeleComSelectListe;
import com.garnelix.android.sdk.HarmonyLinkManager;

import java.util.List;

public class TeleCommandeHarmonyFragment extends Fragment {
	/**
	 * Broadcast actions handled by broadCastReceiver; sending one opens or closes the matching
	 * menu.
	 */
	public static final String MENU_HELP = "MenuHelp";
	public static final String MENU_SETTING = "MenuSetting";
	public static final String MENU_ACTIVITIES = "MenuActivity";
	public static final String MENU_CHAINE_CONFIG = "MenuChaineConfig";
	public static final String MENU_CHAINE_CHANGED = "MenuChaineChanged";
	public static final String MENU_FORCE_ACTIVITIES = "MenuForcedActivity";
	private ViewPager viewPager;
	private LinearLayout scrollContainer;
	private InitPageTask initPageTask;
	private FragClassAdapter mPagerAdapter;
	/**
	 * Static flags set in onResume from the mapping's class. Their values stay after this fragment
	 * is gone and are visible to other classes.
	 */
	public static boolean isFreeBox = false;
	public static boolean isPhilipsBox = false;
	/**
	 * Assigned in initTelecomView and filled later by ChaineComTask.onPostExecute.
	 */
	AdapterView<ListAdapter> listView;
	/**
	 * Current mapping, read in onResume. Null means no setup is available: the pager and the
	 * common buttons are hidden and no listeners are bound.
	 */
	private TeleCommandeMapping map;

	/**
	 * The command sent is the string stored in the tapped view's tag, set from the mapping in
	 * initTelecomView.
	 */
	View.OnClickListener clickButton = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			TeleCommandeManager.getInstance(getActivity()).sendCommand((String) v.getTag());
		}
	};
	
	View.OnLongClickListener longClickButton = new View.OnLongClickListener()
	{
		public boolean onLongClick(View v)
		{
			// The long-press command is the button tag with the mapping's long-click suffix
			// appended. Returning true consumes the long press, so the plain click command is
			// not also sent on release.
			if(map==null) return false;
			TeleCommandeManager.getInstance(getActivity()).sendCommand((String) v.getTag()+map.getLongClick());
			return true;
		}
	};
	
	/**
	 * The command is sent directly only when an active activity exists and its type is 1. In every
	 * other case, including no manager or no active activity, the command goes to a new
	 * ChangingActivityDialog with false.
	 */
	View.OnClickListener clickButtonWatchTV = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			HarmonyLinkManager manager = TeleCommandeManager.getInstance(getActivity()).getmHarmonyLinkManager();
			if((manager!=null)
					&& (manager.activeActivity()!=null)
					&& manager.activeActivity().getActivityType()==1)
					
			{
				TeleCommandeManager.getInstance(getActivity()).sendCommand((String) v.getTag());
			}
			else
			{
				
				new ChangingActivityDialog(getActivity(),(String) v.getTag(),false);
				
			}
		}
	};
	
	View.OnClickListener launchHarmony = new View.OnClickListener()
	{
		public void onClick(View v)
		{
					
			
			DataManager.getInstance(getActivity()).launchHarmonyApk();
			
		}
	};
	
	

	/**
	 * True while the activities menu was opened by MENU_FORCE_ACTIVITIES. The next MENU_ACTIVITIES
	 * then pops that menu instead of toggling, and MENU_SETTING clears the flag.
	 */
	private boolean hasMenuForced=false;

	private BroadcastReceiver broadCastReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{

			// --- MENU ------
			if (MENU_HELP.equals(intent.getAction()))
			{
				// This test stands outside the else-if chain below. The chain is still evaluated,
				// but an intent carries one action, so none of its branches match.
				addHelp();
			}
			if (MENU_SETTING.equals(intent.getAction()))
			{
				hasMenuForced=false;
				addSettings();
			}
			else if (MENU_ACTIVITIES.equals(intent.getAction()))
			{
				// A forced activities menu is closed by popping it. Otherwise addActivity applies
				// its usual toggle.
				if(hasMenuForced)
				{
					getChildFragmentManager().popBackStack();
					hasMenuForced=false;
				}
				else
				{
					addActivity();
				}
			}
			else if (MENU_FORCE_ACTIVITIES.equals(intent.getAction()))
			{
				// A repeated force broadcast while the menu is already forced is ignored, so only
				// one activity fragment is added.
				if(!hasMenuForced){
				hasMenuForced=true;
				addActivity();
				}
			}
			// --- END MENU ---

			if ("teleComSelected".equals(intent.getAction()))
			{

				
			}
			else if ("teleComNotSelected".equals(intent.getAction()))
			{
			}
			else if (MENU_CHAINE_CONFIG.equals(intent.getAction()))
			{
				addChaineConfig();
			}else if(MENU_CHAINE_CHANGED.equals(intent.getAction()))
			{
				
				// Reloads the channel list in the background so the adapter reflects the changed
				// channels.
				Utils.execute(new ChaineComTask());
			}
			else if ("HarmonyActivityChanged".equals(intent.getAction()))
			{
				// Activity, account and disconnect events refresh everything by re-running
				// onResume, which rereads the mapping and rebinds the views.
				onResume();
			}
			else if ("com.garnelix.android.sdk.account.ACCOUNT_UPDATE_NOTIFICATION".equals(intent.getAction()))
			{
				onResume();
			}else if ("HarmonyDisconnectCustom".equals(intent.getAction()))
			{
				onResume();
			}
			else if ("HarmonyActivityChangedFailed".equals(intent.getAction()))
			{
				onResume();
			}

		}
	};

	/**
	 * Registers the receiver for every action handled in onReceive and wires the static buttons.
	 * It needs a non-null view, so it runs from onViewCreated. The settings icon is hidden here,
	 * and its click listener is attached only in initTelecomView.
	 */
	private void initView()
	{
		IntentFilter filter = new IntentFilter(MENU_SETTING);
		filter.addAction(MENU_HELP);
		filter.addAction(MENU_ACTIVITIES);
		filter.addAction(MENU_CHAINE_CONFIG);
		filter.addAction(MENU_CHAINE_CHANGED);
		filter.addAction(MENU_FORCE_ACTIVITIES);
		filter.addAction("teleComSelected");
		filter.addAction("teleComNotSelected");
		filter.addAction("HarmonyActivityChanged");
		filter.addAction("HarmonyActivityChangedFailed");
		filter.addAction("HarmonyDisconnectCustom");
		filter.addAction("com.garnelix.android.sdk.account.ACCOUNT_UPDATE_NOTIFICATION");
		getActivity().registerReceiver(broadCastReceiver, filter);
		
		((ImageButton)getView().findViewById(R.id.helpTeleComButton)).setOnClickListener(new View.OnClickListener()
		{
		
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(getActivity(), TeleComSelectListe.class));
			}
		});
		
		
		((ImageButton)getView().findViewById(R.id.ImageSetting)).setVisibility(View.INVISIBLE);
		

		viewPager = ((ViewPager) this.getView().findViewById(R.id.teleCommandeViewPager));
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
		});
	}

	

	private void setHarmonyActivityName()
	{
		HarmonyLinkManager manager = TeleCommandeManager.getInstance(getActivity()).getmHarmonyLinkManager();
		if (manager != null)
		{
			manager.activeActivity();

		}
	}

	/**
	 * Adds TeleComActivity when forced, or when exactly one entry is stacked; otherwise pops the
	 * top entry. Example: settings open (count 1), then "Activités" adds the activity list (count
	 * 2). A second unforced request at count 2 pops back to settings.
	 */
	public void addActivity()
	{

		if((hasMenuForced) || (getChildFragmentManager().getBackStackEntryCount()==1))
		{
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.translate_frombottom, 0,0,R.anim.translate_tobottom);
		ft.add(R.id.simple_fragment, new TeleComActivity());
		ft.addToBackStack(null);
		ft.commit();
		}
		else
		{
			getChildFragmentManager().popBackStack();
		}
	}
	
	public void addChaineConfig()
	{
		
		// Channel configuration stacks only above exactly one entry, the settings menu that sends
		// this action. In any other state the top entry is popped.
		if (getChildFragmentManager().getBackStackEntryCount() == 1)
		{
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			ft.setCustomAnimations(R.anim.translate_frombottom, 0,0,R.anim.translate_tobottom);
			ft.add(R.id.simple_fragment, new TeleComChaineConfig());
			ft.addToBackStack(null);
			ft.commit();
		}
		else
		{
			getChildFragmentManager().popBackStack();
		}
	}
	

	public void addHelp()
	{
		// Help opens only from an empty stack and slides in from the top. Any other state pops one
		// entry, so a second request closes the menu.
		if (getChildFragmentManager().getBackStackEntryCount() == 0)
		{

			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			ft.setCustomAnimations(R.anim.translate_fromtop, 0,0,R.anim.translate_totop);
			ft.add(R.id.simple_fragment, new TeleComHelp());
			ft.addToBackStack(null);
			ft.commit();
			

		}

		else
		{
			getChildFragmentManager().popBackStack();
		}
	}

	public void addSettings()
	{
		// Same toggle as help: settings open only from an empty stack, and any stacked menu is
		// popped instead.
		if (getChildFragmentManager().getBackStackEntryCount() == 0)
		{

			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			ft.setCustomAnimations(R.anim.translate_fromtop, 0,0,R.anim.translate_totop);
			ft.add(R.id.simple_fragment, new TeleComSettings());
			ft.addToBackStack(null);
		
			
			// commitAllowingStateLoss lets the transaction run even after the host's state is
			// saved, since a broadcast or click can trigger it at any time. The added menu may
			// then be missing after state restore.
			ft.commitAllowingStateLoss();
		}
		else
		{
			getChildFragmentManager().popBackStack();
		}
	}

	/**
	 * With a mapping, binds five common buttons by storing each command string from the mapping in
	 * the button's tag and attaching the shared short- and long-press listeners. The channel list
	 * is then wired and loaded. With no mapping, the button container is hidden and nothing is
	 * bound.
	 */
	public void initTelecomView(View v)
	{
		if(map==null){
			this.getView().findViewById(R.id.teleCommunButton).setVisibility(View.INVISIBLE);
		}else{

		this.getView().findViewById(R.id.teleCommunButton).setVisibility(View.VISIBLE);
		
		ImageButton volumePlus = (ImageButton) this.getView().findViewById(R.id.volumePlus);
		volumePlus.setTag(map.getVolumePlus());
		volumePlus.setOnClickListener(clickButton);
		volumePlus.setOnLongClickListener(longClickButton);

		ImageButton volumeMoins = (ImageButton) this.getView().findViewById(R.id.volumeMoins);
		volumeMoins.setTag(map.getVolumeMoins());
		volumeMoins.setOnClickListener(clickButton);
		volumeMoins.setOnLongClickListener(longClickButton);

		ImageButton volumeMute = (ImageButton) this.getView().findViewById(R.id.volumeMute);
		volumeMute.setTag(map.getVolumeMute());
		volumeMute.setOnClickListener(clickButton);
		volumeMute.setOnLongClickListener(longClickButton);
		
		ImageButton exit = (ImageButton) this.getView().findViewById(R.id.exit);
		exit.setTag(map.getExit());
		exit.setOnClickListener(clickButton);
		exit.setOnLongClickListener(longClickButton);
		
		ImageButton off = (ImageButton) this.getView().findViewById(R.id.off);
		off.setTag(map.getOff());
		off.setOnClickListener(clickButton);
		off.setOnLongClickListener(longClickButton);
		
		((ImageButton)getView().findViewById(R.id.ImageSetting)).setOnClickListener(new View.OnClickListener()
		{
		
			@Override
			public void onClick(View v)
			{
				addSettings();
			}
		});
	

		
		// A channel tap logs an analytics event with the channel id, then sends the channel's
		// canal number as a string through sendChaineCodeCommand.
		listView = (AdapterView<ListAdapter>) v.findViewById(R.id.chaineComListView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, final int position, long id)
			{
				

				Analytics.getInstance(getActivity()).trackEvent("Telecommande Chaine", String.valueOf(((Chaine) parent.getItemAtPosition(position)).getId()), null, null, null, null,
						null, null);
				TeleCommandeManager.getInstance(getActivity()).sendChaineCodeCommand(""+((Chaine)parent.getItemAtPosition(position)).getCanalchaine());
			}
		});

		Utils.execute(new ChaineComTask());
		}
	}
	
	/**
	 * Loads the channel list off the main thread and places it in listView. The database manager
	 * is created on first use from the fragment's activity.
	 */
	public class ChaineComTask extends AsyncTask<Object, Integer, List<Chaine>>
	{
		
		@Override
		public List<Chaine> doInBackground(Object... params)
		{
			List<Chaine> listeChaine=null;
			// On the first run the database manager is initialized before the list is read. Null
			// is returned if it could not be initialized.
			if (BDDManager.getInstance() == null)
			{
				if (getActivity() != null)
				{
					BDDManager.initInstance(getActivity());
				}
			}
			if (BDDManager.getInstance() != null){
			
				listeChaine = BDDManager.getInstance().getChaineHarmonyTelecom();
			}
			
			return listeChaine;
		}

		@Override
		public void onPostExecute(List<Chaine> chaineList)
		{
			try
			{
				// A null or empty result keeps whatever adapter the list already had. Any
				// exception while binding is logged, not thrown.
				if (chaineList != null && chaineList.size() > 0)
				{

					listView.setAdapter(new ChaineTeleComAdapter(getActivity(), chaineList, 0));

					listView.invalidate();

				}
			}
			catch (Exception e)
			{
				DataManager.showLogException(e);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Clears the pager adapter, task and mapping so a recreated view does not reuse values
		// from a previous view.
		mPagerAdapter = null;
		initPageTask = null;
		map=null;
		return inflater.inflate(R.layout.logitech_telecommande, container, false);

	}

	@Override
	public void onDestroyView()
	{
		try
		{
			// Unregistering a receiver that is not registered throws IllegalArgumentException, so
			// failures here are swallowed.
			getActivity().unregisterReceiver(broadCastReceiver);
		}
		catch (Exception e)
		{
		}

		super.onDestroyView();
	}

	@Override
	public void onPause()
	{

		// cancel(true) stops a pending InitPageTask from attaching the pager adapter after the
		// fragment has paused.
		if(initPageTask!=null){
			initPageTask.cancel(true);
		}

		

		super.onPause();

	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Guarded by getView because the receiver also calls onResume directly, and every step
		// below needs the layout.
		if (getView() != null)
		{
			
			map =TeleCommandeManager.getInstance(getActivity()).getCurrentMapping();
			
			if(map instanceof PhilipsMapping){
				isPhilipsBox=true;
				isFreeBox=false;
			}else if(map instanceof FreeBoxMapping){
				isPhilipsBox=false;
				isFreeBox=true;
			}else{
				isPhilipsBox=false;
				isFreeBox=false;
			}
			
			setConfigMobile();
			initTelecomView(getView());
			
			
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initView();
		

	}

	/**
	 * With no mapping, shows the "no activity paired" view and hides the pager. Otherwise builds a
	 * new adapter over the three page classes and attaches it through InitPageTask.
	 */
	public void setConfigMobile()
	{

		if (map == null)
		{
			getView().findViewById(R.id.noActivityPairedView).setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.GONE);
			
			
		}
		else
		{
			getView().findViewById(R.id.noActivityPairedView).setVisibility(View.GONE);
			viewPager.setVisibility(View.VISIBLE);

			Class[] fragClassArray = new Class[] { TeleComPart1.class, TeleComPart2.class, TeleComPart3.class };
			mPagerAdapter = new FragClassAdapter(getActivity(), getChildFragmentManager(), fragClassArray);

			// An offscreen limit equal to the page count (3) keeps all pages alive while swiping.
			viewPager.setOffscreenPageLimit(fragClassArray.length);
			initPageTask = new InitPageTask();
			Utils.execute(initPageTask);
		}
	}

	
	/**
	 * Does no background work. It only defers attaching the adapter to the main thread until
	 * onPostExecute runs, after the current onResume pass.
	 */
	private class InitPageTask extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected Void doInBackground(Void... params)
		{
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			try
			{
				// Errors while attaching the adapter are logged so a failed attach does not crash
				// the screen.
				viewPager.setAdapter(mPagerAdapter);
				viewPager.setCurrentItem(0, false);
				viewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
				
			}
			catch (Exception e)
			{
				DataManager.showLogException(e);
			}

		}
	}

}
