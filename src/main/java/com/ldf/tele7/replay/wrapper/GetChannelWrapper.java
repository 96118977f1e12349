/*
 * Caches the channel logo and selection views of one row view, resolving each through findViewById
 * on the first getter call.
 */
package com.ldf.tele7.replay.wrapper;

import android.view.View;
import android.widget.ImageView;

import com.ldf.tele7.view.R;

public class GetChannelWrapper {

	// classe contenant les pointeurs des objets graphiques.
	private View mBaseView;

	private ImageView channelView = null;
	/**
	 * It has no initializer, but as an object field it starts null, so the lazy check works the
	 * same.
	 */
	private View selView;

	public GetChannelWrapper(View base) {
		this.mBaseView = base;
	}

	public ImageView getChannelView() {
		if (channelView == null) {
			channelView = (ImageView) mBaseView.findViewById(R.id.channelView);
		}
		return channelView;
	}
	
	public View getSelView() {
		if (selView == null) {
			selView = (View) mBaseView.findViewById(R.id.selView);
		}
		return selView;
	}
}
