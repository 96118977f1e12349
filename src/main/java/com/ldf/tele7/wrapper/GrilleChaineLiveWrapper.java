/*
 * Caches the views of a live channel grid page, looking each one up by id only on first request
 * and keeping it for later calls.
 */
package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ldf.tele7.view.R;

public class GrilleChaineLiveWrapper {
	private View baseView;
	
	private TextView titreTextView = null;
	private ListView list = null;
	private ImageView mChannelView;
	private LinearLayout load,aucunprog;
	
	/**
	 * Every getter follows one pattern: the field starts null, the first call fills it with
	 * findViewById, and later calls return the stored view. If an id is missing from the layout,
	 * the result stays null and the search is repeated on each call.
	 */
	public GrilleChaineLiveWrapper(View baseView){
		this.baseView = baseView;
	}
	

	public TextView getTitreTextView() {
		if (null == titreTextView) {
			titreTextView = (TextView) baseView.findViewById(R.id.title_programme);
		}
		return titreTextView;
	}
	
	public ListView getList(){
		if (null == list) {
			list = (ListView) baseView.findViewById(R.id.listViewProg);
		}
		return list;
	}
	
	public ImageView getMChannelView() {
		if (null == mChannelView) {
			mChannelView = (ImageView) baseView.findViewById(R.id.imageViewChaine);
		}
		return mChannelView;
	}
	
	public LinearLayout getLoad(){
		if (null == load) {
			load = (LinearLayout) baseView.findViewById(R.id.load);
		}
		return load;
		
	}
	
	public LinearLayout getAucunProg(){
		if (null == aucunprog) {
			aucunprog = (LinearLayout) baseView.findViewById(R.id.aucunprog);
		}
		return aucunprog;
		
	}

}
