/*
 * Loads replay lists, category and channel lists, news and program details, and tells the rest of
 * the app through local broadcasts when each one changes. Each load first parses any cached JSON
 * on the caller's thread and announces it. It then starts an AsyncTask that builds the request
 * URL, fetches, parses and stores the result, writes the raw JSON back to the cache and broadcasts
 * either an update or an error action. Parsed results live in the single shared instance, in plain
 * fields or in synchronized maps keyed by category, channel, show or program id, and callers read
 * them through the getters once a notification arrives. Paged lists take a page index that becomes
 * the limit and offset query values, and later pages are merged into the object already held for
 * that key.
 */
package com.ldf.tele7.replay.methods;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ldf.tele7.manager.ApiManager;
import com.ldf.tele7.manager.CacheManager;

import net.client.NetworkConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state lives in the one instance returned by getInstance. Held results are replaced or
 * extended from background threads, so a getter can return a newer object after each update
 * broadcast.
 */
public class ReplayManager {
	/**
	 * Members
	 */
	private Context mContext;
	/**
	 * Created lazily by getInstance and then kept for the life of the process, together with the
	 * Context it was first given.
	 */
	private static ReplayManager instance;
	/**
	 * Static, but set by the constructor from the package name, so it has no value until
	 * getInstance has run once. Every cache read and write appends "/Cache" to it.
	 */
	public static String DIR_DATA;
	/**
	 * Sends every update and error notification. LocalBroadcastManager delivers only inside this
	 * app, so listeners must register with the same manager and the same action strings.
	 */
	private LocalBroadcastManager broadcastManager;

	
	/**
	 * LIMITS
	 */
	public static final int LIMIT_GETTOP = 20;
	/**
	 * Each LIMIT_ value is a page size: it fills the limit query value and also multiplies the
	 * page index to give the offset. With 20, page 3 asks for offset 60.
	 */
	public static final int LIMIT_GETREPLAYNEWS = 20;
	
	/**
	 * GETTOP
	 */
	private static final String URL_GETTOP = "http://api.tv-replay.fr/replay/v2/tops/programs/most-viewed/daily/podiums/classic/?limit=__LIMIT__&offset=__OFFSET__";
	/**
	 * METHOD_ values name cache entries. The id-based loads append the id, so each category,
	 * channel, show or program gets its own cache entry.
	 */
	private static final String METHOD_GETTOP = "GETTOP";
	/**
	 * NOTIF_ values are Intent action strings. Receivers register for them, with the id appended
	 * for the id-based loads.
	 */
	public static final String NOTIF_GETTOP_UPDATE = "notif_GETTOP_update";
	public static final String NOTIF_GETTOP_UPDATE_ERROR = "notif_GETTOP_update_error";
	
	/**
	 * Null until a cached or fetched top list has been parsed. It is reassigned from the
	 * background task on every page-0 fetch.
	 */
	private GetTop getTop;
	public GetTop getGetTop(){return getTop;}
	
	/**
	 * GETSELECTION
	 */
	private static final String URL_GETSELECTION = "http://api.tv-replay.fr/replay/v2/selections/";
	private static final String METHOD_GETSELECTION = "GETSELECTION";
	public static final String NOTIF_GETSELECTION_UPDATE = "notif_GETSELECTION_update";
	public static final String NOTIF_GETSELECTION_UPDATE_ERROR = "notif_GETSELECTION_update_error";
	
	private GetSelection getSelection;	
	public GetSelection getGetSelection(){return getSelection;}
	
	/**
	 * GETCATEGORIES
	 */	
	public static final int LIMIT_GETREPLAYCATEGRECO = 20;
	public static final int LIMIT_GETREPLAYCATEGRECENT = 20;
	public static final int LIMIT_GETREPLAYCATEGMOSTVIEWED = 20;
	private static final String URL_GETCATEGORIES = "http://api.tv-replay.fr/replay/v2/categories/";
	private static final String URL_GETREPLAYCATEGRECO = "http://api.tv-replay.fr/replay/v2/search/programs/?sort=rating&category=__ID__&limit=__LIMIT__&offset=__OFFSET__";
	private static final String URL_GETREPLAYCATEGRECENT = "http://api.tv-replay.fr/replay/v2/shows/last/programs/?sort=broadcastDate&category=__ID__&limit=__LIMIT__&offset=__OFFSET__";
	private static final String URL_GETREPLAYCATEGMOSTVIEWED = "http://api.tv-replay.fr/replay/v2/shows/last/programs/?sort=view&category=__ID__&limit=__LIMIT__&offset=__OFFSET__";
	private static final String METHOD_GETCATEGORIES = "GETCATEGORIES";
	private static final String METHOD_GETREPLAYCATEGRECO = "GETREPLAYCATEGRECO";
	private static final String METHOD_GETREPLAYCATEGRECENT = "GETREPLAYCATEGRECENT";
	private static final String METHOD_GETREPLAYCATEGMOSTVIEWED = "GETREPLAYCATEGMOSTVIEWED";
	public static final String NOTIF_GETCATEGORIES_UPDATE = "notif_GETCATEGORIES_update";
	public static final String NOTIF_GETCATEGORIES_UPDATE_ERROR = "notif_GETCATEGORIES_update_error";
	public static final String NOTIF_GETREPLAYCATEGRECO_UPDATE = "notif_GETREPLAYCATEGRECO_update";
	public static final String NOTIF_GETREPLAYCATEGRECO_UPDATE_ERROR = "notif_GETREPLAYCATEGRECO_update_error";
	public static final String NOTIF_GETREPLAYCATEGRECENT_UPDATE = "notif_GETREPLAYCATEGRECENT_update";
	public static final String NOTIF_GETREPLAYCATEGRECENT_UPDATE_ERROR = "notif_GETREPLAYCATEGRECENT_update_error";
	public static final String NOTIF_GETREPLAYCATEGMOSTVIEWED_UPDATE = "notif_GETREPLAYCATEGMOSTVIEWED_update";
	public static final String NOTIF_GETREPLAYCATEGMOSTVIEWED_UPDATE_ERROR = "notif_GETREPLAYCATEGMOSTVIEWED_update_error";
	
