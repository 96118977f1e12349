/*
 * Shows up to three of a broadcast's related news as cards in a RecyclerView. Each card binds
 * date, title and image from the Diffusion's related-news list. A click adds a NewsDetailsFragment
 * for that news id to the back stack of the hosting PagerActivity, then calls requestFadeToolbar
 * on its toolbar interface. The context passed in must be a PagerActivity, since the click handler
 * casts it.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.NewsDetailsFragment;
import com.ldf.tele7.view.PagerActivity;
import com.ldf.tele7.view.R;

/**
 * Adapter for the top three news of a given show.
 */
public class RelatedNewsAdapter extends RecyclerView.Adapter<RelatedNewsAdapter.ViewHolder> {

    private final Context mContext;
    private final Diffusion mDiffusion;

    public RelatedNewsAdapter(Context context, Diffusion diffusion) {
        mContext = context;
        mDiffusion = diffusion;
    }

    /**
     * Caps the count at three: five related news give 3 cards, two give 2.
     */
    @Override
    public int getItemCount() {
        if (mDiffusion.getRelatedNews().size() >= 3) {
            return 3;
        } else {
            return mDiffusion.getRelatedNews().size();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mDate.setText(mDiffusion.getRelatedNews().get(position).getDate());
        holder.mTitle.setText(mDiffusion.getRelatedNews().get(position).getTitle());
        // The image is loaded from the news media URL, with a placeholder drawable passed
        // alongside.
        ImageUtils.loadCallBackImage(mContext, holder.mImage, mDiffusion.getRelatedNews().get(position).getMediaUrl(), R.drawable.placeholder_288);

        // The listener is replaced on each bind and uses the bound position. The fragment receives
        // a News built from the related news id alone.
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsDetailsFragment news_fragment = new NewsDetailsFragment()
                        .setNews(new News(mDiffusion.getRelatedNews().get(position).getId()), Boolean.FALSE, null, null, null);

                ((PagerActivity)mContext).getSupportFragmentManager()
                        .beginTransaction().add(R.id.news_fragment_container, news_fragment, "useless")
                        .addToBackStack(null)
                        .commit();
                ((PagerActivity)mContext).getToolBarProgrammeInterface().requestFadeToolbar(Integer.MIN_VALUE);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.relatednews_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Looks up the card's four views once, so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private CardView mContainer;
        private ImageView mImage;
        private TextView mDate;
        private TextView mTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mContainer = (CardView) itemView.findViewById(R.id.news_item_container);
            mImage = (ImageView) itemView.findViewById(R.id.news_photo);
            mDate = (TextView) itemView.findViewById(R.id.news_date);
            mTitle = (TextView) itemView.findViewById(R.id.news_title);
        }
    }
}
