/*
 * Second registration step: it checks the sign-up form, starts account creation and waits for the
 * result by broadcast. A click on the etape view checks the terms box, then the email format, then
 * whether the two password fields match. It then copies email, pseudo and password into the
 * UserManager user, calls createNewAccount and shows a progress dialog. The receiver closes that
 * dialog and either moves to the Compte3 screen on CreateSuccess or shows the failure message on
 * CreateFail. The click handler and the receiver share the dialog field.
 */
package com.ldf.tele7.inscription;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ldf.tele7.dialog.DialogInscriptionFragment;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.view.GlobalTele7Drawer;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;

public class Inscription2 extends Fragment {

	public Context mContext;
	public View rootView;
	private DialogInscriptionFragment dialog;
	
	public static final boolean isValidEmail(String target) {
		return target.matches("[a-zA-Z0-9._+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.inscription2, container, false);
	}

	/**
	 * This receiver is registered only between onResume and onPause, so a result broadcast while
	 * the fragment is paused is never handled here.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The receiver can outlive the view, and getView() is needed below for the tag.
			if (getView() == null) {
				return;
			}

			String action = intent.getAction();

			// The filter only admits CreateSuccess and CreateFail, so contains picks exactly one
			// branch.
			if (action.contains("CreateSuccess")) {
				// This dialog is the progress dialog from the click handler; it is null if no
				// click has happened yet.
				if (dialog != null) {
					dialog.dismiss();
				}

				Intent i = new Intent();
				// The root view's tag is carried into the next URI; a null tag is concatenated as
				// the text "null".
				i.setData(Uri.parse("tele7://Compte3/" + (String) getView().getTag()));
				// Large layouts cast the hosting activity; the others use the static drawer and
				// skip navigation when it is null.
				if (DataManager.getInstance(getActivity()).isXLarge()) {
					((GlobalTele7XLargeDrawer) getActivity()).goContent(i);
				} else {
					if (GlobalTele7Drawer.getInstance() != null) {
						GlobalTele7Drawer.getInstance().goContent(i);
					}
				}

			} else if (action.contains("CreateFail")) {
				if (dialog != null) {
					dialog.dismiss();
				}

				// This replaces the closed dialog with one showing the msg extra, so only one
				// dialog is open at a time.
				dialog = new DialogInscriptionFragment();
				dialog.setMsg(intent.getStringExtra("msg"));
				dialog.show(getFragmentManager(), "");

			}
		}
	};

	@Override
	public void onPause() {
		// This call must pair with the registration in onResume; Android throws
		// IllegalArgumentException when unregistering a receiver that is not registered.
		getActivity().unregisterReceiver(receiver);

		super.onPause();
	}

	@Override
	public void onResume() {
		IntentFilter filterCreate = new IntentFilter(
				"CreateSuccess");
		filterCreate.addAction("CreateFail");
		getActivity().registerReceiver(receiver, filterCreate);

		super.onResume();

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rootView = view;

		((CheckBox) rootView.findViewById(R.id.jereconais))
				.setText(Html.fromHtml("<font color='#"
						+ "CC000000" + "'>"
						+ getString(R.string.inscription_jereconnais)
						+ "</font><font color='#FF0000'>*</font>"));

		((TextView) view.findViewById(R.id.etape))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View clicked) {

						// The checks run in order and only the first failure is shown. The pseudo
						// is never checked, and two empty password fields count as matching.
						if (((CheckBox) rootView.findViewById(R.id.jereconais))
								.isChecked()) {

							if (isValidEmail(((EditText) rootView
									.findViewById(R.id.email)).getText()
									.toString())) {

								// On a mismatch, both password fields are cleared and their hints
								// show the error in red.
								if (((EditText) rootView.findViewById(R.id.mdp))
										.getText()
										.toString()
										.equals(((EditText) rootView
												.findViewById(R.id.mdpconf))
												.getText().toString())) {

									// The UserManager user is filled in place before
									// createNewAccount runs.
									UserManager
											.getInstance(getActivity())
											.getUser()
											.setMail(
													((EditText) rootView
															.findViewById(R.id.email))
															.getText()
															.toString());
									UserManager
											.getInstance(getActivity())
											.getUser()
											.setPseudo(
													((EditText) rootView
															.findViewById(R.id.pseudo))
															.getText()
															.toString());
									UserManager
											.getInstance(getActivity())
											.getUser()
											.setMdp(
													((EditText) rootView
															.findViewById(R.id.mdp))
															.getText()
															.toString());

									UserManager.getInstance(getActivity())
											.createNewAccount();

									// The dialog is kept in the field so the receiver can dismiss
									// it when the result arrives.
									dialog = new DialogInscriptionFragment();
									dialog.setMsg("Vérification en cours...");
									dialog.show(getFragmentManager(), "");

								} else {
									// MDP different

									((EditText) rootView
											.findViewById(R.id.mdp))
											.setBackgroundResource(R.drawable.inscription_edittext_wrong);

									((EditText) rootView
											.findViewById(R.id.mdpconf))
											.setBackgroundResource(R.drawable.inscription_edittext_wrong);

									((EditText) rootView.findViewById(R.id.mdp))
											.setText(null);
									((EditText) rootView
											.findViewById(R.id.mdpconf))
											.setText(null);

									((EditText) rootView.findViewById(R.id.mdp))
											.setHint(getString(R.string.inscription_mdp_false));
									((EditText) rootView
											.findViewById(R.id.mdpconf))
											.setHint(getString(R.string.inscription_mdp_false));

									((EditText) rootView.findViewById(R.id.mdp))
											.setHintTextColor(Color.RED);
									((EditText) rootView
											.findViewById(R.id.mdpconf))
											.setHintTextColor(Color.RED);
								}

							} else {
								((EditText) rootView.findViewById(R.id.email))
										.setBackgroundResource(R.drawable.inscription_edittext_wrong);

								((EditText) rootView.findViewById(R.id.email))
										.setText(null);
								((EditText) rootView.findViewById(R.id.email))
										.setHint(getString(R.string.inscription_email_false));

								((EditText) rootView.findViewById(R.id.email))
										.setHintTextColor(Color.RED);

							}

						} else {
							// This branch runs when the terms box is unchecked; nothing is
							// validated or sent.
							Toast.makeText(
									getActivity(),
									"Veuillez accepter les conditions d'utilisation",
									Toast.LENGTH_LONG).show();
						}

					}

				});
		((EditText) rootView.findViewById(R.id.email)).setHint(Html.fromHtml("<font color='#" + "CC000000"
				+ "'>" + getString(R.string.inscription_email) + "</font><font color='#FF0000'>*</font>"));

		((EditText) rootView.findViewById(R.id.pseudo)).setHint(Html.fromHtml("<font color='#" + "CC000000"
				+ "'>" + getString(R.string.inscription_pseudo) + "</font><font color='#FF0000'>*</font>"));

		((EditText) rootView.findViewById(R.id.mdp)).setHint(Html.fromHtml("<font color='#" + "CC000000"
				+ "'>" + getString(R.string.inscription_mdp) + "</font><font color='#FF0000'>*</font>"));

		((EditText) rootView.findViewById(R.id.mdpconf)).setHint(Html.fromHtml("<font color='#" + "CC000000"
				+ "'>" + getString(R.string.inscription_mdpconf) + "</font><font color='#FF0000'>*</font>"));
	}

}
