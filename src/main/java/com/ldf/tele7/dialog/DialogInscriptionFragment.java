/*
 * Shows msg as the dialog title beside the app icon, with no buttons; setMsg must run before the
 * dialog is built, or the title is set from null.
 */
package com.ldf.tele7.dialog;

import android.content.DialogInterface;

import com.ldf.tele7.view.R;

import ldf.eu.inmite.android.lib.dialogs.BaseDialogFragment;

/**
 * Boite de dialogue affichant un message
 * 
 */
public class DialogInscriptionFragment extends BaseDialogFragment {
	private String msg;
	
	@Override
	protected Builder build(Builder builder) {
		builder.setIconResId(R.drawable.icon);
		builder.setTitle(msg);
		return builder;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}

}
