/*
 * Holds direct references to the child views of one programme row, so code that fills the row
 * never has to search the layout again. The constructor does every lookup at once and stores the
 * results in public fields, which callers read and assign directly. Nothing here is lazy, so the
 * whole set is resolved even for views a caller never touches.
 */
package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.tele7.custom.ProgressBarWithText;
import com.ldf.tele7.view.R;

public class EmissionWrapper {
	
	public View mBaseView;
	public ImageView programView;
	public TextView mViewHoraire;
	public TextView mViewTitre;
	public TextView mViewChaine;
	public View mViewInedit;
	public View mViewDirect;
	public View mViewBa;
	public View mViewSeparatorChaine;
	public TextView mViewGenre;
	public ImageView mChannelView;
	public ImageView mPrimeView;
	public ImageView mNote;
	public ProgressBarWithText mViewProgress;
	public TextView mViewDuree;
	public TextView mViewDeb;
	public TextView mViewFin;
	public ImageButton mPlayBoxButton;
	public View gradientView;
	public View mClickZoneActu;
	public ImageView imgEventView;
	public TextView  mViewDebInTime;
		
	/**
	 * Each findViewById result is cast to its field's type, so a view under one of these ids with
	 * another class throws ClassCastException here. An id absent from the layout leaves its field
	 * null.
	 */
	public EmissionWrapper(View baseView) {
		
		mBaseView = baseView;
		programView = (ImageView) mBaseView.findViewById(R.id.programView);
		// mClickZoneActu and gradientView are both looked up with R.id.gradientView, so they hold
		// the same view object.
		mClickZoneActu = mBaseView.findViewById(R.id.gradientView);
		mViewHoraire = (TextView) mBaseView.findViewById(R.id.texthoraire);
		mViewTitre = (TextView) mBaseView.findViewById(R.id.title_programme);
		mViewChaine = (TextView) mBaseView.findViewById(R.id.textchaine);
		mViewInedit = mBaseView.findViewById(R.id.imginedit);
		mViewDirect = mBaseView.findViewById(R.id.imgdirect);
		mViewBa  = mBaseView.findViewById(R.id.imgba);
		mViewSeparatorChaine = mBaseView.findViewById(R.id.separatorchaine);
		mViewGenre =  (TextView) mBaseView.findViewById(R.id.textgenre);
		mChannelView = (ImageView) mBaseView.findViewById(R.id.logo_channel);
		mPrimeView = (ImageView) mBaseView.findViewById(R.id.primeView);
		mNote =  (ImageView) mBaseView.findViewById(R.id.rate);
		mViewProgress =  (ProgressBarWithText) mBaseView.findViewById(R.id.progressActu);
		mViewDuree =  (TextView) mBaseView.findViewById(R.id.textduree);
		mViewDeb =  (TextView) mBaseView.findViewById(R.id.textViewDeb);
		mViewFin =  (TextView) mBaseView.findViewById(R.id.textViewFin);
		mPlayBoxButton =  (ImageButton) mBaseView.findViewById(R.id.playBoxButton);
		gradientView = mBaseView.findViewById(R.id.gradientView);
		imgEventView = (ImageView) mBaseView.findViewById(R.id.imgEvent);
		mViewDebInTime  =  (TextView) mBaseView.findViewById(R.id.textViewDebInTime);
		
	}

}
