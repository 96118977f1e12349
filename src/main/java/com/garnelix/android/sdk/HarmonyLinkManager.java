package com.garnelix.android.sdk;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.garnelix.android.sdk.b.HubDiscovery;
import com.garnelix.android.sdk.c.ActivityException;
import com.garnelix.android.sdk.c.CommandException;
import com.garnelix.android.sdk.d.HelpAction;
import com.garnelix.android.sdk.d.InternalHarmonyLink;
import com.garnelix.android.sdk.g.PairingService;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Packet;

/**
 * Service that manages discovery of, pairing with and control of Harmony Link devices.
 * Through it, commands can be sent to the Harmony devices, activities can be switched and TV channels can be tuned.
 */
public class HarmonyLinkManager extends Service {


	//
	// LocalBinder is returned to clients binding to this service
	//
	public class LocalBinder extends Binder {
		public HarmonyLinkManager getService() {
			return sInstance;
		}
	}

	//
	// The current instance of the harmony link manager
	//
	public static HarmonyLinkManager sInstance = null;

	//
	// Used for local binding to the LinkManager only
	//
	public final IBinder mBinder = new LocalBinder();

	//
	// The Harmony link currently active
	//
	public HarmonyLink mActiveHarmonyLink = null;

	//
	// The list of the devices of the active harmony link
	//
	public ArrayList<HarmonyDevice> mDevices = null;

	//
	// The list of the activities of the active harmony link
	//
	public ArrayList<HarmonyActivity> mActivities = null;

	//
	// Maps channel names to channel numbers
	//
	private HashMap<String, String> mChannelMappings = null;

	//
	// Needed to discover Harmony Link devices (Harmony Hubs) on the network
	//
	private HubDiscovery mHarmonyDiscovery = null;

	//
	// Performs pairing and repairing with Harmony Link devices
	//
	private PairingService mHarmonyPairingManager = null;

	//
	// The Harmony link currently active Internal representation
	//
	private InternalHarmonyLink mActiveHarmonyLinkInternal = null;

	//
	// Holds the list of discovered harmony link devices
	//
	private Vector<HarmonyLink> mHarmonyLinkList = null;

	//
	// Holds the list of Internal representations of discovered Harmony link devices
	//
	private Vector<InternalHarmonyLink> mHarmonyLinkInternalList = null;

	//
	// List of Internal representations of paired Harmony link devices
	//
	private Vector<InternalHarmonyLink> mPairedHarmonyLinkInternalList = null;

	//
	// Devices of the current harmony link context
	//
	private ArrayList<HarmonyDevice> currentDevices = null;

	//
	// Used when we need to repair with the active Harmony Link device
	//
	private boolean mRepairing = false;

	//
	// Used when we need to fetch the Harmony configuration from a Harmony Link paired device
	//
	private boolean mRepairingConfig = false;

	//
	// If the harmony Link device object is currently in a connected state
	//
	private boolean mConnectedToHub = false;

	//
	// ID (guid) of the last paired Harmony Link device
	//
	private String lastPairedHarmonyLinkId = null;

	public IntentFilter mFilterHubFound = null;
	public IntentFilter mFilterPairingCompleted = null;
	public IntentFilter mFilterAccountChanged = null;
	public IntentFilter mFilterRepairTimeout = null;
	public IntentFilter mFilterHubDisconnect = null;

	public BroadcastReceiver mHarmonyDiscoveryHubFoundBroadcastReceiver = null;
	public BroadcastReceiver mHarmonyLinkConfigChangedBroadcastReceiver = null;
	public BroadcastReceiver mHarmonyLinkRepairTimeoutBroadcastReceiver = null;
	public BroadcastReceiver mHarmonyLinkPairingCompletedBroadcastReceiver = null;
	public BroadcastReceiver mHarmonyLinkDisconnectedBroadcastReceiver = null;

	//
	// Command currently being sent to the active hub
	//
	private HarmonyCommand currentCommand = null;

	//
	// Id of the current activity, also stored in the shared preferences
	//
	private String mCurrentActivity = null;

	private static final int KEEP_ALIVE_TIMEOUT_FAST = 500;
	private static final int KEEP_ALIVE_TIMEOUT_STATE_1 = 15000;
	private static final int PING_RESPONSE_TIMEOUT_STATE_1 = 3000;
	private static final int PING_RESPONSE_TIMEOUT_STATE_2 = 5000;

	//
	// No keep-alive ping is scheduled
	//
	private static final int PING_STATE_NOT_PINGING = 0;

	//
	// A keep-alive ping is scheduled
	//
	private static final int PING_STATE_PINGING_STATE_1 = 1;

	private Handler handler = new Handler();

	//
	// Whether the next ping uses the fast keep-alive interval
	//
	private boolean mFast = false;

	private int mPingState = PING_STATE_NOT_PINGING;

	private Packet callPing(long timeout) {
		return mActiveHarmonyLinkInternal.getConnection().sendPingRequest("vnd.logitech.connect/vnd.logitech.ping", "",timeout);
	}

	//
	// The ping callback, this call ensures the XMPP connection is kept alive (more or less)
	//
	private Runnable mPingHub = new Runnable() {
		@Override
		public void run() {
			System.out.println("Ping hub ...");
			new Thread(new Runnable() {
				@Override
				public void run() {
					startPing();
					mFast  = false;
				}
			}).start();
		}
	};


	//
	// Check the channel number entered for the channel name
	//
	private boolean checkChannelNumber(String channelNumber) {
		boolean status = false;

		Pattern p = Pattern.compile("^[0-9.-]+");
		Matcher m = p.matcher(channelNumber);
		status = m.matches();

		return status;
	}

