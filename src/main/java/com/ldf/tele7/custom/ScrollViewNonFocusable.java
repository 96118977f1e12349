/*
 * A NestedScrollView that keeps focus away from its content.
 */
package com.ldf.tele7.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;

public class ScrollViewNonFocusable extends NestedScrollView {

	
	public ScrollViewNonFocusable(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollViewNonFocusable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewNonFocusable(Context context) {
		super(context, null);
	}

	/**
	 * Reports no focusable views in any direction, so focus navigation skips the children.
	 */
	@Override
	public ArrayList<View> getFocusables(int direction) {
		return new ArrayList<View>();
	}

	@Override
	protected boolean onRequestFocusInDescendants(int direction,
			Rect previouslyFocusedRect) {
		// Reports the focus request as handled without giving focus to any descendant.
		return true;
	}

}
