package com.ldf.tele7.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid with header views above its items, each header a row of its own as wide as the grid.
 * A header row takes as many positions as there are columns: its first cell holds the header,
 * the others stay empty; none of them is clickable.
 */
public class HeaderGridView extends GridView {
	/**
	 * Headers are only read when setAdapter runs, so each header must be added before the adapter
	 * is set.
	 */
	private final List<View> headers = new ArrayList<>();

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View header) {
		headers.add(header);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Without headers, or with a null adapter, the adapter is passed through unwrapped.
		super.setAdapter(headers.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
	}

	/** Lays its header out across the whole grid rather than one column. */
	private class FullWidthLayout extends FrameLayout {
		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The grid's inner width is forced exactly, so the header spans every column. The
			// height spec is passed through unchanged.
			int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
	}

	private class HeaderAdapter extends BaseAdapter {
		private final ListAdapter inner;

		HeaderAdapter(ListAdapter inner) {
			this.inner = inner;
			// Changes in the wrapped adapter are forwarded so the grid refreshes. Positions shift
			// by headerCells().
			inner.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		private int columns() {
			// Kept at least 1, so a column count that is not yet known cannot give zero or
			// negative header cells.
			return Math.max(1, getNumColumns());
		}

		/**
		 * Header positions come first. With 2 headers and 3 columns there are 6 header cells:
		 * positions 0 and 3 hold the headers, 1, 2, 4 and 5 stay empty, and position 6 is item 0
		 * of the wrapped adapter.
		 */
		private int headerCells() {
			return headers.size() * columns();
		}

		@Override
		public int getCount() {
			return headerCells() + inner.getCount();
		}

		@Override
		public Object getItem(int position) {
			return position < headerCells() ? null : inner.getItem(position - headerCells());
		}

		@Override
		public long getItemId(int position) {
			return position < headerCells() ? -1 : inner.getItemId(position - headerCells());
		}

		@Override
		public boolean isEnabled(int position) {
			// Header cells are never enabled, so they cannot be clicked or selected.
			return position >= headerCells() && inner.isEnabled(position - headerCells());
		}

		@Override
		public boolean areAllItemsEnabled() {
			// This is false because the header cells are disabled.
			return false;
		}

		@Override
		public int getViewTypeCount() {
			return inner.getViewTypeCount() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			// IGNORE_ITEM_VIEW_TYPE keeps header cells out of the recycler, so a header row and
			// its empty cells are built anew on each call.
			return position < headerCells() ? IGNORE_ITEM_VIEW_TYPE : inner.getItemViewType(position - headerCells());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position >= headerCells()) {
				return inner.getView(position - headerCells(), convertView, parent);
			}
			// Only the first cell of a header row holds the header; the others are invisible
			// placeholders that keep the grid's rows aligned.
			if (position % columns() != 0) {
				View empty = new View(parent.getContext());
				empty.setVisibility(INVISIBLE);
				return empty;
			}
			View header = headers.get(position / columns());
			// A view can have only one parent, so the header is first detached from the row that
			// held it before.
			if (header.getParent() instanceof ViewGroup) {
				((ViewGroup) header.getParent()).removeView(header);
			}
			FullWidthLayout row = new FullWidthLayout(parent.getContext());
			row.addView(header);
			return row;
		}
	}
}
