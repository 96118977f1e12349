package com.ldf.tele7.adapter;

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
import java.util.List;

/**
 * Lists Diffusion items in a ListView-style adapter, inflating item_selection_accueil and keeping
 * an ActuItemWrapper in each row's tag so recycled rows skip view lookups. A null input list is
 * replaced by an empty one. The five rating drawables are loaded once in the constructor and
 * picked by the emission's appreciation. getChaines and getItems return channel ids and diffusion
 * ids in list order.
 */
public class SelectionGoogleTvAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<Diffusion> mChaines;
    /**
     * Indexed directly by appreciation, so indexes 0 to 4 match mini_new_7_0 to mini_new_7_4.
     */
    private Drawable[] drawables;
    /**
     * Replaced on every getView call; it holds the wrapper of the row bound most recently.
     */
    private ActuItemWrapper wrapper = null;

    public SelectionGoogleTvAdapter(Context context, List<Diffusion> chaines) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        if (chaines != null) {
            mChaines = chaines;
        } else {
            mChaines = new ArrayList<>();
        }

        drawables = new Drawable[]{
                ContextCompat.getDrawable(mContext, R.drawable.mini_new_7_0),
                ContextCompat.getDrawable(mContext, R.drawable.mini_new_7_1),
                ContextCompat.getDrawable(mContext, R.drawable.mini_new_7_2),
                ContextCompat.getDrawable(mContext, R.drawable.mini_new_7_3),
                ContextCompat.getDrawable(mContext, R.drawable.mini_new_7_4)
        };
    }

    public ArrayList<Integer> getChaines() {
        ArrayList<Integer> chaines = new ArrayList<>();
        for (int i = 0; i < mChaines.size(); i++) {
            chaines.add(mChaines.get(i).getIdchaine());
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

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever items move.
        return position;
    }

    public ArrayList<Integer> getItems() {
        ArrayList<Integer> selection = new ArrayList<>();
        for (int i = 0; i < mChaines.size(); i++) {
            selection.add(mChaines.get(i).getIdDiffusion());
        }
        return selection;
    }

    /**
     * Returns the list the adapter reads from, so changes a caller makes through it change what
     * getCount and getView see.
     */
    public List<Diffusion> getItemsDiffusion() {
        return mChaines;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Diffusion chaine = mChaines.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_selection_accueil, null);
            wrapper = new ActuItemWrapper(convertView);
            convertView.setTag(wrapper);
        } else {
            wrapper = (ActuItemWrapper) convertView.getTag();
        }

        // An item without an emission keeps its slot but is drawn INVISIBLE, so the rows around it
        // do not shift.
        if (chaine.getEmission() != null) {
            ImageUtils.setLogo(mContext, wrapper.getMChaineItem(), chaine.getIdchaine());
            // The date shows only at positions 0, 4, 8 and so on; at position 5 the label is
            // blanked and made INVISIBLE, so it still takes up its space.
            if (position % 4 == 0) {
                wrapper.getMDateItem().setText(chaine.getDateSlashString());
                wrapper.getMDateItem().setVisibility(View.VISIBLE);
            } else {
                wrapper.getMDateItem().setText("        ");
                wrapper.getMDateItem().setVisibility(View.INVISIBLE);
            }

            wrapper.getMHoraireItem().setText(UtilString.getHeureStartEndFromDiffusion(chaine.getDatediffusion()));
            wrapper.getMTitreItem().setText(chaine.getTitre());
            wrapper.getMGenreItem().setText(chaine.getEmission().getMGenreName());

            int note = chaine.getEmission().getAppreciation();
            // Appreciation 3 shows drawables[3]; a value of -1 or 5 would overflow the array, so
            // the note is hidden instead.
            if (note >= 0 && note < 5) {
                wrapper.getMNoteItem().setImageDrawable(drawables[note]);
                wrapper.getMNoteItem().setVisibility(View.VISIBLE);
            } else {
                wrapper.getMNoteItem().setVisibility(View.GONE);
            }
            // An empty photo string hides the picture but keeps its space; otherwise the photo is
            // requested at 320 by 247 through DataManager.
            if ("".equals(chaine.getEmission().getPhoto()) == false) {
                String url = DataManager.getResizeURLEmission(chaine.getEmission().getPhoto(), 320, 247);
                ImageUtils.setLogo(mContext, wrapper.getMImageItem(), url);
                wrapper.getMImageItem().setVisibility(View.VISIBLE);
            } else {
                wrapper.getMImageItem().setVisibility(View.INVISIBLE);
            }

            wrapper.getMRootView().setVisibility(View.VISIBLE);
        } else {
            wrapper.getMRootView().setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
