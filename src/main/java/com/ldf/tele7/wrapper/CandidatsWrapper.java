package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovo.R;

public class CandidatsWrapper {
	
	private ImageView castingImageView=null;
	private TextView nomTextView=null;
	private View baseView;
    

	public CandidatsWrapper(View base) {
        baseView = base;
    }

	/**
	 * This image id comes from com.lanrovo.R, while the name id comes from the app's own R.
	 * Both must be present in the inflated layout.
	 */
	public ImageView getCandidatImageView() {
        if (castingImageView == null) {
        	castingImageView = (ImageView) baseView.findViewById(R.id.imageView);
        }
        return castingImageView;
    }	
	
	public TextView getNomTextView() {
        if (nomTextView == null) {
        	nomTextView = (TextView) baseView.findViewById(com.ldf.tele7.view.R.id.nomTextView);
        }
        return nomTextView;
    }

}
