/*
 * Feeds a list view with the audience news items held by a GetAudienceNews, binding each AudNews
 * to a recycled row that shows its title, publication time and an optional image. Each row view
 * keeps its GetAudNewsWrapper in its tag, so view lookups happen once per inflated row. update
 * swaps the source and redraws the list.
 */
package com.ldf.tele7.audience.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ldf.tele7.audience.data.AudNews;
import com.ldf.tele7.audience.methods.GetAudienceNews;
import com.ldf.tele7.audience.wrapper.GetAudNewsWrapper;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;

import java.text.SimpleDateFormat;

public class GetAudNewsAdapter extends BaseAdapter {

    /**
     * Renders publication times as day/month/year, then a dash, then hours, a literal h and
     * minutes.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy - HH'h'mm");
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Holder for the row currently being bound; it is reassigned on every getView call.
     */
    private GetAudNewsWrapper wrapper;
    private GetAudienceNews getAudienceNews;

    public GetAudNewsAdapter(Context context, GetAudienceNews getAudienceNews) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.getAudienceNews = getAudienceNews;
    }

    public int getCount() {
        return getAudienceNews.getAudNews().size();
    }

    public AudNews getItem(int position) {
        return getAudienceNews.getAudNews().get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view != null) {
            // A recycled row already carries the wrapper that was stored in its tag when it was
            // first inflated below.
            wrapper = (GetAudNewsWrapper) view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_getaudiencenews, null);
            view.setTag(wrapper = new GetAudNewsWrapper(view));
        }
        AudNews nRow = (AudNews) getItem(position);
        wrapper.getTitreView().setText(nRow.getTitre());
        try {
            // A null published date makes format throw, and the catch leaves the label blank
            // instead of failing the whole row.
            wrapper.getPublishedView().setText(format.format(nRow.getPublished()));
        } catch (Exception e) {
            wrapper.getPublishedView().setText("");
        }
        if (nRow.getImage() != null) {
            ImageUtils.setLogo(mContext, wrapper.getImageView(), nRow.getImage().getNews_full());
            wrapper.getImageView().setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the image slot's space, so rows without an image
            // keep the same layout.
            wrapper.getImageView().setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public void update(GetAudienceNews getAudienceNews) {
        this.getAudienceNews = getAudienceNews;
        // Makes the list read getCount and getView again against the new source.
        notifyDataSetChanged();
    }
}
