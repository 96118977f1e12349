/*
 * Shows the current user's account fields in a form, lets them be edited and submits the edit.
 * Each onResume refills the form from UserManager through init and registers a receiver for
 * EditSuccess and EditFail broadcasts, which onPause unregisters. onViewCreated stores the view,
 * builds the country spinner from the platform's available locales, points the three birth-date
 * fields at a date picker, and wires the refresh button. That button copies the form into
 * userModif, hands it to UserManager.editUser and shows a progress dialog. The receiver later
 * closes that dialog and either adopts userModif and navigates to the account screen or shows the
 * failure message.
 */
package com.ldf.tele7.inscription;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.dialog.DialogInscriptionFragment;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.view.GlobalTele7Drawer;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

public class Inscription7 extends Fragment {

	public Context mContext;
	/**
	 * Assigned in onViewCreated to the inflated layout; init, setPadding, dateClick and the click
	 * handlers read child views through it, so they need onViewCreated to have run first.
	 */
	public View rootView;
	/**
	 * Current user as loaded by init; replaced by userModif when an EditSuccess broadcast arrives.
	 */
	private User myUser;
	/**
	 * Edit request built once per view in onViewCreated, filled by the spinner listener and the
	 * refresh button, then passed to editUser.
	 */
	private User userModif;
	/**
	 * Spinner selection used when no locale's country code equals the stored pays value.
	 */
	private static final String DEFAULT_LOCAL = "France";
	/**
	 * Dialog shown by the refresh button; the receiver dismisses it and, on failure, replaces it
	 * with one carrying the error text.
	 */
	private DialogInscriptionFragment dialog;

