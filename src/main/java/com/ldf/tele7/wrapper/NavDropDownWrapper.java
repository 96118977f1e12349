package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.TextView;

import com.lanrovo.R;

public class NavDropDownWrapper {

	private View baseView;
	
	private TextView dropDownText = null;

	public NavDropDownWrapper(View baseView) {
		this.baseView = baseView;
	}
	
	/**
	 * The id comes from com.lanrovo.R, as imported above, not from the app's own R class.
	 */
	public TextView getDropDownText() {
		if (null == dropDownText) {
			dropDownText = (TextView) baseView.findViewById(R.id.text1);
		}
		return dropDownText;
	}
	
	public View getBaseView() {
		return baseView;
	}
	

}
