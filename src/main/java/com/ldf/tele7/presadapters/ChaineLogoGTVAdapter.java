/*
 * Recycler adapter for channel logos drawn by ChaineLogoGTVPresenter. The selected index is passed
 * under "selection" in the parameters Bundle and starts at 0.
 */
package com.ldf.tele7.presadapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.presenters.ChaineLogoGTVPresenter;
import com.melvivan.rvgenadapter.GenericRecyclerAdapter;

import java.util.List;

public class ChaineLogoGTVAdapter extends GenericRecyclerAdapter<Chaine> {

    public ChaineLogoGTVAdapter(Context context, List<Chaine> objects, View.OnClickListener lst) {
        super(context, objects, ChaineLogoGTVPresenter.class, lst);

        Bundle bundle = new Bundle();
        bundle.putInt("selection", 0);
        setParams(bundle);
    }

    /**
     * Replaces the parameters Bundle with the new index. No redraw is requested in this method.
     */
    public void setSelection(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("selection", index);
        setParams(bundle);
    }

}
