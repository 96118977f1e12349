/*
 * Shows a non-cancelable deprogramming dialog with the message set beforehand; OK opens a
 * DialogProgressDownloadBDD through the fragment manager, and Cancel dismisses.
 */
package com.ldf.tele7.dialog;

import android.view.View;

import com.ldf.tele7.view.R;

import ldf.eu.inmite.android.lib.dialogs.BaseDialogFragment;

/**
 * Ask to reload bdd
 * 
 */
public class DialogDeprogFragment extends BaseDialogFragment {
	/**
	 * Static, so the last setMessage call on any instance is what every later build shows,
	 * including a dialog rebuilt after recreation.
	 */
	private static String message;
	
	public void setMessage(String message) {
		DialogDeprogFragment.message = message;
	}
	
	@Override
	protected Builder build(Builder builder) {
		this.setCancelable(false);
		builder.setIconResId(R.drawable.icon);
		builder.setTitle(R.string.alert_dialog_deprogrammation_title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	DialogProgressDownloadBDD p=new DialogProgressDownloadBDD();
        		p.show(getFragmentManager(), "progressBDDDialog");
            }
        });
		builder.setNegativeButton(R.string.alert_dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	dismiss();
            }
        });
		return builder;
	}
}
