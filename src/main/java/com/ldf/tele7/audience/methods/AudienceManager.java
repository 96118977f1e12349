package com.ldf.tele7.audience.methods;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ldf.tele7.manager.ApiManager;
import com.ldf.tele7.manager.CacheManager;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Gestionnaire des audiences d'une chaine venant du backend Tele7
 */
public class AudienceManager {

    /**
     * Notification de mise à jour du process de récupération GetAudienceNews
     * Intent vide
     */
    public static final String NOTIF_GETAUDIENCENEWS_UPDATE = "notif_GETAUDIENCENEWS_update";
    /**
     * Notification d'erreur du process de récupération GetAudienceNews
     * Intent vide
     */
    public static final String NOTIF_GETAUDIENCENEWS_UPDATE_ERROR = "notif_GETAUDIENCENEWS_update_error";

    /**
     * Notification sent when GetAudiences has been updated from the cache or the API. The Intent
     * is empty.
     */
    public static final String NOTIF_GETAUDIENCES_UPDATE = "notif_GETAUDIENCES_update";
    /**
     * Notification d'erreur du process de récupération GetAudiences
     * Intent vide
     */
    public static final String NOTIF_GETAUDIENCES_UPDATE_ERROR = "notif_GETAUDIENCES_update_error";
    /**
     * Limite par page
     */
    public static final int LIMIT_GETAUDIENCENEWS = 20;

    /**
     * Format de parsing des dates du JSON
     */
    public static SimpleDateFormat dateParser = null;

    /**
     * These names are the cache keys, so changing one orphans the data already cached under the
     * old name.
     */
    private static final String METHOD_GETAUDIENCENEWS = "GETAUDIENCENEWS";
    private static final String METHOD_GETAUDIENCES = "GETAUDIENCES";
    /**
     * Format de l'url de l'API
     */
    private static final String URL_GETAUDIENCENEWS = "https://api.tvlistings.example/api/tele7/news/types/Audiences.json?limit=__LIMIT__&offset=__OFFSET__";

    private static final String URL_GETAUDIENCES = "https://api.tvlistings.example/api/tele7/audiences/last";

    public static String DIR_DATA = null;
    /**
     * L'instance
     */
    private static AudienceManager instance = null;
    /**
     * Broadcast du LocalBroadcastManager
     */
    private LocalBroadcastManager broadcastManager = null;
    /**
     * Contexte applicatif
     */
    private Context mContext = null;
    /**
     * Objet de mise à jour du GetAudienceNews
     */
    private GetAudienceNews getAudienceNews = null;

    private GetAudiences getAudiences = null;

