/*
 * Keeps a singleton registry of per-day SQLite program databases, each a BDDObject stored in
 * mapBDD under its yyyyMMdd file name, and routes program queries to the right day. Construction
 * picks the storage folder, builds the window of day names around today, and opens the files
 * already on disk. If the current days are missing, it downloads today's database through
 * BDDLoader on the calling thread and the later days on a background thread. Time-based queries
 * pick a database by date, shifting to the previous day before 5 h, while lookups by id or search
 * text scan every loaded day. Each download or purge broadcasts NOTIF_NEW_BDD_LOADED so listeners
 * can refresh.
 */
package com.ldf.tele7.sqlite;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.ldf.tele7.dao.mobile.Categorie;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.dao.mobile.EventTele;
import com.ldf.tele7.data.local.Bouquet;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.CustomApp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BDDManager {
	
	/**
	 * Fills the package name into the internal path templates before forceInit uses them;
	 * initInstance builds only one instance, so the replace runs once on the static templates.
	 */
	protected BDDManager(Context context) {
		DB_PATHInternal = DB_PATHInternal.replace("__packagename__", context.getPackageName());
		DB_PATHInternalOld = DB_PATHInternalOld.replace("__packagename__", context.getPackageName());

		forceInit(context);
	}

	/**
	 * Cette methode verifie quel est le bon dossier DB où se trouve les bases
	 * Si le dossier ext est accessible, on selectionne EXT sinon on met INT
	 */
	private void checkDB_PATH() {
		// canWrite is false both for a missing folder and for a read-only one, so in either case
		// DB_PATH falls back to the internal path and is always set before any file is opened.
		File dbDir = null;
		if (DB_PATHExternal != null) {
			dbDir = new File(DB_PATHExternal);
			if (dbDir.canWrite())
				DB_PATH = DB_PATHExternal;
			else
				DB_PATH = DB_PATHInternal;
		} else
			DB_PATH = DB_PATHInternal;
	}

	/**
	 * Removes files from the older folder layout whose names start with eight digits, which
	 * matches the yyyyMMdd day databases and their companions; directories are skipped, so the
	 * lad/ subfolder of the new layout is left alone.
	 */
	private void cleanOldDatabases() {
		List<String> listFolder = new ArrayList<String>();
		listFolder.add(DB_PATHExternalOld);
		listFolder.add(DB_PATHInternalOld);
		for (int i = 0; i < listFolder.size(); i++) {
			File localFile = new File(listFolder.get(i));
			if (localFile.exists() && localFile.isDirectory()) {
				File files[] = localFile.listFiles();
				if (files != null)
					for (int j = 0; j < files.length; j++)
						if (!files[j].isDirectory()) {
							String bddName = files[j].getName();
							if (bddName.matches("^\\d{8}.*")) {
								CustomApp.log("---Cleaning = " + listFolder.get(i) + bddName);
								// deleteDirectory also removes a plain file: listFiles returns
								// null for it, so only the final delete runs.
								deleteDirectory(listFolder.get(i) + bddName);
							}
						}
			}
		}
	}

	/**
	 * mkdirs also creates missing parents; a failure is not reported, and checkDB_PATH then
	 * decides by writability.
	 */
	private void createDirectoryIfNeeded(String path) {
		File dir = new File(path);
		if (!dir.isDirectory()) {
			dir.mkdirs();
		}
	}

	/**
	 * Depth-first removal: children go before the folder itself, because File.delete fails on a
	 * non-empty directory. The return value reflects only the last delete, and it is false if the
	 * path never existed.
	 */
	private boolean deleteDirectory(String path) {
		File dir = new File(path);
		if (dir.exists()) {
			File[] files = dir.listFiles();
			if (files != null)
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory())
						deleteDirectory(files[i].getAbsolutePath());
					else
						files[i].delete();
				}
		}
		return (dir.delete());
	}

	/**
	 * The loader receives the database currently loaded for that day, or null. The map is updated
	 * and listeners notified only when the returned database is open, so a failed download leaves
	 * the old entry in place.
	 */
	private boolean downloadBDD(String dayName) {
		BDDObject oldbdd = mapBDD.get(dayName);
		BDDObject bdd = bddLoader.startDownloadBDD(dayName, oldbdd);
		if (bdd != null && bdd.isOpenDatabase()) {
			mapBDD.put(dayName, bdd);
			mContext.sendBroadcast(new Intent(NOTIF_NEW_BDD_LOADED));
			return true;
		}
		return false;
	}

	/**
	 * Cette methode télécharge les autres jours et supprime les anciennes BDD
	 */
	private void forceDownloadOtherDays() {

		// Runs on its own minimum-priority thread; the caller returns at once and learns of each
		// new day only through the NOTIF_NEW_BDD_LOADED broadcast.
		Thread updateThread = new Thread(new Runnable() {

			@Override
			public void run() {

				// Nothing to fetch until generateListNamesBDD has filled the short list.
				if (shortListBDD == null || shortListBDD.size() == 0)
					return;

				// BDD de la veille
				if (mapBDD.get(shortListBDD.get(0)) == null)
					downloadBDD(shortListBDD.get(0));

				int j = 0;
				// Index 1 is the current day, already fetched by forceDownloadBDDs, so future days
				// run from index 2 (D+1) to D+6. The first failed download stops both downloading
				// and purging.
				for (int i = 2; i < shortListBDD.size(); i++) {
					if (!downloadBDD(shortListBDD.get(i))) {
						DataManager.appendLog("DL BDD END -> failed to load last bdd -> " + shortListBDD.get(i));
						break;
					}

					// Purge des vieilles BDD
					String toDelete = null;
					// j walks listNamesBDD in step with the downloads. With D-5..D+6 there, j=0..3
					// hits D-5..D-2, which are outside shortListBDD and get purged, while j=4
					// (D-1) and j=5 (D) are kept. At most six iterations run, so later names are
					// never tested.
					if (j < listNamesBDD.size() && !shortListBDD.contains(listNamesBDD.get(j))) {
						try {
							// The entry is removed from a copy and the field is then reassigned,
							// so code still holding the previous map keeps seeing the old entry.
							// The database is closed only after the swap.
							ConcurrentHashMap<String, BDDObject> newMapBDD = new ConcurrentHashMap<String, BDDObject>(
									mapBDD);
							BDDObject oldBDD = newMapBDD.remove(listNamesBDD.get(j));
							mapBDD = newMapBDD;
							if (oldBDD != null) {
								toDelete = oldBDD.getName();
								oldBDD.close();
								DataManager.appendLog("DL delete -> " + toDelete);
								deleteDirectory(DB_PATH + oldBDD.getName());
								mContext.sendBroadcast(new Intent(NOTIF_NEW_BDD_LOADED));
							}
						} catch (Exception e) {
							DataManager.appendLog("DL delete failed -> " + toDelete);
							e.printStackTrace();
						}
					}
					j++;
				}
				DataManager.appendLog("DL BDD END");
			}
		});
		updateThread.setPriority(Thread.MIN_PRIORITY);
		updateThread.start();
	}

	/**
	 * Builds the day window from UtilString.getCalendar. With that calendar on day D, listNamesBDD
	 * gets the twelve names D-5..D+6 and shortListBDD gets the eight names D-1..D+6.
	 * currentDayBDDName is D, at index 5 of listNamesBDD (POSITION_CURRENT_DAY) and index 1 of
	 * shortListBDD; forceDownloadOtherDays and isUpToDate rely on these positions.
	 */
	private void generateListNamesBDD() {
		SimpleDateFormat sdf = getFormat();

		listNamesBDD = new ArrayList<String>();
		shortListBDD = new ArrayList<String>();
		Calendar cal = UtilString.getCalendar();
		// Calendar.add rolls month and year over, so five days back from the 3rd lands near the
		// end of the previous month.
		cal.add(Calendar.DAY_OF_MONTH, -5);
		listNamesBDD.add(sdf.format(cal.getTime()));
		cal.add(Calendar.DAY_OF_MONTH, 1);
		listNamesBDD.add(sdf.format(cal.getTime()));
		cal.add(Calendar.DAY_OF_MONTH, 1);
		listNamesBDD.add(sdf.format(cal.getTime()));
		cal.add(Calendar.DAY_OF_MONTH, 1);
		listNamesBDD.add(sdf.format(cal.getTime()));
		cal.add(Calendar.DAY_OF_MONTH, 1);
		listNamesBDD.add(sdf.format(cal.getTime()));
		shortListBDD.add(sdf.format(cal.getTime()));
		cal.add(Calendar.DAY_OF_MONTH, 1);
		currentDayBDDName = sdf.format(cal.getTime());
		listNamesBDD.add(currentDayBDDName);
		shortListBDD.add(currentDayBDDName);

		cal.add(Calendar.DAY_OF_MONTH, 1);
		listNamesBDD.add(sdf.format(cal.getTime()));// + 1 js
		shortListBDD.add(sdf.format(cal.getTime()));// + 1 js
		cal.add(Calendar.DAY_OF_MONTH, 1);
		listNamesBDD.add(sdf.format(cal.getTime()));// + 2 js
		shortListBDD.add(sdf.format(cal.getTime()));// + 2 js
		cal.add(Calendar.DAY_OF_MONTH, 1);
		listNamesBDD.add(sdf.format(cal.getTime()));// + 3 js
		shortListBDD.add(sdf.format(cal.getTime()));// + 3 js
		cal.add(Calendar.DAY_OF_MONTH, 1);
		listNamesBDD.add(sdf.format(cal.getTime()));// + 4 js
		shortListBDD.add(sdf.format(cal.getTime()));// + 4 js
		cal.add(Calendar.DAY_OF_MONTH, 1);
		listNamesBDD.add(sdf.format(cal.getTime()));// + 5 js
		shortListBDD.add(sdf.format(cal.getTime()));// + 5 js
		cal.add(Calendar.DAY_OF_MONTH, 1);
		listNamesBDD.add(sdf.format(cal.getTime()));// + 6 js
		shortListBDD.add(sdf.format(cal.getTime()));// + 6 js
	}

	/**
	 * Returns a new formatter on each call, because SimpleDateFormat holds mutable state and is
	 * not safe to share across threads. The eight-digit output serves as both database file name
	 * and map key.
	 */
	public static SimpleDateFormat getFormat() {
		return new SimpleDateFormat("yyyyMMdd");
	}

	public static BDDManager getInstance() {
		return singleton;
	}

	/**
	 * Uses the package folder on external storage when that storage is writable, otherwise the
	 * app's folder under /data/data.
	 */
	private String getPath(String packageName) {
		File storageDir = Environment.getExternalStorageDirectory();
		if (storageDir != null && storageDir.canWrite())
			return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + packageName;
		else
			return "/data/data/" + packageName;
	}

	/**
	 * Creates the manager on the first call only, and later contexts are ignored; getInstance
	 * returns null until this has run.
	 */
	public static BDDManager initInstance(Context context) {
		if (singleton == null)
			singleton = new BDDManager(context);
		return singleton;
	}

	/**
	 * Substring test, so a companion such as name plus LAST_MODIFIED, or any file name containing
	 * a listed day, counts as belonging to the list and survives cleaning.
	 */
	private boolean isAComplementaryFile(List<String> nameListBDD, String bddName) {
		for (String refNameBDD : nameListBDD) {
			if (bddName.contains(refNameBDD)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isDownloading() {
		return BDDLoader.isDownloading();
	}

	/**
	 * Broadcast action sent after a day database is added or purged.
	 */
	public static final String NOTIF_NEW_BDD_LOADED = "notif_new_bdd_loaded";
	/**
	 * Les deux chemins possibles de la BDD
	 */
	private static String DB_PATHExternal = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/Android/data/com.ldf.tele7.view/databases/lad/";
	/**
	 * Template whose placeholder the constructor fills in; the external paths use a fixed package
	 * folder instead.
	 */
	private static String DB_PATHInternal = "/data/data/__packagename__/databases/lad/";

	private static String DB_PATHExternalOld = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/Android/data/com.ldf.tele7.view/databases/";

	/**
	 * The old-layout paths are read only by cleanOldDatabases.
	 */
	private static String DB_PATHInternalOld = "/data/data/__packagename__/databases/";
	/**
	 * Path retenu
	 */
	public static String DB_PATH;
	/**
	 * Log permet la maintenance
	 */
	private static final String TAG = "BDDManager";
	/**
	 * Suffixe des fichiers de date de modification
	 */
	public static final String LAST_MODIFIED = "_LM";

	public static String dbNameHost;
	public static String TABLECHAINE;

	/**
	 * Listes
	 */
	private ConcurrentHashMap<String, BDDObject> mapBDD;
	/**
	 * Ce context vient de l'appli
	 */
	private Context mContext;
	/**
	 * La prorpiété ci-dessous pointe la bonne BDD(JOUR)
	 */
	private static String currentDayBDDName;
	/**
	 * Object géréant la transaction BDD de type singleton
	 */
	private static BDDManager singleton = null;
	private BDDLoader bddLoader;
	private List<String> listNamesBDD;
	/**
	 * Index of the current day in listNamesBDD; isUpToDate uses it as the exclusive bound on
	 * shortListBDD, so it checks indexes 1..4, that is D through D+3.
	 */
	private static final int POSITION_CURRENT_DAY = 5;

	/**
	 * Days D-1..D+6 that are kept and downloaded; listNamesBDD is the wider D-5..D+6 window of
	 * names still accepted on disk.
	 */
	private List<String> shortListBDD;

	/**
	 * Cette methode sera appelée à chaque démarrage de l'appli. Elle ouvre les
	 * BDD présentes, nettoie les fichiers inutiles et télécharge les BDD si
	 * elles ne sont pas à jour.
	 * 
	 * @param context
	 */
	public void forceInit(Context context) {
		mContext = context;

		mapBDD = new ConcurrentHashMap<String, BDDObject>();

		TABLECHAINE = "chaine";
		createDirectoryIfNeeded(DB_PATHExternal);
		createDirectoryIfNeeded(DB_PATHInternal);
		// The folders are created first, so canWrite tests an existing directory.
		checkDB_PATH();
		generateListNamesBDD();

		bddLoader = BDDLoader.getInstance(mContext);

		// Clean ancienne arbo
		boolean bddArboTd7Patch = UtilString.getBooleanPrefs(mContext, "Patch", "done", false);
		if (!bddArboTd7Patch) {
			cleanOldDatabases();
			UtilString.addBooleanPrefs(mContext, "Patch", "done", true);
		}

		// The first pass opens the short-list days already on disk without deleting anything, so
		// isUpToDate can count them.
		openValidDataBases(shortListBDD, false);

		// There are three outcomes. If days are missing, files are cleaned against the short list
		// and a download starts. If all eight short days are open, files are cleaned against the
		// short list. Otherwise the full twelve-day list is used, which also opens D-5..D-2 if
		// present and deletes only files outside that wider window.
		if (!isUpToDate(true))
		{
			openValidDataBases(shortListBDD, true);

			// The two flags only change the log line written by forceDownloadBDDs.
			forceDownloadBDDs(true, false);
		} else if (mapBDD.size() == shortListBDD.size()) {
			openValidDataBases(shortListBDD, true);
		} else
			openValidDataBases(listNamesBDD, true);
	}

	/**
	 * Synchronized with the other time-based lookups on this instance. It returns an empty list,
	 * never null, when the day is not loaded or yields nothing.
	 */
	public synchronized List<Diffusion> getAfterChaineDiffusion(Calendar now) {

		// Avant 5h, les programmes sont dans la BDD de la veille
		Calendar calendarBDD = (Calendar) now.clone();
		// At 03:00 on day D the key is D-1; at 05:00 it is D.
		if (calendarBDD.get(Calendar.HOUR_OF_DAY) < 5) {
			calendarBDD.add(Calendar.DAY_OF_MONTH, -1);
		}

		String date = getFormat().format(calendarBDD.getTime());
		if (mapBDD.get(date) != null) {
			List<Diffusion> diffusions = mapBDD.get(date).getAfterChaineDiffusion(now);
			if (diffusions != null && !diffusions.isEmpty())
				return diffusions;
		}

		return new ArrayList<>();
	}

	/**
	 * -1 tells a manager whose map was never built apart from one with zero days open.
	 */
	public int getBddSize() {
		if (mapBDD != null)
			return mapBDD.size();
		return -1;
	}

	/**
	 * Channel and bouquet lookups read only the current day's database and return an empty list,
	 * empty string or -1 when that day is not loaded.
	 */
	public List<Bouquet> getBouquet() {
		if (mapBDD.get(currentDayBDDName) != null)
			return mapBDD.get(currentDayBDDName).getBouquet();
		return new ArrayList<>();
	}

	/**
	 * The value from the database becomes a String by concatenation with an empty string.
	 */
	public String getCanalChaine(int idChaine, int canal) {
		if (mapBDD.get(currentDayBDDName) != null)
			return mapBDD.get(currentDayBDDName).getCanalChaine(idChaine, canal) + "";
		return "";
	}

	public List<Categorie> getCategories() {
		if (mapBDD.get(currentDayBDDName) != null)
			return mapBDD.get(currentDayBDDName).getCategories();
		return new ArrayList<>();
	}

	public List<Chaine> getChaine() {
		if (mapBDD.get(currentDayBDDName) != null)
			return mapBDD.get(currentDayBDDName).getChaine();
		return new ArrayList<>();
	}

	public String getChaineBouquet(int idChaine) {
		if (mapBDD.get(currentDayBDDName) != null)
			return mapBDD.get(currentDayBDDName).getChaineBouquet(idChaine);
		return "";
	}

	/**
	 * Scans every loaded day and returns the first hit, or null. ConcurrentHashMap iteration order
	 * is unspecified, so when several days hold the channel, which day answers is not fixed.
	 */
	public Chaine getChaineById(int idChaine) {
		Chaine myChaine = null;
		for (Map.Entry<String, BDDObject> entry : mapBDD.entrySet()) {
			myChaine = entry.getValue().getChaineById(idChaine);
			if (myChaine != null)
				break;
		}
		return myChaine;
	}

	public List<Chaine> getChaineByName(String nomChaine) {
		if (mapBDD.get(currentDayBDDName) != null)
			return mapBDD.get(currentDayBDDName).getChaineByName(nomChaine);
		return new ArrayList<>();
	}

	public String getChaineCanal(int idChaine) {
		if (mapBDD.get(currentDayBDDName) != null)
			return mapBDD.get(currentDayBDDName).getChaineCanal(idChaine) + "";
		return "";
	}

	public List<Chaine> getChaineCategorie(int idCategorie) {
		if (mapBDD.get(currentDayBDDName) != null)
			return mapBDD.get(currentDayBDDName).getChaineCategorie(idCategorie);
		return new ArrayList<>();
	}

	public List<Chaine> getChaineFreeBoxTelecom() {
		if (mapBDD.get(currentDayBDDName) != null)
			return mapBDD.get(currentDayBDDName).getChaineFreeBoxTelecom();
		return new ArrayList<>();
	}

	public List<Chaine> getChaineHarmonyTelecom() {
		if (mapBDD.get(currentDayBDDName) != null)
			return mapBDD.get(currentDayBDDName).getChaineHarmonyTelecom();
		return new ArrayList<>();
	}

	public List<Chaine> getChaineLive() {

		return mapBDD.get(currentDayBDDName).getChaineLive();
	}

	public List<Chaine> getChaineLivebox() {
		if (mapBDD.get(currentDayBDDName) != null)
			return mapBDD.get(currentDayBDDName).getChaineLivebox();
		return new ArrayList<>();
	}

	public String getChaineNameById(int idChaine) {
		if (mapBDD.get(currentDayBDDName) != null)
			return mapBDD.get(currentDayBDDName).getChaineNameById(idChaine);
		return "";
	}

	public List<Chaine> getChainePhilipsTelecom() {
		if (mapBDD.get(currentDayBDDName) != null)
			return mapBDD.get(currentDayBDDName).getChainePhilipsTelecom();
		return new ArrayList<>();
	}

	public List<Chaine> getChaineSamsungTelecom() {
		if (mapBDD.get(currentDayBDDName) != null)
			return mapBDD.get(currentDayBDDName).getChaineSamsungTelecom();
		return new ArrayList<>();
	}

	/**
	 * Every day appends into one shared list, which is then sorted by Diffusion's natural
	 * ordering.
	 */
	public List<Diffusion> getCompRecherche(String choix) {
		ArrayList<Diffusion> mListDiff = new ArrayList<>();
		for (Map.Entry<String, BDDObject> entry : mapBDD.entrySet()) {
			entry.getValue().getCompRecherche(mListDiff, choix);
		}
		Collections.sort(mListDiff);
		return mListDiff;
	}

	/**
	 * Walks backwards from the current day while each earlier day is loaded, and returns the start
	 * reported by the earliest one reached. With D, D-1 and D-2 open but D-3 missing, the result
	 * comes from D-2. It is null when the current day is not in the list or not loaded.
	 */
	public Calendar getDebDiffusion() {
		int i = listNamesBDD.indexOf(currentDayBDDName);
		Calendar myCal = null;
		while (i >= 0) {
			if (i >= 0 && i < listNamesBDD.size() && mapBDD.get(listNamesBDD.get(i)) != null) {
				myCal = mapBDD.get(listNamesBDD.get(i--)).getDebDiffusion();
			} else
				return myCal;
		}
		return myCal;
	}

	/**
	 * Same first-hit scan over all days as getChaineById, so the order of days is not fixed.
	 */
	public Diffusion getDiffusion(int idDiffusion) {
		Diffusion myDiffusion = null;
		for (Map.Entry<String, BDDObject> entry : mapBDD.entrySet()) {
			myDiffusion = entry.getValue().getDiffusion(idDiffusion);
			if (myDiffusion != null)
				break;
		}
		return myDiffusion;
	}

	/**
	 * Uses the calendar's own date with no 5 h shift, and falls back to the current day's database
	 * when that date is not loaded.
	 */
	public synchronized List<Diffusion> getDiffusionForPrimetime(int idchaine, Calendar now) {

		String day = getFormat().format(now.getTime());

		BDDObject bddWithDay = mapBDD.get(day);
		BDDObject bddWithCurrentDay = mapBDD.get(currentDayBDDName);

		if (bddWithDay != null)
			return bddWithDay.getDiffusionForPrimetime(idchaine, now);

		else if (bddWithCurrentDay != null)
			return bddWithCurrentDay.getDiffusionForPrimetime(idchaine, now);

		else
			return new ArrayList<>();
	}

	/**
	 * No 5 h shift and no fallback: a day outside the loaded set yields an empty list.
	 */
	public List<Diffusion> getDiffusions(int idSerie, Calendar calendar) {

		String day = getFormat().format(calendar.getTime());

		if (mapBDD.get(day) != null)
			return mapBDD.get(day).getDiffusions(idSerie, calendar);
		else
			return new ArrayList<>();
	}

	/**
	 * Every loaded day adds its events into one shared map keyed by Integer.
	 */
	public Map<Integer, EventTele> getEvents() {
		HashMap<Integer, EventTele> listEvents = new HashMap<>();
		for (Map.Entry<String, BDDObject> entry : mapBDD.entrySet()) {
			entry.getValue().getEvents(listEvents);
		}
		return listEvents;
	}

	/**
	 * Works like getDebDiffusion but forwards: with D, D+1 and D+2 open and D+3 missing, the end
	 * comes from D+2. The index stops at the list size, so D+6 is the furthest day reachable.
	 */
	public Calendar getFinDiffusion() {
		int i = listNamesBDD.indexOf(currentDayBDDName);
		Calendar myCal = null;
		while (true) {
			if (i != -1 && i < listNamesBDD.size() && mapBDD.get(listNamesBDD.get(i)) != null)
				myCal = mapBDD.get(listNamesBDD.get(i++)).getFinDiffusion();
			else
				return myCal;
		}
	}

	public List<Chaine> getFullChaineBouquet(int idBouquet) {
		if (mapBDD.get(currentDayBDDName) != null)
			return mapBDD.get(currentDayBDDName).getFullChaineBouquet(idBouquet);
		return new ArrayList<>();
	}

	/**
	 * Collected across all days in map iteration order and, unlike getCompRecherche, not sorted.
	 */
	public List<Diffusion> getNextDiffusions(int idChaine, String choix) {
		ArrayList<Diffusion> mListDiff = new ArrayList<>();
		for (Map.Entry<String, BDDObject> entry : mapBDD.entrySet()) {
			entry.getValue().getNextDiffusion(mListDiff, idChaine, choix);
		}
		return mListDiff;
	}

	public String getNomBouquet(int idBouquet) {
		return mapBDD.get(currentDayBDDName).getNomBouquet(idBouquet);
	}

	/**
	 * Tries the 5 h-shifted day first. If that day is missing or returns nothing, it falls back to
	 * the current day's database, and only then returns an empty list.
	 */
	public synchronized List<Diffusion> getNowChaineDiffusion(Calendar now) {

		Calendar calendarBDD = (Calendar) now.clone();
		if (calendarBDD.get(Calendar.HOUR_OF_DAY) < 5) {
			calendarBDD.add(Calendar.DAY_OF_MONTH, -1);
		}

		String date = getFormat().format(calendarBDD.getTime());
		if (mapBDD.get(date) != null) {
			List<Diffusion> diffusions = mapBDD.get(date).getNowChainDiffusionByChannel(now);
			if (diffusions != null && !diffusions.isEmpty())
				return diffusions;
		}

		if (mapBDD.get(currentDayBDDName) != null)
			return mapBDD.get(currentDayBDDName).getNowChainDiffusionByChannel(now);

		return new ArrayList<>();
	}

	/**
	 * Reads the current day's database directly, whatever the hour.
	 */
	public List<Diffusion> getNowLiveChaineDiffusion(Calendar now) {

		if (mapBDD.get(currentDayBDDName) != null)
			return mapBDD.get(currentDayBDDName).getNowChainDiffusionByChannel(now);
		return new ArrayList<>();
	}

	public List<Categorie> getNumCategorie(List<Categorie> listAllCat) {
		if (mapBDD.get(currentDayBDDName) != null)
			return mapBDD.get(currentDayBDDName).getNumCategorie(listAllCat);
		return new ArrayList<>();
	}

	public int getNumChaineBouquet(int idChaine) {
		if (mapBDD.get(currentDayBDDName) != null)
			return mapBDD.get(currentDayBDDName).getNumChaineBouquet(idChaine);
		return -1;
	}

	public List<Chaine> getOrderChaine() {
		if (mapBDD.get(currentDayBDDName) != null)
			return mapBDD.get(currentDayBDDName).getOrderChaine();
		return new ArrayList<Chaine>();
	}

	/**
	 * Collected across all days in map iteration order, without sorting.
	 */
	public List<Diffusion> getReDiffusions(int idChaine, String choix) {
		ArrayList<Diffusion> mListDiff = new ArrayList<>();
		for (Map.Entry<String, BDDObject> entry : mapBDD.entrySet()) {
			entry.getValue().getReDiffusions(mListDiff, idChaine, choix);
		}
		return mListDiff;
	}

	public Diffusion getShortDiffusion(int idDiffusion) {
		Diffusion myDiffusion = null;
		for (Map.Entry<String, BDDObject> entry : mapBDD.entrySet()) {
			myDiffusion = entry.getValue().getShortDiffusion(idDiffusion);
			if (myDiffusion != null)
				break;
		}
		return myDiffusion;
	}

	/**
	 * True once a database under that yyyyMMdd name has been opened or downloaded and not yet
	 * purged.
	 */
	public boolean isDayAvailable(String day) {
		return mapBDD.containsKey(day);
	}

	public boolean isOpenDatabase() {
		return mapBDD.get(currentDayBDDName) != null
				&& mapBDD.get(currentDayBDDName).isOpenDatabase();
	}

	/**
	 * La condition de la BDD en USE
	 */
	public boolean isUpToDate() {
		// Only today's entry matters here; isUpToDate(boolean) adds the checks on the following
		// days.
		return mapBDD.get(currentDayBDDName) != null;
	}

	/**
	 * Scans the flat files in DB_PATH. A file whose name without LAST_MODIFIED is in the list
	 * belongs to a kept day: the database file itself is opened once, and the companion only keeps
	 * it from deletion. With isCleaning set, any other file is deleted unless it is the loader's
	 * temporary file or contains a listed name.
	 */
	public void openValidDataBases(List<String> refPathListBDD, boolean isCleaning) {
		File localFile = new File(DB_PATH);
		if (localFile.exists() && localFile.isDirectory()) {
			File files[] = localFile.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (!files[i].isDirectory()) {
						String bddName = files[i].getName();

						if (refPathListBDD.contains(bddName.replace(LAST_MODIFIED, ""))) {
							if (!bddName.contains(LAST_MODIFIED)) {
								if (mapBDD.get(bddName) == null) {
									// A file that cannot be opened is deleted and left out of the
									// map, so isUpToDate treats that day as missing.
									try {
										DataManager.appendLog("opening -> " + bddName);
										mapBDD.put(bddName, new BDDObject(mContext, bddName));
									} catch (Exception e) {
										e.printStackTrace();
										DataManager.appendLog("cleaning invalidfile -> " + bddName);
										deleteDirectory(DB_PATH + bddName);
									}
								}
							}
						} else if (isCleaning) // cleaning mode
						{
							// The loader's temporary file is not a day name and would otherwise be
							// deleted here.
							if (!BDDLoader.DB_NAME_TMP.equals(bddName)
									&& !isAComplementaryFile(refPathListBDD, bddName)) {
								DataManager.appendLog("cleaningfile -> " + bddName);
								deleteDirectory(DB_PATH + bddName);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Cette methode modifie le nom de la BDD en cours
	 * 
	 * @param currentDay
	 */
	public boolean updateCurrentJour(Calendar currentDay) {
		// Changes the day that every current-day lookup reads, and returns true when that day has
		// no loaded database.
		currentDayBDDName = getFormat().format(currentDay.getTime());
		if (mapBDD.get(currentDayBDDName) == null)
			return true;
		return false;
	}

	public boolean forceDownloadBDDs(boolean isOpenpingHome, boolean isAutomatique) {
		DataManager.appendLog("DL BDD BEGIN -> fromHome -> " + isOpenpingHome + " / isAutomatique -> "
				+ isAutomatique + " / isManual -> " + (!isOpenpingHome & !isAutomatique));
		// Today's database is fetched on the calling thread, and the other days start only if that
		// succeeds; the result reports today's download alone.
		boolean result = downloadBDD(currentDayBDDName);
		if (result)
			forceDownloadOtherDays(); // dans un Thread
		return result;
	}

	public boolean isUpToDate(boolean shortloading) {
		if (shortloading) {

			// A quick count first, since fewer than four open days cannot cover D through D+3.
			if (mapBDD.size() < 4) {
				DataManager.appendLog("checkUpToDate -> false");
				return false;
			}

			// Checks shortListBDD indexes 1..4, that is D through D+3; D-1 and D+4..D+6 may be
			// missing and the set still counts as up to date.
			for (int i = 1; i < POSITION_CURRENT_DAY && i < shortListBDD.size(); i++) {
				if (mapBDD.get(shortListBDD.get(i)) == null) {
					DataManager.appendLog("checkUpToDate -> false");
					return false;
				}
			}
		}
		DataManager.appendLog("checkUpToDate -> " + isUpToDate());
		return isUpToDate();
	}

	/**
	 * Every day appends the diffusions it holds for the given ids into one list.
	 */
	public List<Diffusion> getDiffusions(List<Integer> listIdDiffusions) {
		ArrayList<Diffusion> mListDiff = new ArrayList<>();
		for (Map.Entry<String, BDDObject> entry : mapBDD.entrySet()) {
			entry.getValue().getDiffusions(mListDiff, listIdDiffusions);
		}
		return mListDiff;
	}

	/**
	 * Same 5 h shift as the Calendar-only overload, limited to one channel id, with no fallback
	 * when the day is missing.
	 */
	public synchronized List<Diffusion> getAfterChaineDiffusion(String id, Calendar now) {

		Calendar calendarBDD = (Calendar) now.clone();
		if (calendarBDD.get(Calendar.HOUR_OF_DAY) < 5) {
			calendarBDD.add(Calendar.DAY_OF_MONTH, -1);
		}

		String date = getFormat().format(calendarBDD.getTime());
		if (mapBDD.get(date) != null)
			return mapBDD.get(date).getAfterChaineDiffusion(id, now);
		else
			return new ArrayList<>();
	}

	/**
	 * Like getNowChaineDiffusion(Calendar) but for one channel id, and without the fallback to the
	 * current day.
	 */
	public synchronized List<Diffusion> getNowChaineDiffusion(String id, Calendar now) {

		Calendar calendarBDD = (Calendar) now.clone();
		if (calendarBDD.get(Calendar.HOUR_OF_DAY) < 5) {
			calendarBDD.add(Calendar.DAY_OF_MONTH, -1);
		}

		String date = getFormat().format(calendarBDD.getTime());
		if (mapBDD.get(date) != null)
			return mapBDD.get(date).getNowChaineDiffusion(id, now);
		else
			return new ArrayList<>();
	}

}
