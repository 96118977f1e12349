/*
 * Shows top replays from a GetTop result with TopReplayPresenter. The constructor passes the
 * caller's large flag to the base adapter in a bundle. update keeps the new result, replaces the
 * items with its tops and redraws the whole list, so the constructor's getTop must be non-null.
 */
package com.ldf.tele7.replay.presadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ldf.tele7.replay.adapter.TopReplayPresenter;
import com.ldf.tele7.replay.data.RepTop;
import com.ldf.tele7.replay.methods.GetTop;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;

public class TopReplayAdapter extends GenericRecyclerAdapter<RepTop> {
	private Context mContext;

	private GetTop getTop;
	private int selPos;

	public TopReplayAdapter(Context context, GetTop getTop, View.OnClickListener listener, boolean isLarge) {
		super(context, getTop.getRepTops(), TopReplayPresenter.class, listener);
		this.getTop = getTop;
		Bundle bundle = new Bundle();
		bundle.putSerializable("large", isLarge);
		setParams(bundle);
		this.selPos = -1;
	}

	public void update(GetTop getTop1)  {
		getTop = getTop1;
		setItems(getTop.getRepTops());
		notifyDataSetChanged();
	}
}