    static {
        // The 'Z' is quoted, so it is matched as a plain letter and not read as a zone. Setting
        // the zone to UTC is what makes the parsed dates UTC.
        dateParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        dateParser.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Constructeur private du singleton
     *
     * @param context Contexte applicatif
     */
    private AudienceManager(Context context) {
        super();
        mContext = context;
        // This is static but only set here, so it stays null until the first getInstance call.
        // Cache paths built before then start with "null".
        DIR_DATA = "/Android/data/" + mContext.getApplicationInfo().packageName;
        this.broadcastManager = LocalBroadcastManager.getInstance(mContext);
    }

    /**
     * Initialisation de la classe
     *
     * @param context Contexte applicatif
     * @return Instance courante
     */
    public static AudienceManager getInstance(Context context) {
        if (instance == null) {
            // The context is only used on the first call. Later calls ignore it and return the
            // same instance.
            instance = new AudienceManager(context);
        }
        return instance;
    }

    /**
     * Charge un JSON depuis le cache
     *
     * @param method Nom de la méthode
     * @return Json.
     */
    private JSONObject loadFromCache(String method) {
        return CacheManager.loadCache(DIR_DATA + "/Cache", method);
    }

    /**
     * Charge un JSON depuis l'API
     *
     * @param url URL de l'API pour l'appel
     * @return JSON
     */
    private JSONObject loadJSONFromApi(String url) {
        return ApiManager.callAPI(url);
    }

    private void saveToCache(String method, JSONObject json) {
        CacheManager.createCache(json, DIR_DATA + "/Cache", method);
    }

    /**
     * Renvoi le GetAudienceNews du singleton.
     *
     * @return Retour de GetAudienceNews
     */
    public GetAudienceNews getGetAudienceNews() {
        return getAudienceNews;
    }

    /**
     * Renvoi le GetAudiences du singleton.
     *
     * @return Retour de GetAudiences
     */
    public GetAudiences getGetAudiences() {
        return getAudiences;
    }

    /**
     * Initialise la récupération des AudienceNews from API
     */
    public void launchGetAudienceNews(int offset) {
        // Only a first page, or a request with nothing loaded yet, shows the cache first. Forcing
        // offset to 0 means a later page is never fetched without a first page, so the task can
        // always call addOffset on a loaded object.
        if (offset == 0 || getAudienceNews == null) {
            JSONObject jsonCache = loadFromCache(METHOD_GETAUDIENCENEWS);
            if (jsonCache != null) {
                try {
                    getAudienceNews = GetAudienceNews.parse(jsonCache);
                    // Listeners may get this update from the cache and then a second one from the
                    // network.
                    broadcastManager.sendBroadcast(new Intent(NOTIF_GETAUDIENCENEWS_UPDATE));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            offset = 0;
        }
        new UpdateGetAudienceNews().execute(offset);
    }

    public void launchGetAudiences() {
        // The cache is shown right away and then replaced by the network result. Without a cache,
        // only the network broadcast is sent.
        JSONObject jsonCache = loadFromCache(METHOD_GETAUDIENCES);
        if (jsonCache != null) {
            try {
                getAudiences = GetAudiences.parse(jsonCache);
                broadcastManager.sendBroadcast(new Intent(NOTIF_GETAUDIENCES_UPDATE));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        new UpdateGetAudiences().execute();
    }


    /**
     * Fetches the latest audiences in the background. On any failure it sends the error
     * notification and leaves the previous value and cache untouched.
     */
    private class UpdateGetAudiences extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject json = loadJSONFromApi(URL_GETAUDIENCES);
                // The object is parsed before it is saved, so a null response or a missing
                // "result" throws before the cache is overwritten.
                getAudiences = GetAudiences.parse(json.optJSONObject("result"));
                // Only "result" is cached, because launchGetAudiences passes the cached object
                // straight to parse.
                saveToCache(METHOD_GETAUDIENCES, json.optJSONObject("result"));
                // LocalBroadcastManager delivers to receivers on the main thread, even though this
                // is sent from the background.
                broadcastManager.sendBroadcast(new Intent(NOTIF_GETAUDIENCES_UPDATE));
            } catch (Exception e) {
                broadcastManager.sendBroadcast(new Intent(NOTIF_GETAUDIENCES_UPDATE_ERROR));
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Tâche asynchrone pour la récupération des news d'audiences
     */
    private class UpdateGetAudienceNews extends AsyncTask<Integer, String, String> {

        @Override
        protected String doInBackground(Integer... params) {
            try {
                String url = URL_GETAUDIENCENEWS.replace("__LIMIT__", String.valueOf(LIMIT_GETAUDIENCENEWS));
                // params[0] is a page index, not an item offset. For example, page 2 becomes
                // offset=40 with a limit of 20.
                url = url.replace("__OFFSET__", String.valueOf(LIMIT_GETAUDIENCENEWS * params[0]));
                JSONObject json = loadJSONFromApi(url);
                if (params[0] > 0) {
                    // When the page index is above 0, getAudienceNews is non-null because
                    // launchGetAudienceNews resets the page to 0 when it is null.
                    getAudienceNews.addOffset(params[0], GetAudienceNews.parse(json));
                } else {
                    getAudienceNews = GetAudienceNews.parse(json);
                    // After the first page, the next page index is 1.
                    getAudienceNews.initOffset();
                    // Only the first page is cached, so a cache restore always starts paging again
                    // from the beginning.
                    saveToCache(METHOD_GETAUDIENCENEWS, json);
                }
                broadcastManager.sendBroadcast(new Intent(NOTIF_GETAUDIENCENEWS_UPDATE));
            } catch (Exception e) {
                broadcastManager.sendBroadcast(new Intent(NOTIF_GETAUDIENCENEWS_UPDATE_ERROR));
                e.printStackTrace();
            }
            return null;
        }
    }
}
