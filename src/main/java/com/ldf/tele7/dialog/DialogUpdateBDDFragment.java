/*
 * Asks whether to download a database update and, on OK, hands off to DialogProgressDownloadBDD
 * before closing.
 */
package com.ldf.tele7.dialog;

import android.view.View;

import com.ldf.tele7.view.R;

import ldf.eu.inmite.android.lib.dialogs.BaseDialogFragment;

public class DialogUpdateBDDFragment extends BaseDialogFragment {

	/**
	 * Static, so a message set through any instance becomes the title of every instance built
	 * afterwards; setMessage must run before build.
	 */
	private static String message;

	@Override
	protected Builder build(Builder builder) {

		builder.setIconResId(R.drawable.icon);
		builder.setTitle(message);
		builder.setPositiveButton(R.string.alert_dialog_ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogProgressDownloadBDD dialog = new DialogProgressDownloadBDD();
				// Shown before dismiss(), while this fragment still has its activity.
				dialog.show(getActivity().getSupportFragmentManager(), "progressBDDDialog");
				dismiss();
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

	public void setMessage(String messages) {
		DialogUpdateBDDFragment.message = messages;
	}

}
