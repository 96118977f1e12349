/*
 * Recycler adapter that binds Diffusion items through ActuellementPresenter. Its parameters Bundle
 * holds two Calendars, "cal1" and "cal2", both taken at the same instant when the Bundle is built.
 * refreshCal rebuilds that Bundle. refreshData replaces the items and redraws. The getters list
 * channel ids and diffusion ids in item order.
 */
package com.ldf.tele7.presadapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.presenters.ActuellementPresenter;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActuellementAdapter extends GenericRecyclerAdapter<Diffusion> {

    public ActuellementAdapter(Context context, List<Diffusion> objects, View.OnClickListener lst) {
        super(context, objects, ActuellementPresenter.class, lst);

        refreshCal();
        Calendar cal = Calendar.getInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cal1", cal);
        // "cal2" is a separate clone, so changing one Calendar leaves the other at the shared
        // starting instant.
        bundle.putSerializable("cal2", (Serializable) cal.clone());
        setParams(bundle);
    }

    /**
     * Returns one channel id per item, in order, with duplicates kept.
     */
    public ArrayList<Integer> getChaines() {
        ArrayList<Integer> chaines = new ArrayList<>();

        for (Diffusion d : getItems())
            chaines.add(d.getIdchaine());

        return chaines;
    }

    public ArrayList<Integer> getItemsIds() {
        ArrayList<Integer> ids = new ArrayList<>();

        for (Diffusion d : getItems())
            ids.add(d.getIdDiffusion());

        return ids;
    }

    /**
     * Both keys are rebuilt from one fresh Calendar plus its clone. The call does not notify the
     * adapter, so no rows are redrawn by it.
     */
    public void refreshCal() {
        Calendar cal = Calendar.getInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cal1", cal);
        bundle.putSerializable("cal2", (Serializable) cal.clone());
        setParams(bundle);
    }

    /**
     * Drops the old list entirely before the full redraw.
     */
    public void refreshData(List<Diffusion> chaines) {
        super.setItems(chaines);
        notifyDataSetChanged();
    }
}
