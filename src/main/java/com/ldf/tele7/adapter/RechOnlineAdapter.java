/*
 * Shows mixed search results in one list: a Recherche of type 1 is a broadcast row (channel logo,
 * title, genre, full date, rating icon) and type 2 is a news row (image, title, date and hour).
 * Both sections live in one inflated item layout. getView hides both and then reveals the one that
 * matches the item's type, so any other type shows an empty row. getChaines and getItems collect,
 * in list order, the channel ids and the diffusion ids of the type 1 items. Today's date and a
 * Calendar are captured once at construction and used for news dates.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.ldf.tele7.dao.mobile.Recherche;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.RechOnlineWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RechOnlineAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<Recherche> items;

    private RechOnlineWrapper wrapper = null;

    /**
     * Five rating icons, loaded once and indexed by appreciation 0 to 4.
     */
    private final Drawable[] drawables;
    private String currentDate;
    private Calendar cal;
    public RechOnlineAdapter(Context context, List<Recherche> items) {

        super();
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.mContext = context;
        this.cal = UtilString.getCalendar();
        this.currentDate = "" + DateFormat.format("dd/MM/yyyy", cal);
        drawables = new Drawable[]{ContextCompat.getDrawable(context, R.drawable.mini_new_7_0), ContextCompat.getDrawable(context, R.drawable.mini_new_7_1), ContextCompat.getDrawable(context, R.drawable.mini_new_7_2), ContextCompat.getDrawable(context, R.drawable.mini_new_7_3), ContextCompat.getDrawable(context, R.drawable.mini_new_7_4)};
    }

    /**
     * Example: items of types 1, 2, 1 yield two channel ids in list order; duplicates are kept.
     */
    public ArrayList<Integer> getChaines(){
        ArrayList<Integer> r = new ArrayList<Integer>();
        for (Recherche rech : items) {
            if(rech.getType() == 1){
                r.add(rech.getDiffusion().getIdchaine());
            }
        }
        return r;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Recherche getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public Recherche getItemAtPosition(int position) {
        return items.get(position);
    }

    /**
     * Returns diffusion ids of type 1 items, not Recherche objects; getItem gives those.
     */
    public ArrayList<Integer> getItems() {
        ArrayList<Integer> r = new ArrayList<Integer>();
        for (Recherche rech : items) {
            if(rech.getType() == 1){
                r.add(rech.getDiffusion().getIdDiffusion());
            }
        }
        return r;
    }

    public View getView(int position, View cv, ViewGroup parent) {

        Recherche item = items.get(position);

        // A recycled view carries the RechOnlineWrapper stored in its tag when it was first
        // inflated.
        if (cv == null) {
            cv = inflater.inflate(R.layout.rechonline_item_liste, null);
            wrapper = new RechOnlineWrapper(cv);
            cv.setTag(wrapper);
        } else {
            wrapper = (RechOnlineWrapper) cv.getTag();
        }

        // Both sections are reset first, because a recycled view may still show the other type.
        wrapper.getType1View().setVisibility(View.GONE);
        wrapper.getType2View().setVisibility(View.GONE);

        if (item.getType() == 1) {

            ImageUtils.setLogo(mContext, wrapper.getMChannelView(), item.getDiffusion().getIdchaine());
            wrapper.getMViewTitre().setText(item.getDiffusion().getTitre());
            wrapper.getMViewGenre().setText(item.getDiffusion().getEmission().getMGenreRech());

            wrapper.getMViewDate().setText(item.getDiffusion().getFulldDateString());
            wrapper.getMViewDate().setVisibility(View.VISIBLE);

            int note = item.getDiffusion().getEmission().getAppreciation();

            // Ratings outside 0 to 4, such as 5 or -1, hide the icon instead of indexing past the
            // array.
            if (note>=0 && note<5) {
                wrapper.getMNote().setImageDrawable(drawables[note]);
                wrapper.getMNote().setVisibility(View.VISIBLE);
            } else {
                wrapper.getMNote().setVisibility(View.GONE);
            }
            wrapper.getType1View().setVisibility(View.VISIBLE);

        } else if (item.getType() == 2) {
            wrapper.getContentTextView().setText(String.valueOf(item.getNews().getTitre()));

            String photoUrl = DataManager.getResizeURL(item.getNews().getImage(), 100, 65);
            ImageUtils.setLogo(mContext, wrapper.getNewsImageView(), photoUrl);

            String dateStr = item.getNews().getDateString();
            // Same rule as the news list: today or "00/00/0000" shows only the hour.
            wrapper.getDateTextView().setText((!"00/00/0000".equals(dateStr) && !currentDate.equals(dateStr) ? dateStr + " - " : "") + item.getNews().getHeureString());

            // Only some item layouts contain the day label, hence the null check.
            if (wrapper.getDateJourTextView() != null) {
                if (!cal.equals(item.getNews().getDate())) {
                    wrapper.getDateJourTextView().setText(item.getNews().getDateJourString());
                    wrapper.getDateJourTextView().setVisibility(View.VISIBLE);
                } else {
                    wrapper.getDateJourTextView().setVisibility(View.INVISIBLE);
                }
            }
            wrapper.getType2View().setVisibility(View.VISIBLE);
        }

        return cv;
    }
}