	//
	// Find a Harmony Link object based off a Harmony Link device Internal counterpart, that is the real Harmony Link device
	//
	private HarmonyLink findHarmonyLink(InternalHarmonyLink linkContext) {
		HarmonyLink context = null;

		for (Iterator<HarmonyLink> itr = mHarmonyLinkList.iterator(); itr.hasNext(); ) {
			HarmonyLink b = itr.next();
			if (linkContext.getEmail().equalsIgnoreCase(b.harmonyAccountEmail) &&
					linkContext.getHostName().equalsIgnoreCase(b.harmonyLinkName)) {
				context = b;
				break;
			}
		}

		return context;
	}

	private InternalHarmonyLink findInternalHarmonyLink(String email, String linkName) {
		InternalHarmonyLink context = null;

		for (Iterator<InternalHarmonyLink> iterator = mHarmonyLinkInternalList.iterator(); iterator.hasNext(); ) {
			InternalHarmonyLink b = iterator.next();
			if(b.getEmail().equalsIgnoreCase(email) && b.getHostName().equalsIgnoreCase(linkName)) {
				context = b;
				break;
			}
		}

		return context;
	}

	//
	// Starts the pairing service if needed and stops the discovery
	//
	private void initiatePairingProcess() {
		if(mHarmonyPairingManager == null) {
			Intent intentPairingInit = new Intent(this, PairingService.class);
			startService(intentPairingInit);
		}

		if(mHarmonyDiscovery != null) {
			mHarmonyDiscovery.stopDiscoveryProcess();
		}
	}

	private boolean notifyHubState() {
		boolean connected = true;

		if(!mConnectedToHub) {
			Intent intent = new Intent("com.garnelix.android.sdk.link.LINK_DISCONNECTION_NOTIFICATION");
			sendBroadcast(intent);
			connected = false;
		}

		return connected;
	}

	/**
	 * Returns the currently active activity as reported by the active Harmony Link.
	 * @return The Harmony Activity type representation of the activity
	 */

	public HarmonyActivity activeActivity() {

		String activityId = "";

		//
		// Find the current Activity
		//
		if(mActiveHarmonyLinkInternal != null) {
			activityId = mActiveHarmonyLinkInternal.getCurrentActivity();
		}

		if (activityId != null) {
			//
			// Get the defined activities and fetch the activity object based on the activity Id obtained above
			//
			ArrayList<HarmonyActivity> activities = harmonyActivities();

			if (activities == null) {
				return null;
			}

			for (Iterator<HarmonyActivity> iterator = activities.listIterator(); iterator.hasNext(); ) {
				HarmonyActivity activity = iterator.next();

				if (activity.getId().equalsIgnoreCase(activityId)) {
					return activity;
				}
			}
		}

		return null;
	}

	/**
	 * Gets the currently active Harmony Link
	 * @return Returns the currently active HarmonyLink if it is paired with the system, else null
	 */

	public HarmonyLink activePairedHarmonyLink() {
		return mActiveHarmonyLink;
	}

	/**
	 * Adds a Hamony Link device Internal representation to the current list
	 * @param hlink The Internal representation to be added
	 */

	public void addHarmonyLink(InternalHarmonyLink hlink) {
		if (!checkIfInInternalHarmonyLinkList(mHarmonyLinkInternalList, hlink)) {
			mHarmonyLinkInternalList.add(hlink);
			mHarmonyLinkList.add(new HarmonyLink(hlink.getEmail(), hlink.getHostName(), hlink.getPairingType()));
		}
	}

	/**
	 * Adds a Hamony Link device Internal representation to the Paired list
	 * @param hlink The Internal representation to be added
	 */

	public void addPairedHarmonyLink(InternalHarmonyLink hlink) {
		if (!checkIfInInternalHarmonyLinkList(mPairedHarmonyLinkInternalList, hlink)) {
			mPairedHarmonyLinkInternalList.add(hlink);
		}

		if(mHarmonyPairingManager.setActiveHarmonyLink(hlink)) {
			mHarmonyPairingManager.getHarmonyLinkConfig();
			mActiveHarmonyLinkInternal = hlink;
			lastPairedHarmonyLinkId = mActiveHarmonyLinkInternal.getGuid();
		}
	}

	/**
	 * Returns the channel number associated with the given channel name
	 * @param channelName The channel name to find the channel number for
	 * @return Returns the channel number associated with the channel name, null otherwise
	 */

	public String channelMappingWithChannelName(String channelName) {
		if(mChannelMappings.containsKey(channelName)) {
			return mChannelMappings.get(channelName);
		}
		return null;
	}

	/**
	 * Checks if a Harmony Link with the same account email is already in the given list
	 * @param list - the list to check
	 * @param hlink - Harmony Link to check if in the list already
	 * @return	Returns true if it is already in the list, false otherwise
	 */

	public synchronized boolean checkIfInInternalHarmonyLinkList(Vector<InternalHarmonyLink> list, InternalHarmonyLink hlink) {
		boolean status = false;

		for (Iterator<InternalHarmonyLink> itr = list.iterator(); itr.hasNext() && status == false; ) {
			InternalHarmonyLink b = itr.next();
			if (hlink.getEmail().equalsIgnoreCase(b.getEmail())) {
				status = true;
			}
		}

		return status;
	}

	/**
	 * Clears all previously discovered Configured Harmony Link devices
	 */

	public void clearHarmonyLinkList() {
		mHarmonyLinkInternalList.clear();
		mHarmonyLinkList.clear();
	}

	public void clearHoldTimer() {
		if (mHoldRepeatTimerTask != null) {
			mHoldTimer.cancel();
			mHoldRepeatTimerTask.cancel();
		}
	}

	/**
	 * Finds a candidate command among the current activity command functions to be compared to
	 * @param function The command function to look up
	 * @return Returns the command currently associated with the given command function given the current activity (if any)
	 */

	public HarmonyCommand findActivityCommandFunctionWithName(int function) {

		HarmonyActivity currentActivity = activeActivity();

		if (currentActivity != null) {
			String commandName = currentActivity.getCommandFunctions().get(function);

			if (commandName != null) {
				return currentActivity.getHarmonyCommand(commandName);
			}
		}

		return null;
	}

