/*
 * Recycler adapter for a paged news feed. On non-XL screens, row 0 is a header from
 * NewsHeaderPresenter. Other rows use ZappingPresenter. When more items exist, an extra last row
 * from NewsOffsetPresenter acts as a load-more button. Tapping it sets a loading flag and asks
 * DataManager for the next page, starting at the current item count. addItemsList appends that
 * page, records whether more remain and clears the loading flag.
 */
package com.ldf.tele7.presadapters;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.presenters.NewsHeaderPresenter;
import com.ldf.tele7.presenters.NewsOffsetPresenter;
import com.ldf.tele7.presenters.ZappingPresenter;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;
import com.melvivan.rvgenadapter.ViewPresenterHolder;

import java.util.List;

public class ZappingAdapter extends GenericRecyclerAdapter<News> {

    private final Context context;
    private View.OnClickListener onClickListener;
    private final Handler plusZapsterHandler;
    private boolean hasMoreZapster;
    private boolean xlarge;

    public ZappingAdapter(Context context, List<News> objects, View.OnClickListener lst, final Handler plusZapsterHandler) {
        super(context, objects, ZappingPresenter.class, lst);

        this.context = context;
        onClickListener = lst;
        this.plusZapsterHandler = plusZapsterHandler;

        xlarge = DataManager.getInstance(context).isXLarge();
    }

    /**
     * The offset is the number of news already held, so the request continues after them.
     */
    private View.OnClickListener plusClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setLoading(true);
            DataManager.getInstance(context).getPlusZapster(plusZapsterHandler, getItems().size());
        }
    };


    /**
     * Appends in place to the backing list. setLoading(false) then triggers the redraw that shows
     * the new rows.
     */
    public void addItemsList(List<News> objects, boolean hasMoreZapster) {
        getItems().addAll(objects);
        this.hasMoreZapster = hasMoreZapster;

        setLoading(false);
    }

    @Override
    public int getItemCount() {

        // Adds one slot for the load-more row while more items exist.
        return super.getItemCount() + (hasMoreZapster ? 1 : 0);

    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header, type 2 the load-more row and type 1 a regular item. Example: 5
        // news with more to come gives a count of 6, position 5 gives 2, and position 0 gives 0 on
        // non-XL screens. With no news, position 0 is the header on non-XL screens.
        return (position == 0 && !xlarge ? 0 : position == getItemCount() - 1 && hasMoreZapster ? 2 : 1);
    }

    /**
     * Adds or removes the trailing load-more slot, then redraws.
     */
    public void setHasMoreZapster(boolean hasMoreZapster) {
        this.hasMoreZapster = hasMoreZapster;
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole parameters Bundle with only the loading flag, then redraws every row.
     */
    public void setLoading(boolean loading) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("loading", loading);
        setParams(bundle);

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewPresenterHolder holder, int position) {
        // Skips the load-more slot, which has no News. The header row is bound with item 0.
        if (position < super.getItemCount()) {
            holder.swapData(position, getItems().get(position));
        }
    }

    @Override
    public ViewPresenterHolder<News> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Regular rows come from the presenter class passed to super.
        if (viewType == 1)
            return super.onCreateViewHolder(parent, viewType);

        if (viewType == 0) {

            NewsHeaderPresenter presenter = new NewsHeaderPresenter();
            // The header receives the adapter's click listener, while the load-more row below
            // receives plusClick instead.
            presenter.initViewPresenter(context, parent, getParams(), onClickListener);
            ViewPresenterHolder<News> newsViewHolder = new ViewPresenterHolder<>(presenter);
            return newsViewHolder;

        } else {

            NewsOffsetPresenter presenter = new NewsOffsetPresenter();
            presenter.initViewPresenter(context, parent, getParams(), plusClick);
            ViewPresenterHolder<News> newsViewHolder = new ViewPresenterHolder<>(presenter);
            return newsViewHolder;
        }

    }
}
