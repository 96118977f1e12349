/*
 * Groups the diffusions of one channel for one day, as built by GuideTv. The three references are
 * set once in the constructor and returned as given.
 */
package com.ldf.tele7.data;

import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.dao.mobile.Diffusion;

import java.util.Calendar;
import java.util.List;

public class GuideTvChannelDiffusion {
	
	private final Calendar mDate;
	private final List<Diffusion>	mListDiffusion;
	private final Chaine mChaine;
	
	public GuideTvChannelDiffusion(Calendar date, List<Diffusion> mListDiff, Chaine chaine){
		mDate = date;
		mListDiffusion= mListDiff;
		mChaine= chaine;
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
