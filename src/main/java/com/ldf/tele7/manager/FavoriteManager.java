/*
 * Keeps the user's chosen channel bouquet in shared preferences, and for each bouquet an ordered
 * favourite channel list and a display order, each stored as channel ids joined by "//". When
 * nothing is saved, readers fall back to a bouquet's channel list from BDDManager. They then
 * either parse the ids into integers or turn them into filters such as "id_chaine=3 or
 * id_chaine=8". Every save ends in setFavChanged, which refreshes the widget list and broadcasts
 * BOUQUET_CHAINE_CHANGED. All list keys carry the current bouquet id, so saveBouquetIndex changes
 * which lists later calls read and write.
 */
package com.ldf.tele7.manager;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.data.local.Bouquet;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.Utils;
import com.ldf.tele7.widget.GlobalAppWidgetProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class FavoriteManager {

	// ------------------------------------------------------------//
	// identifiants des bouquets
	// ------------------------------------------------------------//
	public static int freeBOUQUET = 1466153;
	/**
	 * Bouquet ids used in preference keys and database lookups; tntBOUQUET is the default when no
	 * bouquet is saved, and allBOUQUET supplies the fallback display order.
	 */
	public static int orangeBOUQUET = 1466156;
	public static int tntBOUQUET = 1466183;
	public static int allBOUQUET = 1466184;

	/**
	 * Broadcast action sent after any favourite or bouquet change.
	 */
	public static final String BOUQUET_CHAINE_CHANGED = "BouquetChaineChanged";

	// ------------------------------------------------------------//
	// gestion des listes des ID des chaines favorites
	// ------------------------------------------------------------//
	public static void addToFav(Context context, List<Integer> listeId) {
		// Each new id is inserted at the front, so adding [5, 7] to [1] gives [7, 5, 1]; ids
		// already present keep their place.
		List<Integer> mOrderList = getOrderList(context);
		for (int i = 0; i < listeId.size(); i++) {
			if (!mOrderList.contains(listeId.get(i)))
				mOrderList.add(0, listeId.get(i));
		}
		saveToFavoriteInt(context, mOrderList);
	}

	public static void delOfFav(Context context, List<Integer> listeId) {
		List<Integer> mOrderList = getOrderList(context);

		for (int i = 0; i < listeId.size(); i++) {
			// The argument is an Integer, so remove works by value, not by index, and only the
			// first occurrence goes.
			if (mOrderList.contains(listeId.get(i)))
				mOrderList.remove(listeId.get(i));
		}
		saveToFavoriteInt(context, mOrderList);
	}

	public static int getBouquetIndex(Context context) {
		String index = UtilString.getPrefs(context, "FavBouquet", "BouquetIndex");
		// An empty preference means the TNT bouquet; a non-numeric stored value makes parseInt
		// throw NumberFormatException.
		return Integer.parseInt(index.equals("") ? String.valueOf(tntBOUQUET) : index);
	}

	/**
	 * Returns the id followed by " - " and the saved name, or the id alone when no name is stored.
	 */
	public static String getBouquetInfos(Context context) {
		String index = UtilString.getPrefs(context, "FavBouquet", "BouquetIndex");
		if (index.equals("")) index = String.valueOf(tntBOUQUET);
		String name = UtilString.getPrefs(context, "FavBouquet", "BouquetName");
		if(!TextUtils.isEmpty(name)) name = " - " + name;
		else name = "";
		return index + name;
	}

	public static int getBouquetNumberFav(Context c, int id) {
		int nombre = 0;
		String idChaines = UtilString.getPrefs(c, "FavChaine", "Bouquet:" + id);
		if (idChaines == null || idChaines.equals("")) {
			// Nothing saved for this bouquet, so its default channel list from the database is
			// used.
			idChaines = BDDManager.getInstance().getChaineBouquet(id);
		}
		if (idChaines == null || idChaines.equals("")) {
			idChaines = "";
		}
		// StringTokenizer treats each '/' as a delimiter and skips empty tokens, so "3//8//12"
		// counts 3 and "" counts 0.
		StringTokenizer tokens = new StringTokenizer(idChaines, "//");

		// boucle sur chaque id
		while (tokens.hasMoreTokens()) {
			tokens.nextToken();
			nombre++;
		}

		return nombre;
	}

	/**
	 * Builds a filter over the current bouquet's favourites: "3//8" becomes "id_chaine=3 or
	 * id_chaine=8", and no ids gives "".
	 */
	public static String getFavoriteChaine(Context c) {
		String idChaines = UtilString.getPrefs(c, "FavChaine", "Bouquet:" + getBouquetIndex(c));
		if (idChaines == null || idChaines.equals("")) {
			idChaines = BDDManager.getInstance().getChaineBouquet(getBouquetIndex(c));
		}
		if (idChaines == null || idChaines.equals("")) {
			idChaines = "";
		}
		StringTokenizer tokens = new StringTokenizer(idChaines, "//");
		StringBuilder listeRequete = new StringBuilder();
		listeRequete.append("");

		// boucle sur chaque id
		while (tokens.hasMoreTokens()) {
			listeRequete.append("id_chaine=" + tokens.nextToken());
			if (tokens.hasMoreTokens())
				listeRequete.append(" or ");
		}
		return listeRequete.toString();
	}

	public static String getFavoriteOrder(Context c) {
		// Reads the current bouquet's saved order. When none is saved, it falls back to the
		// all-channels bouquet, not the current one.
		String idChaines = UtilString.getPrefs(c, "FavOrder", "Bouquet:" + getBouquetIndex(c));
		if (idChaines == null || idChaines.equals("")) {
			idChaines = BDDManager.getInstance().getChaineBouquet(allBOUQUET);
		}
		if (idChaines == null || idChaines.equals("")) {
			idChaines = "";
		}
		StringTokenizer tokens = new StringTokenizer(idChaines, "//");
		StringBuilder listeRequete = new StringBuilder();
		listeRequete.append("");

		while (tokens.hasMoreTokens()) {
			listeRequete.append("id_chaine=" + tokens.nextToken());
			if (tokens.hasMoreTokens())
				listeRequete.append(" or ");
		}
		return listeRequete.toString();
	}

	/**
	 * Uses only the database list for the free bouquet and ignores saved preferences.
	 */
	public static String getFiltreChaineFreeBouquet(Context c) {
		String idChaines = BDDManager.getInstance().getChaineBouquet(freeBOUQUET);
		if (idChaines == null || idChaines.equals("")) {
			idChaines = "";
		}
		StringTokenizer tokens = new StringTokenizer(idChaines, "//");
		StringBuilder listeRequete = new StringBuilder();
		listeRequete.append("");

		// boucle sur chaque id
		while (tokens.hasMoreTokens()) {
			listeRequete.append("id_chaine=" + tokens.nextToken());
			if (tokens.hasMoreTokens())
				listeRequete.append(" or ");
		}
		return listeRequete.toString();
	}

	/**
	 * Same as the free-bouquet filter, for the TNT bouquet.
	 */
	public static String getFiltreChaineTNTBouquet(Context c) {
		String idChaines = BDDManager.getInstance().getChaineBouquet(tntBOUQUET);
		if (idChaines == null || idChaines.equals("")) {
			idChaines = "";
		}
		StringTokenizer tokens = new StringTokenizer(idChaines, "//");
		StringBuilder listeRequete = new StringBuilder();
		listeRequete.append("");

		// boucle sur chaque id
		while (tokens.hasMoreTokens()) {
			listeRequete.append("id_chaine=" + tokens.nextToken());
			if (tokens.hasMoreTokens())
				listeRequete.append(" or ");
		}
		return listeRequete.toString();
	}

	public static List<Integer> getOrderAllChaine(Context context) {

		String idChaines = UtilString.getPrefs(context, "FavOrder", "Bouquet:" + getBouquetIndex(context));
		if (idChaines == null || idChaines.equals("")) {
			idChaines = BDDManager.getInstance().getChaineBouquet(allBOUQUET);
		}
		if (idChaines == null || idChaines.equals("")) {
			idChaines = "";
		}
		StringTokenizer tokens = new StringTokenizer(idChaines, "//");

		List<Integer> listeRequete = new ArrayList<Integer>();
		while (tokens.hasMoreTokens()) {
			// A non-numeric token throws NumberFormatException.
			listeRequete.add(Integer.parseInt(tokens.nextToken()));
		}
		return listeRequete;
	}

	/**
	 * Reads the same source as getFavoriteChaine, returned as a mutable ArrayList in stored order.
	 * addToFav and delOfFav edit this list and save it back.
	 */
	public static List<Integer> getOrderList(Context context) {
		String idChaines = UtilString.getPrefs(context, "FavChaine", "Bouquet:" + getBouquetIndex(context));

		if (idChaines == null || idChaines.equals("")) {
			 idChaines = BDDManager.getInstance().getChaineBouquet(getBouquetIndex(context));
		}

		if (idChaines == null || idChaines.equals("")) {
			idChaines = "";
		}

		StringTokenizer tokens = new StringTokenizer(idChaines, "//");

		List<Integer> listeRequete = new ArrayList<Integer>();
		while (tokens.hasMoreTokens()) {
			listeRequete.add(Integer.parseInt(tokens.nextToken()));
		}
		return listeRequete;
	}

	public static void resetBouquet(Context c) {
		// Storing "" under both keys makes every reader fall back to the database defaults for
		// this bouquet.
		UtilString.addPrefs(c, "FavChaine", "Bouquet:" + getBouquetIndex(c), "");
		UtilString.addPrefs(c, "FavOrder", "Bouquet:" + getBouquetIndex(c), "");
		setFavChanged(c);
	}

	public static void saveBouquetIndex(Context c, Bouquet bouquet) {
		// The new id and name are stored before the profile push and the change notification, so
		// listeners read the new bouquet.
		UtilString.addPrefs(c, "FavBouquet", "BouquetIndex", String.valueOf(bouquet.getIdBouquet()));
		UtilString.addPrefs(c, "FavBouquet", "BouquetName", bouquet.getNomBouquet());
		TagHelper.getInstance(c).pushProfileInfo();
		setFavChanged(c);
	}

	/**
	 * Joins ids with "//" and no trailing separator under the current bouquet's FavChaine key: ids
	 * 3 and 8 give "3//8". An empty list stores "", which readers treat as unset.
	 */
	public static void saveToFavoriteChaine(Context context, List<Chaine> listeChaine) {
		StringBuilder favoriteChainesId = new StringBuilder();
		StringBuilder favoriteChainesId2 = new StringBuilder();
		favoriteChainesId.append("");
		favoriteChainesId2.append(":");
		for (int i = 0; i < listeChaine.size(); i++) {
			favoriteChainesId.append(listeChaine.get(i).getId());
			favoriteChainesId2.append(listeChaine.get(i).getId() + ":");
			if (i < (listeChaine.size() - 1))
				favoriteChainesId.append("//");
		}
		UtilString.addPrefs(context, "FavChaine", "Bouquet:" + getBouquetIndex(context), favoriteChainesId.toString());
		setFavChanged(context);
	}

	/**
	 * Same encoding as saveToFavoriteChaine, built from raw ids.
	 */
	public static void saveToFavoriteInt(Context context, List<Integer> list) {
		StringBuilder favoriteChainesId = new StringBuilder();
		StringBuilder favoriteChainesId2 = new StringBuilder();
		favoriteChainesId.append("");
		favoriteChainesId2.append(":");
		for (int i = 0; i < list.size(); i++) {
			favoriteChainesId.append(list.get(i));
			favoriteChainesId2.append(String.valueOf(list.get(i)) + ":");
			if (i < (list.size() - 1))
				favoriteChainesId.append("//");
		}
		UtilString.addPrefs(context, "FavChaine", "Bouquet:" + getBouquetIndex(context), favoriteChainesId.toString());
		setFavChanged(context);
	}

	/**
	 * Writes under FavOrder, the key read by getFavoriteOrder and getOrderAllChaine, rather than
	 * FavChaine.
	 */
	public static void saveToFavoriteOrder(Context context, List<Chaine> listeChaine) {
		StringBuilder favoriteChainesId = new StringBuilder();
		favoriteChainesId.append("");

		for (int i = 0; i < listeChaine.size(); i++) {
			favoriteChainesId.append(listeChaine.get(i).getId());
			if (i < (listeChaine.size() - 1))
				favoriteChainesId.append("//");
		}
		UtilString.addPrefs(context, "FavOrder", "Bouquet:" + getBouquetIndex(context), favoriteChainesId.toString());
		setFavChanged(context);
	}


	public static void sendCapptainChaine(Context context) {
		// Returns at once when the database manager or the context is absent.
		if(BDDManager.getInstance()==null||context==null){
			return;
		}
		String idChaines = UtilString.getPrefs(context, "FavChaine", "Bouquet:" + getBouquetIndex(context));
		if (idChaines == null || idChaines.equals("")) {
			idChaines = BDDManager.getInstance().getChaineBouquet(getBouquetIndex(context));
		}
		if (idChaines == null || idChaines.equals("")) {
			idChaines = "";
		}
		StringTokenizer tokens = new StringTokenizer(idChaines, "//");
		StringBuilder listeRequete = new StringBuilder();
		listeRequete.append("");

		// boucle sur chaque id
		while (tokens.hasMoreTokens()) {
			listeRequete.append(tokens.nextToken() + ":");
		}
	}

	public static void setFavChanged(Context context) {
		// actualisation du widget
		Utils.execute(new WidgetRefreshTask(), new Integer[]{1});

		Intent i = new Intent(BOUQUET_CHAINE_CHANGED);
		// Sent through the given context, so callers must pass a non-null Context.
		context.sendBroadcast(i);
	}

	public static void upgradeFavoriteChaine(Context context) {
		// A stored index of 999 is replaced by the TNT bouquet named "Default"; the save also
		// sends the change notification.
		if (getBouquetIndex(context) == 999) {
			saveBouquetIndex(context, new Bouquet("Default", tntBOUQUET));
		}
	}

	public static class WidgetRefreshTask extends AsyncTask<Integer, Integer, Integer> {
		@Override
		protected Integer doInBackground(Integer... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// onPostExecute runs on the UI thread after the background step.
			GlobalAppWidgetProvider.refreshListe();
		}
	}
}
