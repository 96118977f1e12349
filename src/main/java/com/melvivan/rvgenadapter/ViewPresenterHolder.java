package com.melvivan.rvgenadapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder that wraps a ViewPresenter, which holds the item view and binds its data.
 */
public class ViewPresenterHolder<E> extends RecyclerView.ViewHolder {
    /** the presenter's view, see constructor */
    private final View view;
    private ViewPresenter<E> viewPresenter;

    public ViewPresenterHolder(ViewPresenter<E> viewPresenter) {
        // The presenter's view becomes itemView and is fetched again for the view field, so the
        // two are the same object only if getView() returns the same view on each call.
        super(viewPresenter.getView());
        this.view = viewPresenter.getView();
        this.viewPresenter = viewPresenter;
    }

    public View getView() {
        return view;
    }

    public ViewPresenter<E> getViewPresenter() {
        return viewPresenter;
    }

    /**
     * Passes the click listener on to the presenter.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        viewPresenter.onNewOnClickListener(listener);
    }

    public void setParams(Bundle bundle) {
        viewPresenter.onNewParams(bundle);
    }

    /**
     * Hands the item and its index i to the presenter, which does the actual binding.
     */
    public void swapData(int i, E iter) {
        viewPresenter.swapData(i, iter);
    }
}
