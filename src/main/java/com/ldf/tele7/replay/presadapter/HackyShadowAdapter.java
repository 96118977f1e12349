/*
 * Wraps another recycler adapter for a grid, adding a header row before the items and a footer row
 * after them. When the last row is short, it also adds one filler cell that spans the empty
 * columns. Real items get a background chosen by their column, while the fake rows are plain Views
 * that are never bound. Every delegated position is shifted by one to account for the header.
 */
package com.ldf.tele7.replay.presadapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;

public class HackyShadowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The wrapped adapter must not use these view types, or its items would be taken for fake
	 * rows.
	 */
	private static final int TYPE_HEADER = 1000;
	private static final int TYPE_FOOTER = 1001;
	private static final int TYPE_DUMMY = 1002;

	private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

	private int mColNum;

	public HackyShadowAdapter(GenericRecyclerAdapter adapter, int colNum) {
		mAdapter = adapter;
		mColNum = colNum;
	}

	/**
	 * Counts the empty columns in the last row: 7 items in 3 columns leave 7 % 3 = 1, so 3 - 1 =
	 * 2, while a full last row gives 0. mColNum must be positive.
	 */
	private int getFakeSpan() {
		if (mAdapter.getItemCount() % mColNum == 0) return 0;
		else return mColNum - (mAdapter.getItemCount() % mColNum);
	}

	@Override
	public int getItemCount() {
		// Counts the items plus the header and footer, with one filler only when needed: 7 items
		// in 3 columns give 7 + 1 + 2 = 10.
		return (mAdapter.getItemCount() + (getFakeSpan() == 0 ? 0 : 1) + 2);
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) return TYPE_HEADER;
		else if ((position - 1) < mAdapter.getItemCount()) {
			return mAdapter.getItemViewType(position - 1);
		} else {
			// In the 10-position example, position 8 is the filler and 9 is the footer; with no
			// filler, the only position past the items is the footer.
			if (position == getItemCount() - 2) return TYPE_DUMMY;
			else return TYPE_FOOTER;
		}
	}

	/**
	 * Gives the number of columns a position spans: fake rows span the width or fill the gap, and
	 * each real item takes one column.
	 */
	public int getPositionSpan(int position) {
		int itemViewType = getItemViewType(position);
		if (itemViewType == TYPE_HEADER || itemViewType == TYPE_FOOTER) {
			return mColNum;
		} else if (itemViewType == TYPE_DUMMY) {
			return getFakeSpan();
		} else return 1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		int viewtype = getItemViewType(i);
		if (viewtype == TYPE_FOOTER || viewtype == TYPE_HEADER || viewtype == TYPE_DUMMY) {
			// No op, this is a fake view
		} else {
			mAdapter.onBindViewHolder(holder, i - 1);
			if (mColNum == 1) {
				holder.itemView.setBackgroundResource(R.drawable.shadow_sides);
			} else if ((i - 1) % mColNum == 0) {
				holder.itemView.setBackgroundResource(R.drawable.shadow_left);
			} else if ((i - 1) % mColNum == mColNum - 1) {
				holder.itemView.setBackgroundResource(R.drawable.shadow_right);
			} else {
				holder.itemView.setBackgroundResource(R.drawable.bordered_item);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();

		if (viewType == TYPE_HEADER) {
			View header = new View(context);
			// Converts 5 dp to pixels for the current display.
			header.setMinimumHeight((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));
			header.setBackgroundResource(R.drawable.ombre_fond_up);
			return new SimpleViewHolder(header);
		} else if (viewType == TYPE_FOOTER) {
			View footer = new View(context);
			footer.setMinimumHeight((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));
			footer.setBackgroundResource(R.drawable.ombre_fond_down);
			return new SimpleViewHolder(footer);
		} else if (viewType == TYPE_DUMMY) {
			View dummy = new View(context);
			dummy.setBackgroundResource(R.drawable.ombre_fond_right_grey_border);
			return new SimpleViewHolder(dummy);

		} else {
			return mAdapter.onCreateViewHolder(parent, viewType);
		}
	}

	public void setNumColumns(int colNum) {
		mColNum = colNum;
		notifyDataSetChanged();
	}

	private class SimpleViewHolder extends RecyclerView.ViewHolder {

		public SimpleViewHolder(View itemView) {
			super(itemView);
		}
	}
}
