/*
 * Caches the child views of a news list row, looking each one up in the row view passed to the
 * constructor only on first use. Each getter runs findViewById while its field is null, so a view
 * absent from the layout is searched again on every call and returned as null. A view of another
 * type fails on the cast.
 */
package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ldf.tele7.view.R;

public class ActuItemWrapper {
	
	private ImageView mChaineItem = null;
	private TextView mDateItem = null;
	private TextView mGenreItem = null;
	private TextView mHoraireItem = null;
	private ImageView mImageItem = null;
	private ImageView mNoteItem = null;
	private TextView mTitreItem = null;
	private TextView mViewDeb = null;
	private TextView mViewFin = null;

	private RelativeLayout mImgView = null;
	private LinearLayout mDureeView = null;
	private ProgressBar mViewProgress = null;
	private LinearLayout mRootView = null;
	private View mBaseView;

	/**
	 * base must be the inflated row that holds every id these getters look up.
	 */
	public ActuItemWrapper(View base) {
		mBaseView = base;
	}

	/**
	 * R.id.chaineItem must be an ImageView here; ChaineWrapper reads the same id as a
	 * RelativeLayout, so the two wrappers expect different layouts.
	 */
	public ImageView getMChaineItem() {
		if (mChaineItem == null) {
			mChaineItem = (ImageView) mBaseView.findViewById(R.id.chaineItem);
		}
		return mChaineItem;
	}

	/**
	 * Reads R.id.dateSelection, not an id named after the date item.
	 */
	public TextView getMDateItem() {
		if (mDateItem == null) {
			mDateItem = (TextView) mBaseView.findViewById(R.id.dateSelection);
		}
		return mDateItem;
	}

	public LinearLayout getMDureeView() {
		if (mDureeView == null) {
			mDureeView = (LinearLayout) mBaseView.findViewById(R.id.layoutDuree);
		}
		return mDureeView;
	}

	public TextView getMGenreItem() {
		if (mGenreItem == null) {
			mGenreItem = (TextView) mBaseView.findViewById(R.id.genreItem);
		}
		return mGenreItem;
	}

	public TextView getMHoraireItem() {
		if (mHoraireItem == null) {
			mHoraireItem = (TextView) mBaseView.findViewById(R.id.horaireItem);
		}
		return mHoraireItem;
	}

	public ImageView getMImageItem() {
		if (mImageItem == null) {
			mImageItem = (ImageView) mBaseView.findViewById(R.id.imageItem);
		}
		return mImageItem;
	}

	public RelativeLayout getMImgView() {
		if (mImgView == null) {
			mImgView = (RelativeLayout) mBaseView.findViewById(R.id.imgLay);
		}
		return mImgView;
	}

	public ImageView getMNoteItem() {
		if (mNoteItem == null) {
			mNoteItem = (ImageView) mBaseView.findViewById(R.id.noteItem);
		}
		return mNoteItem;
	}

	/**
	 * Backed by mViewProgress and found under the R.id.progressActu id.
	 */
	public ProgressBar getMProgress() {
		if (mViewProgress == null) {
			mViewProgress = (ProgressBar) mBaseView.findViewById(R.id.progressActu);
		}
		return mViewProgress;
	}

	/**
	 * Looks up R.id.RootView inside base and casts it to LinearLayout.
	 */
	public LinearLayout getMRootView() {
		if (mRootView == null) {
			mRootView = (LinearLayout) mBaseView.findViewById(R.id.RootView);
		}
		return mRootView;
	}

	public TextView getMTitreItem() {
		if (mTitreItem == null) {
			mTitreItem = (TextView) mBaseView.findViewById(R.id.titreItem);
		}
		return mTitreItem;
	}

	public TextView getMViewDeb() {
		if (mViewDeb == null) {
			mViewDeb = (TextView) mBaseView.findViewById(R.id.textViewDeb);
		}
		return mViewDeb;
	}

	public TextView getMViewFin() {
		if (mViewFin == null) {
			mViewFin = (TextView) mBaseView.findViewById(R.id.textViewFin);
		}
		return mViewFin;
	}
	

}
