package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovo.R;

/**
 * Caches the views of a casting row. The image id comes from com.lanrovo.R and the two text ids
 * from the app's R.
 */
public class CastingWrapper {


	private ImageView castingImageView=null;
	private TextView nomTextView=null;
	private TextView fonctionTextView=null;
	private View baseView;


	public CastingWrapper(View base) {
        baseView = base;
    }

	public ImageView getCastingImageView() {
        if (castingImageView == null) {
        	castingImageView = (ImageView) baseView.findViewById(R.id.imageView);
        }
        return castingImageView;
    }
	
	public TextView getFonctionTextView() {
        if (fonctionTextView == null) {
        	fonctionTextView = (TextView) baseView.findViewById(com.ldf.tele7.view.R.id.fonctionTextView);
        }
        return fonctionTextView;
    }

	public TextView getNomTextView() {
        if (nomTextView == null) {
        	nomTextView = (TextView) baseView.findViewById(com.ldf.tele7.view.R.id.nomTextView);
        }
        return nomTextView;
    }



}
