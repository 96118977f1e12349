/*
 * Finds the date header TextView, R.id.selection_date_header, in the base view on first use and
 * keeps it for later calls.
 */
package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.TextView;

import com.ldf.tele7.view.R;

public class DateHeaderWrapper {

	private TextView mViewSelectionDate = null;
	private View mBaseView;

	public DateHeaderWrapper(View base) {
		mBaseView = base;
	}

	public TextView getViewSelectionDate() {
		if (mViewSelectionDate == null) {
			mViewSelectionDate = (TextView) mBaseView.findViewById(R.id.selection_date_header);
		}
		return mViewSelectionDate;
	}

}
