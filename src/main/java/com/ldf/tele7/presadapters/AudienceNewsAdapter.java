/*
 * Recycler adapter that shows the AudNews list of a GetAudienceNews result through
 * AudienceNewsPresenter.
 */
package com.ldf.tele7.presadapters;

import android.content.Context;
import android.view.View;

import com.ldf.tele7.audience.data.AudNews;
import com.ldf.tele7.audience.methods.GetAudienceNews;
import com.ldf.tele7.presenters.AudienceNewsPresenter;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;

public class AudienceNewsAdapter extends GenericRecyclerAdapter<AudNews> {
    private GetAudienceNews audNews;
    private Context mContext;

    public AudienceNewsAdapter(Context context, GetAudienceNews com, View.OnClickListener lst) {
        super(context, com.getAudNews(), AudienceNewsPresenter.class, lst);

        audNews = com;
    }

    /**
     * Replaces the displayed list with the new result's news, dropping the previous items, then
     * redraws every row.
     */
    public void update(GetAudienceNews com) {
        audNews = com;

        setItems(com.getAudNews());
        notifyDataSetChanged();
    }
}