	private GetCategories getCategories;
	/**
	 * One entry per category id. The maps are wrapped with Collections.synchronizedMap because the
	 * launch methods write them on the caller's thread while the tasks write them on a background
	 * thread.
	 */
	private Map<String, GetReplayProgram> mapgetReplayCategReco = Collections.synchronizedMap(new HashMap<String, GetReplayProgram>());
	private Map<String, GetReplayShow> mapgetReplayCategRecent = Collections.synchronizedMap(new HashMap<String, GetReplayShow>());
	private Map<String, GetReplayShow> mapgetReplayCategMostViewed = Collections.synchronizedMap(new HashMap<String, GetReplayShow>());
	
	public GetCategories getGetCategories(){return getCategories;}
	/**
	 * These getters return null for an id that has not been loaded yet or whose cached and fetched
	 * copies both failed to parse.
	 */
	public GetReplayProgram getGetReplayCategReco(String key){return mapgetReplayCategReco.get(key);}
	public GetReplayShow getGetReplayCategRecent(String key){return mapgetReplayCategRecent.get(key);}
	public GetReplayShow getGetReplayCategMostViewed(String key){return mapgetReplayCategMostViewed.get(key);}
	/**
	 * GETCHANNEL
	 */	
	private static final String URL_GETCHANNEL = "http://api.tv-replay.fr/replay/v2/channels/";
	public static final int LIMIT_GETREPLAYCHANRECO = 20;
	public static final int LIMIT_GETREPLAYCHANRECENT = 20;
	public static final int LIMIT_GETREPLAYCHANMOSTVIEWED = 20;
	private static final String URL_GETREPLAYCHANRECO = "http://api.tv-replay.fr/replay/v2/search/programs/?sort=rating&channel=__ID__&limit=__LIMIT__&offset=__OFFSET__";
	private static final String URL_GETREPLAYCHANRECENT = "http://api.tv-replay.fr/replay/v2/shows/last/programs/?sort=broadcastDate&channel=__ID__&limit=__LIMIT__&offset=__OFFSET__";
	private static final String URL_GETREPLAYCHANMOSTVIEWED = "http://api.tv-replay.fr/replay/v2/shows/last/programs/?sort=view&channel=__ID__&limit=__LIMIT__&offset=__OFFSET__";
	private static final String METHOD_GETCHANNEL = "GETCHANNEL";
	private static final String METHOD_GETREPLAYCHANRECO = "GETREPLAYCHANRECO";
	private static final String METHOD_GETREPLAYCHANRECENT = "GETREPLAYCHANRECENT";
	private static final String METHOD_GETREPLAYCHANMOSTVIEWED = "GETREPLAYCHANMOSTVIEWED";
	public static final String NOTIF_GETCHANNEL_UPDATE = "notif_GETCHANNEL_update";
	public static final String NOTIF_GETCHANNEL_UPDATE_ERROR = "notif_GETCHANNEL_update_error";
	public static final String NOTIF_GETREPLAYCHANRECO_UPDATE = "notif_GETREPLAYCHANRECO_update";
	public static final String NOTIF_GETREPLAYCHANRECO_UPDATE_ERROR = "notif_GETREPLAYCHANRECO_update_error";
	public static final String NOTIF_GETREPLAYCHANRECENT_UPDATE = "notif_GETREPLAYCHANRECENT_update";
	public static final String NOTIF_GETREPLAYCHANRECENT_UPDATE_ERROR = "notif_GETREPLAYCHANRECENT_update_error";
	public static final String NOTIF_GETREPLAYCHANMOSTVIEWED_UPDATE = "notif_GETREPLAYCHANMOSTVIEWED_update";
	public static final String NOTIF_GETREPLAYCHANMOSTVIEWED_UPDATE_ERROR = "notif_GETREPLAYCHANMOSTVIEWED_update_error";
	
	private GetChannel getChannel;
	/**
	 * Keyed by channel id and filled exactly like the category maps above, with channel URLs,
	 * cache keys and actions.
	 */
	private Map<String, GetReplayProgram> mapgetReplayChanReco = Collections.synchronizedMap(new HashMap<String, GetReplayProgram>());
	private Map<String, GetReplayShow> mapgetReplayChanRecent = Collections.synchronizedMap(new HashMap<String, GetReplayShow>());
	private Map<String, GetReplayShow> mapgetReplayChanMostViewed = Collections.synchronizedMap(new HashMap<String, GetReplayShow>());
	
