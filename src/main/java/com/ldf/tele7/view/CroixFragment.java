/*
 * Directional pad screen for remote commands. Six buttons each carry a fixed command word as their
 * view tag. One shared listener sends that tag as a message on the "/tele7/command" path through
 * the host TelecomViewActivity's API client.
 */
package com.ldf.tele7.view;

import android.app.Fragment;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Gestions des envois ordre à la télécommande.
 * 
 *
 */
public class CroixFragment extends Fragment {

	/** Instance de la classe. */
	private static CroixFragment instance;

	/**
	 * These words are the exact payloads sent, so renaming one changes the command the receiving
	 * side gets.
	 */
	private static final String HAUT = "haut";
	private static final String GAUCHE = "gauche";
	private static final String BAS = "bas";
	private static final String DROITE = "droite";
	private static final String RETOUR = "retour";
	private static final String OK = "ok";

	/**
	 * Renvoie une instance de la classe (Pattern Singleton).
	 * 
	 * @return instance de la classe.
	 */
	public static CroixFragment getInstance() {
		// Created lazily on first call and then reused, so every caller gets the same fragment
		// object.
		if (instance == null) {
			instance = new CroixFragment();
		}
		return instance;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_croix, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Each button gets its tag before the listener, which tells the buttons apart by tag
		// alone.
		View haut = view.findViewById(R.id.haut);
		haut.setTag(HAUT);
		haut.setOnClickListener(listener);

		View gauche = view.findViewById(R.id.gauche);
		gauche.setTag(GAUCHE);
		gauche.setOnClickListener(listener);

		View bas = view.findViewById(R.id.bas);
		bas.setTag(BAS);
		bas.setOnClickListener(listener);

		View droite = view.findViewById(R.id.droite);
		droite.setTag(DROITE);
		droite.setOnClickListener(listener);

		View ok = view.findViewById(R.id.ok);
		ok.setTag(OK);
		ok.setOnClickListener(listener);

		View retour = view.findViewById(R.id.buttonRetour);
		retour.setTag(RETOUR);
		retour.setOnClickListener(listener);
	}

	/**
	 * Listener sur les images.
	 */
	private final View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The host activity must be a TelecomViewActivity, or the cast throws.
			new SendMessageTask(((TelecomViewActivity) getActivity())
					.getGoogleApiClient(), getActivity()).sendMessage(
					"/tele7/command",
					String.valueOf(v.getTag()));
		}
	};
}
