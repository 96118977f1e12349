/*
 * Renders one RepSelection replay as a list row for the generic RecyclerView adapter library.
 * initViewPresenter must run first: it inflates the normal or "large" row layout, fits the square
 * layout to the list's orientation, caches the child views and attaches the shared click listener.
 * refresh then reads getData() on each rebind, tags the row, and fills title, subtitle, category
 * with duration, channel logo, thumbnail and rating, or hides the row when there is no item.
 * onNewParams only updates the selected position taken from the bundle.
 */
package com.ldf.tele7.replay.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.custom.SquareRelativeLayout;
import com.ldf.tele7.replay.data.RepSelection;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.ViewPresenter;

public class SelectionReplayPresenter extends ViewPresenter<RepSelection> {
    private View view;

    private int selection = -1;
    private ImageView ratingView;
    private TextView titleView;
    private TextView categoryNameView;
    private TextView subtitleView;
    private ImageView chaineView = null;
    private ImageView thumbView;
    private Context mContext;

    private View selView = null;

    /**
     * Rating pictograms are indexed directly by the item's mark, so only marks 0 to 4 have an
     * image.
     */
    private static final int[] drawables = new int[]{
            R.drawable.mini_new_7_0,
            R.drawable.mini_new_7_1,
            R.drawable.mini_new_7_2,
            R.drawable.mini_new_7_3,
            R.drawable.mini_new_7_4
    };


    private void mapViews(View view) {

        selView = view.findViewById(R.id.selView);
        subtitleView = (TextView) view.findViewById(R.id.subtitleView);
        categoryNameView = (TextView) view.findViewById(R.id.category_singular_nameView);
        titleView = (TextView) view.findViewById(R.id.titleView);
        ratingView = (ImageView) view.findViewById(R.id.replayRatingView);
        chaineView = (ImageView) view.findViewById(R.id.channel_nameView);
        thumbView = (ImageView) view.findViewById(R.id.thumbnailView);

    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void initViewPresenter(Context context, ViewGroup viewGroup, Bundle bundle, View.OnClickListener onClickListener) {
        // The "large" flag picks the bigger row layout, and a null bundle or a missing flag gives
        // the normal one. Passing false to inflate lets the RecyclerView attach the row itself.
        if (bundle != null && bundle.getBoolean("large"))
            view = LayoutInflater.from(context).inflate(R.layout.item_getreplays_large, viewGroup, false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.item_getreplays, viewGroup, false);

        // Only a square layout inside a RecyclerView with a LinearLayoutManager is adjusted.
        // Horizontal lists fit by HEIGHT and any other orientation fits by WIDTH.
        if (view instanceof SquareRelativeLayout && viewGroup instanceof RecyclerView) {
            final RecyclerView.LayoutManager layoutManager = ((RecyclerView) viewGroup).getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                ((SquareRelativeLayout) view).setType((((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) ? SquareRelativeLayout.FitType.HEIGHT : SquareRelativeLayout.FitType.WIDTH);
            }
        }

        mapViews(getView());
        mContext = context;
        // "selPos" defaults to -1 when absent, and with a null bundle the field keeps its initial
        // -1.
        if (bundle != null)
            selection = bundle.getInt("selPos", -1);


        chaineView.setVisibility(View.VISIBLE);
        view.setOnClickListener(onClickListener);
    }

    @Override
    public void onNewParams(Bundle bundle) {
        super.onNewParams(bundle);
        if (bundle != null)
            this.selection = bundle.getInt("selPos", -1);
    }

    @Override
    public void refresh() {
        if (view == null) return;
        RepSelection rep = getData();
        // Tagging the row lets code that only receives the view, such as the click listener,
        // recover the bound item and its position.
        view.setTag(R.id.tag_content, rep);
        view.setTag(R.id.tag_position, getPosition());


        if (rep != null) {
            view.setVisibility(View.VISIBLE);
            String hours = "";

            // A duration in minutes becomes optional hours plus two-digit minutes: 135 gives
            // "2h15min", 65 gives "1h05min" and 45 gives "45min". Zero or a negative value leaves
            // it empty, so the category line ends with the separator.
            if(rep.getProgram_duration()>0) {
                hours = ((rep.getProgram_duration() >= 60) ? (rep.getProgram_duration() / 60) + "h" : "") + ((rep.getProgram_duration() % 60 < 10) ? "0" : "") + (rep.getProgram_duration() % 60) + "min";
            }
            titleView.setText(rep.getTitle());
            subtitleView.setText(rep.getSubtitle());
            categoryNameView.setText(rep.getCategory_singular_name() + "  |  " + hours);
            ImageUtils.setLogo(mContext, chaineView, rep.getChannel_plurimedia_id().intValue());
            // Clears the image left by the item this recycled row showed before, ahead of loading
            // the new thumbnail.
            thumbView.setImageDrawable(null);
            ImageUtils.setLogo(mContext, thumbView, rep.getThumbnail());
            int rating = rep.getTele7_mark();
            // Marks outside 0..4 hide the rating image instead of indexing past the array.
            if (rating >= 0 && rating < drawables.length) {
                ratingView.setImageResource(drawables[rating]);
                ratingView.setVisibility(View.VISIBLE);
            } else {
                ratingView.setVisibility(View.GONE);
            }


        } else view.setVisibility(View.GONE);
    }
}
