/*
 * Renders one Replay show entry as a list row for the generic RecyclerView adapter library.
 * initViewPresenter inflates the normal or "large" layout, caches the child views, sets the square
 * layout to fit WIDTH, italicises the subtitle and reads the display flags from the bundle.
 * refresh then fills the row from getData() on each rebind, or hides it when there is no item.
 * needChaines decides whether the channel logo appears, and needDiffDate switches the subtitle
 * between the last broadcast date and the view count. Both flags are fixed at init, while
 * onNewParams only updates the selected position.
 */
package com.ldf.tele7.replay.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.custom.SquareRelativeLayout;
import com.ldf.tele7.replay.data.Replay;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.ViewPresenter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ShowReplayPresenter extends ViewPresenter<Replay> {
    private View view;

    private int selection = -1;
    private ImageView ratingView;
    private TextView titleView;
    private TextView categoryNameView;
    private TextView subtitleView;
    private ImageView chaineView;
    private ImageView thumbView;
    private Context mContext;

    /**
     * Both flags come only from the init bundle and stay false if it is null or lacks the key.
     */
    private boolean needChaines;
    private boolean needDiffDate;

    private static final int[] drawables = new int[]{
            R.drawable.mini_new_7_0,
            R.drawable.mini_new_7_1,
            R.drawable.mini_new_7_2,
            R.drawable.mini_new_7_3,
            R.drawable.mini_new_7_4
    };


    private void mapViews(View view) {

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
        // the normal one.
        if (bundle != null && bundle.getBoolean("large"))
            view = LayoutInflater.from(context).inflate(R.layout.item_getreplays_large, viewGroup, false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.item_getreplays, viewGroup, false);

        mapViews(getView());
        // Any LinearLayoutManager gets WIDTH fit here, whatever its orientation.
        if (view instanceof SquareRelativeLayout && viewGroup instanceof RecyclerView) {
            final RecyclerView.LayoutManager layoutManager = ((RecyclerView) viewGroup).getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                ((SquareRelativeLayout) view).setType(SquareRelativeLayout.FitType.WIDTH);
            }
        }
        // The italic style is set once here, since refresh never changes the typeface.
        subtitleView.setTypeface(null, Typeface.ITALIC);

        if (bundle != null) {
            needChaines = bundle.getBoolean("needChaines");
            needDiffDate = bundle.getBoolean("needDiffDate");
            // "selPos" defaults to -1 when absent.
            this.selection = bundle.getInt("selPos", -1);
        }
        mContext = context;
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
        Replay rep = getData();
        // Tagging the row lets code that only receives the view, such as the click listener,
        // recover the bound item and its position.
        view.setTag(R.id.tag_content, rep);
        view.setTag(R.id.tag_position, getPosition());


        if (rep != null) {
            view.setVisibility(View.VISIBLE);

            titleView.setText(rep.getShow_name());
            String vuesOuDiff = "";
            // The subtitle tail is either the last broadcast as two-digit day and month, or the
            // view count, as in "12 vidéos  |  340 vues". A null program date gives an empty tail,
            // leaving "12 vidéos  |  ".
            if (needDiffDate) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM", Locale.getDefault());
                vuesOuDiff = rep.getProgram_date()!=null?"Dernière diffusion : " + dateFormat.format(rep.getProgram_date()):"";
            } else {
                vuesOuDiff = rep.getNb_views() + " vues";
            }

            subtitleView.setText(rep.getShow_nb_programs() + " vidéos  |  " + vuesOuDiff);
            categoryNameView.setText(rep.getCategory_name());

            // The logo shows only when the flag is set and a channel id exists. Otherwise the view
            // is hidden, so a recycled row drops its previous logo.
            if (needChaines && rep.getChannel_plurimedia_id() != null && !rep.getChannel_plurimedia_id().equals("")) {
                chaineView.setVisibility(View.VISIBLE);
                ImageUtils.setLogo(mContext, chaineView, rep.getChannel_plurimedia_id().intValue());
            } else chaineView.setVisibility(View.GONE);

            // Without an XL thumbnail the image is cleared rather than left over from the
            // previously bound item.
            if (rep.getThumbnails() != null && rep.getThumbnails().getXl() != null)
                ImageUtils.setLogo(mContext, thumbView, rep.getThumbnails().getXl());
            else thumbView.setImageDrawable(null);

            // Show rows never display a rating.
            ratingView.setVisibility(View.GONE);

        } else view.setVisibility(View.GONE);
    }
}
