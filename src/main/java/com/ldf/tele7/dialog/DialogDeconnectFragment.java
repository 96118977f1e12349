/*
 * Builds a confirmation dialog with the app icon, a fixed title, and OK and Cancel buttons; Cancel
 * dismisses the fragment.
 */
package com.ldf.tele7.dialog;

import android.view.View;

import com.ldf.tele7.view.R;

import ldf.eu.inmite.android.lib.dialogs.BaseDialogFragment;

/**
 * Boite de dialogue de confirmation de déconnection
 * 
 */
public class DialogDeconnectFragment extends BaseDialogFragment {

	@Override
	protected Builder build(Builder builder) {
		builder.setIconResId(R.drawable.icon);
		builder.setTitle("a");
		builder.setPositiveButton(R.string.alert_dialog_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
		// Calling dismiss on the fragment, not on the inner dialog, also removes the fragment from
		// its manager.
		builder.setNegativeButton(R.string.alert_dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
		return builder;
	}

}
