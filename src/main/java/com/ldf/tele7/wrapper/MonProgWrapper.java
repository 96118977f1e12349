/*
 * Gives lazy, cached access to the views of one row in a programme list: title, genre, channel
 * logo, a drag view, a favourite checkbox and the row's root RelativeLayout.
 */
package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ldf.tele7.view.R;

public class MonProgWrapper {
	
	private View mBaseView;
	private RelativeLayout mRootView = null; 
	private TextView mTitreText = null; 
	private TextView mGenreText = null;
	private ImageView mDraggerView = null; 
	private CheckBox mTickFavorite = null; 
	private ImageView mChannelView = null; 


	/**
	 * Only stores the row view. No lookup happens until a getter is first called, and after that
	 * the found view is kept in its field and returned directly.
	 */
	public MonProgWrapper(View baseView) {
		mBaseView = baseView; 
	}

	public ImageView getMChannelView() {
		if (null == mChannelView){
			mChannelView = (ImageView )mBaseView.findViewById(R.id.logo_channel);
		}
		return mChannelView;
	}


	public ImageView getMDraggerView() {
		if (null == mDraggerView){
			mDraggerView = (ImageView )mBaseView.findViewById(R.id.dragView);
		}
		return mDraggerView;
	}


	public TextView getMGenreText() {
		if (null == mGenreText){
			mGenreText = (TextView )mBaseView.findViewById(R.id.textgenre);
		}
		return mGenreText;
	}

	/**
	 * The field and the cast are CheckBox, but the return type is TextView, which CheckBox
	 * extends. Callers that need checked state must cast the result back to CheckBox.
	 */
	public TextView getMTickFavorite() {
		if (null == mTickFavorite){
			mTickFavorite = (CheckBox )mBaseView.findViewById(R.id.tickfavorite);
		}
		return mTickFavorite;
	}


	public TextView getMTitreText() {
		if (null == mTitreText){
			mTitreText = (TextView )mBaseView.findViewById(R.id.title_programme);
		}
		return mTitreText;
	}


	public RelativeLayout getRootView() {
		if (null == mRootView){
			mRootView = (RelativeLayout )mBaseView.findViewById(R.id.RootView);
		}
		return mRootView;
	}
	
}
