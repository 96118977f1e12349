/*
 * Keeps search results for the app as a singleton. RechercheTask calls the API with the query
 * appended, parses the "r" array into a fresh Recherche list and swaps it into the shared field.
 * It then messages the handler stored by launchRecherche with 0. getRecherche lazily creates an
 * empty list when no results are held.
 */
package com.ldf.tele7.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.ldf.tele7.dao.mobile.Recherche;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RechercheManager {

	public static final String URL_RECHERCHE = "";
	private RechercheTask rechTask;
	public static final String DIR_DATA = "/Android/data/com.ldf.tele7.view";

	private static RechercheManager instance;
	private static Context mContext;
	private Handler mRefreshHandler;
	/**
	 * volatile so a list assigned on the worker thread is seen by the thread that later reads it.
	 */
	private volatile ArrayList<Recherche> recherche;

	static public RechercheManager getInstance(Context c) {

		mContext = c;

		if (instance == null) {
			instance = new RechercheManager();
		}
		return instance;
	}

	public ArrayList<Recherche> getRecherche() {
		if (recherche != null) {
			return recherche;
		}
		recherche = new ArrayList<Recherche>();
		return recherche;
	}

	/**
	 * Stores the handler that RechercheTask's onPostExecute notifies.
	 */
	public boolean launchRecherche(Handler mRefreshHandler, String param) {
		this.mRefreshHandler = mRefreshHandler;
		DataManager.isConnected(mContext);

		return false;
	}

	private class RechercheTask extends AsyncTask<String, Object, Boolean> {

		@Override
		protected Boolean doInBackground(String... urls) {
			JSONObject result = ApiManager.callAPI(URL_RECHERCHE + urls[0]);

			try {

				// Any failure, including a null result, is logged and leaves the previous list in
				// place; the handler is still messaged afterwards.
				JSONArray resRec = result.getJSONArray("r");
				int nRec = resRec.length();
				// A new list is filled, then replaces the shared one once parsing completes.
				ArrayList<Recherche> parsed = new ArrayList<Recherche>();
				for (int i = 0; i < nRec; i++) {
					Recherche r = new Recherche(resRec.getJSONObject(i));
					parsed.add(r);
				}
				recherche = parsed;

			} catch (Exception e) {
				Log.e(getClass().getName(), "JSONCastingException : RechercheManager :" + e.getMessage());
				DataManager.showLogException(e);
			}
			return false;
		}

		@Override
		public void onPostExecute(Boolean result) {
			// Send refresh message
			mRefreshHandler.sendEmptyMessage(0);

		}
	}

}
