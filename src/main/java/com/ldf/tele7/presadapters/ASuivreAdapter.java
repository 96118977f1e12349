/*
 * Recycler adapter that binds Diffusion items through ASuivrePresenter. It shares a parameters
 * Bundle with the presenters, and that Bundle holds the current time under "calendar". refreshCal
 * replaces the Bundle with a new Calendar. refreshData replaces the items and redraws every row.
 * The two getters list channel ids and diffusion ids in item order.
 */
package com.ldf.tele7.presadapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.presenters.ASuivrePresenter;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ASuivreAdapter extends GenericRecyclerAdapter<Diffusion> {

    public ASuivreAdapter(Context context, List<Diffusion> objects, View.OnClickListener lst) {
        super(context, objects, ASuivrePresenter.class, lst);

        refreshCal();
        Bundle bundle = new Bundle();
        bundle.putSerializable("calendar", Calendar.getInstance());
        setParams(bundle);
    }

    /**
     * Holds one entry per item in item order, duplicates included, and is empty when there are no
     * items.
     */
    public ArrayList<Integer> getChaines() {
        ArrayList<Integer> chaines = new ArrayList<>();

        for (Diffusion d : getItems())
            chaines.add(d.getIdchaine());

        return chaines;
    }

    /**
     * Holds diffusion ids in the same order as the items.
     */
    public ArrayList<Integer> getItemsIds() {
        ArrayList<Integer> ids = new ArrayList<>();

        for (Diffusion d : getItems())
            ids.add(d.getIdDiffusion());

        return ids;
    }

    /**
     * Takes a new snapshot of the current time and does not call notifyDataSetChanged, so this
     * call alone redraws no rows.
     */
    public void refreshCal() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("calendar", Calendar.getInstance());
        setParams(bundle);
    }

    /**
     * Replaces the whole list rather than merging into it, then redraws all rows.
     */
    public void refreshData(List<Diffusion> chaines) {
        super.setItems(chaines);
        notifyDataSetChanged();
    }
}
