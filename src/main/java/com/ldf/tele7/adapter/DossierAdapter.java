/*
 * Shows a list of dossiers, each row with a resized image and a title, through a reusable row
 * wrapper. getView picks the thumb URL, or the full image URL when no thumb is set. It resizes
 * that URL through DataManager with a size pair chosen by the XLarge flag read once in the
 * constructor, and loads it with a fade-in. setData swaps the whole list and asks the view to
 * redraw.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.ldf.tele7.dao.mobile.Dossier;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.DossierWrapper;

import java.util.List;

public class DossierAdapter extends BaseAdapter {
    private Context context;
    private List<Dossier> dossiers;
    private LayoutInflater inflater;
    private Animation fadeAnimation;

    /**
     * wrapper, row, bufferItem and urlBuffer are scratch fields that each getView call overwrites,
     * so they hold no per-row state.
     */
    private DossierWrapper wrapper = null;
    private View row;
    private boolean isXLarge;
    private Dossier bufferItem;
    private String urlBuffer;


    public DossierAdapter(Context context, List<Dossier> mydossiers) {
        this.context = context;
        this.dossiers = mydossiers;
        // A single fade-in animation instance is shared by every image load.
        this.fadeAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        this.inflater = LayoutInflater.from(context);
        isXLarge = DataManager.getInstance(context).isXLarge();

    }

    public int getCount() {
        return dossiers.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        row = convertView;

        // Recycled rows carry their DossierWrapper as a tag, so the child views are looked up only
        // when a row is first inflated.
        if (convertView == null) {
            row = inflater.inflate(R.layout.dossier_item, parent, false);
            wrapper = new DossierWrapper(row);
            row.setTag(wrapper);
        } else {
            wrapper = (DossierWrapper) row.getTag();
        }

        bufferItem = getItem(position);
            // The thumb URL is preferred, and without it the full image URL is used.
            if (bufferItem.getImageThumb() != null) {
                urlBuffer = bufferItem.getImageThumb();
            } else if (bufferItem != null) {
                urlBuffer = bufferItem.getImage();
            } else {
                urlBuffer = "";
            }

        // XLarge screens pass 350 and 225 to getResizeURLDossier, and other screens pass 150 and
        // 100. The flag is read once, so a change needs a new adapter.
        if (isXLarge) {
            ImageUtils.setLogo(context, wrapper.getDossierView(), DataManager.getResizeURLDossier(350, 225, urlBuffer), fadeAnimation);
        } else {
            ImageUtils.setLogo(context, wrapper.getDossierView(), DataManager.getResizeURLDossier(150, 100, urlBuffer), fadeAnimation);
        }

        wrapper.getDossierTitre().setText(bufferItem.getTitre());

        return row;
    }

    public void setData(List<Dossier> items) {
        // The new list replaces the old reference, and notifyDataSetChanged makes the view call
        // getCount and getView again.
        dossiers = items;
        notifyDataSetChanged();
    }

    @Override
    public Dossier getItem(int position) {
        return dossiers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
