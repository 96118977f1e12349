/*
 * Schedules and runs background refreshes of the TV guide database behind the home-screen widget,
 * and reacts to system and widget broadcasts. setUpdate arms a one-shot alarm at a random delay.
 * That alarm later delivers the "launchTele7UpdateDB" broadcast back to onReceive, which calls
 * updateDataBase to clear the alarm and start a DownloadDatabaseTask. The static am, pi, mContext
 * and currentTask fields are shared by all callers: am and pi mark a pending alarm, and mContext
 * is the context that onPostExecute uses to refresh the widget.
 */
package com.ldf.tele7.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.Utils;
import com.ldf.tele7.view.GlobalTele7Drawer;
import com.ldf.tele7.view.xlarge.GlobalTele7GoogleTv;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;

import java.util.Calendar;
import java.util.Random;

public class WidgetBroadcastReceiver extends BroadcastReceiver{

	private static WidgetBroadcastReceiver instance = null;
	private static DownloadDatabaseTask currentTask = null;
	private static Context mContext;
	/**
	 * am and pi are both set while an alarm is pending and both null otherwise; setUpdate checks
	 * this pair so that only one non-forced alarm exists at a time.
	 */
	private static AlarmManager am ;
	private static PendingIntent pi;

	public static WidgetBroadcastReceiver getInstance() {
		if (instance == null) {
			instance = new WidgetBroadcastReceiver();
		}
		return instance;
	}

	/**
	 * Cancels the pending alarm, if any, and clears both fields so the next setUpdate call may arm
	 * a new one.
	 */
	public static void resetAlarm() {

		if (am != null && pi!=null) {
			am.cancel(pi);
		}
		am = null;
		pi = null;
	}

