package com.ldf.tele7.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves a gap of the given pixels after every item of a horizontal list but the last. */
public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

	private final int space;

	public HorizontalSpaceItemDecoration(int space) {
		this.space = space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (parent.getChildAdapterPosition(view) != state.getItemCount() - 1) {
			outRect.right = space;
		}
	}
}
