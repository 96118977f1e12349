package com.ldf.tele7.manager;

import android.content.Context;
import android.content.Intent;

import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.sqlite.BDDManager;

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

	/**
	 * Looks the diffusion up again, in the background, in the guide's days that are open now (no
	 * address of this version serves one diffusion), keeps it for getDiffusion and tells the page:
	 * "RefreshEmission-" + idDiffusion, or "RefreshEmissionFailed-" + idDiffusion.
	 */
	public void launchDiffusionGetting(String idEmission, final String idDiffusion) {
		final Context context = mContext.getApplicationContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Diffusion found = BDDManager.getInstance().getDiffusion(Integer.parseInt(idDiffusion));
				if (found != null) {
					diffusion = found;
				}
				context.sendBroadcast(new Intent((found != null ? "RefreshEmission-" : "RefreshEmissionFailed-") + idDiffusion));
			}
		}).start();
	}

}
