/*
 * Keeps the single ImageView of a slideshow row, found once in the base view and reused as long as
 * the lookup returned a non-null view.
 */
package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.ImageView;

import com.lanrovo.R;

public class DiapoWrapper {

	private ImageView diapoImageView=null;
	private View baseView;


	public DiapoWrapper(View base) {
        baseView = base;
    }

	/**
	 * Despite the getter name, returns diapoImageView, found under com.lanrovo.R.id.imageView.
	 */
	public ImageView getCastingImageView() {
        if (diapoImageView == null) {
        	diapoImageView = (ImageView) baseView.findViewById(R.id.imageView);
        }
        return diapoImageView;
    }

}
