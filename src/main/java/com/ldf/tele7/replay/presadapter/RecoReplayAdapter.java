/*
 * Shows recommended replay programs with RecoReplayPresenter and passes two flags to the base
 * adapter once, at construction: needChaines from the caller and large from
 * DataManager.isXLarge(). update replaces the list through setItems without calling
 * notifyDataSetChanged itself.
 */
package com.ldf.tele7.replay.presadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.replay.adapter.RecoReplayPresenter;
import com.ldf.tele7.replay.data.RepProgram;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;

import java.util.List;

public class RecoReplayAdapter extends GenericRecyclerAdapter<RepProgram> {

	public RecoReplayAdapter(Context context, List<RepProgram> getReplayPrg, View.OnClickListener listener, boolean needChaines) {
		super(context, getReplayPrg, RecoReplayPresenter.class, listener);
		Bundle bundle = new Bundle();
		bundle.putBoolean("needChaines", needChaines);
		bundle.putBoolean("large", (DataManager.getInstance(context)).isXLarge());
		setParams(bundle);
	}

	public void update(List<RepProgram> getReplayPrg)  {
		setItems(getReplayPrg);
	}
}
