/*
 * Shows replay selections from a GetSelection result with SelectionReplayPresenter. The
 * constructor passes the caller's large flag to the base adapter in a bundle and starts with no
 * selected index (-1). update keeps the new result, replaces the items and redraws.
 */
package com.ldf.tele7.replay.presadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ldf.tele7.replay.adapter.SelectionReplayPresenter;
import com.ldf.tele7.replay.data.RepSelection;
import com.ldf.tele7.replay.methods.GetSelection;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;

public class SelectionReplayAdapter extends GenericRecyclerAdapter<RepSelection> {
	private Context mContext;

	private GetSelection getSelection;
	private int selPos;

	public SelectionReplayAdapter(Context context, GetSelection getSelection, View.OnClickListener listener, boolean isLarge) {
		super(context, getSelection.getRepSelections(), SelectionReplayPresenter.class, listener);
		this.getSelection = getSelection;
		Bundle bundle = new Bundle();
		bundle.putSerializable("large", isLarge);
		setParams(bundle);
		this.selPos = -1;
	}

	public int getSelPos() {
		return selPos;
	}

	/**
	 * Stores the index and passes a new bundle that holds only "selPos"; unlike update, it makes
	 * no notifyDataSetChanged call.
	 */
	public void setSelPos(int aPos) {
		selPos = aPos;
		Bundle bundle = new Bundle();
		bundle.putSerializable("selPos", selPos);
		setParams(bundle);
	}

	public void update(GetSelection getSelectCat)  {
		getSelection = getSelectCat;
		setItems(getSelection.getRepSelections());
		notifyDataSetChanged();
	}
}
