/*
 * Recycler adapter for one channel's Diffusion schedule that scrolls its RecyclerView to a chosen
 * broadcast. The presenter class is chosen once at construction according to screen size.
 * changeHeure finds the target item with findPosition and maps it through the MoPub wrapping
 * adapter when one is set, so inserted ad rows are counted. It then scrolls there with a 20 px
 * offset. setMasterAdapter must be called before changeHeure for that mapping to apply.
 */
package com.ldf.tele7.presadapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.presenters.ChaineGTVPresenter;
import com.ldf.tele7.presenters.ChaineGTVXLPresenter;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;
import com.mopub.nativeads.MoPubRecyclerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ChaineGTVAdapter extends GenericRecyclerAdapter<Diffusion> {

    private final RecyclerView recyclerView;
    /**
     * Stays null until setMasterAdapter is called; while null, raw item positions are used
     * unchanged.
     */
    private MoPubRecyclerAdapter masterAdapter;

    public ChaineGTVAdapter(Context context, RecyclerView recyclerView, List<Diffusion> objects, View.OnClickListener lst) {
        super(context, objects, DataManager.getInstance(context).isXLarge() ? ChaineGTVXLPresenter.class : ChaineGTVPresenter.class, lst);

        this.recyclerView = recyclerView;
    }

    /**
     * Lists diffusion ids in item order.
     */
    public ArrayList<Integer> getItemsId() {
        ArrayList<Integer> ids = new ArrayList<>();

        for (Diffusion d : getItems())
            ids.add(d.getIdDiffusion());

        return ids;
    }

    /**
     * With no time given, picks the evening start in Paris time. The first prime-time item at
     * 19:00 or later wins at once; otherwise the first item at 20:00 or later; otherwise 0.
     * Example: 18:00, 20:30, then 21:00 prime gives 2, and gives 1 if that 21:00 item is not prime
     * time.
     */
    private int findPosition(Calendar cal) {
        int bestPosition = 0;
        int pos = 0;
        boolean foundTime = false;

        if (cal == null) {
            TimeZone timeZone = TimeZone.getTimeZone("Europe/Paris");

            for (Diffusion diffusion : getItems()) {
                // Cloned so that setting the time zone does not change the item's own Calendar.
                Calendar calClone = (Calendar) diffusion.getDatediffusion().clone();
                calClone.setTimeZone(timeZone);

                int hour = calClone.get(Calendar.HOUR_OF_DAY);

                if (diffusion.getPrimetime() == 1 && hour >= 19) {
                    // break on prime time, we found the best position
                    bestPosition = pos;
                    break;
                }

                // Set the position if 20:00
                if (!foundTime && hour >= 20) {
                    bestPosition = pos;
                    foundTime = true;
                }

                pos++;
            }

        } else {

            for (Diffusion diffusion : getItems()) {
                Calendar calClone = (Calendar) diffusion.getDatediffusion().clone();

                // the diffusion just before the first one starting after the given time
                if (calClone.after(cal)) {
                    // This is the last item starting at or before cal. E.g. 20:00, 21:00, 22:00
                    // with cal 21:30 gives 1. It is 0 when the first item already starts after
                    // cal.
                    return Math.max(pos - 1, 0);
                }

                pos++;
            }

            // Reached only when no item starts after cal, so the last item is chosen. On an empty
            // list this value is -1.
            bestPosition = getItemCount() - 1;
        }

        return bestPosition;
    }

    /**
     * Pass null to jump to the evening default, or pass a time to jump to the item airing at that
     * time.
     */
    public void changeHeure(Calendar cal) {
        int bestPosition;

        // Ad rows inserted by the wrapper shift the visible positions, so the raw index has to be
        // adjusted.
        if (masterAdapter != null)
            bestPosition = masterAdapter.getAdjustedPosition(findPosition(cal));

        else
            bestPosition = findPosition(cal);

        if (recyclerView != null) {
            // The cast requires the RecyclerView to use a LinearLayoutManager.
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            llm.scrollToPositionWithOffset(bestPosition, 20);
        }
    }

    public void setMasterAdapter(MoPubRecyclerAdapter masterAdapter) {
        this.masterAdapter = masterAdapter;
    }
}
