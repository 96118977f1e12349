package com.ldf.tele7.custom.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** The items of a {@link DynamicGridView}, in the order the user gives them by dragging. */
public abstract class BaseDynamicGridAdapter<T> extends BaseAdapter {
	private final Context context;
	private final List<T> items = new ArrayList<>();
	private int columnCount;

	protected BaseDynamicGridAdapter(Context context, List<T> items, int columnCount) {
		this.context = context;
		this.columnCount = columnCount;
		set(items);
	}

	public Context getContext() {
		return context;
	}

	public List<T> getItems() {
		return items;
	}

	public void set(List<T> newItems) {
		items.clear();
		if (newItems != null) {
			items.addAll(newItems);
		}
		notifyDataSetChanged();
	}

	public int getColumnCount() {
		return columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
		notifyDataSetChanged();
	}

	/** Moves the item at {@code from} to {@code to}, the items between shifting by one. */
	public void reorderItems(int from, int to) {
		if (from != to && from >= 0 && to >= 0 && from < items.size() && to < items.size()) {
			items.add(to, items.remove(from));
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
