/*
 * Keeps one shared, in-memory list of dossiers and loads the list, a dossier's details and its
 * candidates in two stages. Whatever is in memory or in the disk cache is parsed and announced on
 * the calling thread. Then a background Runnable fetches the same data through ApiManager, parses
 * it into the shared models, rewrites the cache file and sends a local broadcast for success or
 * failure. One request can therefore raise the same notice twice. Candidates live inside their
 * dossier, so its details must load first.
 */
package com.ldf.tele7.manager;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ldf.conf.DataURL;
import com.ldf.tele7.dao.mobile.Dossier;
import com.ldf.tele7.dao.mobile.DossierCandidat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DossiersManager {
	private Context mContext;
	private static DossiersManager instance;
	public final static String NOTIF_CANDIDAT_SEL = "notif_candidat_sel";
	/**
	 * Dossier actions ending in a dash get the dossier id appended, but the candidate actions are
	 * sent bare and carry the candidate id as the "id" extra.
	 */
	public final static String NOTIF_CANDIDAT_UPDATE = "notif_candidat_update-";
	public final static String NOTIF_CANDIDAT_UPDATE_ERROR = "notif_candidat_update_error-";
	public final static String NOTIF_DOSSIERS_LIST = "notif_dossiers_list";
	public final static String NOTIF_DOSSIERS_LIST_ERROR = "notif_dossiers_list_error";
	public final static String NOTIF_DOSSIERS_UPDATE = "notif_dossiers_update-";
	public final static String NOTIF_DOSSIERS_UPDATE_ERROR = "notif_dossiers_update_error-";
	/**
	 * Read and replaced under this object's lock in the synchronized methods; parseListDossiers
	 * swaps in a whole new list rather than editing this one.
	 */
	private List<Dossier> listDossiers = null;
	private LocalBroadcastManager broadcastManager;

	private DossiersManager(Context context) {
		listDossiers = new ArrayList<Dossier>();
		mContext = context;
		broadcastManager = LocalBroadcastManager.getInstance(context);
	}

	/**
	 * Only the first caller's context is kept; later contexts passed here are ignored.
	 */
	public static DossiersManager getInstance(Context mContext) {
		if (instance == null) {
			instance = new DossiersManager(mContext);
		}
		return instance;
	}

	/**
	 * Returns null when no candidate of the dossier matches idCandidat.
	 */
	public DossierCandidat getCandidat(String idDossier, String idCandidat) {
		Dossier dossier = getDossier(idDossier);
		for (DossierCandidat cand : dossier.getCandidatsList()) {
			if (cand.getId().equals(idCandidat)) {
				return cand;
			}
		}
		return null;
	}

	/**
	 * Never returns null: an unknown id gets a new, empty Dossier appended to the list, so later
	 * parses update that same object.
	 */
	public synchronized Dossier getDossier(String idDossier) {
		for (Dossier dossier : listDossiers) {
			if (idDossier.equals(dossier.getID())) {
				return dossier;
			}
		}
		Dossier dossier = new Dossier(idDossier);
		listDossiers.add(dossier);
		return dossier;
	}

	public synchronized List<Dossier> getListDossiers() {
		// A copy, so callers can iterate while a background parse replaces the list.
		return new ArrayList<Dossier>(listDossiers);
	}

	public final static String DIR_DATA = "/Android/data/com.ldf.tele7.view";

	public void lauchCandidatGetting(String idDossier, String idCandidat) {
		Dossier dossier = getDossier(idDossier);
		// Candidates load only once the dossier's own details are updated; otherwise nothing is
		// read, fetched or announced.
		if (dossier == null || !dossier.isUpdated()) {
			return;
		}
		JSONObject json = CacheManager.loadCache(DIR_DATA + "/Dossiers/Candidats", idCandidat);
		// A cached candidate is applied and announced with fromCache true before the network task
		// runs; that task's notice carries fromCache false.
		if (json != null) {
			parseUpdateCandidat(idDossier, idCandidat, json);
			broadcastManager.sendBroadcast(new Intent(NOTIF_CANDIDAT_UPDATE).putExtra("id", idCandidat).putExtra("fromCache", true));
		}
		new Thread(new UpdateCandidatTask(idDossier, idCandidat)).start();
	}

	public void lauchDossierGetting(String idDossier) {
		Dossier dossier = getDossier(idDossier);
		// An already updated dossier is announced at once without reading its cache file; either
		// way a network refresh follows.
		if (dossier != null && dossier.isUpdated()) {
			broadcastManager.sendBroadcast(new Intent(NOTIF_DOSSIERS_UPDATE + idDossier));
		} else {
			JSONObject json = CacheManager.loadCache(DIR_DATA + "/Dossiers", idDossier);
			if (json != null) {
				parseUpdateDossiers(idDossier, json);
				broadcastManager.sendBroadcast(new Intent(NOTIF_DOSSIERS_UPDATE + idDossier));
			}
		}
		new Thread(new UpdateDossierTask(idDossier)).start();
	}

	public void lauchDossierListGetting() {
		// NOTIF_DOSSIERS_LIST can fire up to three times: for the list already in memory, for the
		// cached list, and after the network fetch.
		if (listDossiers!=null && !listDossiers.isEmpty()) {
			broadcastManager.sendBroadcast(new Intent(NOTIF_DOSSIERS_LIST));
		}
		JSONObject json = CacheManager.loadCache(DIR_DATA + "/Dossiers", "dossiers");
		if (json != null) {
			// A cache file that fails to parse is ignored here; the network task still runs.
			try {
				parseListDossiers(json);
				broadcastManager.sendBroadcast(new Intent(NOTIF_DOSSIERS_LIST));
			} catch (Exception e) {
			}
		}
		new Thread(new GetHomeDossierTask()).start();
	}

	private void parseUpdateCandidat(String idDossier, String idCandidat, JSONObject json) {
		if (json == null) {
			return;
		}
		JSONObject res = json.optJSONObject("r");
		DossierCandidat candidat = getCandidat(idDossier, idCandidat);
		// A candidate not yet present in the dossier is skipped without any error.
		if (candidat != null) {
			candidat.updateCandidat(res);
		}
	}

	private void parseUpdateDossiers(String idDossier, JSONObject json) {
		if (json == null) {
			return;
		}
		JSONObject res = json.optJSONObject("r");
		Dossier dossier = getDossier(idDossier);
		dossier.updateDossier(res, mContext);
	}

	/**
	 * Builds a local list and assigns it at the end, so lock holders never see a half-filled list;
	 * a null response or one without an "r" array throws.
	 */
	private synchronized void parseListDossiers(JSONObject json) {
		List<Dossier> listDossiers = new ArrayList<Dossier>();
		JSONArray array = json.optJSONArray("r");
		for (int i = 0; i < array.length(); i++) {
			Dossier dossier = new Dossier(array.optJSONObject(i));
			listDossiers.add(dossier);
		}
		this.listDossiers = listDossiers;
	}

	private class GetHomeDossierTask implements Runnable {

		@Override
		public void run() {
			JSONObject json = ApiManager.callAPI(DataURL.URL_HOME_DOSSIER);
			// The cache file is rewritten only after the response parsed without an exception, so
			// a failed fetch keeps the previous copy.
			try {
				parseListDossiers(json);
				CacheManager.createCache(json, DIR_DATA + "/Dossiers", "dossiers");
			} catch (Exception e) {
				broadcastManager.sendBroadcast(new Intent(NOTIF_DOSSIERS_LIST_ERROR));
				e.printStackTrace();
				return;
			}
			broadcastManager.sendBroadcast(new Intent(NOTIF_DOSSIERS_LIST));
		}
	}

	private class UpdateDossierTask implements Runnable {
		String idDossier;

		public UpdateDossierTask(String idDossier) {
			this.idDossier = idDossier;
		}

		@Override
		public void run() {
			JSONObject json = ApiManager.callAPI(DataURL.URL_UPDATE_DOSSIER + idDossier);
			try {
				parseUpdateDossiers(idDossier, json);
				CacheManager.createCache(json, DIR_DATA + "/Dossiers", idDossier);
			} catch (Exception e) {
				broadcastManager.sendBroadcast(new Intent(NOTIF_DOSSIERS_UPDATE_ERROR + idDossier));
				e.printStackTrace();
				return;
			}
			broadcastManager.sendBroadcast(new Intent(NOTIF_DOSSIERS_UPDATE + idDossier));
		}

	}

	private class UpdateCandidatTask implements Runnable {
		String idDossier, idCandidat;

		public UpdateCandidatTask(String idDossier, String idCandidat) {
			this.idDossier = idDossier;
			this.idCandidat = idCandidat;
		}

		@Override
		public void run() {
			JSONObject json = ApiManager.callAPI(DataURL.URL_UPDATE_CANDIDAT + idCandidat);
			try {
				parseUpdateCandidat(idDossier, idCandidat, json);
				CacheManager.createCache(json, DIR_DATA + "/Dossiers/Candidats", idCandidat);
			} catch (Exception e) {
				broadcastManager.sendBroadcast(new Intent(NOTIF_CANDIDAT_UPDATE_ERROR).putExtra("id", idCandidat));
				e.printStackTrace();
				return;
			}
			broadcastManager.sendBroadcast(new Intent(NOTIF_CANDIDAT_UPDATE).putExtra("id", idCandidat).putExtra("fromCache", false));
		}
	}

}
