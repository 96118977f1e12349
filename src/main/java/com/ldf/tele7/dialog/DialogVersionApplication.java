/*
 * Shows the app-version alert text held by the VersionApplication singleton. OK opens its market
 * link with an ACTION_VIEW intent, and Cancel just closes.
 */
package com.ldf.tele7.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ldf.lamosel.version.VersionApplication;
import com.ldf.tele7.view.R;

import ldf.eu.inmite.android.lib.dialogs.BaseDialogFragment;

public class DialogVersionApplication extends BaseDialogFragment {

	@Override
	protected Builder build(Builder builder) {
		builder.setIconResId(R.drawable.icon);
		// Both the title and the link are read from the singleton at the moment of use, so they
		// must be filled before the dialog is built or clicked.
		builder.setTitle(VersionApplication.getInstance().getmAlertText());
		builder.setPositiveButton(R.string.alert_dialog_ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(VersionApplication.getInstance().getmMarketLink()));
				// The dialog is dismissed whether or not an activity was found for the link.
				try {
					startActivity(web);
				} catch (ActivityNotFoundException e) {
					// No app can open the link; just close the dialog.
				}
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
}
