/*
 * Splits a list of Diffusion into pages of 12 in actu mode or 8 otherwise, and shows only the
 * current page in a grid. setIndex copies one page into tempChaines. getCount, getItem and getView
 * read that page, while getChaines, getItems and getItemsDiffusion read the full list. In actu
 * mode each cell shows a progress bar measured against a Calendar captured once in the
 * constructor. Otherwise it shows the emission photo and a start/end time.
 */
package com.ldf.tele7.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.ActuItemWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChannelListGoogleTvAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Holds only the current page and is replaced whenever setIndex succeeds.
     */
    private List<Diffusion> tempChaines;
    private List<Diffusion> mChaines;
    private ActuItemWrapper wrapper = null;
    private Calendar cal, cal2;
    private boolean isActu = false;
    private Drawable[] drawables;

    public ChannelListGoogleTvAdapter(Activity act, List<Diffusion> mChaines, boolean isActu) {

        inflater = LayoutInflater.from(act);
        mContext = act;

        // isActu must be set before setIndex(0) runs, because the page size depends on it.
        this.isActu = isActu;

        // A null list becomes an empty one, so the getters and setIndex can iterate without
        // checks. With no items, setIndex(0) returns false and the page stays empty.
        if (mChaines != null) {
            this.mChaines = mChaines;
        } else {
            this.mChaines = new ArrayList<Diffusion>();
        }
        tempChaines = new ArrayList<Diffusion>();

        setIndex(0);
        if (isActu){
            // The reference time is taken once, so progress bars show elapsed time as of
            // construction and do not advance. cal2 is only a scratch copy that getView
            // overwrites.
            cal = UtilString.getCalendar();
            cal2 = (Calendar)cal.clone();
        }
        // Index i holds the rating icon for appreciation i, which covers values 0 to 4.
        this.drawables = new Drawable[]{ContextCompat.getDrawable(mContext, R.drawable.mini_new_7_0), ContextCompat.getDrawable(mContext,R.drawable.mini_new_7_1), ContextCompat.getDrawable(mContext,R.drawable.mini_new_7_2), ContextCompat.getDrawable(mContext,R.drawable.mini_new_7_3), ContextCompat.getDrawable(mContext,R.drawable.mini_new_7_4)};

    }

    public Diffusion get(int i){
        return this.mChaines.get(i);
    }

    /**
     * Returns channel ids for the whole list, not just the visible page.
     */
    public ArrayList<Integer> getChaines(){
        ArrayList<Integer> chaines = new ArrayList<>();
        for (Diffusion c : mChaines){
            chaines.add(c.getIdchaine());
        }
        return chaines;
    }

    @Override
    public int getCount() {
        return tempChaines.size();
    }

    public ArrayList<Integer> getItems() {
        ArrayList<Integer> items = new ArrayList<>();
        for (Diffusion f : mChaines) {
            items.add(f.getIdDiffusion());
        }

        return items;
    }

    public List<Diffusion> getItemsDiffusion(){
        // Returns a copy, so the caller can change it without touching the adapter's list.
        return new ArrayList<>(mChaines);
    }

    /**
     * @param  i position for grid actu
     * @param  j position for item in grid actu
     * @return position in screen (i*12)+j en mode actu else (i*8)+j
     */
    public int getPositionInAdapter(int i, int j){
        // Turns a page index and an in-page index into a full-list index. For example, i=2 and j=3
        // gives 27 in actu mode and 19 otherwise, matching the page sizes in setIndex.
        int position;
        position = isActu ? (i  * 12 ) + j : (i * 8) + j;
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // position is relative to the current page, not to the full list.
        Diffusion diffusion = tempChaines.get(position);

        if (view == null) {
            view = inflater.inflate(R.layout.item_selection_accueil, null);
            wrapper = new ActuItemWrapper(view);
            view.setTag(wrapper);
        } else {
            wrapper = (ActuItemWrapper) view.getTag();
        }
        ImageUtils.setLogo(mContext, wrapper.getMChaineItem(),diffusion.getIdchaine());
        if (isActu){
            wrapper.getMHoraireItem().setVisibility(View.GONE);
            wrapper.getMImgView().setVisibility(View.GONE);
            wrapper.getMDureeView().setVisibility(View.VISIBLE);
            wrapper.getMViewDeb().setText(diffusion.getHeureDiff());
            wrapper.getMViewFin().setText(diffusion.getHeureFinDiff());
            // Cloning keeps the diffusion's own Calendar from being shared as scratch state.
            cal2 = (Calendar)diffusion.getDatediffusion().clone();
            if (cal.compareTo(cal2)!=0) {
                // Computes elapsed whole minutes times 100, divided by the duration. Example: a
                // show that started 30 minutes before cal with a duration of 60 gives 30*100/60 =
                // 50. When cal equals the start time, the bar is set to 0.
                int progress = (int) (((cal.getTimeInMillis() - cal2.getTimeInMillis())/60000 * 100 / diffusion.getDuree()));
                wrapper.getMProgress().setProgress(progress);
            } else wrapper.getMProgress().setProgress(0);
        }else{

            // With no photo, the image is made INVISIBLE rather than GONE, so it keeps its space
            // and the cells stay aligned.
            if (!"".equals(diffusion.getEmission().getPhoto())) {
                String url = DataManager.getResizeURLEmission(diffusion.getEmission().getPhoto(), 320, 247);
                ImageUtils.setLogo(mContext, wrapper.getMImageItem(), url);
                wrapper.getMImageItem().setVisibility(View.VISIBLE);
            } else {

                wrapper.getMImageItem().setVisibility(View.INVISIBLE);
            }
            wrapper.getMHoraireItem().setText(UtilString.getHeureStartEndFromDiffusion(diffusion.getDatediffusion()));
        }
        wrapper.getMTitreItem().setText(diffusion.getTitre());
        wrapper.getMGenreItem().setText(diffusion.getEmission().getMGenreName());
        final int indice = diffusion.getEmission().getAppreciation();

        // An appreciation outside 0–4 hides the rating icon instead of reading past the array.
        if (indice >= 0 && indice < 5) {
            wrapper.getMNoteItem().setImageDrawable(drawables[indice]);
            wrapper.getMNoteItem().setVisibility(View.VISIBLE);
        }else wrapper.getMNoteItem().setVisibility(View.GONE);

        return view;
    }

    public List<Diffusion> getmChaines() {
        return mChaines;
    }

    /**
     * Computes the page range [i, j). Example: index 2 with 8 per page and 20 items gives i=16,
     * j=24, clamped to 20, so 4 items show. If the start is negative or past the end, it returns
     * false and leaves the current page unchanged.
     */
    public boolean setIndex(int index) {
        int i;
        int j;
        if (isActu) {
            i = (index * 12);
            j = i + 12;
        }else {
            i = (index * 8);
            j = i + 8;
        }

        if (i < mChaines.size() && i >= 0) {

            if (j > mChaines.size()) {
                j = mChaines.size();
            }
            if (i < 0) {
                i = 0;
            }
            // Copies the sublist, so later changes to mChaines do not reach the visible page until
            // setIndex runs again.
            tempChaines = new ArrayList<>(mChaines.subList(i, j));
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public Diffusion getItem(int position) {
        return tempChaines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
