/*
 * Lists replay categories from a GetCategories result with CategoryReplayPresenter and tracks one
 * selected index. The selection setters find a category by its encoding name, keep the index in
 * selPos and pass it to the base adapter as a "selPos" bundle entry. update swaps in a new result
 * and redraws the list. The constructor dereferences getCategorie, so it must be non-null there.
 */
package com.ldf.tele7.replay.presadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ldf.tele7.replay.adapter.CategoryReplayPresenter;
import com.ldf.tele7.replay.data.RepCategory;
import com.ldf.tele7.replay.methods.GetCategories;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;

public class CategoryReplayAdapter extends GenericRecyclerAdapter<RepCategory> {
	private Context mContext;

	private GetCategories getCategorie;
	/**
	 * Selected index, -1 until a selection is made.
	 */
	private int selPos;

	public CategoryReplayAdapter(Context context, GetCategories getCategorie, View.OnClickListener listener) {
		super(context, getCategorie.getRepCategory(), CategoryReplayPresenter.class, listener);
		this.getCategorie = getCategorie;
        this.selPos = -1;
	}

	public int getSelPos() {
		return selPos;
	}

	/**
	 * aEncoding must be non-null; with no source list or no match this falls back to index 0, so a
	 * lookup of "z" among [a, b] selects and returns 0.
	 */
	public int setSelCategory(String aEncoding) {
        if (getCategorie!=null && getCategorie.getRepCategory()!=null) {
            int i = 0;
            for (RepCategory cat : getCategorie.getRepCategory()) {
                if (aEncoding.equals(cat.getEncoding_name())) {
                    setSelPos(i);
                    notifyDataSetChanged();
                    return i;
                }
                i++;
            }
        }
		setSelPos(0);
		notifyDataSetChanged();
        return 0;
	}

    /**
     * Same lookup without a redraw; on a miss only the field becomes -1 and -1 is returned, and no
     * new bundle is sent.
     */
    public int setSelChannel(String aEncoding) {
        if (getCategorie!=null && getCategorie.getRepCategory()!=null) {
            int i = 0;
            for (RepCategory cat : getCategorie.getRepCategory()) {
                if (aEncoding.equals(cat.getEncoding_name())) {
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

	public void update(GetCategories getCategCat)  {
		getCategorie = getCategCat;
		setItems(getCategorie.getRepCategory());
		notifyDataSetChanged();
	}
}
