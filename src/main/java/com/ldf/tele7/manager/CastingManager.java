package com.ldf.tele7.manager;

import android.content.Context;

import com.ldf.tele7.dao.mobile.BandeAnnonce;

import java.util.ArrayList;

public class CastingManager {

	private static CastingManager instance;

	private ArrayList<BandeAnnonce> lecasting = new ArrayList<BandeAnnonce>();
	private static Context mContext;
	
	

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
	
	
	

	public final static String DIR_DATA = "/Android/data/com.ldf.tele7.view";

}
