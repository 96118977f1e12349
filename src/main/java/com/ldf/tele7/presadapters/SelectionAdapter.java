/*
 * CeSoirAdapter with sticky day headers. Consecutive items with the same day of year share one
 * header. Each header is built by SelectionHeaderPresenter and bound with the Diffusion at the
 * position the header library passes in. Image prefetching and the id lists come from
 * CeSoirAdapter.
 */
package com.ldf.tele7.presadapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.presenters.SelectionHeaderPresenter;
import com.melvivan.rvgenadapter.ViewPresenterHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.Calendar;
import java.util.List;

public class SelectionAdapter extends CeSoirAdapter implements StickyRecyclerHeadersAdapter {

    private Context context;


    public SelectionAdapter(Context context, List<Diffusion> objects, View.OnClickListener lst) {
        super(context, objects, lst);

        this.context = context;
    }

    @Override
    public long getHeaderId(int position) {
        //return a non-negative value based on the item position to indicate that item's header
        Diffusion diff = getItem(position);
        // DAY_OF_YEAR runs from 1 to 366, so the id is always non-negative. Neighbouring items
        // broadcast on the same day get equal ids and therefore one header.
        return diff.getDatediffusion().get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        SelectionHeaderPresenter presenter = new SelectionHeaderPresenter();
        // Null params and a null listener mean the header receives no adapter parameters and no
        // click handling.
        presenter.initViewPresenter(context, parent, null, null);
        ViewPresenterHolder<Diffusion> stickyHeaderViewHolder = new ViewPresenterHolder<>(presenter);
        return stickyHeaderViewHolder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        //setup header view
        ViewPresenterHolder<Diffusion> stickyHeaderViewHolder = (ViewPresenterHolder<Diffusion>) viewholder;
        stickyHeaderViewHolder.swapData(position, getItem(position));
   }
}
