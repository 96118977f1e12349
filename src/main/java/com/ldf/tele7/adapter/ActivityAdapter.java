/*
 * Shows a list of HarmonyActivity entries, each row with the activity's name, a fixed activity
 * icon, and highlighted styling when it is the same object as the current active activity. The
 * constructor keeps the caller's list and active activity by reference. getView reuses recycled
 * rows through a MenuWrapper kept in the view's tag. setNewActiveActivity swaps the active
 * reference and asks the list to redraw so the highlight moves.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.MenuWrapper;
import com.garnelix.android.sdk.HarmonyActivity;

import java.util.List;

public class ActivityAdapter extends BaseAdapter {

    /**
     * Reassigned on every getView call, so it only ever holds the holder of the row bound last.
     */
    private MenuWrapper wrapper = null;
    private java.util.List<HarmonyActivity> itemsActivity;
    private LayoutInflater inflater;
    private HarmonyActivity active;

    public ActivityAdapter(Context context, java.util.List<HarmonyActivity> array, HarmonyActivity active) {
        inflater = LayoutInflater.from(context);
        this.itemsActivity = array;
        this.active = active;
    }

    @Override
    public int getCount() {
        return itemsActivity.size();
    }

    @Override
    public HarmonyActivity getItem(int position) {

        return itemsActivity.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The holder is created once per inflated row and stored in its tag, so a recycled row
        // reuses it instead of building a new one.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.logitech_item_settings, null);
            wrapper = new MenuWrapper(convertView);
            convertView.setTag(wrapper);

        } else {
            wrapper = (MenuWrapper) convertView.getTag();
        }

        wrapper.getMenuText().setText(itemsActivity.get(position).getName());
        wrapper.getMenuView().setImageResource(R.drawable.logitech_activite);

        // Compares by identity, not equals, so an equal but distinct object is not highlighted;
        // both branches set background and colour because a recycled row keeps the styling of its
        // previous item.
        if (itemsActivity.get(position) == active) {
            wrapper.getSelView().setBackgroundResource(R.drawable.logitech_selected_activity);
            wrapper.getMenuText().setTextColor(Color.WHITE);
        } else {
            wrapper.getSelView().setBackgroundResource(R.xml.background_item_transp_gray);
            wrapper.getMenuText().setTextColor(Color.BLACK);
        }

        return convertView;
    }

    public void setNewActiveActivity(HarmonyActivity newActive) {
        this.active = newActive;
        // Makes the list call getView again, so both the old and the new active rows are restyled.
        notifyDataSetChanged();
    }
}
