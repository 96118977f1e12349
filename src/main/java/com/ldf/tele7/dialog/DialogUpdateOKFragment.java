package com.ldf.tele7.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.ldf.tele7.view.R;

import ldf.eu.inmite.android.lib.dialogs.BaseDialogFragment;

public class DialogUpdateOKFragment extends BaseDialogFragment {

	@Override
	protected Builder build(Builder builder) {
		// Not cancelable, so back or an outside tap can't skip the broadcast.
		setCancelable(false);
		builder.setIconResId(R.drawable.icon);
		builder.setTitle(R.string.alert_dialog_maj_ok);
		builder.setPositiveButton(R.string.alert_ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().sendBroadcast(new Intent("tele7://day_bdd_changed"));
				dismiss();
			}
		});
		return builder;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}

}
