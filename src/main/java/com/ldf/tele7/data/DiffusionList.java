/*
 * Lazily created single holder for a list of Diffusion objects that callers store and read back
 * through the setter and getter. Single lookups by id skip the list and query BDDManager directly.
 */
package com.ldf.tele7.data;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.sqlite.BDDManager;

import java.util.ArrayList;
import java.util.List;

public final class DiffusionList {

	private static DiffusionList INSTANCE;
	private List<Diffusion> mListDiffusion = new ArrayList<Diffusion>();

	private DiffusionList() {
	}

	public static DiffusionList getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new DiffusionList();
		}
		return INSTANCE;
	}
	
	public Diffusion getDiffusion(int id_diffusion){
		return BDDManager.getInstance().getDiffusion(id_diffusion);
	}

	public List<Diffusion> getMListDiffusion() {
		return mListDiffusion;
	}

	public void setMListDiffusion(List<Diffusion> mListDiffusion) {
		this.mListDiffusion = mListDiffusion;
	}
}