	/**
	 * Finds a candidate command from the given device's commands to be compared to
	 * @param device The device to find the function for
	 * @param function The command function to look up
	 * @return Returns the command currently associated with the given command function given the device
	 */

	public HarmonyCommand findDeviceCommandFunctionWithName(HarmonyDevice device, int function) {

		if (device != null) {

			String commandName = device.getCommandFunctions().get(function);

			if (commandName != null) {
				return device.getHarmonyCommand(commandName);
			}
		}
		else {
			return null;
		}

		return null;
	}

	/**
	 * Gets the Harmony Link context of the active Harmony Link
	 * @return The Harmony Link context of the active Harmony Link, null otherwise
	 */

	public InternalHarmonyLink getCurrentHarmonyLinkContext() {
		if(mHarmonyPairingManager != null) {
			mActiveHarmonyLinkInternal = mHarmonyPairingManager.getActiveHarmonyLink();
		}
		if(mActiveHarmonyLinkInternal != null) {
			InternalHarmonyLink linkNative = mActiveHarmonyLinkInternal.getHarmonyLinkContext();

			return linkNative;
		}
		return null;
	}

	//
	// Find the internal representation of a Harmony Link device based on its account email
	//


	/**
	 * Gets the Harmony Link Internal object associated with the given account email
	 * @param email The account email to find the Internal Harmony Link object for
	 * @return The Harmony Link Internal object associated with the given account email, null otherwise
	 */

	public InternalHarmonyLink getHarmonyLink(String email) {
		InternalHarmonyLink gotHlink = null;

		for(int i = 0; i < mHarmonyLinkInternalList.size(); i++) {
			InternalHarmonyLink hLink = mHarmonyLinkInternalList.elementAt(i);

			if(hLink.getEmail().equals(email)) {
				gotHlink = hLink;
			}
		}

		return gotHlink;
	}

	/**
	 * Requests the configuration of the active Harmony Link from the pairing manager.
	 */

	public void getHarmonyLinkConfig() {
		if(mHarmonyPairingManager != null) {
			mHarmonyPairingManager.getHarmonyLinkConfig();
		}
	}

	/**
	 * Gets the list of discovered Harmony Link devices
	 * @return A vector of the discovered Harmony Link devices
	 */

	public Vector<InternalHarmonyLink> getHarmonyLinkList() {
		return mHarmonyLinkInternalList;
	}

	/**
	 * Gets the current discovered Harmony Link devices
	 * @return An integer representing the number of the discovered Harmony Link devices
	 */

	public int getHarmonyLinkListSize() {
		return mHarmonyLinkInternalList.size();
	}

	/**
	 * Returns a list of virtual activities as configured within the Harmony account.
	 * @return A list of virtual activities as configured within the Harmony account, returns null if the system is currently not connected to the hub
	 */

	public ArrayList<HarmonyActivity> harmonyActivities() {
		ArrayList<HarmonyActivity> activities = null;

		if(notifyHubState()) {
			activities = mActivities;
		}

		return activities;
	}

	/**
	 * Gets the Harmony device instance mapped to a given device identifier.
	 * The device identifier for a specific device can be retrieved by the Harmony Help Object
	 * @param deviceId The ID of the device
	 * @return Returns the Harmony Device associated with the given device ID, null otherwise
	 */

	public HarmonyDevice harmonyDeviceWithDeviceId(String deviceId) {
		InternalHarmonyLink context = getCurrentHarmonyLinkContext();
		if(context != null) {
			currentDevices = context.getDeviceList();

			if (currentDevices == null) {
				return null;
			}

			for (Iterator<HarmonyDevice> iterator1 = currentDevices.listIterator(); iterator1.hasNext(); ) {
				HarmonyDevice device = iterator1.next();

				if (device.getId().equalsIgnoreCase(deviceId)) {
					return device;
				}
			}
		}

		return null;
	}

	//
	// Gets all the Harmony configured devices
	//
	/**
	 * Gets the list of Harmony configured devices
	 * @return An ArrayList of the Harmony devices of the active Harmony Link, null if not connected to the hub
	 */

	public ArrayList<HarmonyDevice> harmonyDevices() {
		ArrayList<HarmonyDevice> devices = null;

		if(notifyHubState()) {
			devices = mDevices;
		}
		return devices;
	}

	//
	// Gets the Watch TV activities that power on or set the input of a device from the given manufacturer
	//
	/**
	 * Gets the list of Watch TV activities that power on or set the input of a device from the given device manufacturer
	 * @param manufacturer The device manufacturer to get the activities for
	 * @return An ArrayList of the matching Harmony Activities, null if not connected to the hub
	 */

	public ArrayList<HarmonyActivity> harmonyFilterActivities(String manufacturer) {

		ArrayList<HarmonyActivity> filteredActivities = new ArrayList<HarmonyActivity>();

		ArrayList<HarmonyActivity> activities = harmonyWatchTVActivities();

		ArrayList<HarmonyActivity> specifiedActivities = new ArrayList<HarmonyActivity>();

		if(activities == null) {
			return null;
		}

		for (HarmonyActivity activity : activities) {
			ArrayList<HelpAction> helpActions = activity.harmonyHelpActions();

			for(HelpAction ha : helpActions) {
				if(ha.targetStateValue.equalsIgnoreCase("On") || ha.deviceState.equalsIgnoreCase("Input")) {
					HarmonyDevice hDevice = harmonyDeviceWithDeviceId(ha.deviceId);

					if(hDevice != null && hDevice.manufacturer.equalsIgnoreCase(manufacturer)) {
						if (!filteredActivities.contains(activity)) {
							filteredActivities.add(activity);
						}
					}
				}
			}
		}

		return filteredActivities;
	}

	/**
	 * Returns a list that contains all the discovered harmony link devices
	 * @return A list of the discovered harmony link devices
	 */

	public Vector<HarmonyLink> harmonyLinkList() {
		return mHarmonyLinkList;
	}