	public GetChannel getGetChannel(){return getChannel;}
	public GetReplayProgram getGetReplayChanReco(String key){return mapgetReplayChanReco.get(key);}
	public GetReplayShow getGetReplayChanRecent(String key){return mapgetReplayChanRecent.get(key);}
	public GetReplayShow getGetReplayChanMostViewed(String key){return mapgetReplayChanMostViewed.get(key);}
	
	/**
	 * GETREPLAYNEWS
	 */	
	private static final String URL_GETREPLAYNEWS = "https://api.programme-television.org/api/tele7/news/types/Replay.json?limit=__LIMIT__&offset=__OFFSET__";
	private static final String METHOD_GETREPLAYNEWS = "GETREPLAYNEWS";
	public static final String NOTIF_GETREPLAYNEWS_UPDATE = "notif_GETREPLAYNEWS_update";
	public static final String NOTIF_GETREPLAYNEWS_UPDATE_ERROR = "notif_GETREPLAYNEWS_update_error";
	
	private GetReplayNews getReplayNews;
	public GetReplayNews getGetReplayNews(){return getReplayNews;}
	
	
	/**
	 * GETREPLAYSHOWMOSTVIEWED
	 */	
	private static final String URL_GETREPLAYSHOWMOSTVIEWED = "http://api.tv-replay.fr/replay/v2/search/programs/?sort=view&show=__ID__&limit=__LIMIT__&offset=__OFFSET__";
	private static final String METHOD_GETREPLAYSHOWMOSTVIEWED = "GETREPLAYSHOWMOSTVIEWED";
	public static final String NOTIF_GETREPLAYSHOWMOSTVIEWED_UPDATE = "notif_GETREPLAYSHOWMOSTVIEWED_update";
	public static final String NOTIF_GETREPLAYSHOWMOSTVIEWED_UPDATE_ERROR = "notif_GETREPLAYSHOWMOSTVIEWED_update_error";
	public static final int LIMIT_GETREPLAYSHOWMOSTVIEWED = 20;
	
	/**
	 * Keyed by show id. Show loads use JSONObject responses, unlike the category and channel
	 * recent and most-viewed lists, which use arrays.
	 */
	private Map<String, GetReplayShowItems> mapgetReplayShowMostViewed = Collections.synchronizedMap(new HashMap<String, GetReplayShowItems>());
	public GetReplayShowItems getGetReplayShowMostViewed(String key){return mapgetReplayShowMostViewed.get(key);}
	
	/**
	 * GETREPLAYSHOWRECENT
	 */	
	private static final String URL_GETREPLAYSHOWRECENT = "http://api.tv-replay.fr/replay/v2/search/programs/?sort=broadcastDate&show=__ID__&limit=__LIMIT__&offset=__OFFSET__";
	private static final String METHOD_GETREPLAYSHOWRECENT = "GETREPLAYSHOWRECENT";
	public static final String NOTIF_GETREPLAYSHOWRECENT_UPDATE = "notif_GETREPLAYSHOWRECENT_update";
	public static final String NOTIF_GETREPLAYSHOWRECENT_UPDATE_ERROR = "notif_GETREPLAYSHOWRECENT_update_error";
	public static final int LIMIT_GETREPLAYSHOWRECENT = 20;
	
	private Map<String, GetReplayShowItems> mapgetReplayShowRecent = Collections.synchronizedMap(new HashMap<String, GetReplayShowItems>());
	public GetReplayShowItems getGetReplayShowRecent(String key){return mapgetReplayShowRecent.get(key);}

	
	/**
	 * REPLAYDETAIL
	 */	
	private static final String URL_GETREPLAYDETAIL = "http://api.tv-replay.fr/replay/v2/programs/__ID__/";
	/**
	 * The cache key for details is "REPLAYDETAIL" followed by the program id, while the NOTIF_
	 * actions keep the GETREPLAYDETAIL spelling.
	 */
	private static final String METHOD_GETREPLAYDETAIL = "REPLAYDETAIL";
	public static final String NOTIF_GETREPLAYDETAIL_UPDATE = "notif_GETREPLAYDETAIL_update";
	public static final String NOTIF_GETREPLAYDETAIL_UPDATE_ERROR = "notif_GETREPLAYDETAIL_update_error";

	/**
	 * Program details keyed by program id. An entry is replaced whole on each load and is never
	 * paged.
	 */
	private Map<String, GetReplayProgramDetail> mapreplayDetail = Collections.synchronizedMap(new HashMap<String, GetReplayProgramDetail>());
	public GetReplayProgramDetail getReplayDetail(String key){return mapreplayDetail.get(key);}
	
	/**
	 * Private so that instances come only from getInstance. The Context supplies the package name
	 * for DIR_DATA and the broadcast manager.
	 */
	private ReplayManager(Context pContext){
		this.mContext = pContext;
		DIR_DATA = "/Android/data/"+this.mContext.getPackageName();
		broadcastManager = LocalBroadcastManager.getInstance(mContext);
	}
	
