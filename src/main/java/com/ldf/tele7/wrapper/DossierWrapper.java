/*
 * Caches the title and image views of a feature row, each resolved once by findViewById on the
 * base view.
 */
package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.tele7.view.R;

public class DossierWrapper {

	private ImageView mDossierView = null;
	private TextView mDossierTitre = null;
	private View mBaseView;

	public DossierWrapper(View base) {
		mBaseView = base;
	}

	public TextView getDossierTitre() {
		if (mDossierTitre == null) {
			mDossierTitre = (TextView) mBaseView.findViewById(R.id.dossierTitre);
		}
		return mDossierTitre;
	}

	/**
	 * The image is found under R.id.dossierImage and cast to ImageView.
	 */
	public ImageView getDossierView() {
		if (mDossierView == null) {
			mDossierView = (ImageView) mBaseView.findViewById(R.id.dossierImage);
		}
		return mDossierView;
	}
}
