/*
 * Shows search results as rows with the channel logo, title, genre, duration, full date, badges
 * (live, inedit, ba), channel number and rating. When a diffusion's event id resolves through
 * EventTeleManager, the row gets that event's gradient background, turning grey when pressed or
 * focused, plus the event image. Otherwise it gets a plain white background. The ba badge depends
 * on DataManager.hasBa for the diffusion id.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.dao.mobile.EventTele;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.EventTeleManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.EmissionWrapper;

import java.util.ArrayList;
import java.util.List;

public class ChannelListRechAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<Diffusion> mChaines;
    private EmissionWrapper wrapper = null;
    private final Drawable[] drawables;
    /**
     * Fetched once in the constructor and used for the per-row hasBa lookup.
     */
    private DataManager dataManager;

    public ChannelListRechAdapter(Context ctx, List<Diffusion> chaines) {
        mContext = ctx;
        inflater = LayoutInflater.from(mContext);
        mChaines = chaines;
        dataManager = DataManager.getInstance(mContext);
        this.drawables = new Drawable[]{ContextCompat.getDrawable(mContext, R.drawable.mini_new_7_0), ContextCompat.getDrawable(mContext,R.drawable.mini_new_7_1), ContextCompat.getDrawable(mContext,R.drawable.mini_new_7_2), ContextCompat.getDrawable(mContext,R.drawable.mini_new_7_3), ContextCompat.getDrawable(mContext,R.drawable.mini_new_7_4)};

    }

    /**
     * A StateListDrawable uses the first entry whose states match. The pressed and focused entries
     * show grey, and the wildcard entry with the event gradient must come last or it would match
     * every state.
     */
    private Drawable getStateDrawable(EventTele e){
        Drawable retD;
        GradientDrawable normalDrawable = e.getGradientDrawable();
        StateListDrawable states = new StateListDrawable();
        // The grey comes from the com.ldf.lamosel resource class, not this app's R.
        ColorDrawable colorD = new ColorDrawable(ContextCompat.getColor(mContext, com.ldf.lamosel.R.color.coolgrey));
        states.addState(new int[] {android.R.attr.state_pressed,
                android.R.attr.state_focused}, colorD);
        states.addState(new int[] {android.R.attr.state_focused}, colorD);
        states.addState(new int[] {android.R.attr.state_pressed}, colorD);
        states.addState(StateSet.WILD_CARD, normalDrawable);
        retD =  states;

        return retD;
    }

    public ArrayList<Integer> getChaines(){
        ArrayList<Integer> chaines = new ArrayList<>();
        for (Diffusion c : mChaines){
            chaines.add(c.getIdchaine());
        }
        return chaines;
    }

    @Override
    public int getCount() {
        return mChaines.size();
    }

    @Override
    public Object getItem(int position) {
        return mChaines.get(position);
    }

    public Diffusion getItemAtPosition(int position) {
        return mChaines.get(position);
    }

    public ArrayList<Integer> getItems() {
        ArrayList<Integer> items = new ArrayList<>();
        for (Diffusion f : mChaines) {
            items.add(f.getIdDiffusion());
        }

        return items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Diffusion f = mChaines.get(position);
        if (view == null) {
            view = inflater.inflate(R.layout.item_recherche, null);
            wrapper = new EmissionWrapper(view);
            view.setTag(wrapper);
        } else {
            wrapper = (EmissionWrapper) view.getTag();
        }

        ImageUtils.setLogo(mContext, wrapper.mChannelView, f.getIdchaine());

        // An event id of 0 means no event. A nonzero id that EventTeleManager cannot find also
        // falls back to white. Both fallback branches hide the event image because a recycled row
        // may still show one.
        if (f.getIdEvent() != 0) {
            EventTele e = EventTeleManager.getInstance(mContext).getEvent(f.getIdEvent());
            if (e != null) {
                // Gradient background
                wrapper.gradientView.setBackgroundDrawable(getStateDrawable(e));
                ImageUtils.setLogo(mContext,wrapper.imgEventView,e.getUrlImageEvent());
                wrapper.imgEventView.setVisibility(View.VISIBLE);
            } else {
                wrapper.gradientView.setBackgroundResource(R.drawable.background_item_white);
                wrapper.imgEventView.setVisibility(View.GONE);
            }
        } else {
            wrapper.gradientView.setBackgroundResource(R.drawable.background_item_white);
            wrapper.imgEventView.setVisibility(View.GONE);
        }

        wrapper.mViewTitre.setText(f.getTitre());
        // The genre text depends on whether DataManager reports a Google TV device.
        wrapper.mViewGenre.setText(f.getEmission().getMGenreRech(DataManager.getInstance(mContext).isGoogleTv()));
        wrapper.mViewDuree.setText(f.getDureeHeureMin());
        wrapper.mViewHoraire.setText(f.getFulldDateString());
        wrapper.mViewDirect.setVisibility(f.isDirect() ? View.VISIBLE : View.GONE);
        // When a diffusion is both direct and inedit, only the direct badge shows.
        wrapper.mViewInedit.setVisibility(!f.isDirect() && f.isInedit() ? View.VISIBLE : View.GONE);
        wrapper.mViewBa.setVisibility(dataManager.hasBa(f.getIdDiffusion()) ? View.VISIBLE : View.GONE);

        // -1 means no channel number, so the label and its separator are hidden together.
        if(-1 != f.getCanalchaine()){
            wrapper.mViewChaine.setText("Chaîne " + f.getCanalchaine() );
            wrapper.mViewChaine.setVisibility(View.VISIBLE);
            wrapper.mViewSeparatorChaine.setVisibility(View.VISIBLE);
        }else{
            wrapper.mViewChaine.setVisibility(View.GONE);
            wrapper.mViewSeparatorChaine.setVisibility(View.GONE);
        }
        // Appreciation values outside 0–4 hide the rating icon instead of indexing past the array.
        int indice = f.getEmission().getAppreciation();
        if (indice >= 0 && indice < 5) {
            wrapper.mNote.setImageDrawable(drawables[indice]);
            wrapper.mNote.setVisibility(View.VISIBLE);
        }else wrapper.mNote.setVisibility(View.GONE);

        return view;
    }
}