	/**
	 * The first Context passed is the one kept. Later calls get the same instance and their
	 * argument is ignored.
	 */
	public static ReplayManager getInstance(Context pContext){
		if (instance== null) instance = new ReplayManager(pContext);
		return instance;
	}
	

	/**
	 * EXTRAS PRIVATE METHOD
	 */
	private JSONArray loadJSONArrayFromCache(String pMethod){
		// The launch methods treat a null result from either cache loader as no cached copy and go
		// straight to the network fetch.
		return CacheManager.loadCacheJSONArray(DIR_DATA+"/Cache",  pMethod);
	}
	
	private JSONObject loadJSONObjectFromCache(String pMethod){
		return CacheManager.loadCache(DIR_DATA+"/Cache",  pMethod);
	}
	
	private JSONArray loadJSONArrayFromApi(String pCall){
		// Called only from the tasks' doInBackground methods, never from a launch method.
		return ApiManager.callAPIArray(onServer(pCall));
	}
	
	private JSONObject loadJSONObjectFromApi(String pCall){
		return ApiManager.callAPI(onServer(pCall));
	}

	/** With the content server set (NetworkConfig), the call goes to it, whatever host it names. */
	private static String onServer(String pCall){
		String server = new NetworkConfig().getServerUrl();
		// The pattern consumes the scheme, the host and the slash after it, so the server value
		// must carry its own trailing slash. For example, with server S, URL_GETCATEGORIES becomes
		// S followed by replay/v2/categories/. replaceFirst treats $ and \ in the server string as
		// replacement syntax. A null server leaves the URL as it is.
		return server == null ? pCall : pCall.replaceFirst("^https?://[^/]+/", server);
	}
	
	private void saveToCache(String pMethod, JSONArray pResult) {
		// Paged loads call this only for page 0, so the cache holds a first page and never a
		// merged list. Unpaged loads cache the whole response.
		CacheManager.createCache(pResult, DIR_DATA+"/Cache",  pMethod);
	}
	
	private void saveToCache(String pMethod, JSONObject pResult) {
		CacheManager.createCache(pResult, DIR_DATA+"/Cache",  pMethod);
	}
	
	/**
	 * METHODS
	 */
		