	/**
	 * Arms an update alarm unless the database is already current. A forced call always replaces
	 * any pending alarm with one due within an hour. A normal call waits up to a day and does
	 * nothing while another alarm is pending. If BDDManager initialisation throws, the method
	 * returns without scheduling.
	 */
	public synchronized static void setUpdate(Context context, boolean pForceUpdate) {
		mContext = context;
		try {
			if (!pForceUpdate) {
				BDDManager.initInstance(mContext);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if(pForceUpdate || !BDDManager.getInstance().isUpToDate(true) ){
			int waitSeconds = 0;
			if(pForceUpdate){
				resetAlarm();
				// The value is in milliseconds: nextInt(3,600,000) gives a delay below one hour,
				// e.g. 1,800,000 fires the alarm 30 minutes from now.
				waitSeconds = new Random().nextInt(60*60*1000);
			}
			else {
				// Below 86,400,000 ms, that is within 24 hours of now.
				waitSeconds = new Random().nextInt(60*60*24*1000);
				//Un seul broadcast par intervalle de temps
				//pour que l'on puisse le reset si nécessaire
				if(am != null && pi != null){
					return;
				}
			}
			am =(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			// onReceive matches this action and reads the forceUpdate extra back out.
			Intent i = new Intent("launchTele7UpdateDB");
			i.putExtra("forceUpdate", pForceUpdate);
			// Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every call
			// and replaces its extras; FLAG_IMMUTABLE is added only from API 23.
			pi = PendingIntent.getBroadcast(context, 0, i,
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
			if(am != null){
				// RTC counts in wall-clock time and does not wake the device; the alarm fires
				// once.
				am.set(AlarmManager.RTC,System.currentTimeMillis() + waitSeconds, pi);
			}
		}

	}

	/**
	 * Drops any pending alarm and cancels the running task with interruption before starting a new
	 * one, so currentTask always refers to the latest task.
	 */
	public synchronized static void updateDataBase(Context context, boolean pForceUpdate){
		mContext = context;
		resetAlarm();
		if(currentTask != null){
			currentTask.cancel(true);
		}

		currentTask = new DownloadDatabaseTask();
		currentTask.setForceUpdate(pForceUpdate);
		// doInBackground reads urls[0] as a Context, so the task must receive the context as its
		// first parameter.
		Utils.execute(currentTask,context);
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();

		// Sets this receiver component to enabled on every broadcast it gets, with DONT_KILL_APP
		// so the app keeps running.
		context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, WidgetBroadcastReceiver.class), 
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

		if(action.equals(Intent.ACTION_SCREEN_ON)){
			Log.d(getClass().getName(),"WIDGET WIDGET Screen ON");
		} else if(action.equals(Intent.ACTION_SCREEN_OFF)){
			Log.d(getClass().getName(),"WIDGET WIDGET  Screen OFF");
		} else if(action.equals("widgetTele7Click")){
			Log.d(getClass().getName(),"BROADCAST Launching Tele7");
			if(DataManager.getInstance(context).isGoogleTv()){
				context.startActivity(new Intent(context, GlobalTele7GoogleTv.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
			else if(DataManager.getInstance(context).isXLarge()){
				context.startActivity(new Intent(context, GlobalTele7XLargeDrawer.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
			else {
				context.startActivity(new Intent(context, GlobalTele7Drawer.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		}
		else if (action.equals(Intent.ACTION_BOOT_COMPLETED)){
			GlobalAppWidgetProvider.killService();
			updateDataBase(context, false);
		}	else if (action.equals(Intent.ACTION_DATE_CHANGED)){
			// A date change only schedules; setUpdate does nothing when the data is current or an
			// alarm is already pending.
			setUpdate(context, false);
		}
		else if(intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)){
			Log.d(getClass().getName(), "BROADCAST TimeZoneChanged");
			GlobalAppWidgetProvider.killService();
			GlobalAppWidgetProvider.refreshListe();
		}

		else if(intent.getAction().equals("launchTele7UpdateDB")){
			GlobalAppWidgetProvider.killService();
			updateDataBase(context, intent.getBooleanExtra("forceUpdate", false));
			GlobalAppWidgetProvider.refreshListe();
		}

		else if(intent.getAction().equals("android.intent.action.TIME_SET")){
			Log.d(getClass().getName(), "BROADCAST TimeChanged");
			GlobalAppWidgetProvider.killService();
			GlobalAppWidgetProvider.refreshListe();
			GlobalAppWidgetProvider.updateAppWidget(context);
		}

		else{
			Log.d(getClass().getName(), "BROADCAST NothingToDo::"+action);
		}
	}

	/**
	 * Refreshes the database off the UI thread and reports success. It returns false for an
	 * inactive user and downloads only when forced or out of date. Any Error or Exception is
	 * logged and turned into false.
	 */
	public static class DownloadDatabaseTask extends AsyncTask<Context, Object, Boolean> {

		boolean forceUpdate = false;
		public void setForceUpdate(boolean forceUpdate){
			this.forceUpdate = forceUpdate;
		}
		@Override
		public Boolean doInBackground(Context... urls) {
			try {
				BDDManager.initInstance(urls[0]);
				if(!DataManager.getInstance(urls[0]).isActiveUser()){
					GlobalAppWidgetProvider.killService();
					return false;
				}
				else {
					if(forceUpdate || !BDDManager.getInstance().isUpToDate(true) ){
						BDDManager.getInstance().forceDownloadBDDs(false,true);
						UtilString.getCalendar().add(Calendar.DAY_OF_MONTH, 0);
					}
				}
				// Re-initialises the manager with the same context after a possible download.
				BDDManager.initInstance(urls[0]);
			} catch (Error e) {
				DataManager.showLogException(e);
				return false;
			} catch (Exception e) {
				DataManager.showLogException(e);

				return false;
			}
			return true;
		}

		@Override
		public void onPostExecute(Boolean p) {
			// Only a successful run refreshes the widget, using the static mContext from the last
			// setUpdate or updateDataBase call.
			if(p){
				GlobalAppWidgetProvider.refreshListe();
				GlobalAppWidgetProvider.updateAppWidget(mContext);
			}
		}
	}
}
