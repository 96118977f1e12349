/*
 * Caches the views of one online search result row. It covers one group of programme fields (time,
 * title, genre, date, channel logo, rating image), another group of date, day, content text and
 * image, and the type1 and type2 containers. The class only looks these views up and does not
 * choose which group is shown.
 */
package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.tele7.view.R;

public class RechOnlineWrapper {

	private View baseView;
	private TextView dateTextView = null;
	private TextView jourTextView = null;
	private TextView contentTextView = null;
	private View type1View, type2View;
	private ImageView newsImageView = null;
	private TextView mViewHoraire;
	private TextView mViewTitre;
	private TextView mViewGenre;
    private ImageView mChannelView;
    private ImageView mNote;
    private TextView mViewDate;
	
	/**
	 * Keeps only the row view. Each getter resolves its id with findViewById on first call and
	 * reuses the stored result afterwards, while an id missing from the layout returns null every
	 * time.
	 */
	public RechOnlineWrapper(View baseView) {
		this.baseView = baseView;
		
	}
	
	/**
	 * Reads R.id.textdate, which is a different id from the dateTextView used by getDateTextView.
	 */
	public TextView getMViewDate() {
		if (null == mViewDate) {
			mViewDate = (TextView) baseView.findViewById(R.id.textdate);
		}
		return mViewDate;
	}
	
	public ImageView getMNote() {
		if (null == mNote) {
			mNote = (ImageView) baseView.findViewById(R.id.rate);
		}
		return mNote;
	}
	
	public TextView getMViewHoraire() {
		if (null == mViewHoraire) {
			mViewHoraire = (TextView) baseView.findViewById(R.id.texthoraire);
		}
		return mViewHoraire;
	}
	
	public TextView getMViewTitre() {
		if (null == mViewTitre) {
			mViewTitre = (TextView) baseView.findViewById(R.id.title_programme);
		}
		return mViewTitre;
	}
	
	public TextView getMViewGenre() {
		if (null == mViewGenre) {
			mViewGenre =  (TextView) baseView.findViewById(R.id.textgenre);
		}
		return mViewGenre;
	}
	
	public TextView getDateTextView() {
		if (null == dateTextView) {
			dateTextView = (TextView) baseView.findViewById(R.id.dateTextView);
		}
		return dateTextView;
	}

	public TextView getDateJourTextView() {
		if (null == jourTextView) {
			jourTextView = (TextView) baseView.findViewById(R.id.jourTextView);
		}
		return jourTextView;
	}
	
	public TextView getContentTextView() {
		if (null == contentTextView) {
			contentTextView = (TextView) baseView.findViewById(R.id.contentTextView);
		}
		return contentTextView;
	}
	
	/**
	 * type1View and type2View share one declaration but are resolved independently, each on its
	 * own first call.
	 */
	public View getType1View() {
		if (null == type1View) {
			type1View = baseView.findViewById(R.id.type1);
		}
		return type1View;
	}
	
	public View getType2View() {
		if (null == type2View) {
			type2View = baseView.findViewById(R.id.type2);
		}
		return type2View;
	}
	
	/**
	 * As in NewsWrapper, this id comes from com.lanrovo.R rather than the app's R.
	 */
	public ImageView getNewsImageView() {
		if (null == newsImageView) {
			newsImageView = (ImageView) baseView.findViewById(com.lanrovo.R.id.imageView);
		}
		return newsImageView;
	}
	
	public ImageView getMChannelView() {
		if (null == mChannelView) {
			mChannelView = (ImageView) baseView.findViewById(R.id.logo_channel);
		}
		return mChannelView;
	}

}
