/*
 * Lazily created single holder for a list of Diffusion objects that callers set and read back,
 * while single lookups by id skip that list and query BDDManager directly.
 */
package com.ldf.tele7.data.local;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.sqlite.BDDManager;

import java.util.ArrayList;
import java.util.List;

public final class DiffusionList {

    private static DiffusionList instance = null;
    private List<Diffusion> mListDiffusion = new ArrayList<>();

    private DiffusionList() {
    }

    public static DiffusionList getInstance() {

        if (instance == null) {
            instance = new DiffusionList();
        }
        return instance;
    }

    /**
     * Retourne une diffusion
     *
     * @param id_diffusion Identifiant de la diffusion
     * @return diffusion demandée
     */

    public Diffusion getDiffusion(int id_diffusion) {
        // Goes to the database on every call and never consults mListDiffusion, so the result need
        // not be an element of the stored list.
        return BDDManager.getInstance().getDiffusion(id_diffusion);
    }

    public List<Diffusion> getMListDiffusion() {
        return mListDiffusion;
    }

    public void setMListDiffusion(List<Diffusion> mListDiffusion) {
        // Keeps the caller's list reference itself, so later changes the caller makes to that list
        // show through getMListDiffusion.
        this.mListDiffusion = mListDiffusion;
    }
}
