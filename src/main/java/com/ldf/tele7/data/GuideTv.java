/*
 * Caches per-channel, per-day programme lists loaded from BDDManager in a two-level map keyed by
 * Chaine and then Calendar. getChannelDiffusion answers from the cache when both keys hit;
 * otherwise it queries the database and stores the new GuideTvChannelDiffusion.
 */
package com.ldf.tele7.data;

import android.content.Context;

import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.sqlite.BDDManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GuideTv {

	private static GuideTv			INSTANCE;
	private BDDManager				bddManager				= BDDManager.getInstance();
	private static Context			mContext				= null;
	private Map<Calendar, GuideTvChannelDiffusion>	bufferMap;
	private Map<Chaine, Map<Calendar, GuideTvChannelDiffusion>>	mListChannelDiffusion	= new HashMap<Chaine, Map<Calendar, GuideTvChannelDiffusion>>();


	private GuideTv() {
	}

	public static GuideTv getInstance(Context ctx) {
		if (INSTANCE == null) {
			INSTANCE = new GuideTv();
			// Only the context passed on the first call is kept; later arguments are ignored.
			mContext = ctx;
		}
		return INSTANCE;
	}
	
	public GuideTvChannelDiffusion getChannelDiffusion(Chaine channel, Calendar date){
		GuideTvChannelDiffusion mDiff = null;
		bufferMap = mListChannelDiffusion.get(channel);
		if(bufferMap != null && bufferMap.get(date) != null){
			mDiff = bufferMap.get(date);
		}
		else{
			List<Diffusion> mListDiff = bddManager.getDiffusions(channel.getId(), (Calendar)date.clone());
			mDiff = new GuideTvChannelDiffusion((Calendar)date.clone(), mListDiff, channel);
			if(mListChannelDiffusion.get(channel)==null){
				mListChannelDiffusion.put(channel, new HashMap<Calendar, GuideTvChannelDiffusion>());
			}
			// The caller's Calendar itself becomes the key, while clones go to the query and the
			// result, so changing that Calendar afterwards changes a key already in the map.
			mListChannelDiffusion.get(channel).put(date, mDiff);
		}
			
		
		return mDiff;
	}
}
