/*
 * Caches the icon, name, description and download views of an app list row. Each is found in the
 * base view on first request and reused after that; a missing id yields null and is searched again
 * on the next call.
 */
package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.tele7.view.R;

public class AppTvWrapper {
	private ImageView appImageView=null;
	private TextView nomTextView=null;
	private ImageView downloadView=null;
	private TextView descriptionTextView=null;
	private View baseView;
    

	public AppTvWrapper(View base) {
        baseView = base;
    }
	public ImageView getAppImageView() {
        if (appImageView == null) {
        	appImageView = (ImageView) baseView.findViewById(R.id.appImageView);
        }
        return appImageView;
    }
	public TextView getDescriptionTextView() {
        if (descriptionTextView == null) {
        	descriptionTextView = (TextView) baseView.findViewById(R.id.descriptionTextView);
        }
        return descriptionTextView;
    }
	/**
	 * The download control is read as an ImageView from R.id.downloadView.
	 */
	public ImageView getDownloadView() {
        if (downloadView == null) {
        	downloadView = (ImageView) baseView.findViewById(R.id.downloadView);
        }
        return downloadView;
    }	
	public TextView getNomTextView() {
        if (nomTextView == null) {
        	nomTextView = (TextView) baseView.findViewById(R.id.nomTextView);
        }
        return nomTextView;
    }
}
