/*
 * Caches a channel's programme for a given day in a two-level map, keyed first by Chaine and then
 * by Calendar, and loads from BDDManager only on a miss. getChannelDiffusion checks both levels,
 * and on a miss it queries the database, wraps the result in a GuideTvChannelDiffusion and stores
 * it under the caller's calendar. Only the context from the first getInstance call is kept; later
 * contexts are ignored.
 */
package com.ldf.tele7.data.local;

import android.content.Context;

import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.sqlite.BDDManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GuideTv {

    private static GuideTv instance;
    private static Context mContext;
    private BDDManager bddManager = BDDManager.getInstance();
    private Map<Chaine, Map<Calendar, GuideTvChannelDiffusion>> mListChannelDiffusion;
    private Map<Calendar, GuideTvChannelDiffusion> bufferMap;

    private GuideTv(){
        mListChannelDiffusion = new HashMap<>();
    }

    public static GuideTv getInstance(Context context) {
        if (instance == null) {
            instance = new GuideTv();
            mContext = context;
        }
        return instance;
    }

    public GuideTvChannelDiffusion getChannelDiffusion(Chaine chaine, Calendar calendar){
        bufferMap = mListChannelDiffusion.get(chaine);
        GuideTvChannelDiffusion channelDiffusion;
        // A hit needs both the channel entry and an entry equal to this Calendar; Calendar.equals
        // compares the time in milliseconds and the settings, so calendars a millisecond apart
        // miss.
        if (bufferMap != null && bufferMap.get(calendar) != null){
            channelDiffusion = bufferMap.get(calendar);
        } else {
            // The clones keep the database query and the stored object apart from the caller's
            // calendar, which itself becomes the map key below.
            List<Diffusion> tempList = bddManager.getDiffusions(chaine.getId(), (Calendar) calendar.clone());
            channelDiffusion = new GuideTvChannelDiffusion((Calendar) calendar.clone(), tempList, chaine);
            // Creates the per-channel map on the first miss for that channel.
            if (mListChannelDiffusion.get(chaine) == null){
                mListChannelDiffusion.put(chaine, new HashMap<Calendar, GuideTvChannelDiffusion>());
            }
            mListChannelDiffusion.get(chaine).put(calendar, channelDiffusion);
        }
        return channelDiffusion;
    }



}
