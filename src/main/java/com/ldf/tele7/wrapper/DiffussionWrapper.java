/*
 * Caches the channel logo, series name, time and episode views of a broadcast row, looking each up
 * in the base view the first time its getter runs.
 */
package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.tele7.view.R;

public class DiffussionWrapper {

	private ImageView mChannelView = null;
	private TextView mViewSerie = null;
	private TextView mViewHoraire = null;
	private TextView mViewEpisode = null;
	private View mBaseView;

	public DiffussionWrapper(View base) {
		mBaseView = base;
	}

	/**
	 * R.id.logo_channel is the same id EmissionLiveWrapper uses for its channel logo.
	 */
	public ImageView getMChannelView() {
		if (mChannelView == null) {
			mChannelView = (ImageView) mBaseView.findViewById(R.id.logo_channel);
		}
		return mChannelView;
	}

	public TextView getMViewEpisode() {
		if (mViewEpisode == null) {
			mViewEpisode = (TextView) mBaseView.findViewById(R.id.textepisode);
		}
		return mViewEpisode;
	}

	/**
	 * The time text comes from R.id.texthoraire.
	 */
	public TextView getMViewHoraire() {
		if (mViewHoraire == null) {
			mViewHoraire = (TextView) mBaseView.findViewById(R.id.texthoraire);
		}
		return mViewHoraire;
	}

	public TextView getMViewSerie() {
		if (mViewSerie == null) {
			mViewSerie = (TextView) mBaseView.findViewById(R.id.textserie);
		}
		return mViewSerie;
	}
}
