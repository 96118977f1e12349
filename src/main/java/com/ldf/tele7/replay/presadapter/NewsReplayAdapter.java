/*
 * Shows replay news items from a GetReplayNews result with NewsReplayPresenter. update replaces
 * the items with those of a new result and redraws the whole list, keeping no reference to the
 * result.
 */
package com.ldf.tele7.replay.presadapter;

import android.content.Context;
import android.view.View;

import com.ldf.tele7.replay.adapter.NewsReplayPresenter;
import com.ldf.tele7.replay.data.RepNews;
import com.ldf.tele7.replay.methods.GetReplayNews;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;

public class NewsReplayAdapter extends GenericRecyclerAdapter<RepNews> {


	public NewsReplayAdapter(Context context, GetReplayNews getReplayNw, View.OnClickListener listener) {
		super(context, getReplayNw.getRepNews(), NewsReplayPresenter.class, listener);
	}

	public void update(GetReplayNews getReplayNw)  {
		setItems(getReplayNw.getRepNews());
		notifyDataSetChanged();
	}
}