	public void launchGetTop(int i){
		// A later page is fetched only when a list is already held, because the task merges into
		// getTop with addOffset.
		if (i == 0 || getTop == null) {
			JSONArray jsonCache = loadJSONArrayFromCache(METHOD_GETTOP);
			if (jsonCache != null) {
				try {
					getTop = GetTop.parse(jsonCache);
					broadcastManager.sendBroadcast(new Intent(NOTIF_GETTOP_UPDATE));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// nothing loaded yet: restart from the first page
			i = 0;
		}
		// execute queues the task on AsyncTask's default serial executor, so fetches started by
		// this class run one after another on one background thread.
		new UpdateGetTop().execute(i);
	}
	
	/**
	 * The Integer parameter is the page index. The String result is unused, and doInBackground
	 * always returns null.
	 */
	private class UpdateGetTop extends AsyncTask<Integer, String, String> {
		@Override
		protected String doInBackground(Integer... i) {
			try {
				// For example, page 2 gives limit=20 and offset=40.
				JSONArray json = loadJSONArrayFromApi(
						URL_GETTOP.replace("__LIMIT__", String.valueOf(LIMIT_GETTOP)).replace("__OFFSET__", String.valueOf(i[0]*LIMIT_GETTOP)));
				// Pages above 0 are merged into the list already held instead of replacing it, and
				// they are not written to the cache.
				if (i[0] > 0){
					getTop.addOffset(i[0], GetTop.parse(json));
				}
				else{
					// A fresh first page replaces whatever was held. initOffset runs on it before
					// it is cached and announced, so later addOffset calls start from it.
					getTop = GetTop.parse(json);
					getTop.initOffset();
					saveToCache(METHOD_GETTOP, json);
				}
				// sendBroadcast is called here on the background thread, and LocalBroadcastManager
				// hands the intent to its receivers on the main thread.
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETTOP_UPDATE));
			} catch (Exception e) {
				// Any exception from the fetch, the parse or the merge ends in the error action.
				// The held value stays as the last successful assignment.
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETTOP_UPDATE_ERROR));
				e.printStackTrace();
			}
			return null;
		}
	}
	
	
	
	/**
	 * Unpaged: shows the cached copy if there is one, then always refetches the whole selection.
	 */
	public void launchGetSelection(){
		JSONArray jsonCache = loadJSONArrayFromCache(METHOD_GETSELECTION);
		if (jsonCache != null) {
			try {
				getSelection = GetSelection.parse(jsonCache);
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETSELECTION_UPDATE));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		new UpdateGetSelection().execute();
	}
	
	/**
	 * Takes no parameters. Each run replaces the selection with the full response.
	 */
	private class UpdateGetSelection extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				JSONArray json = loadJSONArrayFromApi(URL_GETSELECTION);								
				// The whole response replaces getSelection and then the cache. There is no limit
				// or offset in this request.
				getSelection = GetSelection.parse(json);
				saveToCache(METHOD_GETSELECTION, json);
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETSELECTION_UPDATE));
			} catch (Exception e) {
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETSELECTION_UPDATE_ERROR));
				e.printStackTrace();
			}
			return null;
		}
	}
	
	
	/**
	 * Category list, loaded the same way as the selection: cache first, then one unpaged fetch
	 * whose result replaces both field and cache.
	 */
	public void launchGetCategories(){
		JSONArray jsonCache = loadJSONArrayFromCache(METHOD_GETCATEGORIES);
		if (jsonCache != null) {
			try {
				getCategories = GetCategories.parse(jsonCache);
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETCATEGORIES_UPDATE));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		new UpdateGetCategories().execute();
	}
	
	private class UpdateGetCategories extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				JSONArray json = loadJSONArrayFromApi(URL_GETCATEGORIES);								
				getCategories = GetCategories.parse(json);
				saveToCache(METHOD_GETCATEGORIES, json);
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETCATEGORIES_UPDATE));
			} catch (Exception e) {
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETCATEGORIES_UPDATE_ERROR));
				e.printStackTrace();
			}
			return null;
		}
	}
	
	/**
	 * idCateg is used as the category value in the URL, the map key, the cache key suffix and the
	 * action suffix. For example, id 12 gives cache key GETREPLAYCATEGRECO12 and action
	 * notif_GETREPLAYCATEGRECO_update12.
	 */
	public void launchGetReplayCategReco(String idCateg, int i){
		// Only this category's entry is checked, so paging one category does not depend on any
		// other.
		if (i == 0 || mapgetReplayCategReco.get(idCateg) == null) {
			JSONObject jsonCache = loadJSONObjectFromCache(METHOD_GETREPLAYCATEGRECO+idCateg);
			if (jsonCache != null) {
				try {
					mapgetReplayCategReco.put(idCateg, GetReplayProgram.parse(jsonCache));
					broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYCATEGRECO_UPDATE+idCateg));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Forcing page 0 when the map had no entry means addOffset is reached only for an id
			// that had an entry when this launch ran.
			i = 0;
		}
		// The page index is passed as a String because this task's parameter type is String, and
		// doInBackground parses it back.
		new UpdateGetReplayCategReco().execute(idCateg, String.valueOf(i));
	}
	
	private class UpdateGetReplayCategReco extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				// params[0] is the category id and params[1] is the page index written by
				// launchGetReplayCategReco.
				int i = Integer.parseInt(params[1]);
				// Reco results come back as a JSONObject, so the object variants of the API and
				// cache loaders are used. Page 1 gives offset 20.
				JSONObject json = loadJSONObjectFromApi(
						URL_GETREPLAYCATEGRECO.replace("__ID__", params[0]).replace("__LIMIT__", String.valueOf(LIMIT_GETREPLAYCATEGRECO)).replace("__OFFSET__", String.valueOf(i*LIMIT_GETREPLAYCATEGRECO)));
				if (i > 0){
					mapgetReplayCategReco.get(params[0]).addOffset(i, GetReplayProgram.parse(json));
				}
				else{
					// put and then get re-read the new entry so that initOffset runs on it before
					// the raw first-page JSON is cached.
					mapgetReplayCategReco.put(params[0], GetReplayProgram.parse(json));
					mapgetReplayCategReco.get(params[0]).initOffset();
					saveToCache(METHOD_GETREPLAYCATEGRECO+params[0], json);
				}
				// Receivers must register for the action with the category id appended, which
				// matches the string built here.
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYCATEGRECO_UPDATE+params[0]));
			} catch (Exception e) {
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYCATEGRECO_UPDATE_ERROR+params[0]));
				e.printStackTrace();
			}
			return null;
		}
	}
	
	/**
	 * Same flow as the reco load, but the response and the cache are JSONArray values parsed with
	 * GetReplayShow.
	 */
	public void launchGetReplayCategRecent(String idCateg, int i){
		if (i == 0 || mapgetReplayCategRecent.get(idCateg) == null) {
			JSONArray jsonCache = loadJSONArrayFromCache(METHOD_GETREPLAYCATEGRECENT+idCateg);
			if (jsonCache != null) {
				try {
					mapgetReplayCategRecent.put(idCateg, GetReplayShow.parse(jsonCache));
					broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYCATEGRECENT_UPDATE+idCateg));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			i = 0;
		}
		new UpdateGetReplayCategRecent().execute(idCateg, String.valueOf(i));

	}
	
	/**
	 * params carry the category id and the page index as strings, as with the reco task.
	 */
	private class UpdateGetReplayCategRecent extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				int i = Integer.parseInt(params[1]);
				JSONArray json = loadJSONArrayFromApi(
						URL_GETREPLAYCATEGRECENT.replace("__ID__", params[0]).replace("__LIMIT__", String.valueOf(LIMIT_GETREPLAYCATEGRECENT)).replace("__OFFSET__", String.valueOf(i*LIMIT_GETREPLAYCATEGRECENT)));
				if (i > 0){
					mapgetReplayCategRecent.get(params[0]).addOffset(i, GetReplayShow.parse(json));
				}
				else{
					mapgetReplayCategRecent.put(params[0], GetReplayShow.parse(json));
					mapgetReplayCategRecent.get(params[0]).initOffset();
					saveToCache(METHOD_GETREPLAYCATEGRECENT+params[0], json);
				}
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYCATEGRECENT_UPDATE+params[0]));
			} catch (Exception e) {
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYCATEGRECENT_UPDATE_ERROR+params[0]));
				e.printStackTrace();
			}
			return null;
		}
	}
	
	/**
	 * Identical to the recent category load except for the sort value in the URL and its own map,
	 * cache key and actions.
	 */
	public void launchGetReplayCategMostViewed(String idCateg, int i){
		if (i == 0 || mapgetReplayCategMostViewed.get(idCateg) == null) {
			JSONArray jsonCache = loadJSONArrayFromCache(METHOD_GETREPLAYCATEGMOSTVIEWED+idCateg);
			if (jsonCache != null) {
				try {
					mapgetReplayCategMostViewed.put(idCateg, GetReplayShow.parse(jsonCache));
					broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYCATEGMOSTVIEWED_UPDATE+idCateg));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			i = 0;
		}
		new UpdateGetReplayCategMostViewed().execute(idCateg, String.valueOf(i));
	}
	
	private class UpdateGetReplayCategMostViewed extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				int i = Integer.parseInt(params[1]);
				JSONArray json = loadJSONArrayFromApi(
						URL_GETREPLAYCATEGMOSTVIEWED.replace("__ID__", params[0]).replace("__LIMIT__", String.valueOf(LIMIT_GETREPLAYCATEGMOSTVIEWED)).replace("__OFFSET__", String.valueOf(i*LIMIT_GETREPLAYCATEGMOSTVIEWED)));
				if (i > 0){
					mapgetReplayCategMostViewed.get(params[0]).addOffset(i, GetReplayShow.parse(json));
				}
				else{
					mapgetReplayCategMostViewed.put(params[0], GetReplayShow.parse(json));
					mapgetReplayCategMostViewed.get(params[0]).initOffset();
					saveToCache(METHOD_GETREPLAYCATEGMOSTVIEWED+params[0], json);
				}
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYCATEGMOSTVIEWED_UPDATE+params[0]));
			} catch (Exception e) {
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYCATEGMOSTVIEWED_UPDATE_ERROR+params[0]));
				e.printStackTrace();
			}
			return null;
		}
	}
	
	/**
	 * GETCHANNEL
	 */
	public void launchGetChannel(){
		JSONArray jsonCache = loadJSONArrayFromCache(METHOD_GETCHANNEL);
		if (jsonCache != null) {
			try {
				getChannel = GetChannel.parse(jsonCache);
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETCHANNEL_UPDATE));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		new UpdateGetChannel().execute();
	}
	
	/**
	 * Each run replaces getChannel and the cached channel list with the full response.
	 */
	private class UpdateGetChannel extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				JSONArray json = loadJSONArrayFromApi(URL_GETCHANNEL);								
				getChannel = GetChannel.parse(json);
				saveToCache(METHOD_GETCHANNEL, json);
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETCHANNEL_UPDATE));
			} catch (Exception e) {
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETCHANNEL_UPDATE_ERROR));
				e.printStackTrace();
			}
			return null;
		}
	}
	
	/**
	 * Despite its name, idCateg holds a channel id here. It fills the channel query value, the map
	 * key, the cache key suffix and the action suffix.
	 */
	public void launchGetReplayChanReco(String idCateg, int i){
		if (i == 0 || mapgetReplayChanReco.get(idCateg) == null) {
			JSONObject jsonCache = loadJSONObjectFromCache(METHOD_GETREPLAYCHANRECO+idCateg);
			if (jsonCache != null) {
				try {
					mapgetReplayChanReco.put(idCateg, GetReplayProgram.parse(jsonCache));
					broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYCHANRECO_UPDATE+idCateg));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			i = 0;
		}
		new UpdateGetReplayChanReco().execute(idCateg, String.valueOf(i));
	}
	
	private class UpdateGetReplayChanReco extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				int i = Integer.parseInt(params[1]);
				JSONObject json = loadJSONObjectFromApi(
						URL_GETREPLAYCHANRECO.replace("__ID__", params[0]).replace("__LIMIT__", String.valueOf(LIMIT_GETREPLAYCHANRECO)).replace("__OFFSET__", String.valueOf(i*LIMIT_GETREPLAYCHANRECO)));
				if (i > 0){
					mapgetReplayChanReco.get(params[0]).addOffset(i, GetReplayProgram.parse(json));
				}
				else{
					mapgetReplayChanReco.put(params[0], GetReplayProgram.parse(json));
					mapgetReplayChanReco.get(params[0]).initOffset();
					saveToCache(METHOD_GETREPLAYCHANRECO+params[0], json);
				}
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYCHANRECO_UPDATE+params[0]));
			} catch (Exception e) {
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYCHANRECO_UPDATE_ERROR+params[0]));
				e.printStackTrace();
			}
			return null;
		}
	}
	
	/**
	 * Same flow as the recent category load, keyed by channel id with channel URLs and actions.
	 */
	public void launchGetReplayChanRecent(String idCateg, int i){
		if (i == 0 || mapgetReplayChanRecent.get(idCateg) == null) {
			JSONArray jsonCache = loadJSONArrayFromCache(METHOD_GETREPLAYCHANRECENT+idCateg);
			if (jsonCache != null) {
				try {
					mapgetReplayChanRecent.put(idCateg, GetReplayShow.parse(jsonCache));
					broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYCHANRECENT_UPDATE+idCateg));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			i = 0;
		}
		new UpdateGetReplayChanRecent().execute(idCateg, String.valueOf(i));
	}
	
	private class UpdateGetReplayChanRecent extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				int i = Integer.parseInt(params[1]);
				JSONArray json = loadJSONArrayFromApi(
						URL_GETREPLAYCHANRECENT.replace("__ID__", params[0]).replace("__LIMIT__", String.valueOf(LIMIT_GETREPLAYCHANRECENT)).replace("__OFFSET__", String.valueOf(i*LIMIT_GETREPLAYCHANRECENT)));
				if (i > 0){
					mapgetReplayChanRecent.get(params[0]).addOffset(i, GetReplayShow.parse(json));
				}
				else{
					mapgetReplayChanRecent.put(params[0], GetReplayShow.parse(json));
					mapgetReplayChanRecent.get(params[0]).initOffset();
					saveToCache(METHOD_GETREPLAYCHANRECENT+params[0], json);
				}
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYCHANRECENT_UPDATE+params[0]));
			} catch (Exception e) {
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYCHANRECENT_UPDATE_ERROR+params[0]));
				e.printStackTrace();
			}
			return null;
		}
	}
	
	/**
	 * Same flow as the most-viewed category load, keyed by channel id.
	 */
	public void launchGetReplayChanMostViewed(String idCateg, int i){
		if (i == 0 || mapgetReplayChanMostViewed.get(idCateg) == null) {
			JSONArray jsonCache = loadJSONArrayFromCache(METHOD_GETREPLAYCHANMOSTVIEWED+idCateg);
			if (jsonCache != null) {
				try {
					mapgetReplayChanMostViewed.put(idCateg, GetReplayShow.parse(jsonCache));
					broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYCHANMOSTVIEWED_UPDATE+idCateg));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			i = 0;
		}
		new UpdateGetReplayChanMostViewed().execute(idCateg, String.valueOf(i));
	}
	
	private class UpdateGetReplayChanMostViewed extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				int i = Integer.parseInt(params[1]);
				// Page 2 gives limit 20 and offset 40.
				JSONArray json = loadJSONArrayFromApi(
						URL_GETREPLAYCHANMOSTVIEWED.replace("__ID__", params[0]).replace("__LIMIT__", String.valueOf(LIMIT_GETREPLAYCHANMOSTVIEWED)).replace("__OFFSET__", String.valueOf(i*LIMIT_GETREPLAYCATEGMOSTVIEWED)));
				if (i > 0){
					mapgetReplayChanMostViewed.get(params[0]).addOffset(i, GetReplayShow.parse(json));
				}
				else{
					mapgetReplayChanMostViewed.put(params[0], GetReplayShow.parse(json));
					mapgetReplayChanMostViewed.get(params[0]).initOffset();
					saveToCache(METHOD_GETREPLAYCHANMOSTVIEWED+params[0], json);
				}
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYCHANMOSTVIEWED_UPDATE+params[0]));
			} catch (Exception e) {
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYCHANMOSTVIEWED_UPDATE_ERROR+params[0]));
				e.printStackTrace();
			}
			return null;
		}
	}
	
	/**
	 * News pages work like the top list but with JSONObject responses. Their URL uses a different
	 * host, which onServer also rewrites when a server is set.
	 */
	public void launchGetReplayNews(int i){
		if (i == 0 || getReplayNews== null) {
			JSONObject jsonCache = loadJSONObjectFromCache(METHOD_GETREPLAYNEWS);
			if (jsonCache != null) {
				try {
					getReplayNews = GetReplayNews.parse(jsonCache);
					broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYNEWS_UPDATE));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			i = 0;
		}
		new UpdateGetReplayNews().execute(i);
	}
	
	/**
	 * The Integer parameter is the page index. Page 0 replaces and caches the news, and later
	 * pages go through addOffset.
	 */
	private class UpdateGetReplayNews extends AsyncTask<Integer, String, String> {
		@Override
		protected String doInBackground(Integer... i) {
			try {
				// For example, page 1 gives limit=20 and offset=20.
				JSONObject json = loadJSONObjectFromApi(
						URL_GETREPLAYNEWS.replace("__LIMIT__", String.valueOf(LIMIT_GETREPLAYNEWS)).replace("__OFFSET__", String.valueOf(i[0]*LIMIT_GETREPLAYNEWS)));
				if (i[0] > 0){
					getReplayNews.addOffset(i[0], GetReplayNews.parse(json));
				}
				else{
					getReplayNews = GetReplayNews.parse(json);
					getReplayNews.initOffset();
					saveToCache(METHOD_GETREPLAYNEWS, json);
				}
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYNEWS_UPDATE));
			} catch (Exception e) {
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYNEWS_UPDATE_ERROR));
				e.printStackTrace();
			}
			return null;
		}
	}
	
	/**
	 * id is a show id. The response is a JSONObject parsed with GetReplayShowItems, and paging
	 * follows the same rules as the category loads.
	 */
	public void launchGetReplayShowMostViewed(String id, int i){
		if (i == 0 || mapgetReplayShowMostViewed.get(id) == null) {
			JSONObject jsonCache = loadJSONObjectFromCache(METHOD_GETREPLAYSHOWMOSTVIEWED+id);
			if (jsonCache != null) {
				try {
					mapgetReplayShowMostViewed.put(id, GetReplayShowItems.parse(jsonCache));
					broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYSHOWMOSTVIEWED_UPDATE+id));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			i = 0;
		}
		new UpdateGetReplayShowMostViewed().execute(id, String.valueOf(i));
	}
	
	/**
	 * params[0] is the show id and params[1] is the page index as a string.
	 */
	private class UpdateGetReplayShowMostViewed extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				int i = Integer.parseInt(params[1]);
				JSONObject json = loadJSONObjectFromApi(
						URL_GETREPLAYSHOWMOSTVIEWED.replace("__ID__", params[0]).replace("__LIMIT__", String.valueOf(LIMIT_GETREPLAYSHOWMOSTVIEWED)).replace("__OFFSET__", String.valueOf(i*LIMIT_GETREPLAYSHOWMOSTVIEWED)));
				if (i > 0){
					mapgetReplayShowMostViewed.get(params[0]).addOffset(i, GetReplayShowItems.parse(json));
				}
				else{
					mapgetReplayShowMostViewed.put(params[0], GetReplayShowItems.parse(json));
					mapgetReplayShowMostViewed.get(params[0]).initOffset();
					saveToCache(METHOD_GETREPLAYSHOWMOSTVIEWED+params[0], json);
				}
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYSHOWMOSTVIEWED_UPDATE+params[0]));
			} catch (Exception e) {
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYSHOWMOSTVIEWED_UPDATE_ERROR+params[0]));
				e.printStackTrace();
			}
			return null;
		}
	}
	
	/**
	 * Like the most-viewed show load, except that the task reports an empty result as an error.
	 */
	public void launchGetReplayShowRecent(String id, int i){
		if (i == 0 || mapgetReplayShowRecent.get(id) == null) {
			JSONObject jsonCache = loadJSONObjectFromCache(METHOD_GETREPLAYSHOWRECENT+id);
			if (jsonCache != null) {
				try {
					mapgetReplayShowRecent.put(id, GetReplayShowItems.parse(jsonCache));
					broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYSHOWRECENT_UPDATE+id));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			i = 0;
		}
		new UpdateGetReplayShowRecent().execute(id, String.valueOf(i));
	}
	
	private class UpdateGetReplayShowRecent extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				int i = Integer.parseInt(params[1]);
				JSONObject json = loadJSONObjectFromApi(
						URL_GETREPLAYSHOWRECENT.replace("__ID__", params[0]).replace("__LIMIT__", String.valueOf(LIMIT_GETREPLAYSHOWRECENT)).replace("__OFFSET__", String.valueOf(i*LIMIT_GETREPLAYSHOWRECENT)));
				if (i > 0){
					mapgetReplayShowRecent.get(params[0]).addOffset(i, GetReplayShowItems.parse(json));
				}
				else{
					mapgetReplayShowRecent.put(params[0], GetReplayShowItems.parse(json));
					mapgetReplayShowRecent.get(params[0]).initOffset();
					saveToCache(METHOD_GETREPLAYSHOWRECENT+params[0], json);
				}
			
				// A response with nbItems equal to 0 is still stored and, on page 0, cached, but
				// listeners get the error action. If nbItems is missing, getInt throws, which also
				// ends in the error action after the data was stored.
				if(json.getInt("nbItems") == 0){
					broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYSHOWRECENT_UPDATE_ERROR+params[0]));
				}
				else{
					broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYSHOWRECENT_UPDATE+params[0]));
				}
			} catch (Exception e) {
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYSHOWRECENT_UPDATE_ERROR+params[0]));
				e.printStackTrace();
			}
			return null;
		}
	}
	
	/**
	 * Details are unpaged: the cached copy for this program id is announced first, then the
	 * program is refetched and replaces it.
	 */
	public void launchReplayDetail(String id){
		JSONObject jsonCache = loadJSONObjectFromCache(METHOD_GETREPLAYDETAIL+id);
		if (jsonCache != null) {
			try {
				mapreplayDetail.put(id, GetReplayProgramDetail.parse(jsonCache));
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYDETAIL_UPDATE+id));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		new UpdateReplayDetail().execute(id);
	}
	
	/**
	 * params[0] is the program id. It is used in the URL, the map key, the cache key and the
	 * action suffix.
	 */
	private class UpdateReplayDetail extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				// Only __ID__ is replaced, because the detail URL has no limit or offset.
				JSONObject json = loadJSONObjectFromApi(URL_GETREPLAYDETAIL.replace("__ID__", params[0]));
				// The parse runs before put, so a failed parse leaves the old map entry and the
				// old cache untouched and sends the error action.
				mapreplayDetail.put(params[0], GetReplayProgramDetail.parse(json));
				saveToCache(METHOD_GETREPLAYDETAIL+params[0], json);
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYDETAIL_UPDATE+params[0]));
			} catch (Exception e) {
				broadcastManager.sendBroadcast(new Intent(NOTIF_GETREPLAYDETAIL_UPDATE_ERROR+params[0]));
				e.printStackTrace();
			}
			return null;
		}
	}
}
