package com.ldf.tele7.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves a gap of the given pixels below every item of a vertical list but the last. */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

	private final int space;

	public VerticalSpaceItemDecoration(int space) {
		this.space = space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (parent.getChildAdapterPosition(view) != state.getItemCount() - 1) {
			outRect.bottom = space;
		}
	}
}
