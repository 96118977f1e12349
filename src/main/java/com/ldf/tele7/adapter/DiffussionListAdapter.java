/*
 * Shows a list of Diffusion broadcasts, each row with the channel logo looked up by channel id, a
 * time text built by UtilString from the whole diffusion, the title, and an episode line when the
 * emission has an episode number. Rows are reused through a DiffussionWrapper stored in the view's
 * tag. getItemAtPosition returns the same element as getItem, but typed as a Diffusion.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.LogoManager;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.DiffussionWrapper;

import java.util.List;

public class DiffussionListAdapter extends BaseAdapter {

    private List<Diffusion> mDiffusion;
    private LayoutInflater inflater;
    private DiffussionWrapper wrapper = null;
    private Context mContext;

    public DiffussionListAdapter(Context context, List<Diffusion> array) {
        this.inflater = LayoutInflater.from(context);
        this.mDiffusion = array;
        this.mContext = context;

    }

    @Override
    public int getCount() {
        return mDiffusion.size();
    }

    @Override
    public Object getItem(int index) {

        return mDiffusion.get(index);
    }

    public Diffusion getItemAtPosition(int index) {

        return mDiffusion.get(index);
    }

    @Override
    public long getItemId(int index) {

        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // The item is read before the recycling check, so the holder is only used after it has
        // been set.
        Diffusion dif = mDiffusion.get(index);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_other_diffusion, null);
            wrapper = new DiffussionWrapper(convertView);
            convertView.setTag(wrapper);

        } else {
            wrapper = (DiffussionWrapper) convertView.getTag();
        }
        // The LogoManager instance is fetched for each bound row rather than kept in a field.
        LogoManager.getInstance(mContext).setLogo(wrapper.getMChannelView(), dif.getIdchaine());
        wrapper.getMViewHoraire().setText(UtilString.getHoraireAllFromDiffusion(dif));

        String titre = dif.getTitre();
        wrapper.getMViewSerie().setText(String.valueOf(titre));

        // Example: episode 4 of 12 in season 2 gives "Ep. 4/12 - Saison 2"; with a total of 0 it
        // gives "Ep. 4 - Saison 2". An episode number of 0 or less hides the line even when a
        // season is set.
        if (dif.getEmission().getNumepisode() > 0) {
            String s = "Ep. " + dif.getEmission().getNumepisode();
            if (dif.getEmission().getNbepisode() > 0) {
                s += "/" + dif.getEmission().getNbepisode();
            }
            if (dif.getEmission().getNumsaison() > 0) {
                s += " - Saison " + dif.getEmission().getNumsaison();
            }
            wrapper.getMViewEpisode().setText(String.valueOf(s));
            // Set back to visible because the recycled row may have hidden it for an earlier item.
            wrapper.getMViewEpisode().setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so rows keep the same height with
            // or without an episode line.
            wrapper.getMViewEpisode().setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