	//
	// Get the Harmony Help instances describing the devices' power state
	//
	/**
	 * Returns the help actions of the current activity that power a device on or set its input.
	 * @return A list of the matching help actions, null if there is no active activity
	 */

	public ArrayList<HelpAction> harmonyPowerOnDevicesInActivity() {

		HarmonyActivity activity = activeActivity();

		if (activity != null) {
			ArrayList<HelpAction> leArray = activity.harmonyHelpActions();
			ArrayList<HelpAction> newActions = new ArrayList<HelpAction>();

			for(HelpAction ha : leArray) {
				if(ha.targetStateValue.equalsIgnoreCase("On") || ha.deviceState.equalsIgnoreCase("Input")) {
					newActions.add(ha);
				}
			}

			return newActions;
		}

		return null;
	}

	//
	// Get all the activities where we watching TV
	//
	/**
	 * Gets the list of activities which Watch TV
	 * @return An ArrayList of activities that turn Watch TV mode on
	 */

	public ArrayList<HarmonyActivity> harmonyWatchTVActivities() {

		ArrayList<HarmonyActivity> activities = null;

		if(notifyHubState() && mActivities != null) {
			activities = new ArrayList<HarmonyActivity>();

			for (HarmonyActivity activity : mActivities) {
				if (activity.getActivityType() == 1) {
					activities.add(activity);
				}
			}
		}

		return activities;
	}

	private Timer mHoldTimer;
	private Timer mTimer;

	private RepairTask mRepairTimerTask;
	private HoldRepeatTask mHoldRepeatTimerTask;

	class RepairTask extends TimerTask {
		@Override
		public void run() {
			//
			// Stop timer and timer task if we couldn't find the Harmony Link device we are trying to connect to ...
			//
			if(mRepairTimerTask != null) {
				mTimer.cancel();
				mRepairTimerTask.cancel();
			}
		}
	}

	class HoldRepeatTask extends TimerTask {
		@Override
		public void run() {
			holdHarmonyCommand(currentCommand);
		}
	}

	/**
	 * Used to press-and-hold a harmony device command. Useful for sending several repeated commands, e.g. TV channel up
	 * @param command The harmony command to hold
	 */

	public void holdHarmonyCommand(HarmonyCommand command) {
		if (mActiveHarmonyLinkInternal != null && command != null) {
			try {
				InternalHarmonyLink link = mActiveHarmonyLinkInternal;
				link.fireCommandIr(command.getCommandAction(), "hold");
			} catch(CommandException e) {
			}
		}
	}

	/**
	 * Initializes the manager. If a Harmony Link device was paired before, discovery is started to repair with it,
	 * otherwise an initialization finished event is fired immediately.
	 * @return Returns true if we don't have any Harmony Link device paired, false otherwise or if already initialized
	 */

	public boolean initialize() {
		boolean isInitNeeded = false;

		if(mActiveHarmonyLinkInternal == null && mHarmonyLinkInternalList == null) {
			mHarmonyLinkList = new Vector<HarmonyLink>();
			mHarmonyLinkInternalList = new Vector<InternalHarmonyLink>();
			mPairedHarmonyLinkInternalList = new Vector<InternalHarmonyLink>();

			mHarmonyPairingManager = new PairingService(this);
			mChannelMappings = new HashMap<String, String>();

			mFilterHubFound = new IntentFilter("com.garnelix.android.sdk.discovery.DISCOVERY_UPDATE_NOTIFICATION");
			mHarmonyDiscoveryHubFoundBroadcastReceiver = new HubFoundReceiver();
			registerReceiver(mHarmonyDiscoveryHubFoundBroadcastReceiver, mFilterHubFound);

			mFilterPairingCompleted = new IntentFilter("com.garnelix.android.sdk.pairing.LINK_PAIRED_NOTIFICATION");
			mHarmonyLinkPairingCompletedBroadcastReceiver = new PairingCompletedReceiver();
			registerReceiver(mHarmonyLinkPairingCompletedBroadcastReceiver, mFilterPairingCompleted);

			mFilterAccountChanged = new IntentFilter("com.garnelix.android.sdk.account.ACCOUNT_UPDATE_NOTIFICATION");
			mHarmonyLinkConfigChangedBroadcastReceiver = new ConfigChangedReceiver();
			registerReceiver(mHarmonyLinkConfigChangedBroadcastReceiver, mFilterAccountChanged);

			mFilterRepairTimeout = new IntentFilter("com.garnelix.android.sdk.pairing.LINK_PAIRING_REPAIR_TIMEOUT");
			mHarmonyLinkRepairTimeoutBroadcastReceiver = new RepairTimeoutReceiver();
			registerReceiver(mHarmonyLinkRepairTimeoutBroadcastReceiver, mFilterRepairTimeout);

			mFilterHubDisconnect = new IntentFilter("com.garnelix.android.sdk.link.LINK_DISCONNECTION_INTERNAL_NOTIFICATION");
			mHarmonyLinkDisconnectedBroadcastReceiver = new DisconnectedReceiver();
			registerReceiver(mHarmonyLinkDisconnectedBroadcastReceiver, mFilterHubDisconnect);

			//
			// Get the last paired harmony link device ID, if any of course
			//
			SharedPreferences preferences = getSharedPreferences("HarmonyLinkPreferences", MODE_PRIVATE);
			lastPairedHarmonyLinkId = preferences.getString("serverIdentity", "");
			mCurrentActivity = preferences.getString("curretnActivity", "");

			if(lastPairedHarmonyLinkId != null && !lastPairedHarmonyLinkId.equals("")) {
				mRepairing = true;
				mTimer = new Timer();
				mRepairTimerTask = new RepairTask();
				mTimer.schedule(mRepairTimerTask, 6000, 6000);

				//
				// Start Harmony Link discovery
				//
				startHarmonyLinkDiscovery();
			}
			else {
				Intent intent = new Intent("com.garnelix.android.sdk.initialization.LINK_MANAGER_INITIALIZED");
				intent.putExtra("InitializationResult", 0);
				getApplicationContext().sendBroadcast(intent);
				isInitNeeded = true;
			}
		}

		return isInitNeeded;
	}

