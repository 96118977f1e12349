/*
 * Pairs one channel and one date with the diffusions loaded for them, as built by GuideTv on a
 * cache miss. The fields are final, but the calendar and list are the very objects passed in, so
 * outside changes to them show through the getters.
 */
package com.ldf.tele7.data.local;

import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.dao.mobile.Diffusion;

import java.util.Calendar;
import java.util.List;

public class GuideTvChannelDiffusion {

    private final Chaine mChaine;
    private final Calendar mDate;
    private final List<Diffusion> mListDiffusion;

    public GuideTvChannelDiffusion(Calendar date, List<Diffusion> tempList, Chaine chaine) {
        this.mDate = date;
        this.mListDiffusion = tempList;
        this.mChaine = chaine;
    }

    public Chaine getMChaine() {
        return mChaine;
    }

    public Calendar getMDate() {
        return mDate;
    }

    public List<Diffusion> getMListDiffusion() {
        return mListDiffusion;
    }
}
