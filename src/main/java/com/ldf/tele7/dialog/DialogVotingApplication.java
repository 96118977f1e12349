/*
 * Invites the user to act on the app's store page, using the message and market link of the
 * VotingApplication singleton, and records the choice in the private "version" preferences. OK and
 * "jamais" both store enable=false. The neutral cancel button stores enable=true, resets the time
 * and nombre values and stamps today's date.
 */
package com.ldf.tele7.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.ldf.lamosel.voting.VotingApplication;
import com.ldf.tele7.view.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import ldf.eu.inmite.android.lib.dialogs.BaseDialogFragment;

public class DialogVotingApplication extends BaseDialogFragment {

	@Override
	protected Builder build(Builder builder) {
		builder.setIconResId(R.drawable.icon);
		builder.setTitle(VotingApplication.getInstance().getmMsg());
		builder.setPositiveButton(R.string.alert_dialog_ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(VotingApplication.getInstance().getmMarketLink()));
					// If no app can handle the link, the failure is ignored and the preference
					// below is still written.
					startActivity(web);
				} catch (ActivityNotFoundException anfe) {

				}
				// On met à false pour que cette application n'affiche plus de message
				SharedPreferences pref = getActivity().getSharedPreferences("version", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putBoolean("enable", false);
				editor.apply();
				dismiss();
			}
		});
		builder.setNeutralButton(R.string.alert_dialog_cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Action qui entraine la réinitialisation des valeurs en mémoires
				SharedPreferences pref = getActivity().getSharedPreferences("version", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putBoolean("enable", true);
				// Zeroing time and nombre while keeping enable=true leaves the prompt on but
				// restarts these stored counts.
				editor.putLong("time", 0);
				editor.putInt("nombre", 0);
				Date currentTime = new Date();
				// The date is stored as text in day/month/year order, with two digits for day and
				// month, using the device's default locale and time zone.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
				StringBuilder myDate = new StringBuilder().append(sdf.format(currentTime));
				editor.putString("date", myDate.toString());
				editor.apply();
				dismiss();
			}
		});
		builder.setNegativeButton(R.string.alert_dialog_jamais, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On met à false pour que cette application n'affiche plus de message
				SharedPreferences pref = getActivity().getSharedPreferences("version", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putBoolean("enable", false);
				editor.apply();
				dismiss();
			}
		});
		return builder;
	}

}
