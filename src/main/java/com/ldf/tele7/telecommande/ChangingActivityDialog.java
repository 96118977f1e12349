/*
 * Shows a waiting popup while the hub changes activity and, unless the order is a power-off, sends
 * the channel command for tag once the change is reported. The constructor registers a receiver
 * for three actions, shows itself, then calls TeleCommandeManager.autoSwitchToActivity(true). Only
 * an empty, non-null result keeps the popup open. A null or non-empty result closes it at once and
 * broadcasts HarmonyActivityPopup and MenuForcedActivity. Any received action, success or failure,
 * closes the popup, and dismiss unregisters the receiver.
 */
package com.ldf.tele7.telecommande;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;
import com.garnelix.android.sdk.HarmonyActivity;

import java.util.List;

public class ChangingActivityDialog extends Dialog 
{
	private String tag;
	private boolean isPowerOff;
	private Context mContext;

	public ChangingActivityDialog(Context context, String tag, boolean isPowerOff)
	{
		super(context,R.style.popup_style);
		this.setContentView(R.layout.popup_changing_activity);
		this.tag = tag;
		this.isPowerOff = isPowerOff;
		IntentFilter intentFilter = new IntentFilter("HarmonyActivityChanged");
		intentFilter.addAction("HarmonyActivityChangedFailed");
		intentFilter.addAction("com.garnelix.android.sdk.activity.ACTIVITY_CHANGED_NOTIFICATION");
		// Registration and unregistration both go through this application context, so dismiss
		// must use mContext and not the constructor's context.
		mContext = context.getApplicationContext();
		// The receiver is registered before the switch is requested, so a notification sent right
		// after the call is still caught.
		mContext.registerReceiver(broadcastReceiver, intentFilter);
		show();
		List<HarmonyActivity> activities =  TeleCommandeManager.getInstance(mContext).autoSwitchToActivity(true);
		if(activities != null && activities.isEmpty())
		{
			// Bascule lancée : la fermeture se fait à réception du broadcast
		}
		else
		{
			this.dismiss();
			context.sendBroadcast(new Intent("HarmonyActivityPopup"));
			context.sendBroadcast(new Intent("MenuForcedActivity"));	
		}
	}
	
	@Override
	public void dismiss()
	{
		try 
		{
			// A second dismiss finds the receiver already gone and throws
			// IllegalArgumentException, which is only logged. This happens, for example, when the
			// receiver has already closed the popup.
			mContext.unregisterReceiver(broadcastReceiver);
		} 
		catch (IllegalArgumentException e) 
		{
			DataManager.showLogException(e);
		}
		super.dismiss();
	}
	
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// HarmonyActivityChangedFailed matches neither test, so a failed change sends no
			// channel command and falls through to the close below.
			if ("HarmonyActivityChanged".equals(intent.getAction()) || intent.getAction().equals("com.garnelix.android.sdk.activity.ACTIVITY_CHANGED_NOTIFICATION"))
			{
				//On switch vers l'activité demandé
				if(!isPowerOff)
					//Hors extinction, on envoie la commande de la chaîne
					TeleCommandeManager.getInstance(getContext()).sendChaineCodeCommand(tag);
				//else : l'ordre est une extinction, on ne fait que fermer
			}
			// Reached for all three registered actions, so the popup never stays open after the
			// first broadcast.
			ChangingActivityDialog.this.dismiss();
		}
	};
}
