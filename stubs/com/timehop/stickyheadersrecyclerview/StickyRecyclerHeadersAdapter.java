// Stand-in for the sticky-headers RecyclerView library's adapter contract (its only published
// build is for the old support RecyclerView, not AndroidX): the header id of an item (items of a
// group share one) and the header's view holder.
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
	long getHeaderId(int position);

	VH onCreateHeaderViewHolder(ViewGroup parent);

	void onBindHeaderViewHolder(VH holder, int position);

	int getItemCount();
}
