/*
 * Shows channel logos in a list of Chaine items, using one of several row layouts picked by the
 * type given at construction. Each new row gets a ChaineTeleComWrapper stored in its tag, so
 * recycled rows reuse it. setList swaps the backing list and redraws.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.ChaineTeleComWrapper;

import java.util.List;

public class ChaineTeleComAdapter extends BaseAdapter {

    public static final int TELECOM_DEFAULT                = 0 ;
    public static final int TELECOM_FREEBOX                = 1 ;
    public static final int TELECOM_PHILIPS                = 2 ;
    public static final int TELECOM_SAMSUNG                = 3 ;

    private Context mContext;
    private LayoutInflater inflater;
    private List<Chaine> items;
    private ChaineTeleComWrapper wrapper = null;
    /**
     * Picks the row layout. Any value other than 1, 2 or 3 falls through to the default layout.
     */
    private int type ;

    public ChaineTeleComAdapter(Context ctx, List<Chaine> items,int type) {
        this.items = items;
        inflater = LayoutInflater.from(ctx);
        mContext=ctx;
        this.type=type;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public Chaine getItemAtPosition(int position) {
        return items.get(position);
    }

    public View getView(int position, View view, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered. The layout depends only on the
        // fixed type, so recycled views always have the layout this adapter expects.
        if (view == null) {
            if (type == TELECOM_FREEBOX){
                view = inflater.inflate(R.layout.freebox_telecom_item, null);
            }else if (type == TELECOM_PHILIPS){
                view = inflater.inflate(R.layout.philips_telecom_item, null);
            }else if (type == TELECOM_SAMSUNG){
                view = inflater.inflate(R.layout.philips_telecom_item, null);
            }else{
                view = inflater.inflate(R.layout.chaine_telecom_item, null);
            }
            // Caching the wrapper in the tag spares later binds a view lookup.
            wrapper = new ChaineTeleComWrapper(view);
            view.setTag(wrapper);
        } else {
            wrapper = (ChaineTeleComWrapper) view.getTag();
        }

        // The logo is set again on every bind because a recycled row still shows the previous
        // channel's logo.
        ImageUtils.setLogo(mContext, wrapper.getChaineTeleComView(), this.items.get(position).getId());
        return view;
    }

    /**
     * Keeps the caller's list by reference, so changes the caller makes later appear after the
     * next notify.
     */
    public void setList(List<Chaine> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Chaine getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item after setList.
        return position;
    }


}