	/**
	 * Active only between onResume and onPause, and it does nothing once the fragment has no view.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (getView() != null) {
				String action = intent.getAction();

				// Matches with contains rather than equals, so any action whose text includes
				// EditSuccess takes this branch; the filter in onResume registers only the two
				// action names.
				if (action.contains("EditSuccess")) {
					myUser = userModif;
					Intent intenti = new Intent();
					intenti.setData(Uri.parse("tele7://Compte6/"
							+ (String) getView().getTag()));
					// Large screens navigate through the hosting activity, cast to
					// GlobalTele7XLargeDrawer; other screens go through the GlobalTele7Drawer
					// singleton, and navigation is skipped when that singleton is null.
					if (DataManager.getInstance(getActivity()).isXLarge()) {
						((GlobalTele7XLargeDrawer) getActivity())
								.goContent(intenti);
					} else {
						if (GlobalTele7Drawer.getInstance() != null) {
							GlobalTele7Drawer.getInstance().goContent(intenti);
						}
					}

					dialog.dismiss();
				} else if (action.contains("EditFail")) {
					// Closes the progress dialog, then shows a new one with the broadcast's msg
					// extra.
					dialog.dismiss();
					dialog = new DialogInscriptionFragment();
					dialog.setMsg(intent.getStringExtra("msg"));
					dialog.show(getFragmentManager(), "");
				}
			}

		}
	};

	// Initialisation des différents champs du compte.
	private void init() {

		// Récupération des paramètres utilisateur
		myUser = UserManager.getInstance(getActivity()).getUser();

		// 0=homme, 1=femme
		if (myUser.getGender() != null && myUser.getGender().equals("1"))
			((RadioButton) getView().findViewById(R.id.femme)).setChecked(true);
		else if (myUser.getGender() != null && myUser.getGender().equals("0"))
			((RadioButton) getView().findViewById(R.id.homme)).setChecked(true);
		else {
			((RadioButton) getView().findViewById(R.id.femme))
					.setChecked(false);
			((RadioButton) getView().findViewById(R.id.homme))
					.setChecked(false);
		}

		((CheckBox) getView().findViewById(R.id.newsletter))
				.setChecked(myUser.isNewsLetter());
		((CheckBox) getView().findViewById(R.id.offres)).setChecked(myUser
				.isOffres());

		((EditText) rootView.findViewById(R.id.nom)).setText(myUser.getNom());
		((EditText) rootView.findViewById(R.id.prenom)).setText(myUser
				.getPrenom());
		if (!myUser.getPseudo().equals(""))
			((EditText) rootView.findViewById(R.id.pseudo)).setText(myUser
					.getPseudo());
		else {
			((EditText) rootView.findViewById(R.id.pseudo))
					.setFocusableInTouchMode(true);
			((EditText) rootView.findViewById(R.id.pseudo))
					.setBackgroundResource(R.drawable.inscription_edittext);
		}
		((EditText) rootView.findViewById(R.id.email)).setText(myUser
				.getMail());
		((EditText) rootView.findViewById(R.id.jj)).setText(myUser.getDdnj());
		((EditText) rootView.findViewById(R.id.mm)).setText(myUser.getDdnm());
		((EditText) rootView.findViewById(R.id.aa)).setText(myUser.getDdna());
		((EditText) rootView.findViewById(R.id.adresse)).setText(myUser
				.getAdresse());
		((EditText) rootView.findViewById(R.id.cp)).setText(myUser.getCp());
		((EditText) rootView.findViewById(R.id.ville)).setText(myUser
				.getVille());
		((CheckBox) rootView.findViewById(R.id.offres)).setChecked(myUser
				.isOffres());

	}

	/**
	 * Large screens only: 200 px of horizontal padding in landscape and 20 px in portrait. Small
	 * screens and other orientation values leave the padding unchanged.
	 */
	private void setPadding(Configuration newConfig) {

		if (DataManager.getInstance(getActivity()).isXLarge()) {
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				rootView.findViewById(R.id.layoutprincipal).setPadding(200, 0,
						200, 0);
			} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				rootView.findViewById(R.id.layoutprincipal).setPadding(20, 0,
						20, 0);
			}
		}
	}

	// Ouvre un calendrier permettant de saisir le jour de naissance
	public void dateClick() {
		// Read once and used twice: as the picker's default date and as the bound for the future
		// and 101-year checks in the OK handler.
		final Calendar today = UtilString.getCalendar();
		int y, m, d;
		// Only the day field is tested for emptiness; when it has text, the month and year fields
		// are parsed as well to seed the picker.
		if (!((EditText) rootView.findViewById(R.id.jj)).getText().toString()
				.equals("")) {
			d = Integer.parseInt(((EditText) rootView.findViewById(R.id.jj))
					.getText().toString());
			// Le mois affiché commence à 1, celui du DatePicker à 0
			m = Integer.parseInt(((EditText) rootView.findViewById(R.id.mm))
					.getText().toString()) - 1;
			y = Integer.parseInt(((EditText) rootView.findViewById(R.id.aa))
					.getText().toString());
		} else {
			d = today.get(Calendar.DAY_OF_MONTH);
			m = today.get(Calendar.MONTH);
			y = today.get(Calendar.YEAR);
		}

		// No date-set listener is passed; the chosen date is read from the picker inside the
		// positive-button handler instead.
		final DatePickerDialog dpdFromDate = new DatePickerDialog(
				getActivity(), null, y, m, d);

		dpdFromDate.show();
		// The positive button's handler is set after show. The handler checks the picked date and
		// writes it back into the three fields.
		dpdFromDate
				.setButton(
						DialogInterface.BUTTON_POSITIVE,
						"Okk",
						new DialogInterface.OnClickListener() {
							@Override
							@SuppressLint("NewApi")
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == DialogInterface.BUTTON_POSITIVE) {

									// Calendar qui va récupérer la valeur rentrer dans le
									// datepicker
									Calendar datedd = UtilString
											.getCalendar();

									// Rejects years below today's year minus 101 and dates after
									// today; with a current year Y, year Y-101 is still accepted.
									// Accepted dates are written unpadded, with the month shifted
									// back to start at 1, so picker month 2 and day 5 become
									// fields 3 and 5.
									datedd.set(dpdFromDate.getDatePicker()
											.getYear(), dpdFromDate
											.getDatePicker().getMonth(),
											dpdFromDate.getDatePicker()
													.getDayOfMonth());

									// On refuse une date de naissance dans le
									// futur ou de plus de 101 ans
									if (datedd.get(Calendar.YEAR) < today
											.get(Calendar.YEAR) - 101
											|| datedd.compareTo(today) == 1)
										Toast.makeText(getActivity(),
												"Valeur incorrecte",
												Toast.LENGTH_LONG).show();
									else {

										((EditText) rootView
												.findViewById(R.id.jj))
												.setText(Integer
														.toString(dpdFromDate
																.getDatePicker()
																.getDayOfMonth()));
										((EditText) rootView
												.findViewById(R.id.mm))
												.setText(Integer
														.toString(dpdFromDate
																.getDatePicker()
																.getMonth() + 1));
										((EditText) rootView
												.findViewById(R.id.aa))
												.setText(Integer
														.toString(dpdFromDate
																.getDatePicker()
																.getYear()));

									}
								}
							}
						});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Applies the padding for the new orientation.
		setPadding(newConfig);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// This local shadows the rootView field, which is assigned only in onViewCreated.
		View rootView = inflater.inflate(R.layout.inscription7, container,
				false);

		return rootView;
	}

	@Override
	public void onPause() {

		// Pairs with registerReceiver in onResume, so broadcasts are handled only while the
		// fragment is resumed.
		getActivity().unregisterReceiver(receiver);

		super.onPause();
	}

	@Override
	public void onResume() {

		// Runs on every resume, so text typed but not yet submitted is replaced by the stored
		// user's values.
		init();

		IntentFilter filter = new IntentFilter("EditSuccess");
		filter.addAction("EditFail");

		getActivity().registerReceiver(receiver, filter);
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		rootView = view;
		// Sets the initial padding from the current configuration, before any rotation.
		setPadding(rootView.getResources().getConfiguration());

		Locale[] locales = Locale.getAvailableLocales();
		ArrayList<String> country = new ArrayList<String>();
		final HashMap<String, String> hm = new HashMap<String, String>();
		String name;

		// Keeps one entry per distinct non-blank display name, mapped to the country code of the
		// first locale that produced it. Later locales with the same name are ignored.
		for (Locale locale : locales) {
			name = locale.getDisplayCountry();
			if (name.trim().length() > 0 && !country.contains(name)) {
				country.add(locale.getDisplayCountry());

				hm.put(locale.getDisplayCountry(), locale.getCountry());
			}
		}

		// Sorts by String natural order, which compares char codes rather than using locale
		// collation.
		Collections.sort(country);

		final Spinner spinner = (Spinner) rootView.findViewById(R.id.country);
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
				getActivity(), R.layout.inscription_spinner_item, country);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(dataAdapter);
		// Preselects the stored country. The fallback works only if "France" is the exact display
		// name in the list.
		String selectedCountry = DEFAULT_LOCAL;
		String storedPays = UserManager.getInstance(getActivity()).getUser()
				.getPays();
		// Reverse lookup from stored code to display name, taking the first match in HashMap
		// iteration order. A null stored code matches nothing and leaves the France fallback.
		for (String key : hm.keySet()) {
			if (hm.get(key).equals(storedPays)) {
				selectedCountry = key;
				break;
			}
		}
		// getPosition returns -1 when the chosen name is not in the adapter.
		spinner.setSelection(dataAdapter.getPosition(selectedCountry));
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View itemView,
					int position, long id) {
				// Converts the selected display name back to its country code, which editUser
				// later receives as pays.
				userModif.setPays(hm.get(spinner.getSelectedItem().toString()));

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// All three birth-date fields open the same picker.
		rootView.findViewById(R.id.jj).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dateClick();
					}
				});

		rootView.findViewById(R.id.mm).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dateClick();
					}
				});

		rootView.findViewById(R.id.aa).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dateClick();
					}
				});

		// One instance per created view, so repeated presses of the refresh button refill and
		// resend the same object.
		userModif = new User();

		// Bouton permettant de faire la validation des données
		rootView.findViewById(R.id.actualiser).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Each text field is copied only when its Editable is non-null.
						if (((EditText) getView().findViewById(R.id.nom))
								.getText() != null)
							userModif
									.setNom(((EditText) getView().findViewById(
											R.id.nom)).getText().toString());
						if (((EditText) getView().findViewById(R.id.prenom))
								.getText() != null)
							userModif.setPrenom(((EditText) getView()
									.findViewById(R.id.prenom)).getText()
									.toString());
						if (((EditText) getView().findViewById(R.id.pseudo))
								.getText() != null)
							userModif.setPseudo(((EditText) getView()
									.findViewById(R.id.pseudo)).getText()
									.toString());
						if (((EditText) getView().findViewById(R.id.email))
								.getText() != null)
							userModif.setMail(((EditText) getView()
									.findViewById(R.id.email)).getText()
									.toString());
						// The three date parts are copied only together. setDdnj and setDdnm parse
						// their text, so "05" is stored as "5" and empty text keeps the earlier
						// value.
						if (((EditText) getView().findViewById(R.id.jj))
								.getText() != null
								&& ((EditText) getView()
										.findViewById(R.id.mm)).getText() != null
								&& ((EditText) getView()
										.findViewById(R.id.aa)).getText() != null) {
							userModif.setDdnj(((EditText) getView()
									.findViewById(R.id.jj)).getText()
									.toString());
							userModif.setDdnm(((EditText) getView()
									.findViewById(R.id.mm)).getText()
									.toString());
							userModif.setDdna(((EditText) getView()
									.findViewById(R.id.aa)).getText()
									.toString());
						}
						if (((EditText) getView().findViewById(R.id.adresse))
								.getText() != null)
							userModif.setAdresse(((EditText) getView()
									.findViewById(R.id.adresse)).getText()
									.toString());
						if (((EditText) getView().findViewById(R.id.cp))
								.getText() != null)
							userModif.setCp(((EditText) getView().findViewById(
									R.id.cp)).getText().toString());
						if (((EditText) getView().findViewById(R.id.ville))
								.getText() != null)
							userModif.setVille(((EditText) getView()
									.findViewById(R.id.ville)).getText()
									.toString());
						// If neither radio button is checked, userModif keeps whatever gender it
						// already had, which is null on its first use.
						if (((RadioButton) getView().findViewById(R.id.femme))
								.isChecked())
							userModif.setGender("1");
						if (((RadioButton) getView().findViewById(R.id.homme))
								.isChecked())
							userModif.setGender("0");

						userModif
								.setNewsLetter(((CheckBox) rootView
										.findViewById(R.id.newsletter))
										.isChecked());
						userModif.setOffres(((CheckBox) rootView
								.findViewById(R.id.offres)).isChecked());

						// User.getToken returns an empty string instead of null, so the stored
						// token is copied even when it is empty.
						if (UserManager.getInstance(getActivity()).getUser()
								.getToken() != null)
							userModif.setToken(UserManager
									.getInstance(getActivity()).getUser()
									.getToken());

						UserManager.getInstance(getActivity()).editUser(
								userModif);

						// This dialog stays open until the receiver dismisses it on EditSuccess or
						// EditFail.
						dialog = new DialogInscriptionFragment();
						dialog.setMsg("Modification de votre compte Télé7 en cours...");
						dialog.show(getFragmentManager(), "");

					}

				});
	}

}
