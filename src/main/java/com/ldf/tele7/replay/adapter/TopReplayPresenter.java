/*
 * Renders one RepTop replay as a list row for the generic RecyclerView adapter library.
 * initViewPresenter inflates the normal or "large" layout, fits the square layout to the list
 * orientation, caches the child views, shows the channel view and attaches the shared click
 * listener. refresh then fills the row from getData() on every rebind, or hides it when there is
 * no item. The category line joins category, duration and view count, and the channel logo comes
 * from a numeric id parsed from a string. onNewParams only updates the selected position.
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
import com.ldf.tele7.replay.data.RepTop;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.ViewPresenter;

public class TopReplayPresenter extends ViewPresenter<RepTop> {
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
        // the normal one.
        if (bundle != null && bundle.getBoolean("large"))
            view = LayoutInflater.from(context).inflate(R.layout.item_getreplays_large, viewGroup, false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.item_getreplays, viewGroup, false);

        // Horizontal linear lists fit the square row by HEIGHT, and vertical ones fit by WIDTH.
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


        // The channel view is made visible once here, and refresh never hides it, only clears or
        // sets its image.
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
        RepTop rep = getData();
        // Tagging the row lets code that only receives the view, such as the click listener,
        // recover the bound item and its position.
        view.setTag(R.id.tag_content, rep);
        view.setTag(R.id.tag_position, getPosition());


        if (rep != null) {
            view.setVisibility(View.VISIBLE);
            String hours = "";

            titleView.setText(rep.getTitle());
            // Any non-negative duration is formatted, so 0 gives "00min", 65 gives "1h05min" and
            // 135 gives "2h15min". A negative value leaves the duration slot empty.
            if(rep.getDuration()>-1) {
                hours = ((rep.getDuration() >= 60) ? (rep.getDuration() / 60) + "h" : "") + ((rep.getDuration() % 60 < 10) ? "0" : "") + (rep.getDuration() % 60) + "min";
            }
            subtitleView.setText(rep.getSubtitle());
            // With category "Film", 65 minutes and 340 views this yields "Film  |  1h05min  |  340
            // vues".
            categoryNameView.setText(rep.getCategoryName() + "  |  " + hours+"  |  "+rep.getNbViews()+" vues");
            // The logo is cleared first, so a null or non-numeric channel id leaves no logo from
            // the previously bound item.
            chaineView.setImageDrawable(null);
            if(rep.getIdPlurimedia() != null){
                try{
                    // A non-numeric id throws here and is ignored, leaving the cleared logo in
                    // place.
                    int chanId = Integer.parseInt(rep.getIdPlurimedia());
                    ImageUtils.setLogo(mContext, chaineView, chanId);
                } catch(NumberFormatException e)
                {}

            }
            // Without an XL thumbnail, the thumbnail view is cleared.
            if (rep.getThumbnails() != null && rep.getThumbnails().getXl() != null)
                ImageUtils.setLogo( mContext, thumbView, rep.getThumbnails().getXl() );
            else
                thumbView.setImageDrawable(null);

        } else view.setVisibility(View.GONE);
    }
}
