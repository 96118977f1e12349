/*
 * Shows one Chaine as a logo box and marks it selected when its position matches the selection
 * taken from the extras. initViewPresenter inflates the row, reads the first selection and
 * attaches the listener. onNewParams updates the selection, and refresh redraws the logo and the
 * selected state from the current data and position.
 */
package com.ldf.tele7.presenters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.ViewPresenter;

public class ChaineLogoGTVPresenter extends ViewPresenter<Chaine> {

    private       Context    mContext;

    private View view;
    private ImageView chaineView = null;
    private View selView = null;

    /**
     * Position to show as selected. It stays 0 when no bundle arrives or the bundle lacks
     * "selection", since Bundle.getInt returns 0 for a missing key, so position 0 is then marked.
     */
    private int selection;

    private void mapViews(View v){
        chaineView = (ImageView) v.findViewById(R.id.image1);
        selView = v.findViewById(R.id.selLay);
    }

    @Override
    public View getView(){
        return view;
    }

    @Override
    public void initViewPresenter(Context context, ViewGroup parent, Bundle extras, final View.OnClickListener onClickListener) {
        view = LayoutInflater.from(context).inflate(R.layout.nav_box_channel, parent, false);
        mapViews(getView());
        mContext = context;

        if (extras != null) {
            selection = extras.getInt("selection");
        }

        view.setOnClickListener(onClickListener);
    }

    @Override
    public void onNewParams(Bundle extras) {
        super.onNewParams(extras);

        // A null bundle keeps the previous selection; the new value appears when refresh next
        // runs, since only refresh applies it.
        if (extras != null) {
            selection = extras.getInt("selection");
        }
    }

    @Override
    public void refresh() {
        if(view == null)
            return;

        Chaine chaine = getData();
        view.setTag(R.id.tag_content, chaine);
        // These tags are on the root, the same view that holds the click listener.
        view.setTag(R.id.tag_position, getPosition());

        if (chaine != null) {
            view.setVisibility(View.VISIBLE);

            ImageUtils.setLogo(mContext, chaineView, chaine.getId(), false);
            // Exactly one position matches at a time, so only that row's selLay is marked and all
            // others are cleared.
            selView.setSelected(getPosition() == selection);

        } else {view.setVisibility(View.GONE);}
    }
}
