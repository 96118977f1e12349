/*
 * Wraps another adapter and can add one extra footer row after its items. The footer is there
 * while setHasMoreItemToLoad(true) is set. When the list draws that footer, it reports the real
 * item count to a listener, which can load the next batch and then turn the footer off or keep it.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ldf.tele7.view.R;

public class LastItemOffsetAdapter extends BaseAdapter {

	private BaseAdapter adapter;
	private LayoutInflater inflater;
	private Context ctx;
	private boolean hasMoreItemToLoad;
	private OnLastItemShownListener onLastItemShownListener;

	public LastItemOffsetAdapter(Context context, BaseAdapter adapter) {
		this.adapter = adapter;
		this.hasMoreItemToLoad = false;
		this.ctx = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// With 10 real items and more to load, the count is 11, and position 10 is the footer.
		return adapter.getCount() + (hasMoreItemToLoad ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		// The footer has no item of its own, so asking for it returns the wrapped adapter's last
		// item.
		if (position >= adapter.getCount())
			position = adapter.getCount() - 1;
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Drawing the footer is the signal to load more. The listener gets the wrapped count, for
		// example 10, which is the index the next item will take.
		if (position >= adapter.getCount()) {
			if (onLastItemShownListener != null)
				onLastItemShownListener.onLastItemShown(adapter.getCount());
			if (convertView == null)
				convertView = inflater.inflate(R.layout.replay_offset, null);
			return convertView;
		}
		return adapter.getView(position, convertView, parent);
	}

	@Override
	public int getViewTypeCount() {
		// ListView reads the number of view types once when the adapter is attached, so the extra
		// footer type is always counted, even while the footer is hidden.
		return adapter.getViewTypeCount() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (hasMoreItemToLoad && position >= adapter.getCount())
			return getViewTypeCount() - 1;
		else
			return adapter.getItemViewType(position);
	}

	public void setHasMoreItemToLoad(boolean hasMoreItemToLoad) {
		this.hasMoreItemToLoad = hasMoreItemToLoad;
		// Refreshes the list so the footer row appears or disappears at once.
		notifyDataSetChanged();
	}

	public void setOnLastItemShownListener(
			OnLastItemShownListener onLastItemShownListener) {
		this.onLastItemShownListener = onLastItemShownListener;
	}
	
	public interface OnLastItemShownListener {
		public void onLastItemShown(int pos);
	}
}
