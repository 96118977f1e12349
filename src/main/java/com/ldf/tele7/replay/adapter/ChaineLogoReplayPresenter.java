/*
 * Builds and fills one channel logo cell in a replay channel list. initViewPresenter inflates and
 * sizes the cell, reads the selected position from params and attaches the click callback. refresh
 * then binds the current RepChannel's logo. The selection marker is a separate view, shown only on
 * the cell whose position equals the stored selection.
 */
package com.ldf.tele7.replay.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.custom.SquareRelativeLayout;
import com.ldf.tele7.replay.data.RepChannel;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.ViewPresenter;

public class ChaineLogoReplayPresenter extends ViewPresenter<RepChannel> {

    private View view;
    private ImageView chaineView = null;
    private View selView = null;
    private Context mContext;
    /**
     * Position of the selected channel; -1 when "selPos" is missing, which matches no cell.
     */
    private int selection = -1;

    private void mapViews(final View v) {
        chaineView = (ImageView) v.findViewById(R.id.channelView);
        selView = v.findViewById(R.id.selView);
    }

    /* ------------------------------------------------------------------------------------------
     *                                 BEGIN Override ViewPresenter
     * ------------------------------------------------------------------------------------------ */

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void initViewPresenter(Context context, final ViewGroup parent, Bundle params, final View.OnClickListener mCallback) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.item_getchannel, parent, false);

        // L'image soit avoir la meme taille que le parent (la list des channels)
        if(view instanceof SquareRelativeLayout && parent instanceof RecyclerView) {
            // Horizontal lists fit the square to the height, vertical lists to the width.
            RecyclerView.LayoutManager lm = ((RecyclerView) parent).getLayoutManager();

            if(lm instanceof LinearLayoutManager)
                ((SquareRelativeLayout) view).setType(((LinearLayoutManager)lm).getOrientation() == LinearLayoutManager.HORIZONTAL ? SquareRelativeLayout.FitType.HEIGHT : SquareRelativeLayout.FitType.WIDTH);
        }

        mapViews(getView());
        if(params != null)
            selection = params.getInt("selPos", -1);

        view.setOnClickListener(mCallback);

        // Set only once, from the initial params; later selection changes through onNewParams do
        // not touch this background.
        if(selection != -1)
            view.setBackgroundResource(R.drawable.replay_bg_item);
    }

    @Override
    public void onNewParams(Bundle newParams) {
        super.onNewParams(newParams);
        // Only the stored position changes here; the marker moves on the next refresh.
        if(newParams != null)
            selection = newParams.getInt("selPos", -1);
    }

    @Override
    public void refresh() {
        if(view == null)
            return;

        final RepChannel chaine = (RepChannel) getData();

        // Tags are rewritten on every refresh, even for a null item, so a recycled cell never
        // keeps stale ones.
        view.setTag(R.id.tag_content, chaine);
        view.setTag(R.id.tag_position, getPosition());
        if(chaine != null) {
            view.setVisibility(View.VISIBLE);
            ImageUtils.setLogo(mContext,chaineView, chaine.getPlurimedia(), false);
            // Recomputed on each bind, so a reused cell that was selected before loses its marker
            // unless its new position is the selected one.
            selView.setVisibility(getPosition() == selection ? View.VISIBLE : View.GONE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /* ------------------------------------------------------------------------------------------
     *                                   END Override ViewPresenter
     * ------------------------------------------------------------------------------------------ */
}
