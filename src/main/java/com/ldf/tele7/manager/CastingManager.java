package com.ldf.tele7.manager;

import android.content.Context;
import android.content.Intent;

import com.ldf.conf.DataURL;
import com.ldf.tele7.dao.Casting;
import com.ldf.tele7.dao.mobile.BandeAnnonce;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CastingManager {

	private static CastingManager instance;

	private ArrayList<BandeAnnonce> lecasting = new ArrayList<BandeAnnonce>();
	private static Context mContext;

	/** The castings fetched, by programme (emission) id. */
	private final Map<String, Casting> castings = new ConcurrentHashMap<>();

	/**
	 * Each call replaces the shared static context; the single instance is created lazily on the
	 * first call.
	 */
	public static CastingManager getInstance(Context context) {
		mContext = context;
		if(instance==null){
			instance = new CastingManager();
		}
		return instance;
	}
	
	/** Forgets the castings fetched for earlier pages. */
	public void resetCasting() {
		castings.clear();
	}

	public Casting getLeCasting(String idEmission) {
		return castings.get(idEmission);
	}

	/**
	 * Fetches the broadcast's item (DataURL.URL_CASTING) in the background and keeps its casting
	 * under the programme's id, then tells the page: "Casting-" + idDiffusion, or
	 * "CastingErr-" + idDiffusion when no item came.
	 */
	public void getCastingInfo(final String idDiffusion, final String idEmission) {
		final Context context = mContext.getApplicationContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject json = ApiManager.callAPI(DataURL.URL_CASTING.replace("__DIFFUSIONID__", idDiffusion).replace("__PROGRAMMEID__", idEmission));
				JSONObject item = json != null ? json.optJSONObject("r") : null;
				if (item != null) {
					castings.put(idEmission, new Casting(item, idDiffusion, idEmission));
				}
				context.sendBroadcast(new Intent((item != null ? "Casting-" : "CastingErr-") + idDiffusion));
			}
		}).start();
	}

	public final static String DIR_DATA = "/Android/data/com.ldf.tele7.view";

}
