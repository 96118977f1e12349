/*
 * Shows replays with ShowReplayPresenter and sets up the base adapter once, at construction, with
 * three flags: large from DataManager.isXLarge(), needChaines, and needDiffDate taken from
 * dateOnTopBg. update replaces the list through setItems with no change notification of its own.
 */
package com.ldf.tele7.replay.presadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.replay.adapter.ShowReplayPresenter;
import com.ldf.tele7.replay.data.Replay;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;

import java.util.List;

public class ShowReplayAdapter extends GenericRecyclerAdapter<Replay> {

	private boolean needChaines;

	public ShowReplayAdapter(Context context, List<Replay> replays, View.OnClickListener listener, boolean needChaines, boolean dateOnTopBg) {
		super(context, replays, ShowReplayPresenter.class, listener);
		Bundle bundle = new Bundle();
		bundle.putBoolean("large", (DataManager.getInstance(context)).isXLarge());
		bundle.putBoolean("needChaines", needChaines);
		bundle.putBoolean("needDiffDate", dateOnTopBg);
		setParams(bundle);
	}

	public void update(List<Replay> replays)  {
		setItems(replays);
	}
}