	/**
	 * Answer if there is an ongoing ping or not
	 * @return true if there is an ongoing ping, false otherwise!
	 */

	public boolean isPinging() {
		return (mPingState == PING_STATE_NOT_PINGING) ? false : true;
	}

	// This is where we handle the Broadcast Receivers

	//
	// Notified whenever the discovery finds Harmony Link devices on the network
	//

	class HubFoundReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent received) {
			if(mRepairing) {
				boolean found = false;
				InternalHarmonyLink foundLink = null;

				for (Iterator<InternalHarmonyLink> iterator = getHarmonyLinkList().iterator(); iterator.hasNext() && found == false; ) {
					foundLink = iterator.next();
					if(lastPairedHarmonyLinkId.equalsIgnoreCase(foundLink.getGuid())) {
						found = true;
					}
				}

				if(found) {
					Intent intent = new Intent("com.garnelix.android.sdk.initialization.LINK_MANAGER_INITIALIZED");
					foundLink.setHarmonyLinkContext();
					stopHarmonyLinkDiscovery();
					mRepairing = false;
					mRepairingConfig = true;

					mRepairTimerTask.cancel();
					mTimer.cancel();

					if (!mHarmonyPairingManager.repairWithHarmonyLinkDevice(foundLink, lastPairedHarmonyLinkId)) {
						intent.putExtra("InitializationResult", 2);
						getApplicationContext().sendBroadcast(intent);
					} else {
						mActiveHarmonyLinkInternal = foundLink;
					}
				}

			}
		}
	}

	//
	// Notified whenever the account configuration of the hub is updated
	//

	class ConfigChangedReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent received) {

			if(mRepairingConfig) {
				if(mActiveHarmonyLinkInternal != null) {
					Intent intent = new Intent("com.garnelix.android.sdk.initialization.LINK_MANAGER_INITIALIZED");
					HarmonyLink hubLink = findHarmonyLink(mActiveHarmonyLinkInternal);
					setActivePairedHarmonyLink(hubLink);
					intent.putExtra("InitializationResult", 1);
					getApplicationContext().sendBroadcast(intent);
					mRepairingConfig = false;
				}
			}

			mConnectedToHub = true;
			startKeepAlive(false);

			if(mCurrentActivity == null) {
				mCurrentActivity = mActiveHarmonyLinkInternal.getCurrentActivity();
			}
			else {
				if (!mCurrentActivity.equalsIgnoreCase(mActiveHarmonyLinkInternal.getCurrentActivity())) {
					//
					// Notify ActiveActivity changed here
					//
					mCurrentActivity = mActiveHarmonyLinkInternal.getCurrentActivity();

					SharedPreferences preferences = getSharedPreferences("HarmonyLinkPreferences", MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("curretnActivity", mCurrentActivity);
					editor.commit();

					Intent intent = new Intent("com.garnelix.android.sdk.activity.ACTIVITY_CHANGED_NOTIFICATION");
					getApplicationContext().sendBroadcast(intent);
				}
			}
		}
	}

	class DisconnectedReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(mActiveHarmonyLinkInternal != null && lastPairedHarmonyLinkId != null) {
				System.out.println("Attempting to re-pair with hub ...");
				mActiveHarmonyLinkInternal.getConnection().disconnect();
				mActiveHarmonyLinkInternal.resetConfigHash();
				mActiveHarmonyLinkInternal.setHarmonyLinkContext();
				mHarmonyPairingManager.repairWithHarmonyLinkDevice(mActiveHarmonyLinkInternal, lastPairedHarmonyLinkId);
			}
		}
	}

	//
	// Handle what happens when we timeout with the Harmony Link repair process
	//

	class RepairTimeoutReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent received) {
			if(mRepairing || mRepairingConfig) {
				//
				// Notify not established
				//
				Intent intent = new Intent("com.garnelix.android.sdk.initialization.LINK_MANAGER_INITIALIZED");
				intent.putExtra("InitializationResult", 0);
				getApplicationContext().sendBroadcast(intent);
				mRepairing = false;
				mRepairingConfig = false;
			}
		}
	}

	//
	// After pairing is done with a Harmony Link device
	//

	class PairingCompletedReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int creditentalStatus = intent.getIntExtra("PairingResult", 0);

			if(mRepairing) {
				if(mActiveHarmonyLinkInternal != null) {
					if(mRepairTimerTask != null) {
						mRepairTimerTask.cancel();
						mTimer.cancel();
					}

					if (creditentalStatus == 1) {
						addHarmonyLink(mActiveHarmonyLinkInternal);
						addPairedHarmonyLink(mActiveHarmonyLinkInternal);
						mConnectedToHub = true;
					}

					mRepairing = false;
				}
			}
		}
	}

	/**
	 * Cancels the timers and unregisters the broadcast receivers
	 */

	@Override
	public void onDestroy() {
		stopKeepAlive();
		stopHarmonyLinkDiscovery();

		if(mTimer != null) {
			mTimer.cancel();
		}

		if(mHoldTimer != null) {
			mHoldTimer.cancel();
		}

		if(mRepairTimerTask != null) {
			mRepairTimerTask.cancel();
		}

		if(mHoldRepeatTimerTask != null) {
			mHoldRepeatTimerTask.cancel();
		}

		if(mHarmonyDiscoveryHubFoundBroadcastReceiver != null) {
			unregisterReceiver(mHarmonyDiscoveryHubFoundBroadcastReceiver);
			mHarmonyDiscoveryHubFoundBroadcastReceiver = null;
		}

		if(mHarmonyLinkPairingCompletedBroadcastReceiver != null) {
			unregisterReceiver(mHarmonyLinkPairingCompletedBroadcastReceiver);
			mHarmonyLinkPairingCompletedBroadcastReceiver = null;
		}

		if(mHarmonyLinkConfigChangedBroadcastReceiver != null) {
			unregisterReceiver(mHarmonyLinkConfigChangedBroadcastReceiver);
			mHarmonyLinkConfigChangedBroadcastReceiver = null;
		}

		if(mHarmonyLinkRepairTimeoutBroadcastReceiver != null) {
			unregisterReceiver(mHarmonyLinkRepairTimeoutBroadcastReceiver);
			mHarmonyLinkRepairTimeoutBroadcastReceiver = null;
		}

		if(mHarmonyLinkDisconnectedBroadcastReceiver != null) {
			unregisterReceiver(mHarmonyLinkDisconnectedBroadcastReceiver);
			mHarmonyLinkDisconnectedBroadcastReceiver = null;
		}

		super.onDestroy();
	}

	/**
	 * Pairs with the given Harmony Link device without a password
	 * @param hlink an HarmonyLink object of the Harmony Link device to pair with
	 * @return Returns true if pairing or repairing was started, false otherwise
	 */

	public boolean pairWithHarmonyLinkDevice(HarmonyLink hlink) {
		return pairWithHarmonyLinkDevice(hlink, "");
	}

	/**
	 * Pairs with the given Harmony Link device, or repairs with it if it was the last paired device
	 * @param hlink an HarmonyLink object of the Harmony Link device to pair with
	 * @param password the account password associated with the Harmony Link device
	 */

	public boolean pairWithHarmonyLinkDevice(HarmonyLink hlink, String password) {

		boolean pairing = false;
		initiatePairingProcess();

		InternalHarmonyLink link = findInternalHarmonyLink(hlink.harmonyAccountEmail, hlink.harmonyLinkName);

		if (link != null) {
			//
			// Check if we did pair with this Harmony link device before or not
			//

			link.setHarmonyLinkContext();
			link.resetConfigHash();

			if(lastPairedHarmonyLinkId.equalsIgnoreCase(link.getGuid())) {
				if(!mHarmonyPairingManager.repairWithHarmonyLinkDevice(link, lastPairedHarmonyLinkId)) {
					mRepairing = false;
				}
				else {
					pairing = true;
					mActiveHarmonyLinkInternal = link;
				}
			}
			else {
				//
				// Pair for the first time
				//
				pairing = mHarmonyPairingManager.pairWithHarmonyLinkDevice(link, password);
			}
		}

		return pairing;
	}

	/**
	 * Returns a list that contains all the currently paired harmony link devices
	 * @return A list of the currently paired harmony link devices
	 */

	public Vector<HarmonyLink> pairedHarmonyLinks() {

		Vector<HarmonyLink> pairedHLinks = new Vector<HarmonyLink>();

		for (Iterator<InternalHarmonyLink> itr = mPairedHarmonyLinkInternalList.iterator(); itr.hasNext(); ) {
			InternalHarmonyLink b = itr.next();
			pairedHLinks.add(new HarmonyLink(b.getEmail(), b.getHostName(), b.getPairingType()));
		}

		return pairedHLinks;
	}

	/**
	 * Powers off the currently active activity
	 * @return Returns true if we were able to power-off the active activity, otherwise false
	 */

	public boolean powerOffHarmonyActivity() {
		boolean powered = false;

		String currentActivity = "";

		if(notifyHubState()) {
			//
			// Find the current Activity
			//
			if (mActiveHarmonyLinkInternal != null) {
				currentActivity = mActiveHarmonyLinkInternal.getCurrentActivity();
			}

			if (currentActivity != null) {
				if (currentActivity.equalsIgnoreCase("-1")) {
					return false;
				}
			}

			ArrayList<HarmonyActivity> activities = harmonyActivities();

			if (activities == null) {
				return false;
			}

			for (Iterator<HarmonyActivity> iterator = activities.listIterator(); iterator.hasNext(); ) {
				HarmonyActivity act = iterator.next();
				String id = act.getId();
				if (id.equalsIgnoreCase("-1")) {
					powered = switchHarmonyActivity(act);
					break;
				}
			}
		}

		return powered;
	}

	/**
	 * Sends a fixit (intelligent action to perform a new logical state or power off) to the device as described by the HarmonyHelpAction.
	 * @param action the HarmonyHelpAction object that contains the instruction to send to the device for its state to change.
	 * @return Returns true on success false otherwise
	 */

	public boolean sendHarmonyHelpAction(HelpAction action) {
		boolean sent = false;

		if(mActiveHarmonyLinkInternal != null && action != null) {
			if(notifyHubState()) {
				mActiveHarmonyLinkInternal.startSendFixitCommand(action.deviceId, action.deviceState, action.targetStateValue);
				sent = true;
			}
		}

		return sent;
	}

	/**
	 * Sets the the currently paired harmony link device that is to ve used from the set of paired harmony links
	 * @param hlink The pended harmony that is to be used
	 * @return Returns true if the paired link has been set, otherwise false
	 */

	public boolean setActivePairedHarmonyLink(HarmonyLink hlink) {
		if(hlink != null) {
			// Check if the harmony link is contained in the list of paired harmony link devices currently
			InternalHarmonyLink found = findInternalHarmonyLink(hlink.harmonyAccountEmail, hlink.harmonyLinkName);
			if(found != null) {
				if(mPairedHarmonyLinkInternalList.contains(found)) {
					// The set the currently paired endpoint if any
					if(mHarmonyPairingManager.setActiveHarmonyLink(found)) {
						mActiveHarmonyLinkInternal = found;
					}
					else {
						return false;
					}

					if(mActiveHarmonyLink == null) {
						mActiveHarmonyLink = new HarmonyLink(hlink.getAccountEmail(), hlink.getHarmonyLinkName(), hlink.getPairingType());
					}
					else {
						mActiveHarmonyLink.setAccountEmail(hlink.getAccountEmail());
						mActiveHarmonyLink.setHarmonyLinkName(hlink.getHarmonyLinkName());
						mActiveHarmonyLink.setPairingType(hlink.getPairingType());
					}

					mDevices = mActiveHarmonyLinkInternal.getDeviceList();
					mActivities = mActiveHarmonyLinkInternal.getActivityList();
					return true;
				}
				else {
					return false;
				}
			}
			else {
				return false;
			}
		}

		return false;
	}

	/**
	 * Sets the channel number for a channel name exists within the device's electronic program guide (as configured in the Harmony account).
	 * This is used to associate a friendly human name for this channel with its corresponding number, e.g. HBO with 204.
	 * This association will be stored and used in tuneToChannelWithChannelName
	 * @param channelName the channel's name to set a mapping for, will not be validated as part of this function.
	 * @param channelNumber the channel's number to set a mapping for, will only be validated to be in the correct format for a channel number, e.g. 204 or 6.1
	 * @return Returns false only if the channel number is in invalid format, returns true if format was correct (and association was stored)
	 */

	public boolean setChannelMappingWithChannelName(String channelName, String channelNumber) {

		boolean status = false;

		if (!checkChannelNumber(channelNumber)) {
			return false;
		} else {
			mChannelMappings.put(channelName, channelNumber);
			status = true;
		}

		return status;
	}

	/**
	 * Sets the connected state of the hub
	 * @param connected The connected state to set
	 */

	public void setConnectedToHub(boolean connected) {
		mConnectedToHub = connected;
	}

	/**
	 * Get a reference to the singleton instance of the HarmonyLinkManager
	 * @return A reference to our singleton instance
	 */

	public HarmonyLinkManager sharedManager() {
		return sInstance;
	}

	/**
	 * Starts execution of a Harmony Command against the device to change the device state or perform an action.
	 * This should be followed up with stopHarmonyCommand to release the message, otherwise the device may continue
	 * to repeat the message.
	 * @param command the command object to send to the device. Will be ignored if command is null
	 */

	public void startHarmonyCommand(HarmonyCommand command) {
		if (mActiveHarmonyLinkInternal != null && command != null) {
			if(notifyHubState()) {
				try {
					mActiveHarmonyLinkInternal.fireCommandIr(command.getCommandAction(), "press");
					currentCommand = command;
					startHoldTimer();

				} catch (CommandException e) {
					currentCommand = null;
				}
			}
		}
	}

	/**
	 * Starts execution of a Harmony command function against a device to change the device state or perform an action.
	 * @param function the command function to get a command for
	 * @param device the harmony device to send the command against
	 * @return Returns true on success false otherwise
	 */

	public boolean startHarmonyCommandFunction(int function, HarmonyDevice device) {
		boolean startStatus = false;

		HarmonyCommand command = findDeviceCommandFunctionWithName(device, function);

		if (command != null) {
			if(notifyHubState()) {
				startHarmonyCommand(command);
				startStatus = (currentCommand == command);
			}
		}

		return startStatus;
	}

	/**
	 * Starts execution of a Harmony command function against the current activity to change the device state or perform an action.
	 * @param function the command function to get a command for
	 * @return Returns true on success false otherwise
	 */
	public boolean startHarmonyCommandFunctionForCurrentActivity(int function) {
		boolean startStatus = false;

		HarmonyCommand command = findActivityCommandFunctionWithName(function);

		if (command != null) {
			if(notifyHubState()) {
				startHarmonyCommand(command);
				startStatus = (currentCommand == command);
			}
		}

		return startStatus;
	}
	/**
	 * Stops the keep-alive pings and starts the discovery of Harmony Link devices
	 */

	public void startHarmonyLinkDiscovery() {
		stopKeepAlive();

		if(mHarmonyDiscovery == null) {
			mHarmonyDiscovery = new HubDiscovery(this);
			mHarmonyDiscovery.startDiscoveryProcess(false);
		}
		else {
			mHarmonyDiscovery.stopDiscoveryProcess();
			mHarmonyDiscovery.startDiscoveryProcess(false);
		}
	}

	/**
	 * Stops the keep-alive pings and starts the discovery, not limited to Harmony Link devices
	 */

	public void startHarmonyLinkDiscoveryAll() {

		stopKeepAlive();

		if(mHarmonyDiscovery == null) {
			mHarmonyDiscovery = new HubDiscovery(this);
			mHarmonyDiscovery.startDiscoveryProcess(true);
		}
		else {
			mHarmonyDiscovery.stopDiscoveryProcess();
			mHarmonyDiscovery.startDiscoveryProcess(true);
		}
	}

	public void startHoldTimer() {
		clearHoldTimer();

		mHoldTimer = new Timer();
		mHoldRepeatTimerTask = new HoldRepeatTask();
		mHoldTimer.schedule(mHoldRepeatTimerTask, 300, 300);
	}

	/**
	 * Starts sending pings to the hub to keep the XMPP stream alive
	 * @param fast Send the first ping after the fast interval
	 */

	public void startKeepAlive(boolean fast) {
		if (mPingState == PING_STATE_NOT_PINGING) {
			if(mActiveHarmonyLinkInternal != null) {
				if(!fast) {
					handler.postDelayed(mPingHub, KEEP_ALIVE_TIMEOUT_STATE_1);
				}
				else {
					handler.postDelayed(mPingHub, KEEP_ALIVE_TIMEOUT_FAST);
					mFast = true;
				}

				mPingState++;
			}
		}
	}

	public void startLogitechHarmonyApp() {
		Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.garnelix.harmonyhub");
		if (launchIntent != null) {
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getApplicationContext().startActivity(launchIntent);//null pointer check in case package name was not found
		}
	}

	//
	// Ping the harmony link device + some additional stuff
	//
	/**
	 * Pings the currently paired Harmony Link device, if not connected we will attempt to repair
	 */

	public void startPing() {
		boolean connected = false;

		if(mActiveHarmonyLinkInternal.getConnection() != null) {
			long PING_DELAY = KEEP_ALIVE_TIMEOUT_STATE_1;

			if(mFast) {
				PING_DELAY = KEEP_ALIVE_TIMEOUT_FAST;
			}

			// Retry once with a longer timeout if the first ping fails
			try {
				callPing(PING_RESPONSE_TIMEOUT_STATE_1);
				connected = mActiveHarmonyLinkInternal.getConnection().isConnected();
				if (connected) {
					mConnectedToHub = true;
				} else {
					mConnectedToHub = false;
				}

			} catch (XMPPException e1) {
				try {
					callPing(PING_RESPONSE_TIMEOUT_STATE_2);
					connected = mActiveHarmonyLinkInternal.getConnection().isConnected();
					if (connected) {
						mConnectedToHub = true;
					} else {
						mConnectedToHub = false;
					}
				} catch (XMPPException e) {
					mConnectedToHub = false;
				}
			}

			if (!mConnectedToHub) {
				Intent intent = new Intent("com.garnelix.android.sdk.link.LINK_DISCONNECTION_INTERNAL_NOTIFICATION");
				sendBroadcast(intent);
			}

			if (mPingState != PING_STATE_NOT_PINGING) {
				handler.postDelayed(mPingHub, PING_DELAY);
			}
		}
	}

	/**
	 * Stops execution of a Harmony Command against the device to release the message.
	 * @param command the command object to stop on the device Will be ignored if command is null.
	 */

	public void stopHarmonyCommand(HarmonyCommand command) {
		if (mActiveHarmonyLinkInternal != null && command != null) {
			if(notifyHubState()) {
				try {
					mActiveHarmonyLinkInternal.fireCommandIr(command.getCommandAction(), "release");
					clearHoldTimer();
				} catch (CommandException e) {
					clearHoldTimer();
				}
			}
		}
	}

	/**
	 * Stops execution of a Harmony command function against a specific device to release the previously executed function
	 * @param function the command function to get a command for
	 * @param device the harmony device to stop the command agains
	 * @return Returns true on success false otherwise
	 */

	public boolean stopHarmonyCommandFunction(int function, HarmonyDevice device) {

		boolean startStatus = false;

		HarmonyCommand command = findDeviceCommandFunctionWithName(device, function);

		if (command != null) {
			stopHarmonyCommand(command);
			startStatus = true;
		}

		return startStatus;
	}

	/**
	 * Stops execution of a Harmony command function against the current activity
	 * @param function the command function to get a command for
	 * @return Returns true on success false otherwise
	 */

	public boolean stopHarmonyCommandFunctionForCurrentActivity(int function) {
		boolean startStatus = false;

		HarmonyCommand command = findActivityCommandFunctionWithName(function);

		if (command != null) {
			if(notifyHubState()) {
				stopHarmonyCommand(command);
				startStatus = true;
			}
		}

		return startStatus;
	}

	/**
	 * Stops harmonyLinkDiscovery
	 */

	public void stopHarmonyLinkDiscovery() {
		if(mHarmonyDiscovery != null) {
			mHarmonyDiscovery.stopDiscoveryProcess();
			mHarmonyDiscovery = null;
		}
	}

	/**
	 * Stops sending keep-alive pings to the hub
	 */

	public void stopKeepAlive() {
		handler.removeCallbacks(mPingHub);
		mPingState = 0;
	}

	//
	// Switch to an activity
	//
	/**
	 * Switches the current virtual activitity (for example from currently watching TV to listening to music, etc.)
	 * @param activity The activity to switch to
	 * @return Returns true if we were able to switch to the activity, false otherwise
	 */

	public boolean switchHarmonyActivity(HarmonyActivity activity) {
		boolean status = false;

		if(notifyHubState()) {
			if(mActiveHarmonyLinkInternal != null) {
				HarmonyActivity currentActivity = activeActivity();

				if (currentActivity != null) {
					if (currentActivity.getId().equalsIgnoreCase(activity.getId())) {
						return false;
					}
				}

				ArrayList<HelpAction> helpActions = activity.harmonyHelpActions();

				// Refuse to switch if a device to be powered on has control port 0
				for (HelpAction helpAction : helpActions) {
					if (helpAction.targetStateValue.equalsIgnoreCase("On") && helpAction.deviceState.equalsIgnoreCase("Power")) {
						HarmonyDevice hDevice = harmonyDeviceWithDeviceId(helpAction.deviceId);
						if (hDevice == null) {
							continue;
						}
						int controlPort = hDevice.controlPort.intValue();

						if (controlPort == 0) {
							return false;
						}
					}
				}

				try {
					mActiveHarmonyLinkInternal.startHarmonyActivity(activity.getId());
					SharedPreferences preferences = this.getSharedPreferences("HarmonyLinkPreferences", MODE_PRIVATE);
					preferences.edit().putString("curretnActivity", activity.getId()).commit();
					mCurrentActivity = activity.getId();
					status = true;
				} catch (ActivityException e) {

				} catch (CommandException e) {

				}
			}
		}

		return status;
	}

	/**
	 * Commands the connected device to tune to the channel number mapped to the given channel name.
	 * @param channelName the channel name whose mapped channel number is sent to the TV
	 * @return Returns true on success false otherwise
	 */

	public boolean tuneToChannelWithChannelName(String channelName) {
		return tuneToChannelWithChannelNumber(mChannelMappings.get(channelName));
	}

	/**
	 * Commands the connected device to tune to a channel given a channel number.
	 * @param channelNumber the channel number to be sent to the TV, will be ignored if channel number provided is NULL
	 * @return Returns true on success false otherwise
	 */

	public boolean tuneToChannelWithChannelNumber(String channelNumber) {

		boolean status = false;

		if (mActiveHarmonyLinkInternal != null && channelNumber != null) {
			if(notifyHubState()) {
				try {
					mActiveHarmonyLinkInternal.fireChannelIr(channelNumber);
					status = true;
				} catch (CommandException e) {

				}
			}
		}

		return status;
	}

	//Binder stuff
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if(sInstance != this) {
			sInstance = this;
		}
	}

}
