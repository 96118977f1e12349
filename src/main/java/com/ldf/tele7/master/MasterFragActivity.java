/*
 * Activity layer that turns the back key and a positive dialog answer into finish, and unbinds the
 * remote-control SDK on destroy. Back is consumed on key down and acted on at key up, so
 * onBackPressed runs once per press.
 */
package com.ldf.tele7.master;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;

import ldf.eu.inmite.android.lib.dialogs.ISimpleDialogListener;

@SuppressLint("NewApi")
public class MasterFragActivity extends MasterFragApplication implements ISimpleDialogListener {

	/**
	 * Public flag, set to true only when the positive dialog button finishes the activity.
	 */
	public boolean isActivityFinished = false;
	
	@Override
	public void onBackPressed() {
		// Back always finishes this activity directly, without popping the fragment back stack
		// first.
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() 
	{
		// An exception from the superclass destroy is logged and swallowed, so the SDK unbind
		// below still runs.
		try
		{
			super.onDestroy();
		}
		catch(Exception e)
		{
			DataManager.showLogException(e);
		}
		TeleCommandeManager.getInstance(getApplicationContext()).unBindSDK();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back key is consumed here and handled in onKeyUp
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			onBackPressed();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
    public void onNegativeButtonClicked(DialogFragment dialogFragment, int requestCode) 
	{
        dialogFragment.dismiss();
    }
    
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
    public void onPositiveButtonClicked(DialogFragment dialogFragment, int requestCode) 
	{
        isActivityFinished = true;
        finish();
    }
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// The returned instance is not kept here.
		MediaPlayerService.getInstance();
	}
}
