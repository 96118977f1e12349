/*
 * Wraps one inflated channel row and resolves each of its four children by id on the first getter
 * call only. Each reference is then kept, so rebinding a recycled row skips repeated findViewById
 * searches. Every field stays null until its getter is first called.
 */
package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.tele7.view.R;

/**
 * Caches the child views of a channel row of the remote's channel numbers after the first lookup.
 */
public class ChaineConfigTeleComWrapper {
	private ImageView chaineTeleComView = null;
	private TextView chaineTeleComText = null;
	private TextView chaineTeleComNum = null;
	private View chaineTeleComSel = null;
	private View baseView;

	public ChaineConfigTeleComWrapper(View base) {
		baseView = base;
	}

	public ImageView getChaineTeleComView() {
		if (chaineTeleComView == null) {
			// If the row lacks this id, findViewById returns null, so the field stays null and the
			// search repeats on the next call.
			chaineTeleComView = (ImageView) baseView.findViewById(R.id.chaineTeleComView);
		}
		return chaineTeleComView;
	}

	public TextView getChaineTeleComText() {
		if (chaineTeleComText == null) {
			chaineTeleComText = (TextView) baseView.findViewById(R.id.chaineTeleComText);
		}
		return chaineTeleComText;
	}

	public TextView getChaineTeleComNum() {
		if (chaineTeleComNum == null) {
			chaineTeleComNum = (TextView) baseView.findViewById(R.id.chaineTeleComNum);
		}
		return chaineTeleComNum;
	}

	public View getChaineTeleComSel() {
		if (chaineTeleComSel == null) {
			chaineTeleComSel = baseView.findViewById(R.id.chaineTeleComSel);
		}
		return chaineTeleComSel;
	}
}
