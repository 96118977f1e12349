/*
 * Builds and fills one news cell in the replay screens. initViewPresenter inflates and sizes the
 * cell and sets the click listener on its root; refresh binds the current RepNews title, published
 * text and image. Unlike the other replay presenters, it keeps no selection state and does not
 * override onNewParams.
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
import com.ldf.tele7.replay.data.RepNews;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.ViewPresenter;

import java.util.Date;

public class NewsReplayPresenter extends ViewPresenter<RepNews> {

    private View view;
    private TextView titleView = null;
    private TextView publishedView = null;
    private ImageView imageView = null;
    /**
     * Reference time captured once in initViewPresenter and passed to getPublishedString, so every
     * refresh of this cell formats against that same instant rather than the current time.
     */
    private Date date;

    private Context mContext;

    private void mapViews(final View v) {
        titleView = (TextView) v.findViewById(R.id.titreView);
        publishedView = (TextView) v.findViewById(R.id.publishedView);
        imageView = (ImageView) v.findViewById(com.lanrovo.R.id.imageView);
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
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.item_getreplaynews, parent, false);

        date = new Date();
        // Same orientation rule as the other replay cells: horizontal lists fit to height,
        // vertical ones to width.
        if(view instanceof SquareRelativeLayout && parent instanceof RecyclerView) {
            RecyclerView.LayoutManager lm = ((RecyclerView) parent).getLayoutManager();

            if(lm instanceof LinearLayoutManager)
                ((SquareRelativeLayout) view).setType(((LinearLayoutManager)lm).getOrientation() == LinearLayoutManager.HORIZONTAL ? SquareRelativeLayout.FitType.HEIGHT : SquareRelativeLayout.FitType.WIDTH);
        }

        mapViews(getView());

        this.mContext = context;
        view.setOnClickListener(mCallback);
    }

    @Override
    public void refresh() {
        // refresh does nothing until initViewPresenter has inflated the view.
        if(view == null)
            return;
        final RepNews news = (RepNews) getData();
        // Written before the null check, so a reused cell drops the previous item's tags.
        view.setTag(R.id.tag_content, news);
        view.setTag(R.id.tag_position, getPosition());
        if(news != null) {
            view.setVisibility(View.VISIBLE);

            titleView.setText(news.getTitre());
            // Any exception while formatting leaves the published line empty instead of failing
            // the bind.
            try{ publishedView.setText(news.getPublishedString(date)); } catch (Exception e){publishedView.setText("");}

            if (news.getImage() != null) {
                ImageUtils.setLogo(mContext, imageView, news.getImage().getNews_full());
                imageView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the image's space, so cells without an image keep the same
                // layout as those with one.
                imageView.setVisibility(View.INVISIBLE);
            }
        } else
            view.setVisibility(View.GONE);
    }

    /* ------------------------------------------------------------------------------------------
     *                                   END Override ViewPresenter
     * ------------------------------------------------------------------------------------------ */
}
