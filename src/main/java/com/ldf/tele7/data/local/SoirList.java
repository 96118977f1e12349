/*
 * Singleton front over BDDManager that returns lists of diffusions for the current moment,
 * prime-time slots, searches and promotional selections. Each query method checks
 * BDDManager.getInstance() for null and falls back to an empty list. The time-based methods also
 * return an empty list once the current time is no longer before the database's getFinDiffusion().
 * getMListPromo stores its grouped result so that getmListSelection can return it later.
 */
package com.ldf.tele7.data.local;

import android.util.Log;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.widget.GlobalAppWidgetProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class SoirList {

    private static final String TAG = "SoirList";

    private static SoirList instance = null;
    private List<List<Diffusion>> mListSelection;

    private SoirList() {

    }

    public static SoirList getInstance() {

        if (instance == null) {
            instance = new SoirList();
        }
        return instance;
    }

    public List<Diffusion> getMListAfter() {
        if (BDDManager.getInstance() != null) {
            Calendar date = Calendar.getInstance();
            // Queries only while now precedes the last diffusion end, and passes a clone so the
            // query cannot shift the local date.
            if (date.before(BDDManager.getInstance().getFinDiffusion())) {
                return BDDManager.getInstance().getAfterChaineDiffusion((Calendar) date.clone());
            } else {
                return new ArrayList<Diffusion>();
            }
        } else {
            return new ArrayList<Diffusion>();
        }
    }

    public List<Diffusion> getMListComp(String recherche) {
        if (BDDManager.getInstance() != null) {
            return BDDManager.getInstance().getCompRecherche(recherche);
        } else {
            return new ArrayList<Diffusion>();
        }
    }

    public List<Diffusion> getMListNow() {
        if (BDDManager.getInstance() != null) {
            Calendar date = Calendar.getInstance();
            if (date.before(BDDManager.getInstance().getFinDiffusion())) {
                Log.d(TAG, "getMListNow: date --> " + UtilString.getDateForSql((Calendar) date.clone()));
                return BDDManager.getInstance().getNowChaineDiffusion((Calendar) date.clone());
            } else {
                return new ArrayList<Diffusion>();
            }

        } else {
            return new ArrayList<Diffusion>();
        }
    }

    public List<Diffusion> getMListNowLive() {
        if (BDDManager.getInstance() != null) {
            Calendar date = Calendar.getInstance();
            if (date.before(BDDManager.getInstance().getFinDiffusion())) {
                // Unlike the other time-based queries, this passes date itself rather than a
                // clone.
                return BDDManager.getInstance().getNowLiveChaineDiffusion(date);
            } else {
                return new ArrayList<Diffusion>();
            }

        } else {
            return new ArrayList<Diffusion>();
        }

    }

    public List<Diffusion> getMListPrime1(Calendar date) {
        if (BDDManager.getInstance() != null) {
            // The first argument selects the prime-time part: 1 here, and 2 and 3 in the next two
            // methods.
            return BDDManager.getInstance().getDiffusionForPrimetime(1, date);
        } else {
            return new ArrayList<Diffusion>();
        }
    }

    public List<Diffusion> getMListPrime2(Calendar date) {
        if (BDDManager.getInstance() != null) {
            return BDDManager.getInstance().getDiffusionForPrimetime(2, date);
        } else {
            return new ArrayList<Diffusion>();
        }

    }

    public List<Diffusion> getMListPrime3(Calendar date) {
        if (BDDManager.getInstance() != null) {
            return BDDManager.getInstance().getDiffusionForPrimetime(3, date);
        } else {
            return new ArrayList<Diffusion>();
        }

    }

    public List<Diffusion> getMListPrimeWidget() {
        if (BDDManager.getInstance() != null) {
            // Same query as getMListPrime1, but for the calendar from UtilString.getCalendar()
            // instead of one supplied by the caller.
            return BDDManager.getInstance().getDiffusionForPrimetime(1, UtilString.getCalendar());
        } else {
            return new ArrayList<Diffusion>();
        }

    }

    public synchronized List<List<Diffusion>> getMListPromo(List<List<Integer>> promo) {
        List<List<Diffusion>> result = new ArrayList<>();
        List<Integer> listeIds = new ArrayList<>();

        // Flattens every group into one id list so the database is queried only once for the whole
        // selection.
        for (List<Integer> promoItem : promo) {
            for (Integer idDiff : promoItem) {
                listeIds.add(idDiff);
            }
        }

        // Without BDDManager, result stays empty and mListSelection is still overwritten with that
        // empty list.
        if (BDDManager.getInstance() != null) {
            List<Diffusion> listeDiffusions = BDDManager.getInstance().getDiffusions(listeIds);
            for (List<Integer> promoItems : promo) {
                List<Diffusion> diffusionsItem = new ArrayList<>();
                for (Integer idDiff : promoItems) {
                    // Each id takes the first diffusion with a matching id, and ids not found are
                    // skipped, so a group can come back shorter or empty. For example, group [5,
                    // 9] with only 5 found gives [diffusion 5].
                    for (Diffusion diff : listeDiffusions) {
                        if (diff.getIdDiffusion() == idDiff) {
                            diffusionsItem.add(diff);
                            break;
                        }
                    }
                }
                result.add(diffusionsItem);
            }
        }
        mListSelection = result;
        return result;
    }

    public List<Diffusion> getMListPromoGoogleTv(List<List<Integer>> promo) {
        List<Diffusion> result = new ArrayList<>();

        if (BDDManager.getInstance() != null) {
            int i = 0;
            for (List<Integer> groupItem : promo) {
                for (Integer idDiff : groupItem) {
                    // Looks up each id separately and drops entries that are null, have no title
                    // or have id 0.
                    Diffusion d = BDDManager.getInstance().getDiffusion(idDiff);
                    if (d != null && d.getTitre() != null && d.getIdDiffusion() != 0) {
                        result.add(d);
                    }
                }
                // Pad every group except the last one up to 4 entries
                if (i < (promo.size() - 1)) {
                    // j counts the entries group i added, taking earlier groups to fill exactly 4
                    // slots each, and empty Diffusions are inserted after them. Example: i = 1 and
                    // result holds 4 + 2 entries, so j = 2 and placeholders go in at indices 6 and
                    // 7. A group with 4 or more entries gets no padding.
                    int j = result.size() - (i * 4);
                    while (j < 4) {
                        result.add((i * 4) + j, new Diffusion());
                        j++;
                    }
                }
                i++;
            }
        }
        return result;
    }

    public List<List<Diffusion>> getmListSelection() {
        // Null until getMListPromo has run at least once.
        return mListSelection;
    }

    public void refresh() {
        // Delegates entirely to GlobalAppWidgetProvider.refreshListe() and changes no state held
        // here.
        GlobalAppWidgetProvider.refreshListe();
    }
}
