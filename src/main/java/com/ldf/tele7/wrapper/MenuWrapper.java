/*
 * Holds one row view and resolves its text, icon, full image and selection children by id on first
 * request. Every later call returns the cached reference.
 */
package com.ldf.tele7.wrapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.tele7.view.R;

/**
 * Caches the child views of a menu, settings, activity or command row after the first lookup.
 */
public class MenuWrapper {
	private TextView menuText = null;
	private ImageView menuView = null;
	private ImageView fullImgView = null;
	private View selView = null;
	private View baseView;

	public MenuWrapper(View base) {
		baseView = base;
	}

	public TextView getMenuText() {
		if (menuText == null) {
			menuText = (TextView) baseView.findViewById(R.id.menuText);
		}
		return menuText;
	}

	public ImageView getMenuView() {
		if (menuView == null) {
			menuView = (ImageView) baseView.findViewById(R.id.menuView);
		}
		return menuView;
	}

	public ImageView getFullImgView() {
		if (fullImgView == null) {
			fullImgView = (ImageView) baseView.findViewById(R.id.fullImgView);
		}
		return fullImgView;
	}

	public View getSelView() {
		if (selView == null) {
			// A row layout without this id yields null, which is not cached, so each later call
			// searches the row again.
			selView = baseView.findViewById(R.id.selView);
		}
		return selView;
	}
}
