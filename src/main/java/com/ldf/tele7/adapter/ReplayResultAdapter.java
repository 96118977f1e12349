/*
 * Lists replay search results, one row per ReplayShowItem with its channel logo and label. A null
 * list counts as empty, and positions past the end have no item. Each row's ViewHolder, kept in
 * the view tag, also stores the item's value string so it can be read back through getValue,
 * together with the displayed label through getLabel.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.tele7.data.local.ReplayShowItem;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;

import java.util.List;

/**
 * Displays replay search results.
 */

public class ReplayResultAdapter extends BaseAdapter {

    private List<ReplayShowItem> mData;

    public ReplayResultAdapter(List<ReplayShowItem> data) {
        mData = data;
    }

    /**
     * Gives null for a null list or a position at or past the end.
     */
    private ReplayShowItem getItemAtPosition(int position) {
        if (mData == null || position >= mData.size()) {
            return null;
        }

        return mData.get(position);
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAtPosition(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ReplayShowItem repItem = getItemAtPosition(position);
        // A position with no item gets no view at all.
        if (repItem == null) {
            return null;
        }

        ViewHolder viewHolder = null;
        View view = convertView;

        // A new row is inflated only when there is no convert view; otherwise the holder stored in
        // its tag is reused.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recherche_replay, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The value is rebound for every position, so a recycled row never reports the previous
        // item's value.
        viewHolder.setValue(repItem.getValue());
        viewHolder.setChannel(parent.getContext(), repItem.getIdPlurimedia());
        viewHolder.setName(repItem.getLabel());

        return view;

    }

    public class ViewHolder {
        private ImageView mChaineIcon;
        private TextView mLabel;
        /**
         * Not displayed; kept so the item's value can be read back from the row.
         */
        private String mValue;

        public ViewHolder(View view) {
            mChaineIcon = (ImageView) view.findViewById(R.id.logo_channel);
            mLabel = (TextView) view.findViewById(R.id.title_programme);
        }

        /**
         * Reads back the displayed label text rather than a stored copy.
         */
        public String getLabel() {
            return mLabel.getText().toString();
        }

        public String getValue() {
            return mValue;
        }

        public void setChannel(Context context, int idChannel) {
            ImageUtils.setLogo(context, mChaineIcon, idChannel);
        }

        public void setName(String label) {
            mLabel.setText(label);
        }

        public void setValue(String value) {
            mValue = value;
        }
    }
}
