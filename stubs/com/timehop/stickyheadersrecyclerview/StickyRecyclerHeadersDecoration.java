// Stand-in for the sticky-headers RecyclerView library's decoration (its only published build is
// for the old support RecyclerView, not AndroidX): leaves room for a header above the first item
// of each group and draws the current group's header pinned at the top, pushed up by the next.
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
	private final StickyRecyclerHeadersAdapter adapter;
	private final Map<Long, View> headers = new HashMap<>();

	public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
		this.adapter = adapter;
	}

	public void invalidateHeaders() {
		headers.clear();
	}

	private boolean startsGroup(int position) {
		return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
	}

	@SuppressWarnings("unchecked")
	private View header(RecyclerView parent, int position) {
		long id = adapter.getHeaderId(position);
		View view = headers.get(id);
		if (view == null) {
			RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
			adapter.onBindHeaderViewHolder(holder, position);
			view = holder.itemView;
			if (view.getLayoutParams() == null) {
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
			int height = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
			view.measure(width, height);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			headers.put(id, view);
		}
		return view;
	}

	/**
	 * The gap is always put above the item and leaves out the header's margins, unlike the
	 * library, which puts it on the left for a horizontal LinearLayoutManager, allows for a
	 * reversed layout and adds the margins.
	 */
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		if (position != RecyclerView.NO_POSITION && position < adapter.getItemCount() && startsGroup(position)) {
			outRect.top = header(parent, position).getHeight();
		}
	}

	/**
	 * Headers are drawn from the list's top edge whatever its padding, unlike the library, which
	 * allows for the padding and for clipToPadding when it places and clips the pinned header.
	 */
	@Override
	public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		if (parent.getChildCount() == 0) {
			return;
		}
		int first = parent.getChildAdapterPosition(parent.getChildAt(0));
		if (first == RecyclerView.NO_POSITION || first >= adapter.getItemCount()) {
			return;
		}
		View pinned = header(parent, first);
		int top = 0;
		for (int i = 1; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			int position = parent.getChildAdapterPosition(child);
			if (position != RecyclerView.NO_POSITION && position < adapter.getItemCount() && startsGroup(position)) {
				int nextTop = child.getTop() - header(parent, position).getHeight();
				top = Math.min(0, nextTop - pinned.getHeight());
				break;
			}
		}
		canvas.save();
		canvas.translate(0, top);
		pinned.draw(canvas);
		canvas.restore();
		for (int i = 1; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			int position = parent.getChildAdapterPosition(child);
			if (position != RecyclerView.NO_POSITION && position < adapter.getItemCount() && startsGroup(position)) {
				View view = header(parent, position);
				canvas.save();
				canvas.translate(0, child.getTop() - view.getHeight());
				view.draw(canvas);
				canvas.restore();
			}
		}
	}
}
