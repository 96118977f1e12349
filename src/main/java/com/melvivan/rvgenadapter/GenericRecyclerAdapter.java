/*
 * Keeps the item list, a presenter class and optional parameters. onCreateViewHolder builds a
 * presenter by reflection and initialises it with the context, the parent, the current parameters
 * and the click listener. onBindViewHolder pushes any parameters, then the position and item, into
 * the holder. The list is never null, and replacing it redraws every row.
 */
package com.melvivan.rvgenadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are presenters of one class: each new row gets a new presenter, set up
 * with the adapter's parameters and click listener, and each bound row gets its item.
 */
public class GenericRecyclerAdapter<E> extends RecyclerView.Adapter<ViewPresenterHolder<E>> {
    private final Context context;
    private final Class<? extends ViewPresenter<E>> presenterClass;
    private final View.OnClickListener onClickListener;
    private List<E> items;
    private Bundle params;

    public GenericRecyclerAdapter(Context context, List<E> items, Class<? extends ViewPresenter<E>> presenterClass, View.OnClickListener onClickListener) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount reports 0 instead of failing.
        this.items = items != null ? items : new ArrayList<E>();
        this.presenterClass = presenterClass;
        this.onClickListener = onClickListener;
    }

    public Context getContext() {
        return context;
    }

    public List<E> getItems() {
        return items;
    }

    public void setItems(List<E> items) {
        this.items = items != null ? items : new ArrayList<E>();
        // Full refresh: every visible row is rebound, with no diffing of the old and new lists.
        notifyDataSetChanged();
    }

    public E getItem(int position) {
        return items.get(position);
    }

    public Bundle getParams() {
        return params;
    }

    /** The rows get the new parameters when they are next bound. */
    public void setParams(Bundle params) {
        this.params = params;
    }

    @Override
    public ViewPresenterHolder<E> onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewPresenter<E> presenter;
        try {
            // A presenter class without a usable no-argument constructor fails here, with the
            // reflection error wrapped in an IllegalStateException.
            presenter = presenterClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + presenterClass.getName(), e);
        }
        // The presenter gets the parameters in force at creation time, which may still be null.
        presenter.initViewPresenter(context, parent, params, onClickListener);
        return new ViewPresenterHolder<>(presenter);
    }

    @Override
    public void onBindViewHolder(ViewPresenterHolder<E> holder, int position) {
        // Null parameters are not pushed, so a row keeps whatever it was given before.
        if (params != null) {
            holder.setParams(params);
        }
        holder.swapData(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
