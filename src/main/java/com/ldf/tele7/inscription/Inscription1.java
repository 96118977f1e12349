/*
 * Login screen with an email/password form, Facebook and Google sign-in buttons, and links to
 * account creation and password recovery. The actual login work is left to UserManager, which
 * reports results as broadcasts. The fragment registers its receiver in onResume and removes it in
 * onPause. On success the receiver navigates to the live or account screen, and on failure it
 * shows a message dialog. Each resume first tries automatic login with the stored token. When the
 * token check fails, it falls back to the stored email and password. The dialog field holds
 * whichever progress or message dialog is current and is replaced at each step.
 */
package com.ldf.tele7.inscription;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.ldf.tele7.dialog.DialogInscriptionFragment;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.view.GlobalTele7Drawer;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class Inscription1 extends Fragment {

	public EditText mail, mdp;
	private View rootView;
	/**
	 * Current progress/message dialog; each new login step creates a new one and dismisses or
	 * overwrites the old.
	 */
	private DialogInscriptionFragment dialog;

	/**
	 * Actions are matched with contains rather than equals, and nothing happens once the fragment
	 * has no view.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@SuppressWarnings("deprecation")
		@Override
		public void onReceive(Context context, Intent intent) {
			if (getView() != null) {
				if (intent.getAction().contains("LoginSuccess")) {
					Intent in = new Intent();
					// isFromLive chooses where a successful login lands: the live screen or the
					// account page.
					if(UserManager.getInstance(getActivity()).isFromLive){
						in.setData(Uri.parse("tele7://Live/"));
					}else{
						in.setData(Uri.parse("tele7://Compte6/"));
					}
					// Large-screen layouts cast the host activity to the large drawer; otherwise
					// the drawer singleton is used only if it exists.
					if (DataManager.getInstance(getActivity()).isXLarge()) {
						((GlobalTele7XLargeDrawer) getActivity()).goContent(in);
					} else {
						if (GlobalTele7Drawer.getInstance() != null)
							GlobalTele7Drawer.getInstance().goContent(in);

					}
					if (dialog != null)
						dialog.dismiss();

				} else if (intent.getAction().contains("LoginFail")) {
					// The progress dialog is swapped for one showing the failure text carried in
					// the "msg" extra.
					dialog.dismiss();

					dialog = new DialogInscriptionFragment();
					dialog.setMsg(intent.getStringExtra("msg"));
					dialog.show(getFragmentManager(), "");
				}
				// This is a separate if, not an else, so token results are checked independently
				// of the login results above.
				if (intent.getAction().contains("checkTokenSucces")) {
					dialog.dismiss();
					Intent in = new Intent();
					if(UserManager.getInstance(getActivity()).isFromLive){
						in.setData(Uri.parse("tele7://Live/"));
					}else{
						in.setData(Uri.parse("tele7://Compte6/"));
					}
					if (DataManager.getInstance(getActivity()).isXLarge()) {
						((GlobalTele7XLargeDrawer) getActivity()).goContent(in);
					} else {
						if (GlobalTele7Drawer.getInstance() != null)
							GlobalTele7Drawer.getInstance().goContent(in);

					}
				} else if (intent.getAction().contains("checkTokenFail")) {
					// A rejected stored token falls back to stored email/password login.
					tryLogAuto();
				}
			}
		}

	};

	public static final boolean isValidEmail(String target) {
		return target.matches("[a-zA-Z0-9._+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]+");
	}

	/**
	 * Builds a fresh Session each call and opens it for read only if it loaded a cached token or
	 * login UI is allowed; otherwise it returns null without touching the active session.
	 */
	private static Session openActiveSession(Activity activity,
			boolean allowLoginUI, Session.StatusCallback callback,
			List<String> permissions) {
		Session.OpenRequest openRequest = new Session.OpenRequest(activity)
				.setPermissions(permissions).setCallback(callback);

		Session session = new Session.Builder(activity).build();
		if (SessionState.CREATED_TOKEN_LOADED.equals(session.getState())
				|| allowLoginUI) {
			// The session becomes the active one before opening, so later Session lookups see it.
			Session.setActiveSession(session);
			session.openForRead(openRequest);
			return session;
		}
		return null;
	}

	public void checkToken() {

		// The stored log list is read by position: index 2 is used as the token here, and
		// tryLogAuto uses 0 and 1 as email and password.
		List<String> log = UserManager.getInstance(getActivity()).getLog();

		if (log.size() > 0) {
			dialog = new DialogInscriptionFragment();
			dialog.setMsg("Tentative de conexion automatique...");
			dialog.show(getFragmentManager(), "");
			String tk = log.get(2);
			UserManager.getInstance(getActivity()).getUser().setToken(tk);
			// The outcome comes back as a checkTokenSucces or checkTokenFail broadcast, handled by
			// the receiver.
			UserManager.getInstance(getActivity()).checkToken();
		}
	}

	public void loginToFacebook() {
		// Add code to print out the key hash
		try {
			// Logs a Base64 SHA digest of each signing certificate of the named package; lookup or
			// algorithm failures only skip the log.
			PackageInfo info = getActivity().getPackageManager()
					.getPackageInfo("com.ldf.tele7.view",
							PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("KeyHash:",
						Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {

		}

		// Only the email permission is requested; it is what lets the email property below be
		// filled.
		List<String> permissions = new ArrayList<String>();
        permissions.add("email");

		openActiveSession(getActivity(), true, new Session.StatusCallback() {

			// callback when session changes state
			@Override
			public void call(final Session session, SessionState state,
					Exception exception) {
				if (session.isOpened()) {

					Request.executeMeRequestAsync(session,
							new Request.GraphUserCallback() {

								@Override
								public void onCompleted(GraphUser user,
										Response response) {
									// A null user, as when the request fails, leaves UserManager
									// unchanged and stays on this screen.
									if (user != null) {

										UserManager
												.getInstance(getActivity()).isConnected = true;
										UserManager
												.getInstance(getActivity())
												.getUser()
												.setId(user.getId());
										UserManager
												.getInstance(getActivity())
												.getUser()
												.setAccessToken(
														session.getAccessToken());
										// An account without an email property stores null as the
										// mail.
										UserManager
												.getInstance(getActivity())
												.getUser()
												.setMail(
														user.getProperty("email") != null ? user
																.getProperty("email").toString() : null);

										UserManager
												.getInstance(getActivity())
												.getUser()
												.setNom(user.getLastName());
										UserManager
												.getInstance(getActivity())
												.getUser()
												.setPrenom(user.getFirstName());
										UserManager
												.getInstance(getActivity())
												.getUser()
												.setPseudo(user.getUsername());
										// String.valueOf turns a missing gender into "null", so
										// only "male" maps to "0" and only "female" maps to "1";
										// anything else leaves the gender unset.
										if (String.valueOf(user.getProperty("gender"))
												.equals("male")) {
											UserManager
													.getInstance(getActivity())
													.getUser().setGender("0");
										} else if (String.valueOf(user.getProperty("gender"))
												.equals("female")) {
											UserManager
													.getInstance(getActivity())
													.getUser().setGender("1");
										}
										UserManager
												.getInstance(getActivity())
												.getUser()
												.setDdnFB(user.getBirthday());
										// After the profile is copied over, the account is created
										// and navigation follows at once, without waiting for a
										// broadcast.
										UserManager.getInstance(getActivity())
												.createNewAccountFromFB();

										Intent intent = new Intent();
										intent.setData(Uri
												.parse("tele7://compte6/"));
										if (DataManager
												.getInstance(getActivity())
												.isXLarge()) {
											((GlobalTele7XLargeDrawer) getActivity())
													.goContent(intent);
										} else {
											if (GlobalTele7Drawer.getInstance() != null)
												GlobalTele7Drawer.getInstance()
														.goContent(intent);

										}
									}
								}
							});
				}
			}
		}, permissions);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle b = new Bundle();
		b.putBoolean("islog", false);
		return inflater.inflate(R.layout.inscription1, container, false);
	}

	@Override
	public void onPause() {
		// Pairs with the registration in onResume so the receiver lives only while the fragment is
		// resumed.
		getActivity().unregisterReceiver(receiver);
		super.onPause();
	}

	@Override
	public void onResume() {
		IntentFilter filter = new IntentFilter("LoginSuccess");
		filter.addAction("LoginFail");
		filter.addAction("checkTokenSucces");
		filter.addAction("checkTokenFail");

		// Registration comes before checkToken so the token result broadcast is not missed.
		getActivity().registerReceiver(receiver, filter);
		checkToken();
		super.onResume();
	}

	@Override
	public void onViewCreated(final View rootView, Bundle savedInstanceState) {
		super.onViewCreated(rootView, savedInstanceState);
		this.rootView = rootView;

		// The live-login notice is hidden unless the user came from the live screen; INVISIBLE
		// keeps its layout space.
		if(!UserManager.getInstance(getActivity()).isFromLive){
			View conteaz = rootView.findViewById(R.id.connectezlive);
			conteaz.setVisibility(View.INVISIBLE);
		}
		mail = (EditText) rootView.findViewById(R.id.email);
		mdp = (EditText) rootView.findViewById(R.id.mdp);

		// The hint shows the label in dark text followed by a red asterisk marking a required
		// field.
		mail.setHint(Html.fromHtml("<font color='#CC000000'>"
				+ getString(R.string.inscription_email)
				+ "</font>"
				+ "<font color='#FF0000'>" + "*" + "</font>"));
		mdp.setHint(Html.fromHtml("<font color='#CC000000'>"
				+ getString(R.string.inscription_mdp)
				+ "</font>"
				+ "<font color='#FF0000'>" + "*" + "</font>"));
		rootView.findViewById(R.id.facebook)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						loginToFacebook();
					}
				});
		rootView.findViewById(R.id.google).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View view) {
						// The large drawer is used only when the layout is large and its instance
						// exists; otherwise the phone drawer, if present.
						if (DataManager.getInstance(getActivity()).isXLarge()
								&& GlobalTele7XLargeDrawer.getInstance() != null) {
							GlobalTele7XLargeDrawer.getInstance()
									.loginToGoogle(view);
						} else {
							if (GlobalTele7Drawer.getInstance() != null)
								GlobalTele7Drawer.getInstance().loginToGoogle(
										view);
						}

					}
				});
		rootView.findViewById(R.id.valider).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View view) {

						// Only the email format is checked. A valid one stores both fields, starts
						// goConnect and shows a progress dialog closed by the LoginSuccess or
						// LoginFail broadcast. An invalid one turns the field red, clears it and
						// shows a red error hint.
						if (isValidEmail(((EditText) rootView
								.findViewById(R.id.email)).getText().toString())) {
							UserManager.getInstance(getActivity()).getUser()
									.setMail(mail.getText().toString());
							UserManager.getInstance(getActivity()).getUser()
									.setMdp(mdp.getText().toString());
							UserManager.getInstance(getActivity()).goConnect();
							dialog = new DialogInscriptionFragment();
							dialog.setMsg("Connexion à votre compte Télé7 en cours...");
							dialog.show(getFragmentManager(), "");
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
					}
				});

		rootView.findViewById(R.id.creer).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The destination is the account-creation URI with the clicked view's
						// String tag appended; a null tag appends the text "null".
						Intent intent = new Intent();
						intent.setData(Uri.parse("tele7://Compte2/"
                                + (String)v.getTag()));

						if (DataManager.getInstance(getActivity()).isXLarge()) {
							((GlobalTele7XLargeDrawer) getActivity())
									.goContent(intent);
						} else {
							if (GlobalTele7Drawer.getInstance() != null)
								GlobalTele7Drawer.getInstance().goContent(intent);

						}
					}
				});
		rootView.findViewById(R.id.mdpoub).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Same pattern for password recovery, again appending the view's tag to
						// the URI.
						Intent intent = new Intent();
						intent.setData(Uri.parse("tele7://Compte8/"
                                + (String)v.getTag()));

						if (DataManager.getInstance(getActivity()).isXLarge()) {
							((GlobalTele7XLargeDrawer) getActivity())
									.goContent(intent);
						} else {
							if (GlobalTele7Drawer.getInstance() != null)
								GlobalTele7Drawer.getInstance().goContent(intent);

						}
					}
				});

	}

	public void tryLogAuto() {
		// An empty log means nothing is stored, so no attempt and no dialog are made.
		List<String> log = UserManager.getInstance(getActivity()).getLog();

		if (log.size() > 0) {
			if (dialog != null)
				dialog.dismiss();
			dialog = new DialogInscriptionFragment();
			dialog.setMsg("Tentative de conexion automatique...");
			dialog.show(getFragmentManager(), "");
			// Stored email and password replace the user's current ones before goConnect; its
			// result arrives as LoginSuccess or LoginFail.
			UserManager.getInstance(getActivity()).getUser().setMail(log.get(0));
			UserManager.getInstance(getActivity()).getUser().setMdp(log.get(1));
			UserManager.getInstance(getActivity()).goConnect();
		}

	}
}
