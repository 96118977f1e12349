package com.ldf.tele7.manager;

import android.content.Context;

import com.ldf.tele7.dao.mobile.Diffusion;

public class EmissionManager {

	private static EmissionManager instance;

	private Diffusion diffusion;
	private static Context mContext;

	public static EmissionManager getInstance(Context context) {
		mContext = context;
		if(instance==null){
			instance = new EmissionManager();
		}
		return instance;
	}

	public final static String DIR_DATA = "/Android/data/com.ldf.tele7.view";

	/**
	 * Holds a single Diffusion; asking for a different id replaces it with a new empty one.
	 */
	public Diffusion getDiffusion(int idDiffusion) {
		if (diffusion != null && idDiffusion == diffusion.getIdDiffusion()) {
			return diffusion;
		}
		return diffusion=new Diffusion();
	}

}
