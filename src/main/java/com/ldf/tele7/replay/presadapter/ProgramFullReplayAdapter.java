/*
 * Shows a list of replay programs with ProgramFullReplayPresenter. update hands the new list to
 * the base adapter through setItems and makes no notifyDataSetChanged call of its own.
 */
package com.ldf.tele7.replay.presadapter;

import android.content.Context;
import android.view.View;

import com.ldf.tele7.replay.adapter.ProgramFullReplayPresenter;
import com.ldf.tele7.replay.data.RepProgram;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;

import java.util.List;

public class ProgramFullReplayAdapter extends GenericRecyclerAdapter<RepProgram> {

	public ProgramFullReplayAdapter(Context context, List<RepProgram> getReplayPrg, View.OnClickListener listener) {
		super(context, getReplayPrg, ProgramFullReplayPresenter.class, listener);
	}


	public void update(List<RepProgram> getReplayPrg)  {
		setItems(getReplayPrg);
	}
}
