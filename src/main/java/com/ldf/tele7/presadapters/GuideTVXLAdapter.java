/*
 * Recycler adapter for the large-screen guide, with one Chaine per row through GuideTVXLPresenter.
 * Each change rebuilds a parameters Bundle holding the active Calendar under "calendar" and the
 * selected hour under "calendarSelectedHoraires", then redraws all rows. Presenters are destroyed
 * when their view is detached from the window. They have pending work cancelled when their holder
 * is recycled.
 */
package com.ldf.tele7.presadapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.presenters.GuideTVXLPresenter;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;
import com.melvivan.rvgenadapter.ViewPresenterHolder;

import java.util.Calendar;
import java.util.List;

public class GuideTVXLAdapter extends GenericRecyclerAdapter<Chaine> {

    /**
     * Stays null until setHeure is called, and goes into the Bundle as null until then.
     */
    private Calendar calendarSelectedHoraires;
    private Calendar activeCalendar;


    public GuideTVXLAdapter(Context context, List<Chaine> objects, Calendar activeCalendar, View.OnClickListener lst) {
        super(context, objects, GuideTVXLPresenter.class, lst);

        this.activeCalendar = activeCalendar;

        calendarSelectedHoraires = null;

        Bundle bundle = new Bundle();
        bundle.putSerializable("calendar", activeCalendar);
        bundle.putSerializable("calendarSelectedHoraires", calendarSelectedHoraires);
        setParams(bundle);
        notifyDataSetChanged();

    }

    /**
     * Keeps the active calendar and changes only the selected hour.
     */
    public void setHeure(Calendar cal) {

        calendarSelectedHoraires = cal;

        Bundle bundle = new Bundle();
        bundle.putSerializable("calendar", activeCalendar);
        bundle.putSerializable("calendarSelectedHoraires", calendarSelectedHoraires);
        setParams(bundle);
        notifyDataSetChanged();
    }

    /**
     * Replaces both the channels and the active calendar, while the selected hour carries over
     * unchanged.
     */
    public void setmListChaine(List<Chaine> mListChaine, Calendar calendar) {
        activeCalendar = calendar;

        setItems(mListChaine);
        Bundle bundle = new Bundle();
        bundle.putSerializable("calendar", calendar);
        bundle.putSerializable("calendarSelectedHoraires", calendarSelectedHoraires);
        setParams(bundle);
        notifyDataSetChanged();
    }

    /**
     * The cast relies on every holder being built from GuideTVXLPresenter, the presenter class
     * passed to super.
     */
    @Override
    public void onViewDetachedFromWindow(ViewPresenterHolder<Chaine> holder) {
        super.onViewDetachedFromWindow(holder);
        GuideTVXLPresenter presenter = (GuideTVXLPresenter) holder.getViewPresenter();
        presenter.destroy();
    }

    /**
     * Recycled holders are bound again by RecyclerView, so pending work is cancelled here rather
     * than the presenter being destroyed.
     */
    @Override
    public void onViewRecycled(ViewPresenterHolder<Chaine> holder) {
        super.onViewRecycled(holder);
        GuideTVXLPresenter presenter = (GuideTVXLPresenter) holder.getViewPresenter();
        presenter.cancelPending();
    }
}
