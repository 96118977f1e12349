/*
 * Holds one hub device row and looks up each of its three children lazily by id, so rebinding the
 * recycled row reuses the stored references.
 */
package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.tele7.view.R;

/**
 * Caches the child views of a hub device row (name, input and power buttons) after the first lookup.
 */
public class HarmonyFixitWrapper {
	private TextView fixitText = null;
	private View fixitInputView = null;
	private ImageView fixitPowerView = null;
	private View baseView;

	public HarmonyFixitWrapper(View base) {
		baseView = base;
	}

	public TextView getFixitText() {
		if (fixitText == null) {
			fixitText = (TextView) baseView.findViewById(R.id.fixitText);
		}
		return fixitText;
	}

	public View getFixitInputView() {
		if (fixitInputView == null) {
			// Kept as a plain View with no cast, unlike the text and power children, so any view
			// type with this id fits.
			fixitInputView = baseView.findViewById(R.id.fixitInputView);
		}
		return fixitInputView;
	}

	public ImageView getFixitPowerView() {
		if (fixitPowerView == null) {
			fixitPowerView = (ImageView) baseView.findViewById(R.id.fixitPowerView);
		}
		return fixitPowerView;
	}
}
