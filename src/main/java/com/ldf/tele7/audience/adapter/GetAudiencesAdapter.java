/*
 * Binds the rows of a GetAudiences result to a sticky-header list. Each Audience row shows a
 * channel logo, title, viewer count and audience share, with the share also drawn as a weighted
 * bar, and all rows sit under a single date header. The isMobile flag, read from DataManager at
 * construction, decides whether a show photo is loaded and whether the header credits the data
 * source. update replaces the source and redraws; getItems returns the broadcast ids in display
 * order.
 */
package com.ldf.tele7.audience.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ldf.tele7.audience.data.Audience;
import com.ldf.tele7.audience.methods.GetAudiences;
import com.ldf.tele7.audience.wrapper.GetAudiencesWrapper;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.DateHeaderWrapper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class GetAudiencesAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private GetAudiencesWrapper wrapper;
    private DateHeaderWrapper dateHeaderWrapper;
    private GetAudiences getAudiences;

    /**
     * Gives the day name, day number and month name in French; the header upper-cases the result.
     */
    private DateFormat formatterView = new SimpleDateFormat("EEEE d MMMM", Locale.FRANCE);

    /**
     * Read once in the constructor, so a later change in DataManager does not reach an existing
     * adapter.
     */
    private boolean isMobile = false;

    public GetAudiencesAdapter(Context context, GetAudiences getAudiences) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.getAudiences = getAudiences;
        this.isMobile = DataManager.getInstance(context).isMobile();
    }

    public int getCount() {
        return getAudiences.getAudience().size();
    }

    public Audience getItem(int position) {
        return getAudiences.getAudience().get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view != null) {
            wrapper = (GetAudiencesWrapper) view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_getaudiences, null);
            view.setTag(wrapper = new GetAudiencesWrapper(view));
        }
        Audience nRow = (Audience) getItem(position);
        ImageUtils.setLogo(mContext, wrapper.getIdChaineView(), nRow.getIdChaine());
        wrapper.getTitleView().setText(nRow.getTitle());
        wrapper.getTelespectateursView().setText(nRow.getTelespectateurs() + " téléspectateurs");
        wrapper.getPDMView().setText(nRow.getPDM() + "%");
        LinearLayout.LayoutParams pdmBarLayoutParams = (LinearLayout.LayoutParams) wrapper.getPDMBarView().getLayoutParams();
        // The share text and the bar split one row's width. With p = PDM/100, the text gets
        // p*(1.8-p) and the bar gets the rest, so the two weights add to 1. For PDM 20 the text
        // weight is 0.2*1.6 = 0.32 and the bar 0.68. For PDM 50 they are 0.65 and 0.35, and at 100
        // they reach 0.8 and 0.2, so small shares are stretched.
        pdmBarLayoutParams.weight = 1f - nRow.getPDM() / 100f * (1.8f - nRow.getPDM() / 100f);
        wrapper.getPDMBarView().setLayoutParams(pdmBarLayoutParams);
        LinearLayout.LayoutParams pdmLayoutParams = (LinearLayout.LayoutParams) wrapper.getPDMView().getLayoutParams();
        pdmLayoutParams.weight = nRow.getPDM() / 100f * (1.8f - nRow.getPDM() / 100f);
        wrapper.getPDMView().setLayoutParams(pdmLayoutParams);
        // Only the non-mobile layout loads the show photo; a missing photos block or detail value
        // hides the view but keeps its space.
        if (!isMobile) {
            if (nRow.getPhotos() != null && nRow.getPhotos().getShow_detail() != null) {
                ImageUtils.setLogo(mContext, wrapper.getPhotoView(), nRow.getPhotos().getShow_detail());
                wrapper.getPhotoView().setVisibility(View.VISIBLE);
            } else {
                wrapper.getPhotoView().setVisibility(View.INVISIBLE);
            }
            // The program view may be absent from the inflated layout, hence the null check; it is
            // hidden on both branches.
            if (wrapper.getProgramView() != null) {
                wrapper.getProgramView().setVisibility(View.GONE);
            }
        } else {
            if (wrapper.getProgramView() != null) {
                wrapper.getProgramView().setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // Every position returns the same id, so the list draws one header for all rows.
        return 1;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A fresh header view is inflated on every call, and convertView is not reused.
        View view = inflater.inflate(R.layout.item_date_header, parent, false);
        dateHeaderWrapper = new DateHeaderWrapper(view);
        view.setTag(wrapper);
        if (getAudiences.getDate() != null) {
            // On mobile the formatted date is followed by the source credit.
            dateHeaderWrapper.getViewSelectionDate().setText(formatterView.format(getAudiences.getDate()).toUpperCase() + (isMobile ? " - Source Médiamétrie" : ""));
            dateHeaderWrapper.getViewSelectionDate().setVisibility(View.VISIBLE);
        } else {
            // With no date the header text is removed entirely rather than left blank.
            dateHeaderWrapper.getViewSelectionDate().setVisibility(View.GONE);
        }
        return view;
    }

    public void update(GetAudiences getAudiences) {
        this.getAudiences = getAudiences;
        notifyDataSetChanged();
    }

    /**
     * Collects the idDiffusion of each row in list order; a row whose id was missing or empty
     * contributes 0, as Audience.parse shows.
     */
    public ArrayList<Integer> getItems() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Audience audience : getAudiences.getAudience()) {
            ids.add(audience.getIdDiffusion());
        }
        return ids;
    }

    public GetAudiences getGetAudiences() {
        return getAudiences;
    }
}
