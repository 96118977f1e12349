/*
 * Caches the four views of a channel row: container, logo, name and drag handle. Each is found in
 * the base view at its first getter call and reused while non-null.
 */
package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ldf.tele7.view.R;

public class ChaineWrapper {

	private RelativeLayout mChaineItem = null;
	private ImageView mChaineView = null;
	private TextView mChaineText = null;
	private ImageView mDragView = null;
	private View mBaseView;

	public ChaineWrapper(View base) {
		mBaseView = base;
	}

	public RelativeLayout getmChaineItem() {
		if (mChaineItem == null) {
			mChaineItem = (RelativeLayout) mBaseView.findViewById(R.id.chaineItem);
		}
		return mChaineItem;
	}

	public TextView getmChaineText() {
		if (mChaineText == null) {
			mChaineText = (TextView) mBaseView.findViewById(R.id.textviewChaine);
		}
		return mChaineText;
	}

	public ImageView getmChaineView() {
		if (mChaineView == null) {
			mChaineView = (ImageView) mBaseView.findViewById(R.id.imgChaine);
		}
		return mChaineView;
	}

	/**
	 * The drag handle comes from R.id.imgDrag; a layout without it makes this getter return null
	 * on each call.
	 */
	public ImageView getmDragView() {
		if (mDragView == null) {
			mDragView = (ImageView) mBaseView.findViewById(R.id.imgDrag);
		}
		return mDragView;
	}
}
