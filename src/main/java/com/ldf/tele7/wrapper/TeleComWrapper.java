/*
 * Caches a selection checkbox and the labels under teleComMarqueView and teleComDeviceView for one
 * list row, looking each up on first request.
 */
package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ldf.tele7.view.R;

public class TeleComWrapper {
	
	private CheckBox selectedBox = null;
	private TextView marqueView = null;	
	private TextView deviceView = null;
	private View baseView = null;
	
	/**
	 * A null view passed in makes the first getter call throw NullPointerException.
	 */
	public TeleComWrapper(View view) {
		this.baseView = view;
	}
	
	public CheckBox getSelectedBox() {
		if (null == selectedBox) {
			selectedBox = (CheckBox) baseView.findViewById(R.id.selectedBox);
		}
		return selectedBox;
	}
	
	public TextView getMarqueView() {
		if (null == marqueView) {
			marqueView = (TextView) baseView.findViewById(R.id.teleComMarqueView);
		}
		return marqueView;
	}
	
	public TextView getDeviceView() {
		if (null == deviceView) {
			deviceView = (TextView) baseView.findViewById(R.id.teleComDeviceView);
		}
		return deviceView;
	}
	

}
