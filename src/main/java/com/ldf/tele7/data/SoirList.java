/*
 * Serves lists of Diffusion objects by forwarding to the BDDManager singleton, and returns an
 * empty list whenever that manager is null. The now, live and after lists are queried only while
 * the current time is before the last stored broadcast end. getMListPromo groups its results by
 * input row and keeps the last grouping for getmListSelection.
 */
package com.ldf.tele7.data;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.widget.GlobalAppWidgetProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class SoirList {

	private static SoirList			INSTANCE;

	private List<List<Diffusion>>	mListSelection;

	private SoirList() {
	}

	public static SoirList getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new SoirList();
		}
		return INSTANCE;
	}

	public List<Diffusion> getMListAfter() {
		List<Diffusion> mListAfter = new ArrayList<Diffusion>();
		if (BDDManager.getInstance() != null) {
			Calendar aujourdhui = Calendar.getInstance();
			// Past the end of the stored schedule, the empty list is returned without a query.
			if (aujourdhui.before(BDDManager.getInstance().getFinDiffusion()))
				mListAfter = BDDManager.getInstance().getAfterChaineDiffusion(aujourdhui);
		}
		return mListAfter;
	}

	public List<Diffusion> getMListComp(String aRecherche) {
		return BDDManager.getInstance() != null ? BDDManager.getInstance().getCompRecherche(aRecherche) : new ArrayList<Diffusion>();
	}

	public List<Diffusion> getMListNow() {
		List<Diffusion> mListNow = new ArrayList<Diffusion>();
		if (BDDManager.getInstance() != null) {
			Calendar aujourdhui = Calendar.getInstance();
			if (aujourdhui.before(BDDManager.getInstance().getFinDiffusion()))
				mListNow = BDDManager.getInstance().getNowChaineDiffusion(aujourdhui);
		}
		return mListNow;
	}

	public List<Diffusion> getMListNowLive() {
		List<Diffusion> mListNow = new ArrayList<Diffusion>();
		if (BDDManager.getInstance() != null) {
			Calendar aujourdhui = Calendar.getInstance();
			if (aujourdhui.before(BDDManager.getInstance().getFinDiffusion()))
				mListNow = BDDManager.getInstance().getNowLiveChaineDiffusion(aujourdhui);
		}
		return mListNow;
	}

	public List<Diffusion> getMListPrime1(Calendar aujourdhui) {
		// getMListPrime1, getMListPrime2 and getMListPrime3 differ only in the first argument, 1,
		// 2 or 3, passed to getDiffusionForPrimetime.
		return BDDManager.getInstance() != null ? BDDManager.getInstance().getDiffusionForPrimetime(1, aujourdhui) : new ArrayList<Diffusion>();
	}

	public List<Diffusion> getMListPrime2(Calendar aujourdhui) {
		return BDDManager.getInstance() != null ? BDDManager.getInstance().getDiffusionForPrimetime(2, aujourdhui) : new ArrayList<Diffusion>();

	}

	public List<Diffusion> getMListPrime3(Calendar aujourdhui) {
		return BDDManager.getInstance() != null ? BDDManager.getInstance().getDiffusionForPrimetime(3, aujourdhui) : new ArrayList<Diffusion>();
	}

	public List<Diffusion> getMListPrimeWidget() {
		// Passes first argument 1, with the day given by UtilString.getCalendar().
		return BDDManager.getInstance() != null ? BDDManager.getInstance().getDiffusionForPrimetime(1, UtilString.getCalendar()) : new ArrayList<Diffusion>();
	}

	/**
	 * Flattens all ids into one getDiffusions query, then regroups the results row by row in input
	 * order. For [[5,7],[9]] it returns [[d5,d7],[d9]]; an id missing from the database is
	 * dropped, so if 7 is absent the result is [[d5],[d9]]. The result also replaces
	 * mListSelection, and synchronized keeps two callers from interleaving that update.
	 */
	public synchronized List<List<Diffusion>> getMListPromo(List<List<Integer>> y_id_diffusion) {
		List<List<Diffusion>> mListSelect = new ArrayList<List<Diffusion>>();
		List<Integer> id_diffusions = new ArrayList<Integer>();
		for (List<Integer> list : y_id_diffusion) {
			for (Integer integer : list) {
				id_diffusions.add(integer);
			}
		}
		// With no manager, no rows are built and mListSelection becomes an empty list.
		if (BDDManager.getInstance() != null) {
			List<Diffusion> mListDiffusion = BDDManager.getInstance().getDiffusions(id_diffusions);
			for (List<Integer> list : y_id_diffusion) {
				List<Diffusion> mDiffusions = new ArrayList<Diffusion>();
				for (Integer i : list) {
					for (Diffusion diffusion : mListDiffusion) {
						// A linear scan takes the first diffusion with that id, so each row costs
						// its id count times the result count.
						if (diffusion.getIdDiffusion() == i) {
							mDiffusions.add(diffusion);
							break;
						}
					}
				}
				mListSelect.add(mDiffusions);
			}
		}
		mListSelection = mListSelect;
		return mListSelect;
	}

	public List<Diffusion> getMListPromoGoogleTv(List<List<Integer>> y_id_diffusion) {
		ArrayList<Diffusion> mListTemp = new ArrayList<Diffusion>();
		if (BDDManager.getInstance() != null) {
			// Diffusions that are missing, untitled or have id 0 are skipped before any padding.
			int lineNb = 0;
			for (List<Integer> list : y_id_diffusion) {
				int rowStart = mListTemp.size();
				for (Integer integer : list) {
					Diffusion diff = BDDManager.getInstance().getDiffusion(integer.intValue());
					if (diff != null && diff.getTitre() != null && diff.getIdDiffusion() != 0)
						mListTemp.add(diff);
				}
				// pad every line but the last one to 4 items
				if (lineNb < y_id_diffusion.size() - 1) {
					// Padding counts how many diffusions of the row were kept, and inserts
					// at lineNb * 4 + i, which assumes earlier rows hold exactly 4. For rows
					// [a,b], [c,d,e,f], [g], two blanks go at indices 2 and 3, giving 9 items.
					// Rows of 4 or more get no padding.
					int kept = mListTemp.size() - rowStart;
					for (int i = kept; i < 4; i++) {
						mListTemp.add(lineNb * 4 + i, new Diffusion());
					}
				}
				lineNb++;
			}
		}
		return mListTemp;
	}

	/**
	 * Null until getMListPromo has run.
	 */
	public List<List<Diffusion>> getmListSelection() {
		return mListSelection;
	}

	/**
	 * Delegates to GlobalAppWidgetProvider.refreshListe().
	 */
	public void refresh() {
		GlobalAppWidgetProvider.refreshListe();
	}
}
