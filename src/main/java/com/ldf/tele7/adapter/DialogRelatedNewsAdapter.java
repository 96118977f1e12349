/*
 * Shows related news articles inside an alert dialog, each as a card with an image, a title and a
 * date, and opens the tapped article in the hosting PagerActivity. A tap builds a
 * NewsDetailsFragment from a News carrying only the related article's id and adds it to the news
 * fragment container on the back stack. It then asks the activity's toolbar interface to fade and
 * dismisses the dialog. The click path casts the context to PagerActivity with no type check, so
 * the adapter must be created with that activity as its context.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.dao.mobile.RelatedNews;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.NewsDetailsFragment;
import com.ldf.tele7.view.PagerActivity;
import com.ldf.tele7.view.R;

import java.util.ArrayList;

public class DialogRelatedNewsAdapter extends RecyclerView.Adapter<DialogRelatedNewsAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<RelatedNews> mRelatedNewses;
    private final AlertDialog mAlerDialog;

    public DialogRelatedNewsAdapter(final Context context, final ArrayList<RelatedNews>
            relatedNewses, final AlertDialog alertDialog) {
        mContext = context;
        mRelatedNewses = relatedNewses;
        mAlerDialog = alertDialog;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .relatednews_item, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // This is captured as final, so this bind's click listener opens the article shown in this
        // row.
        final RelatedNews relatedNews = mRelatedNewses.get(position);
        ImageUtils.loadCallBackImage(mContext, holder.mImage, relatedNews.getMediaUrl());
        holder.mTitle.setText(relatedNews.getTitle());
        holder.mDate.setText(relatedNews.getDate());
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail fragment receives a News built from the id alone, so the title, date
                // and image shown in the row are not passed along.
                NewsDetailsFragment details = new NewsDetailsFragment().setNews(new News(relatedNews.getId()), false, null, null, null);
                ((PagerActivity) mContext).getSupportFragmentManager().beginTransaction()
                        .add(R.id.news_fragment_container, details, "useless")
                        .addToBackStack(null)
                        .commit();
                ((PagerActivity) mContext).getToolBarProgrammeInterface()
                        .requestFadeToolbar(Integer.MIN_VALUE);
                // The dialog is closed last, after the fragment transaction is committed and the
                // toolbar request is sent.
                mAlerDialog.dismiss();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the list reference passed to the constructor.
        return mRelatedNewses.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CardView mContainer;
        ImageView mImage;
        TextView mTitle;
        TextView mDate;

        public ViewHolder(View convertView) {
            super(convertView);
            mContainer = (CardView) convertView.findViewById(R.id.news_item_container);
            mImage = (ImageView) convertView.findViewById(R.id.news_photo);
            mTitle = (TextView) convertView.findViewById(R.id.news_title);
            mDate = (TextView) convertView.findViewById(R.id.news_date);
        }
    }
}
