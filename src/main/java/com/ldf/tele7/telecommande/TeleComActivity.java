/*
 * Lists the hub's activities in a fragment and lets the user switch between them. refreshData
 * rebuilds the list from the HarmonyLinkManager held by TeleCommandeManager. It keeps only
 * activities whose type is 1 and whose name lacks "PowerOff", and shows the no-activity panel when
 * none remain. It runs when the view is created, on resume, and on each HarmonyActivityChanged or
 * HarmonyActivityChangedFailed broadcast. The receiver is registered in onViewCreated and
 * unregistered in onDestroyView. Tapping an activity saves it as favourite and requests the
 * switch, and the MenuSetting broadcast is sent by the close button and by some taps.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ldf.tele7.adapter.ActivityAdapter;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;
import com.garnelix.android.sdk.HarmonyLinkManager;
import com.garnelix.android.sdk.HarmonyActivity;

import java.util.ArrayList;
import java.util.List;

public class TeleComActivity extends Fragment
{
	private List<HarmonyActivity> listActivities;
	/**
	 * Set only by setListActivity. It makes every tap send MenuSetting right after the switch
	 * request, not only when the tapped item is already active.
	 */
	private boolean needInstantClose = false;
	
	/**
	 * Dereferences getView(), so it must only run while the fragment's view exists.
	 */
	public void noDeviceMessage()
	{
		getView().findViewById(R.id.listActivity).setVisibility(View.GONE);
		getView().findViewById(R.id.linearNoActivity).setVisibility(View.VISIBLE);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.logitech_activity, container, false);
	}

	@Override
	public void onDestroyView()
	{
		try
		{
			// Pairs with the registration in onViewCreated, keeping registrations balanced each
			// time the view is recreated.
			getActivity().unregisterReceiver(broadcastReceiver);
		}
		catch (Exception e)
		{
			// receiver not registered
		}
		super.onDestroyView();
	}

	@Override
	public void onResume()
	{
		// refreshData dereferences the view, so it is skipped when there is none. The first resume
		// after onViewCreated refreshes a second time.
		if (getView() != null)
		{
			refreshData();
		}
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		IntentFilter mIntentFilter = new IntentFilter("HarmonyActivityChanged");
		mIntentFilter.addAction("HarmonyActivityChangedFailed");
		getActivity().registerReceiver(broadcastReceiver, mIntentFilter);
		refreshData();
		setListener();
	}

	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// refreshData needs the view, so a broadcast arriving without one is ignored.
			if (getView() == null)
				return;
			if ("HarmonyActivityChanged".equals(intent.getAction()) || "HarmonyActivityChangedFailed".equals(intent.getAction()))
			{
				refreshData();
			}
		}
	};

	public void refreshData()
	{
		// Every refresh hides the spinner, so the changed or failed broadcast clears the indicator
		// shown after a tap.
		getView().findViewById(R.id.loadingSwitchActivity).setVisibility(View.GONE);
		ListView listViewActivity = (ListView) getView().findViewById(R.id.listActivity);
		HarmonyLinkManager mHarmonyLinkManager = TeleCommandeManager.getInstance(TeleComActivity.this.getActivity()).getmHarmonyLinkManager();
		// A missing manager, a null activity list and an empty one all lead to the no-activity
		// panel.
		if (mHarmonyLinkManager == null || mHarmonyLinkManager.harmonyActivities() == null || mHarmonyLinkManager.harmonyActivities().isEmpty())
		{
			noDeviceMessage();
		}
		else
		{
			// The list is copied so that the removals below do not change the manager's own list.
			listActivities = new ArrayList<HarmonyActivity>(mHarmonyLinkManager.harmonyActivities());
			HarmonyActivity mActiveActivity = null;
			if (listActivities != null)
			{
				// After each removal, i-- rechecks the index that the next element slid into.
				// Example: [A type 1, PowerOff, B type 2, C type 1] gives [A, C].
				for(int i=0;i<listActivities.size();i++)
				{
					HarmonyActivity act = listActivities.get(i);
					if(act.getName().contains("PowerOff") || act.getActivityType() != 1)
					{
						listActivities.remove(i);
						i--;
					}
				}
				if (mHarmonyLinkManager != null)
					mActiveActivity = mHarmonyLinkManager.activeActivity();
			}
			
			if(listActivities.isEmpty())
			{
				noDeviceMessage();
			}
			else
			{
				// The adapter receives the active activity along with the filtered list.
				ActivityAdapter adapter = new ActivityAdapter(getActivity(), listActivities, mActiveActivity);
				listViewActivity.setAdapter(adapter);

				// Enabling Item Click
				listViewActivity.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
					{

						// Getting Harmony Activity Associated for selected
						// position
						HarmonyActivity item = (HarmonyActivity) parent.getItemAtPosition(position);

						// Get Reference of the Harmony Link Manager
						HarmonyLinkManager mHarmonyLinkManager = TeleCommandeManager.getInstance(TeleComActivity.this.getActivity())
								.getmHarmonyLinkManager();

						if (mHarmonyLinkManager != null)
						{

							// Activate the selected item
							// if a different activity is selected.
							if (item != mHarmonyLinkManager.activeActivity())
							{
								// Saved as favourite before the switch is attempted, so it is kept
								// even if the switch fails.
								TeleCommandeManager.getInstance(TeleComActivity.this.getActivity()).saveFavoriteActivity(item);
								Boolean success = mHarmonyLinkManager.switchHarmonyActivity(item);
								if (!success)
								{
									Toast.makeText(TeleComActivity.this.getActivity(), getString(R.string.logitech_ultimate_message), Toast.LENGTH_LONG).show();
								}
								else
								{
									// The spinner stays visible until a changed or failed
									// broadcast triggers refreshData.
									getView().findViewById(R.id.loadingSwitchActivity).setVisibility(View.VISIBLE);
								}
							}
							// activeActivity() is read again after the switch request, and the
							// comparison is by reference.
							if(needInstantClose || item == mHarmonyLinkManager.activeActivity())
							{
								Intent intent = new Intent("MenuSetting");
								getActivity().sendBroadcast(intent);
							}
						}
					}
				});
			}
		}
	}
	
	/**
	 * refreshData replaces listActivities with a fresh copy from the manager, so the lasting
	 * effect of this call is the needInstantClose flag.
	 */
	public void setListActivity(List<HarmonyActivity> listActivities)
	{
		this.listActivities = listActivities;
		needInstantClose = true;
	}
	
	public void setListener()
	{
		// The close button sends the same MenuSetting broadcast as a tap on the active activity.
		getView().findViewById(R.id.buttonClose).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent("MenuSetting");
				getActivity().sendBroadcast(intent);
			}
		});
	}
}
