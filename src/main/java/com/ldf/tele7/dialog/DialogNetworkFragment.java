/*
 * Shows a non-cancelable error dialog whose only button restarts the app's splash screen.
 */
package com.ldf.tele7.dialog;

import android.content.Intent;
import android.view.View;

import com.ldf.tele7.view.R;
import com.ldf.tele7.view.Splashscreen;

import ldf.eu.inmite.android.lib.dialogs.BaseDialogFragment;

/**
 * Boite de dialogue d'erreur réseau, relance le splashscreen
 * 
 */
public class DialogNetworkFragment extends BaseDialogFragment {

    @Override
	protected Builder build(Builder builder) {
		// With no cancel path, the OK button is the only way out.
		this.setCancelable(false);
		builder.setIconResId(R.drawable.icon);
		builder.setTitle(R.string.alert_dialog_network_txt);
		builder.setPositiveButton(R.string.alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Splashscreen.class));
                // Finishing after starting Splashscreen leaves the splash screen in place of the
                // failed activity.
                getActivity().finish();
            }
        });
		return builder;
	}

}
