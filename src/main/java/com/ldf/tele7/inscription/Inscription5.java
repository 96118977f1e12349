/*
 * Confirmation step after account creation: it shows a message chosen by UserManager's isFromLive
 * flag and the new account's email. Pressing ok opens a progress dialog and broadcasts
 * LoginSuccess. The fragment's own receiver, registered between onResume and onPause, picks that
 * up, closes the dialog and goes to the Compte6 screen; LoginFail leads back to Compte1. The
 * dialog field links the click handler and the receiver.
 */
package com.ldf.tele7.inscription;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ldf.tele7.dialog.DialogInscriptionFragment;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.view.GlobalTele7Drawer;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;

public class Inscription5 extends Fragment {

	public View rootView;
	private DialogInscriptionFragment dialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.inscription5, container, false);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (getView() == null) {
				return;
			}

			String action = intent.getAction();

			// This closes the dialog opened by the ok handler before either navigation.
			dialog.dismiss();

			// The filter only admits LoginSuccess and LoginFail, so contains selects one branch.
			if (action.contains("LoginSuccess")) {
				Intent i = new Intent();
				i.setData(Uri.parse("tele7://Compte6/"));

				if (DataManager.getInstance(getActivity()).isXLarge()) {
					((GlobalTele7XLargeDrawer) getActivity()).goContent(i);
				} else {
					if (GlobalTele7Drawer.getInstance() != null) {
						GlobalTele7Drawer.getInstance().goContent(i);
					}
				}

			} else if (action.contains("LoginFail")) {
				Intent i = new Intent();
				i.setData(Uri.parse("tele7://Compte1/"));

				if (DataManager.getInstance(getActivity()).isXLarge()) {
					((GlobalTele7XLargeDrawer) getActivity()).goContent(i);
				} else {
					if (GlobalTele7Drawer.getInstance() != null) {
						GlobalTele7Drawer.getInstance().goContent(i);
					}
				}

			}
		}
	};

	@Override
	public void onPause() {
		getActivity().unregisterReceiver(receiver);

		super.onPause();
	}

	@Override
	public void onResume() {
		IntentFilter filterCreate = new IntentFilter("LoginSuccess");
		filterCreate.addAction("LoginFail");
		getActivity().registerReceiver(receiver, filterCreate);

		super.onResume();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (UserManager.getInstance(getActivity()).isFromLive) {
			((TextView) view.findViewById(R.id.nousvous)).setText(getString(R.string.inscription_nousvous_live));
		} else {
			((TextView) view.findViewById(R.id.nousvous)).setText(getString(R.string.inscription_nousvous));
		}

		((TextView) view.findViewById(R.id.email)).setText(" "
				+ UserManager.getInstance(getActivity()).getUser().getMail());

		view.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View clicked) {
				// The dialog must be assigned before the broadcast because the receiver dismisses
				// it. sendBroadcast is asynchronous, so onReceive runs later on the main thread,
				// after this handler returns.
				dialog = new DialogInscriptionFragment();
				dialog.setMsg("Connexion à votre nouveau compte Télé7 en cours...");
				dialog.show(getFragmentManager(), "");

				Intent i = new Intent();
				// The broadcast reaches this fragment's own receiver and any other receiver
				// registered for this action.
				i.setAction("LoginSuccess");
				getActivity().sendBroadcast(i);

				return;

			}
		});

	}

}
