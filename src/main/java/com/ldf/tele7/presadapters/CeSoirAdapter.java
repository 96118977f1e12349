/*
 * Recycler adapter for Diffusion items rendered by CeSoirPresenter. When the "showImage" boolean
 * in the "main" preferences is true, it prefetches each emission photo as a 16:9 crop that is 85
 * dp high. Prefetching happens at construction, on refreshData for the new list, and on
 * refreshImagesVisibilities for the last refreshed list. Emissions whose photo is an empty string
 * are skipped every time.
 */
package com.ldf.tele7.presadapters;

import android.content.Context;
import android.view.View;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.presenters.CeSoirPresenter;
import com.ldf.tele7.utils.ImageUtils;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CeSoirAdapter extends GenericRecyclerAdapter<Diffusion> {
    private final Context mContext;
    /**
     * Set only by refreshData. It stays null after construction, so refreshImagesVisibilities
     * prefetches nothing until the first refresh.
     */
    private List<Diffusion> mChaines;
    private boolean showImage;
    /**
     * Crop height in pixels. The crop width is height * 1.777, truncated to an int.
     */
    private int height = 0;

    public CeSoirAdapter(Context context, List<Diffusion> objects, View.OnClickListener lst) {
        super(context, objects, CeSoirPresenter.class, lst);
        mContext = context;

        // height is set here whatever the preference, so later prefetches have a size.
        height = DataManager.convertDipToPixel(85);
        // The preference defaults to false, so nothing is prefetched unless it has been turned on.
        if (UtilString.getBooleanPrefs(mContext, "main", "showImage", false)){
            for (Diffusion diff : objects)
                if (!"".equals(diff.getEmission().getPhoto())) {
                    // The same 16:9 crop as CeSoirPresenter's, e.g. a height of 255 px gives
                    // 453 x 255.
                    String sURLImage = DataManager.getCropURLEmission(diff.getEmission().getPhoto(), (int)(height*1.777f), height);
                    ImageUtils.prefetchImage(mContext, sURLImage);
                }
        }

    }


    /**
     * Lists one channel id per current item, in item order, with duplicates kept.
     */
    public ArrayList<Integer> getChaines() {
        ArrayList<Integer> chaines = new ArrayList<>();

        for (Diffusion d : getItems())
            chaines.add(d.getIdchaine());

        return chaines;
    }

    /**
     * Lists diffusion ids in the same order as the items.
     */
    public ArrayList<Integer> getItemsIds() {
        ArrayList<Integer> ids = new ArrayList<>();

        for (Diffusion d : getItems())
            ids.add(d.getIdDiffusion());

        return ids;
    }

    /**
     * Stores the list so image refreshes can reuse it, swaps the items, and requests prefetches
     * before the redraw.
     */
    public void refreshData(List<Diffusion> chaines) {
        mChaines = chaines;
        super.setItems(chaines);
        if (UtilString.getBooleanPrefs(mContext, "main", "showImage", false)){
            for (Diffusion diff : chaines)
                if (!"".equals(diff.getEmission().getPhoto())) {
                    String sURLImage = DataManager.getCropURLEmission(diff.getEmission().getPhoto(), (int)(height*1.777f), height);
                    ImageUtils.prefetchImage(mContext, sURLImage);
                }
        }

        notifyDataSetChanged();
    }

    /**
     * Redraws every row whatever the preference says. Prefetching runs first only when the
     * preference is on and refreshData has already supplied a list.
     */
    public void refreshImagesVisibilities() {
        if (UtilString.getBooleanPrefs(mContext, "main", "showImage", false)){
            if (mChaines != null){
                for (Diffusion diff : mChaines)
                    if (!"".equals(diff.getEmission().getPhoto())) {
                        String sURLImage = DataManager.getCropURLEmission(diff.getEmission().getPhoto(), (int)(height*1.777f), height);
                        ImageUtils.prefetchImage(mContext, sURLImage);
                    }
            }

        }

        notifyDataSetChanged();
    }

}
