/*
 * Lists replay channels from a GetChannel result with ChaineLogoReplayPresenter and keeps the
 * selected channel index in selPos. Each time an index is chosen it is also passed to the base
 * adapter under the "selPos" bundle key. A selection is set either by index or by matching a
 * channel's encoding name.
 */
package com.ldf.tele7.replay.presadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ldf.tele7.replay.adapter.ChaineLogoReplayPresenter;
import com.ldf.tele7.replay.data.RepChannel;
import com.ldf.tele7.replay.methods.GetChannel;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;

public class ChaineLogoReplayAdapter extends GenericRecyclerAdapter<RepChannel> {

	private GetChannel getChannel;
	private int selPos;

	public ChaineLogoReplayAdapter(Context context, GetChannel getChannel, View.OnClickListener listener) {
		super(context, getChannel.getRepChannel(), ChaineLogoReplayPresenter.class, listener);
		this.getChannel = getChannel;
		this.selPos = -1;
	}

	/**
	 * Returns the index of the first channel whose encoding name equals aEncoding; with no list or
	 * no match it returns -1 and resets only the field, with no bundle or redraw.
	 */
	public int setSelChannel(String aEncoding) {
		if (getChannel!=null && getChannel.getRepChannel()!=null) {
			int i = 0;
			for (RepChannel channel : getChannel.getRepChannel()) {
				if (aEncoding.equals(channel.getEncoding_name())) {
					selPos = i;
					Bundle bundle = new Bundle();
					bundle.putSerializable("selPos", selPos);
					setParams(bundle);
					return i;
				}
				i++;
			}
		}
		selPos = -1;
		return -1;
	}

	public void setSelPos(int aPos) {
		selPos = aPos;
		Bundle bundle = new Bundle();
		bundle.putSerializable("selPos", selPos);
		setParams(bundle);
	}

	public void update(GetChannel getChan)  {
		getChannel = getChan;
		setItems(getChannel.getRepChannel());
		notifyDataSetChanged();
	}
}
