/*
 * Builds and fills a compact recommendation card for one replay program. initViewPresenter picks a
 * normal or large layout from params, sizes it, reads whether channel logos are wanted and puts
 * the click callback on the root; refresh binds the current RepProgram. These options come only
 * from the params given at init, because onNewParams passes new params to the base class without
 * rereading them.
 */
package com.ldf.tele7.replay.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.custom.SquareRelativeLayout;
import com.ldf.tele7.replay.data.RepProgram;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.ViewPresenter;

/**
 * @description: RecyclerView Presenter for the RepProgram objects display
 */
public class RecoReplayPresenter extends ViewPresenter<RepProgram> {

    /**
     * Badge images indexed by the mark; index 0 exists, but refresh only reads marks above 0.
     */
    private static final int[] drawables = {
            R.drawable.mini_new_7_0,
            R.drawable.mini_new_7_1,
            R.drawable.mini_new_7_2,
            R.drawable.mini_new_7_3,
            R.drawable.mini_new_7_4};

    private View view;
    private TextView subtitleView = null;
    private TextView categoryNameView = null;
    private TextView titleView = null;
    private ImageView ratingView = null, chaineView = null, thumbView = null;
    private Context mContext;
    /**
     * Set from "needChaines" at init. It is false when params are null or the key is missing, and
     * then every item hides its channel logo.
     */
    private boolean      needChaines;

    private void mapViews(final View v) {
        subtitleView = (TextView) v.findViewById(R.id.subtitleView);
        categoryNameView = (TextView) v.findViewById(R.id.category_singular_nameView);
        titleView = (TextView) v.findViewById(R.id.titleView);
        ratingView = (ImageView) v.findViewById(R.id.replayRatingView);
        chaineView = (ImageView) v.findViewById(R.id.channel_nameView);
        thumbView = (ImageView) v.findViewById(R.id.thumbnailView);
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
        // getBoolean returns false for a missing key, so the normal layout is the default.
        if(params != null && params.getBoolean("large"))
            view = inflater.inflate(R.layout.item_getreplays_large, parent, false);
        else
            view = inflater.inflate(R.layout.item_getreplays, parent, false);

        mapViews(getView());

        if(view instanceof SquareRelativeLayout && parent instanceof RecyclerView) {
            RecyclerView.LayoutManager lm = ((RecyclerView) parent).getLayoutManager();

            if(lm instanceof LinearLayoutManager)
                ((SquareRelativeLayout) view).setType(((LinearLayoutManager)lm).getOrientation() == LinearLayoutManager.HORIZONTAL ? SquareRelativeLayout.FitType.HEIGHT : SquareRelativeLayout.FitType.WIDTH);
        }

        if(params != null)
            needChaines = params.getBoolean("needChaines");

        mContext = context;

        view.setOnClickListener(callback);
    }

    @Override
    public void onNewParams(Bundle newParams) {
        super.onNewParams(newParams);
    }

    @Override
    public void refresh() {
        if(view == null)
            return;

        final RepProgram prog = (RepProgram)getData();

        // Written before the null check, so a reused cell never keeps a previous program's tags.
        view.setTag(R.id.tag_content, prog);
        view.setTag(R.id.tag_position, getPosition());

        if(prog != null) {
            view.setVisibility(View.VISIBLE);
            final RepProgram rp = getData();

            titleView.setText(rp.getTitle());
            subtitleView.setText(rp.getSubtitle());
            // Unlike the full card, a duration of 0 or less prints nothing after the separator; 90
            // gives "Drama  |  1h30min" and 7 gives "Drama  |  07min".
            categoryNameView.setText(rp.getCategoryName() + "  |  " + (rp.getDuration() > 0 ? ((rp.getDuration() >= 60 ? rp.getDuration() / 60 + "h" : "")
                    + (rp.getDuration() % 60 < 10 ? "0" : "") + rp.getDuration() % 60 + "min") : ""));


            // The logo appears only when the caller asked for channels and the channel number is
            // not negative.
            if(rp.getChannelPlurimedia() >= 0 && needChaines) {
                chaineView.setVisibility(View.VISIBLE);
                ImageUtils.setLogo(mContext, chaineView, rp.getChannelPlurimedia());
            } else
                chaineView.setVisibility(View.GONE);

            // Clearing the drawable stops a recycled card from showing the previous program's
            // thumbnail, while the view keeps its place.
            if(rp.getThumbnails() != null && rp.getThumbnails().getXl() != null)
                ImageUtils.setLogo(mContext, thumbView, rp.getThumbnails().getXl());
            else
                thumbView.setImageDrawable(null);


            // Mark 0 hides the badge and marks 1 to 4 pick their image. A mark of 5 or more goes
            // past the array, lands in the catch and hides the badge too.
            if(rp.getTele7Mark() > 0) {
                try {
                    Drawable drawable = ContextCompat.getDrawable(ratingView.getContext(), drawables[rp.getTele7Mark()]);
                    ratingView.setImageDrawable(drawable);
                    ratingView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    ratingView.setVisibility(View.GONE);
                }
            } else {
                ratingView.setVisibility(View.GONE);
            }
        } else
            view.setVisibility(View.GONE);
    }

    /* ------------------------------------------------------------------------------------------
     *                                   END Override ViewPresenter
     * ------------------------------------------------------------------------------------------ */
}
