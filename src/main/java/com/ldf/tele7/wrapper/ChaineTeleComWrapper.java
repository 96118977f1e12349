/*
 * Finds the channel logo ImageView of a row once, through R.id.chaineTeleComView, and returns the
 * cached view on later calls.
 */
package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.ImageView;

import com.ldf.tele7.view.R;

public class ChaineTeleComWrapper {
	private ImageView chaineTeleComView=null;
	private View baseView;
    

	public ChaineTeleComWrapper(View base) {
        baseView = base;
    }
	public ImageView getChaineTeleComView() {
        if (chaineTeleComView == null) {
        	chaineTeleComView = (ImageView) baseView.findViewById(R.id.chaineTeleComView);
        }
        return chaineTeleComView;
    }
}
