/*
 * Builds and fills one replay category cell for a RecyclerView. initViewPresenter inflates the
 * cell, sizes it from the parent's layout manager, reads the selected position and wires the click
 * callback; refresh then binds the current RepCategory. The background and icon are looked up by
 * name from the category's encoding name, so a category with no matching drawable shows an empty
 * image.
 */
package com.ldf.tele7.replay.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.custom.SquareRelativeLayout;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.replay.data.RepCategory;
import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.ViewPresenter;

/**
 * @description: RecyclerView Presenter for the RepCategory objects display
 */
public class CategoryReplayPresenter extends ViewPresenter<RepCategory> {

    /**
     * categorySelView is the overlay whose selected state marks the chosen category; view is the
     * inflated root that getView returns.
     */
    private View            view, categorySelView;
    private ImageView       categoryImageView = null;
    private ImageView       categoryFondView = null;
    private TextView        categoryNameView = null;
    private Context         mContext;
    /**
     * Adapter position of the selected category; -1, the default and the value used when "selPos"
     * is absent, matches no cell, so nothing is selected.
     */
    private int             selection = -1;

    private void mapViews(final View v) {
        categorySelView = v.findViewById(R.id.categorySelView);
        categoryImageView = (ImageView) v.findViewById(R.id.imageTheme);
        categoryFondView = (ImageView) v.findViewById(R.id.categoryFondView);
        categoryNameView = (TextView) v.findViewById(R.id.nameViewTheme);
    }

    /* ------------------------------------------------------------------------------------------
     *                                 BEGIN Override ViewPresenter
     * ------------------------------------------------------------------------------------------ */

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void initViewPresenter(final Context context, final ViewGroup parent,
                                  Bundle params, final View.OnClickListener callback) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.item_getcategories_fastlist, parent, false);

        mapViews(getView());

        // Square cells follow the list's direction: a horizontal list fits the side to the height,
        // a vertical one to the width. GridLayoutManager extends LinearLayoutManager, so grids
        // pass this check too.
        if(view instanceof SquareRelativeLayout && parent instanceof RecyclerView) {
            RecyclerView.LayoutManager lm = ((RecyclerView) parent).getLayoutManager();

            if(lm instanceof LinearLayoutManager) {
                ((SquareRelativeLayout) view).setType(((LinearLayoutManager)lm).getOrientation() == LinearLayoutManager.HORIZONTAL ? SquareRelativeLayout.FitType.HEIGHT : SquareRelativeLayout.FitType.WIDTH);
                // Only an extra-large screen showing a grid gets the 1.53 ratio; every other case,
                // including an extra-large plain list, shrinks the name to 12 sp instead.
                if(DataManager.getInstance(context).isXLarge() && lm instanceof GridLayoutManager)
                    ((SquareRelativeLayout) view).setRatio(1.53f);
                else
                    this.categoryNameView.setTextSize(12);
            }
        }

        mContext = context;

        if(params != null)
            selection = params.getInt("selPos", -1);

        // The highlight background is set once, from the initial params; a later onNewParams
        // changes selection but never adds or removes this background.
        if(selection != -1)
            view.setBackgroundResource(R.drawable.replay_bg_item);

        view.setOnClickListener(callback);
    }

    @Override
    public void onNewParams(Bundle newParams) {
        super.onNewParams(newParams);
        if(newParams != null)
            selection = newParams.getInt("selPos", -1);
    }

    @Override
    public void refresh() {
        if(view == null)
            return;

        final RepCategory cat = (RepCategory)getData();

        // Tags are written before the null check, so a reused cell never keeps the previous item's
        // content or position.
        view.setTag(R.id.tag_content, cat);
        view.setTag(R.id.tag_position, getPosition());
        if(cat != null) {
            view.setVisibility(View.VISIBLE);
            // Set Fond
            String fondName = "fond_replay_" + cat.getEncoding_name().replace("-", "_");
            // Dashes become underscores because resource names cannot hold dashes; "serie-tv"
            // looks up fond_replay_serie_tv. getIdentifier returns 0 when no such drawable exists,
            // and the image is then cleared so a recycled cell drops the old background.
            int id_fond = mContext.getResources().getIdentifier(fondName, "drawable", mContext.getPackageName());
            if(id_fond > 0)
                categoryFondView.setImageResource(id_fond);
            else
                categoryFondView.setImageDrawable(null);

            // Set Icon
            String iconName = "replay_" + cat.getEncoding_name().replace("-","_");
            int id = mContext.getResources().getIdentifier(iconName, "drawable", mContext.getPackageName());
            if(id > 0)
                categoryImageView.setImageResource(id);
            else
                categoryImageView.setImageDrawable(null);

            // Set Category Name
            categoryNameView.setText(cat.getName().toUpperCase());

            // Compares this cell's position with the stored selection, so the highlight follows
            // the last selPos received.
            categorySelView.setSelected(getPosition() == selection);
        } else
            view.setVisibility(View.GONE);
    }

    /* ------------------------------------------------------------------------------------------
     *                                   END Override ViewPresenter
     * ------------------------------------------------------------------------------------------ */
}
