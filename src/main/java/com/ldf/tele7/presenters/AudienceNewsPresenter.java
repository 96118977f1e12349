/*
 * Binds one audience news item (an AudNews) to an item_getaudiencenews row. initViewPresenter
 * inflates the row, caches the title, publication date and image views, and sets the click
 * listener. refresh then shows the title, the formatted publication time and, when there is one,
 * the image. The DataManager is static, so it is obtained once by the first instance and shared.
 */
package com.ldf.tele7.presenters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.tele7.audience.data.AudNews;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.melvivan.rvgenadapter.ViewPresenter;

import java.text.SimpleDateFormat;

public class AudienceNewsPresenter extends ViewPresenter<AudNews> {

    private View view;
    /**
     * One formatter shared by all rows. The quoted 'h' is a literal letter, and HH is the 24-hour
     * clock hour, from 00 to 23.
     */
    private static final SimpleDateFormat format
            = new SimpleDateFormat("dd/MM/yyyy - HH'h'mm");

    private ImageView mImageView;
    private TextView mViewTitre;
    private TextView mPublishedView;

    private Context mContext;

    private static DataManager dataManager;

    private void mapViews(View root) {

        mViewTitre = (TextView) root.findViewById(R.id.titreView);
        mPublishedView = (TextView) root.findViewById(R.id.publishedView);
        mImageView = (ImageView) root.findViewById(com.lanrovo.R.id.imageView);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void initViewPresenter(Context context, ViewGroup parentViewGroup, Bundle bundle, View.OnClickListener clickListener) {
        // attachToRoot is false: the parent gives layout parameters, and the caller attaches the
        // row.
        view = LayoutInflater.from(context).inflate(R.layout.item_getaudiencenews, parentViewGroup, false);
        mapViews(getView());
        this.mContext = context;
        if (dataManager == null) dataManager = DataManager.getInstance(context);
        getView().setOnClickListener(clickListener);
    }

    @Override
    public void refresh() {
        if (view == null) return;

        AudNews news = getData();
        // The tags let the click listener read the bound news item and its position, and they are
        // rewritten on each bind.
        view.setTag(R.id.tag_content, news);
        view.setTag(R.id.tag_position, getPosition());

        if (news != null) {
            view.setVisibility(View.VISIBLE);
            mViewTitre.setText(news.getTitre());
            // Any exception while formatting the published value leaves the date blank instead of
            // failing the whole row.
            try {
                mPublishedView.setText(format.format(news.getPublished()));
            } catch (Exception e) {
                mPublishedView.setText("");
            }
            // Without an image, the view becomes INVISIBLE rather than GONE, so it keeps its space
            // and the row layout does not shift.
            if (news.getImage() != null) {
                ImageUtils.setLogo(mContext, mImageView, news.getImage().getNews_full());
                mImageView.setVisibility(View.VISIBLE);
            } else {
                mImageView.setVisibility(View.INVISIBLE);
            }
        } else
            view.setVisibility(View.GONE);
    }
}
