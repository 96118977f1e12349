/*
 * Drives a spinner whose closed state shows a title and whose open list shows the matching entries
 * from a second array. It also remembers a selection string. getDropDownView moves each position
 * down by 100 before calling getView, and getView treats a negative position as a list row and any
 * other position as the closed title. The selection can be set by index or by a string that some
 * entry must contain. It controls which list row is drawn highlighted, and getPosSelection maps it
 * back to an index.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.NavDropDownWrapper;

public class NavDropDownAdapter extends ArrayAdapter<String> {

    /**
     * Entries shown in the open list and returned by getItem; they are also the strings matched
     * against the selection.
     */
    private String[] itemsNav;
    /**
     * Titles shown in the closed spinner, read at the same index as itemsNav, so this array must
     * be at least as long.
     */
    private String[] itemsNavFull;
    private LayoutInflater inflater;
    private Context mContext;
    private String dateSelection = "";
    private Drawable backgroundItem;
    private final int colorWhite;
    private final int colorGris;
    private final int colorBlack;
    private NavDropDownWrapper wrapper = null;
    /**
     * Horizontal padding of open-list rows, 20dp converted to pixels.
     */
    private int gapW;
    /**
     * Chooses white or black text for the closed title; the three-argument constructor picks
     * white.
     */
    private final boolean isWhite;
    private final boolean isMobile;

    public NavDropDownAdapter(Context context, String[] arrayUrl, String[] arrayTitre) {
        this(context, arrayUrl, arrayTitre, true);
    }

    public NavDropDownAdapter(Context context, String[] arrayUrl, String[] arrayTitre, boolean isWhite) {
        super(context, R.layout.spinner_dropdown_title, arrayUrl);

        inflater = LayoutInflater.from(context);

        this.mContext = context;
        this.itemsNav = arrayUrl;
        this.colorWhite = ContextCompat.getColor(context, com.lanrovo.R.color.white);
        this.colorGris = ContextCompat.getColor(context, R.color.gris50);
        this.colorBlack = ContextCompat.getColor(context, R.color.black);
        this.itemsNavFull = arrayTitre;
        this.gapW = DataManager.convertDipToPixel(20);
        this.isWhite = isWhite;
        isMobile = DataManager.getInstance(mContext).isMobile();
    }

    @Override
    public String getItem(int location) {
        return itemsNav[location];
    }

    /**
     * True when any entry contains the given string as a substring; null always gives false.
     */
    public boolean containsSelection (String selItem) {
        if (selItem != null) {
            for (String itemNav : itemsNav) {
                if (itemNav.contains(selItem))
                    return true;
            }
        }
        return false;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return itemsNav.length;
    }

    public String getDateSelection() {
        return dateSelection;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Shifting by 100 makes positions below 100 negative, which is how getView tells a list
        // row from the closed title. Row 2 arrives as -98 and is turned back into 2 there.
        return getView(position - 100, convertView, parent);
    }

    public void setPosSelection(int pos) {

        // Ignores -1 and out-of-range indexes, so the selection stays as it was.
        if (pos != -1 && pos < itemsNav.length) {
            dateSelection = itemsNav[pos];
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the index of the first entry that contains the selection, or 0 when none does.
     */
    public int getPosSelection() {

        int i = 0;
        for (String s : itemsNav) {
            if (s.contains(dateSelection)) {
                notifyDataSetChanged();
                return i;
            }
            i++;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView != null && !(convertView.getTag() instanceof NavDropDownWrapper)) {
            wrapper = (NavDropDownWrapper) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.spinner_dropdown_title, parent, false);
            wrapper = new NavDropDownWrapper(convertView);
            convertView.setTag(wrapper);

            // With a parent, the row fills the list width and the text is fixed at 48dp high.
            if (parent != null) {
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT);
                convertView.setLayoutParams(params);

                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        DataManager.convertDipToPixel(48));
                wrapper.getDropDownText().setLayoutParams(textParams);
            }
        }

        if (position >= 0) {
            // le menu contracté
            convertView.setBackgroundResource(0);

            wrapper.getDropDownText().setSelected(false);
            // The closed title uses 20sp text on mobile and 15sp elsewhere, with no padding and no
            // background.
            wrapper.getDropDownText().setTextSize(isMobile ? 20 : 15);
            wrapper.getDropDownText().setTextAppearance(mContext, 1);
            wrapper.getDropDownText().setTypeface(Typeface.DEFAULT_BOLD);
            wrapper.getDropDownText().setSelected(false);
            wrapper.getDropDownText().setPadding(0,0,0,0);
            if (isWhite)
                wrapper.getDropDownText().setTextColor(colorWhite);
            else
                wrapper.getDropDownText().setTextColor(colorBlack);
            wrapper.getDropDownText().setText(itemsNavFull[position]);

        } else {
            // le dropDown
            int gPos = position + 100;
            convertView.setBackgroundResource(R.drawable.background_item_black);
            wrapper.getDropDownText().setTextSize(isMobile ? 18 : 22);
            wrapper.getDropDownText().setText(itemsNav[gPos]);
            wrapper.getDropDownText().setPadding(gapW, 0, gapW, 0);
            // The match goes the other way round from setDateSelection: a row is highlighted when
            // the selection contains that row's entry, and the highlighted row gets bold white
            // text.
            if (dateSelection.contains(itemsNav[gPos])) {
                wrapper.getDropDownText().setSelected(true);
                wrapper.getDropDownText().setTextAppearance(mContext, 1);
                wrapper.getDropDownText().setTypeface(Typeface.DEFAULT_BOLD);
                wrapper.getDropDownText().setTextColor(colorWhite);
            } else {
                wrapper.getDropDownText().setTextAppearance(mContext, 0);
                wrapper.getDropDownText().setTypeface(Typeface.DEFAULT);
                wrapper.getDropDownText().setSelected(false);
                wrapper.getDropDownText().setTextColor(colorGris);
            }
        }
        return convertView;
    }

    /**
     * A non-null string is stored only if some entry contains it; otherwise the method returns
     * false without storing or refreshing. A null argument keeps the current selection, refreshes
     * and returns true.
     */
    public boolean setDateSelection(String selDateSelection) {
        if (selDateSelection != null) {
            boolean isOK = false;
            for (String mSelection : itemsNav) {
                if (mSelection.contains(selDateSelection)) {
                    isOK = true;
                    break;
                }
            }

            if (isOK)
                this.dateSelection = selDateSelection;
            else
                return false;
        }

        notifyDataSetChanged();
        return true;
    }
}
