package com.melvivan.rvgenadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds one row's view and binds an item to it. The adapter creates it with its no-argument
 * constructor, calls initViewPresenter once, then swapData for each item shown in that row.
 */
public abstract class ViewPresenter<E> {
    private E data;
    private int position;

    public abstract View getView();

    public abstract void initViewPresenter(Context context, ViewGroup parent, Bundle params, View.OnClickListener onClickListener);

    /** Shows the current data in the view. */
    public abstract void refresh();

    public void onNewParams(Bundle params) {
    }

    public void onNewOnClickListener(View.OnClickListener listener) {
        getView().setOnClickListener(listener);
    }

    public void swapData(int position, E data) {
        this.position = position;
        this.data = data;
        refresh();
    }

    public E getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }
}
