/*
 * Builds and fills the detailed card for one replay program. initViewPresenter inflates and sizes
 * the card and attaches the click callback to three inner views (description, critic and the
 * watch-replay block) rather than to the root. refresh binds the current RepProgram, hiding empty
 * text sections and the separator between them, and turns the mark into one of five badge images.
 * Each clickable view carries the program and its position in its tags, so the shared callback can
 * read both from whichever view it receives.
 */
package com.ldf.tele7.replay.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
public class ProgramFullReplayPresenter extends ViewPresenter<RepProgram> {

    /**
     * Badge images indexed by the mark, so only marks 0 to 4 have a picture.
     */
    private static final int[] drawables = {
            R.drawable.mini_new_7_0,
            R.drawable.mini_new_7_1,
            R.drawable.mini_new_7_2,
            R.drawable.mini_new_7_3,
            R.drawable.mini_new_7_4};

    private View view;
    private TextView broacastDateView = null;
    private TextView descriprionView = null;
    private TextView titleView = null;
    private TextView categoryNameView = null;
    private TextView criticView = null;
    private TextView subtitleView = null;
    private TextView nbViewView = null;
    private ImageView noteView = null;
    private ImageView thumbView = null;
    private ImageView channelView = null;
    private TextView descriprionTitleView = null;
    private TextView criticTitleView = null;
    private LinearLayout voirReplay = null;
    private View sepView = null;
    private Context     mContext;

    private void mapViews(final View v) {
        broacastDateView = (TextView) v.findViewById(R.id.broadcastdateView);
        titleView = (TextView) v.findViewById(R.id.titleView);
        categoryNameView = (TextView) v.findViewById(R.id.categorynameView);
        descriprionView = (TextView)v.findViewById(R.id.descriptionView);
        descriprionTitleView = (TextView)v.findViewById(R.id.descriptionTitleView);
        criticView = (TextView)v.findViewById(R.id.tele7criticView);
        criticTitleView = (TextView)v.findViewById(R.id.tele7criticTitleView);
        subtitleView = (TextView)v.findViewById(R.id.subtitleView);
        nbViewView = (TextView)v.findViewById(R.id.nbViewView);
        channelView = (ImageView)v.findViewById(R.id.channelView);
        thumbView = (ImageView)v.findViewById(R.id.thumbnailView);
        noteView = (ImageView)v.findViewById(R.id.noteView);
        voirReplay = (LinearLayout) v.findViewById(R.id.voirReplay);
        sepView = v.findViewById(R.id.sep2);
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
        view = inflater.inflate(R.layout.item_full_getreplays, parent, false);

        // mapViews must run before the listeners below, since they are set on fields it fills.
        mapViews(getView());

        if(view instanceof SquareRelativeLayout && parent instanceof RecyclerView) {
            RecyclerView.LayoutManager lm = ((RecyclerView) parent).getLayoutManager();

            if(lm instanceof LinearLayoutManager)
                ((SquareRelativeLayout) view).setType(((LinearLayoutManager)lm).getOrientation() == LinearLayoutManager.HORIZONTAL ? SquareRelativeLayout.FitType.HEIGHT : SquareRelativeLayout.FitType.WIDTH);
        }

        mContext = context;

        // Clicks are taken by these three views, not by the root card.
        this.descriprionView.setOnClickListener(callback);
        this.criticView.setOnClickListener(callback);
        this.voirReplay.setOnClickListener(callback);
    }

    @Override
    public void onNewParams(Bundle newParams) {
        // Passes params to the base class only; this presenter reads no params.
        super.onNewParams(newParams);
    }

    @Override
    public void refresh() {
        if(view == null)
            return;

        final RepProgram prog = (RepProgram) getData();

        // Tags go on the three clickable views, not on the root, and are set even when the program
        // is null, so stale ones are overwritten.
        descriprionView.setTag(R.id.tag_content, prog);
        descriprionView.setTag(R.id.tag_position, getPosition());
        criticView.setTag(R.id.tag_content, prog);
        criticView.setTag(R.id.tag_position, getPosition());
        voirReplay.setTag(R.id.tag_content, prog);
        voirReplay.setTag(R.id.tag_position, getPosition());
        if(prog != null) {
            view.setVisibility(View.VISIBLE);

            final RepProgram rp = getData();

            // The duration in minutes becomes text, and -1 gives an empty string. 135 gives
            // "2h15min", 65 gives "1h05min" and 45 gives "45min": hours appear only from 60 up,
            // and minutes are padded to two digits.
            String durationString = rp.getDuration() == -1 ? "":
                    (rp.getDuration() >= 60 ? rp.getDuration() / 60 + "h" : "")
                            + (rp.getDuration() % 60 < 10 ? "0" : "") + rp.getDuration() % 60 + "min";

            broacastDateView.setText(rp.getBroadcastDate());
            titleView.setText(rp.getTitle());
            // With an unknown duration the line still ends with the separator, e.g. "Drama  |  ".
            categoryNameView.setText((rp.getCategoryName() + "  |  " + durationString));
            // A description counts as absent when it is null or empty, and its title label is then
            // hidden with it.
            if(rp.getDescription() != null && !"".equals(rp.getDescription())) {
                descriprionView.setText(rp.getDescription());
                descriprionView.setVisibility(View.VISIBLE);
                descriprionTitleView.setVisibility(View.VISIBLE);
            } else {
                descriprionView.setVisibility(View.GONE);
                descriprionTitleView.setVisibility(View.GONE);
            }
            if(rp.getTele7Critic() != null && !"".equals(rp.getTele7Critic())) {
                criticView.setText(rp.getTele7Critic());
                criticView.setVisibility(View.VISIBLE);
                criticTitleView.setVisibility(View.VISIBLE);
            } else {
                criticView.setVisibility(View.GONE);
                criticTitleView.setVisibility(View.GONE);
            }

            // Reads the visibilities set just above, so it must stay after both blocks. The
            // separator is hidden only when both description and critic are hidden.
            if(descriprionTitleView.getVisibility() == View.GONE && criticTitleView.getVisibility() == View.GONE)
                sepView.setVisibility(View.GONE);
            else
                sepView.setVisibility(View.VISIBLE);

            subtitleView.setText(rp.getSubtitle());
            // The count is joined as is, e.g. 1200 gives "1200 vues".
            nbViewView.setText(rp.getNbAbsoluteViews()+" vues");

            ImageUtils.setLogo(mContext,channelView, rp.getChannelPlurimedia());

            if(rp.getThumbnails() != null && rp.getThumbnails().getXl() != null) {
                ImageUtils.setLogo(mContext, thumbView, rp.getThumbnails().getXl());
                thumbView.setVisibility(View.VISIBLE);
            }
            else {
                // INVISIBLE keeps the thumbnail's space, so the card layout does not shift when no
                // XL image exists.
                thumbView.setVisibility(View.INVISIBLE);
            }

            int note = rp.getTele7Mark();
            // Marks outside 0..4, negative ones included, hide the badge instead of indexing past
            // the array; mark 0 still shows mini_new_7_0.
            if(note >= 0 && note < drawables.length) {
                noteView.setImageResource(drawables[note]);
                noteView.setVisibility(View.VISIBLE);
            } else {
                noteView.setVisibility(View.GONE);
            }
        } else
            view.setVisibility(View.GONE);
    }

    /* ------------------------------------------------------------------------------------------
     *                                   END Override ViewPresenter
     * ------------------------------------------------------------------------------------------ */
}
