/*
 * Caches the app's data and device facts in one singleton and starts the background loads that
 * fill that cache. getInstance keeps the latest context. On its first call it also computes screen
 * and television flags and creates the font-size bus, the preferences helper and the Retrofit
 * service that the other members read. The news, zapping, app and BA lists are first filled from
 * the CacheManager disk cache, then refreshed by an AsyncTask that calls ApiManager, replaces the
 * shared field and rewrites the cache. Results reach screens as Handler messages (HTTP_OK,
 * HTTP_ERR, DATA_CACHE) or as broadcast intents, while schedule queries against BDDManager are
 * wrapped in deferred Observables.
 */
package com.ldf.tele7.manager;

import android.Manifest;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.ldf.conf.DataURL;
import com.ldf.tele7.dao.mobile.AppTv;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.dao.mobile.Diffusion;
import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.dao.mobile.UrlBDD;
import com.ldf.tele7.dao.server.DiffusionServer;
import com.ldf.tele7.data.local.PreferencesHelper;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.data.remote.RetrofitService;
import com.ldf.tele7.data.remote.RetrofitServiceBuilder;
import com.ldf.tele7.master.CustomApp;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.Utils;
import com.ldf.tele7.view.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataManager {

    /**
     * Fixed prefix placed before the image path in getCropURLEmission and getResizeURLEmission,
     * before that path goes into the resize template.
     */
    public static final String BASEURL = "ext/85cbc044";
    public static final String GLOBAL_NAMESPACE = "GLOBAL_NAMESPACE";

    /**
     * Result codes of the list tasks. NewsTask and ZapsterTask send HTTP_OK or HTTP_ERR to the
     * refresh handlers, and BATask puts them in its broadcast; DATA_CACHE marks a result served
     * from memory or the disk cache before the network answers.
     */
    public static final int HTTP_OK = 0;
    public static final int HTTP_ERR = 1;

    public static final int DATA_CACHE = 2;
    /**
     * Relative directory under external storage. It names the CacheManager folder for every cached
     * list and, joined to STORAGE_DIRECTORY, the path of the log file removed at startup.
     */
    public static final String DIR_DATA = "/Android/data/com.ldf.tele7.view";
    private static final SimpleDateFormat formatLog = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * Resolved once when the class loads, so a later change of the storage path within the process
     * is not seen.
     */
    private static final String STORAGE_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final boolean LOG_BDD = false;

    /**
     * Singleton and the context it uses. context is overwritten by every getInstance call that
     * passes a non-null one, so the static helpers use whichever context was given last.
     */
    private static DataManager instance;
    private static Context context;

    /**
     * Paging state for "more" requests. The offset is set by getPlusNews or getPlusZapster before
     * the task runs, and the max holds the total "n" from the last paged response. Both start at
     * 0, so hasMoreNews and hasMoreZapster are false until a paged load succeeds.
     */
    private int offsetZapster = 0;
    private int offsetNews = 0;

    private int maxZapster = 0;
    private int maxNews = 0;

    /**
     * Last detail fetched for an id that was not in the matching list. getContentNews and
     * getContentZapster return it as a fallback, so news, other-flux and zapping details share it
     * and the latest fetch wins.
     */
    private News fromExtNews;

    /**
     * Static cache of drawables keyed by resource name; it is created with the singleton and never
     * cleared.
     */
    private static Map<String, Drawable> drawableMap;
    /**
     * Database URL list, loaded lazily by getUrlDBB and kept for the rest of the process.
     */
    private static List<UrlBDD> listUrl;
    /**
     * Template text keyed by URL. getTemplate fills it from disk and TemplateGettingTask from the
     * network; the map is created on first use.
     */
    private HashMap<String, String> dataPub = null;
    private List<News> listNews = new ArrayList<>();
    /**
     * News lists per flux name, for items from feeds other than the main one. Entries are created
     * on demand and merged by setListNewsFromOtherFlux.
     */
    private Map<String, List<News>> listNewsFromOtherFlux = new HashMap<>();
    private List<News> listZapster = new ArrayList<>();
    /**
     * Latest extra page loaded by getPlusNews or getPlusZapster. Each is set to null while its
     * page loads and then replaced by the task's result, so readers must handle null.
     */
    private List<News> listPlusNews = new ArrayList<>();
    private List<News> listPlusZapster = new ArrayList<>();
    private List<AppTv> listAppTv = new ArrayList<>();
    private List<Chaine> listLive = new ArrayList<>();
    private List<String> listRecherches;
    private List<String> listRecherchesAssocie;

    /**
     * Diffusion ids whose "ba" entry has mp4 set. It is filled from both cache and network and
     * only ever added to; the set merges duplicates.
     */
    private HashSet<Integer> listBa = new HashSet<>();

    /**
     * Device traits computed once in getInstance and shared by all callers. isMobile is true only
     * when the screen is neither xlarge nor in television UI mode.
     */
    private static boolean isXLarge = false;
    private static boolean isGoogleTV = false;
    private static boolean isMobile = false;
    private static boolean isMobileRotationEnabled = false;
    private static boolean isPhablet = false;

    private static LocationManager mLocationManager;
    /**
     * Font-size events. As a PublishSubject it delivers only sizes published after a subscriber
     * joins.
     */
    private static PublishSubject<Float> mFontBus;
    private static PreferencesHelper mPreferencesHelper;

    /**
     * Handlers of the last screens that asked for zapping or news. The list tasks report their
     * result code to these in onPostExecute, so a later call replaces the earlier receiver.
     */
    private Handler mRefreshHandlerZapping;
    private RetrofitService mRetrofitService;
    private Handler mRefreshHandlerNews;

    public static final String SYNC_2_AD_KEY = "sync2ad";

    /**
     * Advertising id, set by GetGAIDTask when one is available. It stays at its previous value
     * (empty at start) when tracking is limited or the lookup fails.
     */
    public static String ADVERTISING_ID = "";
    public static final String IS_SFR_KEY = "isSFR";

    private DataManager() {}

    /**
     * Same as the full overload, with all base margins at zero.
     */
    public static void addMarginTeleCom(View view, boolean listMosaique) {
        DataManager.addMarginTeleCom(view, listMosaique, 0, 0, 0, 0);
    }

    /**
     * Sets the four margins on a view whose layout params are of the LinearLayout, RelativeLayout
     * or TableRow kind; other param types and a null view are left alone. When listMosaique is
     * true, 19 dip is added to the right margin: on a density 3.0 screen, right=10 gives 10 + 57 =
     * 67 px. The params are set back on the view so the new margins take effect.
     */
    public static void addMarginTeleCom(View view, boolean listMosaique, int left, int top, int right, int bottom) {
        if (view == null) return;

        ViewGroup.LayoutParams vll = view.getLayoutParams();
        if (vll instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) vll;
            if (listMosaique)
                ll.setMargins(left, top, right + DataManager.convertDipToPixel(19), bottom);
            else
                ll.setMargins(left, top, right, bottom);
            view.setLayoutParams(ll);
        } else if (vll instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) vll;
            if (listMosaique)
                ll.setMargins(left, top, right + DataManager.convertDipToPixel(19), bottom);
            else
                ll.setMargins(left, top, right, bottom);
            view.setLayoutParams(ll);
        } else if (vll instanceof TableRow.LayoutParams) {
            TableRow.LayoutParams ll = (TableRow.LayoutParams) vll;
            if (listMosaique)
                ll.setMargins(left, top, right + DataManager.convertDipToPixel(19), bottom);
            else
                ll.setMargins(left, top, right, bottom);
            view.setLayoutParams(ll);
        }
    }

    public static void appendLog(String text) {
    }

    /**
     * Converti un nombre de "dip" en pixel selon la densité de l'ecran
     */
    public static int convertDipToPixel(float nbDip) {
        // Uses the display metrics of the stored context, and the int cast drops fractions: at
        // density 2.0, 19 dip gives 38 px. If no context is stored yet or any lookup throws, the
        // dip value is returned unchanged as a pixel count.
        int res;
        try {
            res = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, nbDip, context.getResources().getDisplayMetrics());
        } catch (Exception exc) {
            res = (int) nbDip;
        }
        return res;
    }

    /**
     * Divides by the density factor densityDpi/160 and truncates toward zero: 300 px at 480 dpi is
     * 300 / 3 = 100 dp.
     */
    public static int convertPixelToDp(float px, Resources resources){
        return (int) (px / ((float) resources.getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Multiplies by scaledDensity, which includes the user's font scale: 14 sp at density 2 with
     * font scale 1.15 gives (int) 32.2 = 32 px. Any exception falls back to the raw value.
     */
    public static int convertSpToPixel(float nbDip) {
        int res;
        try {
            res = (int) (nbDip * context.getResources().getDisplayMetrics().scaledDensity);
        } catch (Exception exc) {
            res = (int) nbDip;
        }
        return res;
    }

    /**
     * Returns "" for a non-positive size. Otherwise it keeps only the path of the URL (a string
     * that fails to parse is used as is) and puts BASEURL before it. It then fills __img__, __xm__
     * and __ym__ in the resize template and removes every "img/" from the whole result, template
     * text included. Width 300 and height 200 fill __xm__ with 300 and __ym__ with 200.
     */
    public static String getCropURLEmission(String url, int width, int height) {
        if(width <= 0 || height <= 0)
            return "";
        try {
            url = new URI(url).getPath();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        url = DataURL.URL_IMAGE_RESIZE
                .replace("__img__", BASEURL + url)
                .replace("__xm__", String.valueOf(width))
                .replace("__ym__", String.valueOf(height))
                .replace("img/", "");
        return url;
    }

    /**
     * Every call with a context replaces the stored context. The first call also builds the
     * singleton and reads the device traits from the stored context, so that call must pass a
     * non-null one. Later calls may pass null and get the existing instance.
     */
    public static DataManager getInstance(Context context) {
        if (context != null) {
            DataManager.context = context;
            context.getExternalCacheDir();
        }
        if (instance == null) {
            instance = new DataManager();
            drawableMap = new HashMap<>();
            isXLarge = Utils.isXLarge(context);
            // Television mode is read from the UI mode service, and it also makes isMobile false.
            UiModeManager manager = (UiModeManager)DataManager.context.getSystemService(Context.UI_MODE_SERVICE);
            isGoogleTV = manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
            // Rotation is always allowed on xlarge screens; other devices follow
            // R.bool.isRotationEnabled.
            isMobileRotationEnabled = isXLarge || DataManager.context.getResources().getBoolean(R.bool.isRotationEnabled);
            isMobile = !isXLarge && !isGoogleTV;
            isPhablet = DataManager.context.getResources().getBoolean(R.bool.isWideScreen);
            // Runs once per process, when the singleton is created.
            removeLogFile();
            mFontBus = PublishSubject.create();
            mPreferencesHelper = PreferencesHelper.getInstance(context);
            mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // The public Retrofit service is set once, when the manager is first created.
            instance.setServiceRetrofitPublic(RetrofitServiceBuilder.getInstance(context.getApplicationContext()).getService(context));
        }

        return instance;
    }

    /**
     * Retourne le nom de l'orientation de l'appareil
     * @param context
     * @return portrait si l'écran est en portrait, landscape dans le cas contraire
     */
    public static  String getOrientationGAValue(Context context) {
        // Any orientation other than landscape, including undefined, gives "portrait".
        int orientation = context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
    }

    /**
     * Uses the view's current pixel size. That size is 0 before layout, and getResizeURLPX then
     * returns "".
     */
    public static String getResizeURL(View view, String url) {
        return getResizeURLPX(url, view.getWidth(), view.getHeight());
    }

    /**
     * Sizes are given in dip and converted to pixels before the template is filled.
     */
    public static String getResizeURL(String url, int width, int height) {
        return getResizeURLPX(url, convertDipToPixel(width), convertDipToPixel(height));
    }

    public static String getResizeURLDossier(int width, int height, String url) {
        return getResizeURLDossierPX(convertDipToPixel(width), convertDipToPixel(height), url);
    }

    /**
     * Works like getResizeURLPX, but uses the folder template and takes its arguments in width,
     * height, url order. Returns "" for a null URL or a non-positive size.
     */
    public static String getResizeURLDossierPX(int width, int height, String url) {
        if(width <= 0 || height <= 0)
            return "";
        if (url == null)
            return "";
        try {
            url = new URI(url).getPath();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        url = DataURL.URL_IMAGEDOSSIER_RESIZE
                .replace("__img__", url)
                .replace("__xm__", String.valueOf(width))
                .replace("__ym__", String.valueOf(height));
        return url;
    }

    /**
     * Same steps as getCropURLEmission: path only, BASEURL prefix, template filled, every "img/"
     * removed.
     */
    public static String getResizeURLEmission(String url, int width, int height) {
        if(width <= 0 || height <= 0)
            return "";
        try {
            url = new URI(url).getPath();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        url = DataURL.URL_IMAGE_RESIZE
                .replace("__img__", BASEURL + url)
                .replace("__xm__", String.valueOf(width))
                .replace("__ym__", String.valueOf(height))
                .replace("img/", "");
        return url;
    }

    public static String getResizeURLPX(String url, int width, int height) {
        if(width <= 0 || height <= 0)
            return "";
        if (url == null)
            return "";
        try {
            url = new URI(url).getPath();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        url = DataURL.URL_IMAGE_RESIZE
                .replace("__img__", url)
                .replace("__xm__", String.valueOf(width))
                .replace("__ym__", String.valueOf(height));
        return url;
    }

    /**
     * Loads the URL list once and reuses it; an empty cached list triggers a new attempt on the
     * next call. Returns an empty list when the list URL constant is empty or the call returns no
     * JSON. On a parse error it keeps the entries added before the failure.
     */
    public static List<UrlBDD> getUrlDBB(Context context) {
        if (listUrl == null || listUrl.isEmpty()) {
            listUrl = new ArrayList<UrlBDD>();
            if ("".equals(DataURL.URL_LIST_BDD))
                return listUrl;
            JSONObject json = ApiManager.callAPI(DataURL.URL_LIST_BDD);
            if (json == null)
                return listUrl;

            try {
                listUrl = new ArrayList<UrlBDD>();
                JSONArray array = json.getJSONArray("URL_BDD");
                final int size = array.length();
                for (int i = 0; i < size; i++) {
                    listUrl.add(new UrlBDD(array.getJSONObject(i)));
                }
            } catch (Exception e) {
                Log.e("URL_BDD", e.getMessage());
            }
        }
        return listUrl;
    }

    /**
     * True only when the active network reports CONNECTED; a null context or no active network
     * gives false.
     */
    public static boolean isConnected(Context context) {

        if (context == null)
            return false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        return (info != null && info.getState().compareTo(NetworkInfo.State.CONNECTED) == 0);
    }

    /**
     * Checks the Wi-Fi network only, and counts CONNECTING as well as CONNECTED as activated.
     */
    public static boolean isWifiActivated(Context context) {

        if (context == null)
            return false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State state = info != null ? info.getState() : null;
        return (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING);
    }

    /**
     * Deletes the log file under the external data directory if it exists.
     */
    private static void removeLogFile() {

        File logFile = new File(STORAGE_DIRECTORY+DIR_DATA + "/logs.file");

        if (logFile.exists()) {
            logFile.delete();
        }
    }

    public static void showLogException(Throwable exc) {

        StackTraceElement stack = exc.getStackTrace()[0];
        String exception = "[" + stack.getClassName().substring(stack.getClassName().lastIndexOf(".")+1) + "@" + stack.getMethodName() + "(" + stack.getLineNumber() + ")] : ";
        Log.e(stack.getClassName(), "Exception> (" + exception + ") : " + exc.getMessage());
        exc.printStackTrace();
    }

    /**
     * Runs only while the "CheckDirectory"/"isCheck" preference is empty. The flag is written
     * right after the delete thread starts, not when it finishes, so the cleanup is tried once
     * even if deletion fails.
     */
    public void checkDataDirectory() {

        if (!UtilString.getPrefs(DataManager.context, "CheckDirectory", "isCheck").equals(""))
            return;

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both trees are removed on a background thread; errors are logged and not
                    // retried.
                    deleteRecursive(new File(Environment.getExternalStorageDirectory() + "/Tele7"));
                    deleteRecursive(new File(Environment.getExternalStorageDirectory() + "/Android/data/com.ldf.tele7"));
                } catch (Exception exc) {
                    DataManager.showLogException(exc);
                }
            }
        });
        t.start();

        UtilString.addPrefs(DataManager.context, "CheckDirectory", "isCheck", "true");
    }
    /**
     * Deletes depth-first, removing children before their directory, because File.delete only
     * removes empty directories.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);
        fileOrDirectory.delete();
    }

    /**
     * Clears only the live channel cache; the next getChaineLive, getChaineLive(id) or isLive
     * reloads it from the database.
     */
    public void clearDataManager() {
        listLive = new ArrayList<>();
    }

    /**
     * Passes the request to the Retrofit service. If none was set, it returns an Observable that
     * fails at once instead of throwing.
     */
    public Observable<DiffusionServer> fetchDiffusionPhotos(String emissionName,
                                                            String diffusionDate) {
        if (mRetrofitService != null) {
            return mRetrofitService.getDiffusionFromServer(emissionName, diffusionDate);
        } else {
            return Observable.error(new Throwable("Retrofit Service is Null"));
        }
    }

    /**
     * The database query runs when the Observable is subscribed, on the subscriber's thread. A
     * failure is logged and sent as onError, and the RxJava emitter then ignores the onComplete
     * that follows. Subscribers therefore see either a list followed by completion, or an error.
     */
    public Observable<List<Diffusion>> getAfterDiffusion(final String channelName, final Calendar diffusionDatetime) {
        return Observable.create(new ObservableOnSubscribe<List<Diffusion>>() {

            @Override
            public void subscribe(ObservableEmitter<List<Diffusion>> emitter) throws Exception {
                try {
                    List<Diffusion> diffusionList = BDDManager.getInstance().getAfterChaineDiffusion(channelName, diffusionDatetime);
                    emitter.onNext(diffusionList);
                } catch (Exception ex) {
                    DataManager.showLogException(ex);
                    emitter.onError(ex);
                }
                emitter.onComplete();
            }
        });
    }

    public List<AppTv> getAppTvList() {
        return listAppTv;
    }

    /**
     * Same pattern as getAfterDiffusion, but uses the current-time query for the channel.
     */
    public Observable<List<Diffusion>> getBeforeDiffusion(final String chaineName, final Calendar mCurrentCalendar) {
        return Observable.create(new ObservableOnSubscribe<List<Diffusion>>() {

            @Override
            public void subscribe(ObservableEmitter<List<Diffusion>> emitter) throws Exception {
                try {
                    List<Diffusion> diffusionList = BDDManager.getInstance().getNowChaineDiffusion(chaineName, mCurrentCalendar);
                    emitter.onNext(diffusionList);
                } catch (Exception ex) {
                    DataManager.showLogException(ex);
                    emitter.onError(ex);
                }
                emitter.onComplete();
            }
        });

    }

    /**
     * Loads live channels from the database on first use and keeps them. If the database manager
     * is not available, the empty list is returned and the load is tried again on the next call.
     */
    public List<Chaine> getChaineLive() {
        if (listLive.isEmpty()) {
            if(BDDManager.getInstance() != null)
                listLive = BDDManager.getInstance().getChaineLive();
        }
        return listLive;
    }

    /**
     * Searches by id after the same lazy load and returns null when no channel matches.
     */
    public Chaine getChaineLive(int id) {
        if (listLive.isEmpty()) {
            listLive = BDDManager.getInstance().getChaineLive();
        }
        for (Chaine c : listLive) {
            if (id == c.getId()) {
                return c;
            }
        }
        return null;
    }

    /**
     * For another flux, searches only that flux's list and returns null if the flux or the id is
     * unknown. For the main list, falls back to fromExtNews when the id is absent; that value may
     * belong to another id or be null.
     */
    public News getContentNews(String id, String flux, boolean isFromOtherFlux) {
        if(isFromOtherFlux){
            if(listNewsFromOtherFlux.get(flux) != null) {
                for (News news : listNewsFromOtherFlux.get(flux)) {
                    if (id.equals(news.getID())) {
                        return news;
                    }
                }
            }
            return null;
        }else {
            for (News news : listNews) {
                if (id.equals(news.getID())) {
                    return news;
                }
            }
            return fromExtNews;
        }
    }

    /**
     * Searches the zapping list by id, skipping null entries, and falls back to fromExtNews like
     * getContentNews.
     */
    public News getContentZapster(String id) {
        int i = listZapster.size();
        for (int j = 0; j < i; j++) {
            if (listZapster != null && listZapster.get(j) != null && id.equals(listZapster.get(j).getID())) {
                return listZapster.get(j);
            }
        }
        return fromExtNews;
    }

    /**
     * Loads the full diffusion row on subscription; errors are logged and emitted as onError.
     */
    public Observable<Diffusion> getDatabaseDiffusion(final int idDiffusion) {
        return Observable.create(new ObservableOnSubscribe<Diffusion>() {

            @Override
            public void subscribe(ObservableEmitter<Diffusion> emitter) throws Exception {
                try {
                    Diffusion mDiffusion = BDDManager.getInstance().getDiffusion(idDiffusion);
                    emitter.onNext(mDiffusion);
                } catch (Exception ex) {
                    DataManager.showLogException(ex);
                    emitter.onError(ex);
                }
                emitter.onComplete();
            }
        });
    }

    /**
     * Same as getDatabaseDiffusion, but reads the short form of the row.
     */
    public Observable<Diffusion> getDatabaseShortDiffusion(final int idDiffusion) {
        return Observable.create(new ObservableOnSubscribe<Diffusion>() {

            @Override
            public void subscribe(ObservableEmitter<Diffusion> emitter) throws Exception {
                try {
                    Diffusion mDiffusion = BDDManager.getInstance().getShortDiffusion(idDiffusion);
                    emitter.onNext(mDiffusion);
                } catch (Exception ex) {
                    DataManager.showLogException(ex);
                    emitter.onError(ex);
                }
                emitter.onComplete();
            }
        });
    }

    /**
     * Resolves a drawable by resource name in the app package and caches it per name in the static
     * map, so later calls return the same instance.
     */
    public Drawable getDrawableByIdString(String idString) {
        Drawable drawable = drawableMap.get(idString);
        if (drawable == null) {
            int id = context.getResources().getIdentifier(idString, "drawable", context.getPackageName());
            drawable = ContextCompat.getDrawable(context, id);
            drawableMap.put(idString, drawable);
        }
        return drawable;
    }

    /**
     * Returns 0 when no drawable has that name, as getIdentifier does for unknown names.
     */
    public int getIdDrawByIdString(String idString) {
        return context.getResources().getIdentifier(idString, "drawable", context.getPackageName());
    }

    /**
     * Delegates to the preferences helper, with its own namespace (file) and key.
     */
    public int getIntFromPreferences(String fileNameSpace, String key, int defaultValue) {
        return mPreferencesHelper.getInt(fileNameSpace, key, defaultValue);
    }

    /**
     * Returns 0 when coarse location is not granted or the network provider has no last fix. Only
     * the network provider is read, and a returned 0 cannot be told apart from a real latitude of
     * 0.
     */
    public double getLatitude() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return 0;
        }
        if (mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) != null) {
            return mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER).getLatitude();
        }
        return 0;
    }

    /**
     * Looks up a layout id by name in the app package: 0 when no layout has that name, -1 when
     * both lookups throw.
     */
    public int getLayout(String idString) {
        try {
            final String namespace = context.getPackageName();
            return context.getResources().getIdentifier(""+idString, "layout", namespace);
        } catch (Exception ex) {
            DataManager.showLogException(ex);
        }
        int id;
        try {
            final String namespace = context.getPackageName();
            id = context.getResources().getIdentifier(idString, "layout", namespace);

        } catch (Exception ex) {
            DataManager.showLogException(ex);
            id = -1;
        }
        return id;
    }

    public List<News> getListNews() {
        return listNews;
    }

    /**
     * Returns the flux's list, creating and storing an empty one on the first request so that
     * callers can add to it.
     */
    public List<News> getListNewsFromOtherFlux(String flux) {
        if(listNewsFromOtherFlux.get(flux) == null){
            listNewsFromOtherFlux.put(flux, new ArrayList<News>());
        }
        return listNewsFromOtherFlux.get(flux);
    }

    public List<News> getListPlusNews() {
        return listPlusNews;
    }

    public List<News> getListPlusZapster() {
        return listPlusZapster;
    }

    /**
     * Associated searches from the last getSearchRequest; null when none were found or no search
     * has run yet.
     */
    public List<String> getListRecherchesAssocie() {
        if (listRecherchesAssocie != null && listRecherchesAssocie.size() != 0) {
            return listRecherchesAssocie;
        }
        return null;
    }

    public List<News> getListZapster() {
        return listZapster;
    }

    /**
     * Same rules as getLatitude: 0 without permission or without a fix from the network provider.
     */
    public double getLongitude() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return 0;
        }
        if (mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) != null) {
            return mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER).getLongitude();
        }
        return 0;
    }

    /**
     * If the news is already in the main list with content, listeners on "News-<id>" are told at
     * once. The detail is then fetched in every case, and NewsDetailTask sends the same broadcast
     * when it finishes, so listeners must accept two signals.
     */
    public synchronized void getNewsContent(final String newsId) {
        if (listNews == null) {
            return;
        }
        for (News n : listNews) {
            if (newsId.equals(n.getID()) ) {
                if(n.isUpdated()){
                    context.sendBroadcast(new Intent("News-" + newsId));
                }
            }
        }
        Utils.execute(new NewsDetailTask(), newsId);
    }

    /**
     * For a known flux, broadcasts at once for an entry that already has content. For an unknown
     * flux, seeds a list with a placeholder News for the id so that NewsDetailFromOtherFluxTask
     * finds it and fills its content. Then starts that task with id and flux, in that order.
     */
    public synchronized void getNewsContentFromOtherFluxTask(String flux, String newsId){
        if(listNewsFromOtherFlux.get(flux) != null) {
            for (News n : listNewsFromOtherFlux.get(flux)) {
                if (newsId.equals(n.getID())) {
                    if (n.isUpdated()) {
                        context.sendBroadcast(new Intent("News-" + newsId));
                    }
                }
            }
        }else {
            listNewsFromOtherFlux.put(flux, new ArrayList<News>());
            listNewsFromOtherFlux.get(flux).add(new News(newsId));
        }
        Utils.execute(new NewsDetailFromOtherFluxTask(), newsId, flux);
    }

    /**
     * Loads the next diffusions of an emission from the given SQL date, on subscription.
     */
    public Observable<List<Diffusion>> getNextdiffusions(final int idEmission, final String sqlDateBotTime) {
        return Observable.create(new ObservableOnSubscribe<List<Diffusion>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Diffusion>> emitter) throws Exception {

                try {
                    List<Diffusion> dossierList = BDDManager.getInstance().getNextDiffusions(idEmission, sqlDateBotTime);
                    emitter.onNext(dossierList);
                } catch (Exception ex) {
                    DataManager.showLogException(ex);
                    emitter.onError(ex);
                }
                emitter.onComplete();
            }
        });
    }

    /**
     * Records the offset and the handler, then starts NewsTask in paged mode (false). That task
     * reads offsetNews, stores the page in listPlusNews and the total in maxNews; listPlusNews
     * stays null until then.
     */
    public void getPlusNews(Handler h, final int offset) {
        this.offsetNews = offset;
        mRefreshHandlerNews = h;
        listPlusNews = null;
        Utils.execute(new NewsTask(),new Boolean(false));
    }

    /**
     * Zapping counterpart of getPlusNews, using offsetZapster, listPlusZapster and maxZapster.
     */
    public void getPlusZapster(Handler h, final int offset) {
        this.offsetZapster = offset;
        mRefreshHandlerZapping = h;
        listPlusZapster = null;
        Utils.execute(new ZapsterTask(),new Boolean(false));
    }

    /**
     * Same lookup as getLayout, for the raw resource type.
     */
    public int getRaw(String idString) {
        try {
            final String namespace = context.getPackageName();
            return context.getResources().getIdentifier(""+idString, "raw", namespace);
        } catch (Exception ex) {
            DataManager.showLogException(ex);
        }
        int id;
        try {
            final String namespace = context.getPackageName();
            id = context.getResources().getIdentifier(idString, "raw", namespace);

        } catch (Exception ex) {
            DataManager.showLogException(ex);
            id = -1;
        }
        return id;
    }

    /**
     * Loads the rebroadcasts of an emission from the given SQL date, on subscription.
     */
    public Observable<List<Diffusion>> getRediffusions(final int idEmission, final String sqlDateBotTime) {
        return Observable.create(new ObservableOnSubscribe<List<Diffusion>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Diffusion>> emitter) throws Exception {

                try {
                    List<Diffusion> dossierList = BDDManager.getInstance().getReDiffusions(idEmission, sqlDateBotTime);
                    emitter.onNext(dossierList);
                } catch (Exception ex) {
                    DataManager.showLogException(ex);
                    emitter.onError(ex);
                }
                emitter.onComplete();

            }
        });
    }

    /**
     * On a new thread, reloads saved searches from preferences and keeps up to 5 that contain the
     * given text (case-sensitive, in sorted order). It then broadcasts "rechercheAssocieSuccess"
     * or "rechercheAssocieKo"; receivers read the result through getListRecherchesAssocie after
     * the broadcast.
     */
    public void getSearchRequest(final String chaine){
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                initListFavoris();
                listRecherchesAssocie = new ArrayList<String>();
                for(int i = 0; i < listRecherches.size() && listRecherchesAssocie.size() < 5 ; i++) {
                    if (listRecherches.get(i).contains(chaine)) {
                        listRecherchesAssocie.add(listRecherches.get(i));
                    }
                }

                if (listRecherchesAssocie == null || listRecherchesAssocie.size() == 0) {
                    context.sendBroadcast(new Intent("rechercheAssocieKo"));
                } else {
                    context.sendBroadcast(new Intent("rechercheAssocieSuccess"));
                }
            }
        });
        t.start();
    }

    /**
     * Same lookup as getLayout, for the string type, printing stack traces instead of logging
     * them.
     */
    public int getString(String idString) {
        try {
            final String namespace = context.getPackageName();
            return context.getResources().getIdentifier(""+idString, "string", namespace);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        int id;
        try {
            final String namespace = context.getPackageName();
            id = context.getResources().getIdentifier(idString, "string", namespace);

        } catch (Exception ex) {
            ex.printStackTrace();
            id = -1;
        }
        return id;
    }

    /**
     * Looks first in the in-memory map by URL, then in the disk cache by nameCache, and copies a
     * disk hit into the map. Returns null when neither has the template; launchTemplateGetting can
     * then fetch it.
     */
    public String getTemplate(String url, String nameCache){
        if(dataPub == null){
            dataPub = new HashMap<>();
        }
        if(dataPub.get(url) != null){
            return dataPub.get(url);
        }
        String cache = CacheManager.loadCacheString(DIR_DATA, nameCache);
        if(cache != null) {
            dataPub.put(url, cache);
            return cache;
        }
        return null;
    }


    /**
     * If the zapping item is present with content, broadcasts "Zapping-<id>" and returns without
     * fetching. Otherwise ZapsterDetailTask loads the detail and broadcasts when it is done.
     */
    public void getZapsterContent(final String newsId) {
        for (int i = 0; i< listZapster.size() ; i++) {
            if (listZapster != null && listZapster.get(i) != null && listZapster.get(i).getID().equals(newsId) ) {
                if(listZapster.get(i).isUpdated()) {
                    context.sendBroadcast(new Intent("Zapping-" + newsId));
                    return;
                }
            }
        }
        Utils.execute(new ZapsterDetailTask(), newsId);
    }

    /**
     * The ids come from launchGetBasList and BATask, so this is false until one of them has run.
     */
    public boolean hasBa(int idDiffusion) {
        return listBa.contains(idDiffusion);
    }

    /**
     * Compares offset+1 with the total from the last paged response: offset 20 and total 45 gives
     * 21 < 45, so true.
     */
    public boolean hasMoreNews() {
        return offsetNews + 1 < maxNews;
    }

    /**
     * Counts pages of 20, matching the limit in ZapsterTask. Offset 20 with total 45 gives 40 <
     * 45, so another page exists; offset 40 gives 60, so false.
     */
    public boolean hasMoreZapster() {
        return offsetZapster + 20 < maxZapster;
    }

    /**
     * Starts the advertising-id lookup in the background; ADVERTISING_ID keeps its prior value
     * until the task finishes with an id.
     */
    public void initAdsId() {
        new GetGAIDTask().execute();
    }

    /**
     * Rebuilds the saved-search list from the "recherche" preferences file, where each search is
     * stored with itself as both key and value, and sorts it alphabetically. Every value must be a
     * String, or the cast fails.
     */
    public void initListFavoris() {
        listRecherches = new ArrayList<String>();
        SharedPreferences preferences = context.getSharedPreferences("recherche", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : preferences.getAll().entrySet()) {
            listRecherches.add((String) e.getValue());
        }
        Collections.sort(listRecherches);
    }

    /**
     * True on first launch, when the stored date can't be parsed, or when the last launch
     * (dd/MM/yy) is within 15 days of now in either direction. For example, 10 days gives
     * 864000000 / 86400000 = 10, which is ≤ 15. The parsed date is midnight and the division
     * truncates to whole days.
     */
    public boolean isActiveUser(){
        String lastLaunch = UtilString.getPrefs(context, "LastLaunch", "date");
        if(lastLaunch.equals("")){
            return true; //Premier lancement
        }else{
            Date d;
            try {
                d = new SimpleDateFormat("dd/MM/yy").parse(lastLaunch);
            } catch (ParseException e) {
                return true;
            }
            return Math.abs(d.getTime() - UtilString.getCalendar().getTimeInMillis())/86400000L <= 15; //15 jours
        }
    }

    public boolean isGoogleTv() {
        return isGoogleTV;
    }

    public boolean isIntentMarketAvailable(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return (resolveInfo.size() > 0);
    }

    /**
     * Lazy-loads the live list as getChaineLive(int) does and tells whether the id is in it.
     */
    public boolean isLive(int id) {
        if (listLive.isEmpty()) {
            listLive = BDDManager.getInstance().getChaineLive();
        }
        for (Chaine c : listLive) {
            if (id == c.getId()) {
                return true;
            }
        }
        return false;
    }

    public boolean isMobile() {
        return isMobile;
    }

    public boolean isMobileRotationEnabled() {
        return isMobileRotationEnabled;
    }

    public boolean isPhablet() {
        return isPhablet;
    }

    /**
     * Checks for a launchable app with a fixed package name.
     */
    public boolean isPublicInstalled(){
        PackageManager packageManager = DataManager.context.getPackageManager();
        return packageManager.getLaunchIntentForPackage("com.lagardere.apublic") != null;
    }

    public boolean isXLarge() {
        return isXLarge;
    }

    /** A large screen or a bigger one, as the current configuration gives it. */
    public boolean isLarge() {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Publishes cached apps first with an "AppTV" broadcast, then refreshes from the network when
     * connected. When offline with no cache, it sends "AppTVNoConnection" so the screen can show
     * an empty state.
     */
    public void launchAppTvRecup() {
        JSONObject jsonAppTvCache = CacheManager.loadCache(DIR_DATA, "AppTV");
        if (jsonAppTvCache != null) {
            try {
                List<AppTv> tempList = new ArrayList<AppTv>();
                JSONArray newsJSON = jsonAppTvCache.getJSONArray("r");
                int sizeJSON = newsJSON.length();
                for (int i = 0; i < sizeJSON; i++) {
                    tempList.add(new AppTv(newsJSON.getJSONObject(i)));
                }
                listAppTv = tempList;
                context.sendBroadcast(new Intent("AppTV"));
            } catch (JSONException e) {
                Log.e(this.getClass().getName(), e.getMessage());
            }
        }
        if (isConnected(context)) {
            Utils.execute(new AppTvTask());
        } else if(jsonAppTvCache == null){
            // No connection
            context.sendBroadcast(new Intent("AppTVNoConnection"));
        }
    }

    /**
     * Adds the cached ids and announces them with state DATA_CACHE, then always starts BATask,
     * which announces again with HTTP_OK or HTTP_ERR.
     */
    public void launchGetBasList() {
        JSONObject jsonNews = CacheManager.loadCache(DIR_DATA,"BAs");
        if (jsonNews != null) {
            try {
                JSONArray array = jsonNews.getJSONArray("datas");
                int size = array.length();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonBa = array.getJSONObject(i);
                    JSONObject jsonBaObject = jsonBa.getJSONObject("ba");
                    if (jsonBaObject.optBoolean("mp4", false)) {
                        int baId = jsonBa.optInt("id_diffusion");
                        listBa.add(baId);
                    }
                }
                context.sendBroadcast(new Intent("tele7://notification_ba_loaded").putExtra("state", DATA_CACHE));
            } catch (JSONException e) {
                Log.e(getClass().getName(), e.getMessage());
            }
        }
        Utils.execute(new BATask());
    }

    /**
     * Sends DATA_CACHE to the handler at once when news is already in memory, or after loading the
     * "News" disk cache when it is not. NewsTask then refreshes the first page and sends HTTP_OK
     * or HTTP_ERR, so the handler may get two messages.
     */
    public void launchGetNewsList(Handler h) {
        mRefreshHandlerNews = h;
        if(!listNews.isEmpty()) {
            // No Connection but ok for refresh with cache
            mRefreshHandlerNews.sendEmptyMessage(DATA_CACHE);
        }else{
            JSONObject jsonNews = CacheManager.loadCache(DIR_DATA,"News");
            if (jsonNews != null) {
                try {
                    List<News> tempList = new ArrayList<News>();
                    JSONArray newsJSON = jsonNews.getJSONArray("r");
                    int sizeJSON = newsJSON.length();
                    for (int i = 0; i < sizeJSON; i++) {
                        tempList.add(new News(newsJSON.getJSONObject(i)));
                    }
                    listNews = tempList;
                    mRefreshHandlerNews.sendEmptyMessage(DATA_CACHE);
                } catch (JSONException e) {
                    Log.e(this.getClass().getName(), e.getMessage());
                }
            }
        }
        Utils.execute(new NewsTask(), new Boolean(true));
    }

    /**
     * The disk cache is read even when the list is already in memory. The handler can therefore
     * get DATA_CACHE twice before the network result arrives.
     */
    public void launchGetZappingList(Handler h) {
        mRefreshHandlerZapping = h;
        if(!listZapster.isEmpty()) {
            mRefreshHandlerZapping.sendEmptyMessage(DATA_CACHE);
        }
        JSONObject jsonZapping = CacheManager.loadCache(DIR_DATA, "Zapster");
        if (jsonZapping != null) {
            try {
                List<News> tempList = new ArrayList<News>();
                JSONArray newsJSON = jsonZapping.getJSONArray("r");
                int sizeJSON = newsJSON.length();
                for (int i = 0; i < sizeJSON; i++) {
                    tempList.add(new News(newsJSON.getJSONObject(i)));
                }
                listZapster = tempList;
                mRefreshHandlerZapping.sendEmptyMessage(DATA_CACHE);
            } catch (JSONException e) {
                Log.e(this.getClass().getName(), e.getMessage());
            }
        }
        Utils.execute(new ZapsterTask(), new Boolean(true));
    }

    /**
     * Opens the app with a fixed package if it is installed, otherwise its store page when a store
     * can handle the link. Does nothing if neither is possible.
     */
    public void launchHarmonyApk() {

        try {
            //test si l'appli est déjà installée
            Intent intent = context
                    .getPackageManager()
                    .getLaunchIntentForPackage("com.garnelix.harmonyhub");
            if (intent != null) {
                context.startActivity(intent);
                return;
            }
        } catch (Exception ex) {

        }
        if (DataManager.getInstance(context).isIntentMarketAvailable("market://details?id=" + "com.garnelix.harmonyhub")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.garnelix.harmonyhub"));
            context.startActivity(intent);
        }
    }

    /**
     * Fetches the template in the background, writes it to the disk cache under fileName, then to
     * the in-memory map. A null URL is ignored.
     */
    public void launchTemplateGetting(String url, String fileName) {
        if(url == null)
            return;
        Utils.execute(new TemplateGettingTask(),url,fileName);
    }

    /**
     * Returns false for null or non-external news so the caller can open it inside the app. For
     * app-targeted news, a missing package leads to its store page with a referrer when a store is
     * available, and an installed one to a VIEW intent on the push link. Other news prefers the
     * push link and uses the web link when the push link is empty. The interstitial flag is set
     * before launching, and true is returned even when no intent was built.
     */
    public boolean openNewsExt(News news) {
        if (news != null && news.isExt()) {
            Intent externalIntent = null;
            if (news.isToApp()) {
                PackageManager pm = context.getPackageManager();
                externalIntent = pm.getLaunchIntentForPackage(news.getExtPackage());
                // Target app is not present
                if (externalIntent == null && DataManager.getInstance(context)
                        .isIntentMarketAvailable("market://details?id=" + news.getExtPackage()
                                + "&referrer=utm_source%3Dtele7")) {
                    externalIntent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + news.getExtPackage() + "&referrer=utm_source%3Dtele7"));
                }else
                    if(externalIntent != null)
                        externalIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(news.getExtPushLink())));
            } else { //Cas classique
                if (TextUtils.isEmpty(news.getExtPushLink())){
                    externalIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(news.getExtWebLink())));
                }else {
                    externalIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(news.getExtPushLink())));
                }
            }if (externalIntent != null) {
                CustomApp.setInterstitialAsked(true);
                try {
                    context.startActivity(externalIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Sends the size to every current subscriber of subscribeFontSizeEvent.
     */
    public void publishFontEvent(float font) {
        mFontBus.onNext(font);
    }

    /**
     * Runs a first-page refresh; the result code goes to the handler stored by launchGetNewsList
     * or getPlusNews.
     */
    public void refreshNewsInfo(Handler h) {
        Utils.execute(new NewsTask(), true);
    }

    /**
     * Zapping counterpart of refreshNewsInfo, reporting to the stored zapping handler.
     */
    public void refreshZapsterInfo(Handler h) {
        Utils.execute(new ZapsterTask(), true);
    }

    public void saveIntToPreferences(String fileNameSpace, String key, int value) {
        mPreferencesHelper.addInt(fileNameSpace, key, value);
    }

    /**
     * On a background thread, reloads saved searches and commits the new one synchronously. It
     * appends the search to the in-memory list only when the commit succeeds. Saving the same text
     * again overwrites its entry, since key and value are equal.
     */
    public void saveRecherches(final String newRecherche) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                initListFavoris();
                SharedPreferences.Editor mySharedPreferences = context
                        .getSharedPreferences("recherche",
                                Context.MODE_PRIVATE).edit();

                mySharedPreferences.putString(newRecherche, newRecherche);
                boolean commitResult = mySharedPreferences.commit();
                if (commitResult) {
                    listRecherches.add(newRecherche);
                }
            }
        });
        t.start();

    }

    /**
     * Stores today's date as dd/MM/yy, the format isActiveUser parses.
     */
    public void setActiveUser(){
        Date d = UtilString.getCalendar().getTime();
        UtilString.addPrefs(context, "LastLaunch", "date", String.valueOf(new SimpleDateFormat("dd/MM/yy").format(d)));
    }

    /**
     * Merges a fresh list into the existing one, comparing items with News.equals. Items no longer
     * present are dropped, items still present keep their existing objects and loaded content, and
     * new items are appended. Existing [A,B] with new [B,C] gives [B,C], keeping the old B. An
     * unknown flux stores the given list itself.
     */
    public void setListNewsFromOtherFlux(String flux , List<News> list) {
        if(listNewsFromOtherFlux.get(flux)!= null){
            List<News> newsFrom = listNewsFromOtherFlux.get(flux);
            newsFrom.retainAll(list);
            List<News> l = new ArrayList<>(list);
            l.removeAll(newsFrom);
            newsFrom.addAll(l);
        }else {
            listNewsFromOtherFlux.put(flux, list);
        }
    }

    /**
     * Called by getInstance when the singleton is created. While this field is null,
     * fetchDiffusionPhotos returns an error Observable.
     */
    public void setServiceRetrofitPublic(RetrofitService mRetrofitService) {
        this.mRetrofitService = mRetrofitService;
    }

    /**
     * Subscribers get only font sizes published after they subscribe.
     */
    public PublishSubject<Float> subscribeFontSizeEvent() {
        return mFontBus;
    }

    /**
     * Loads the app list from the mobile or tablet endpoint according to isMobile, replaces
     * listAppTv and writes the "AppTV" cache. onPostExecute broadcasts "AppTV" for every result,
     * so receivers reread getAppTvList instead of assuming success. A parse error also sends
     * "AppTVNoConnection".
     */
    private class AppTvTask extends AsyncTask<Boolean, Object, Integer> {

        @Override
        protected Integer doInBackground(Boolean... datas) {
            JSONObject json;
            if (isMobile()) {
                json = ApiManager.callAPI(DataURL.URL_APPTV_MOB);
            } else {
                json = ApiManager.callAPI(DataURL.URL_APPTV_TAB);
            }
            if (json == null) {
                return DataManager.HTTP_ERR;
            } else {
                try {
                    List<AppTv> tempList = new ArrayList<AppTv>();
                    JSONArray newsJSON = json.getJSONArray("r");
                    int sizeJSON = newsJSON.length();
                    for (int i = 0; i < sizeJSON; i++) {
                        tempList.add(new AppTv(newsJSON.getJSONObject(i)));
                    }
                    listAppTv = tempList;
                    CacheManager.createCache(json, DIR_DATA, "AppTV");
                } catch (JSONException e) {
                    Log.e(this.getClass().getName(), e.getMessage());
                    context.sendBroadcast(new Intent("AppTVNoConnection"));
                    return DataManager.HTTP_ERR;
                }
            }
            return DataManager.HTTP_OK;
        }

        @Override
        public void onPostExecute(Integer result) {
            if (DataManager.context != null)
                context.sendBroadcast(new Intent("AppTV"));
        }
    }

    /**
     * Adds to listBa every diffusion id whose "ba" object has mp4 true, then caches the response
     * as "BAs". The broadcast carries HTTP_OK or HTTP_ERR as "state", which receivers can tell
     * apart from the DATA_CACHE sent for the cached pass.
     */
    private class BATask extends AsyncTask<Object, Object, Integer> {

        @Override
        protected Integer doInBackground(Object... datas) {
            JSONObject json = ApiManager.callAPI(DataURL.URl_BA);

            if (json == null) {
                return DataManager.HTTP_ERR;
            } else {
                try {
                    JSONArray array = json.getJSONArray("datas");
                    int size = array.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonBa = array.getJSONObject(i);
                        JSONObject jsonBaObject = jsonBa.getJSONObject("ba");
                        if (jsonBaObject.optBoolean("mp4", false)) {
                            int baId = jsonBa.optInt("id_diffusion");
                            listBa.add(baId);
                        }
                    }
                    CacheManager.createCache(json, DIR_DATA, "BAs");

                } catch (JSONException e) {
                    Log.e(this.getClass().getName(), e.getMessage());
                    return DataManager.HTTP_ERR;
                }
            }
            return DataManager.HTTP_OK;
        }

        @Override
        public void onPostExecute(Integer result) {
            context.sendBroadcast(new Intent("tele7://notification_ba_loaded").putExtra("state", result));
        }
    }

    /**
     * GA IDTask
     */
    private class GetGAIDTask extends AsyncTask<String, Integer, String> {

        /**
         * Reads the advertising id through the Google Play services client on a worker thread.
         * Returns "" when no info comes back or the user has limited ad tracking; if the lookup
         * throws, the error is printed and "" is returned.
         */
        @Override
        protected String doInBackground(String... params) {
            AdvertisingIdClient.Info adInfo = null;

            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if(adInfo == null)
                    return "";

                if(adInfo.isLimitAdTrackingEnabled())
                    return "";

            } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            }
            return adInfo == null ? "" : adInfo.getId();
        }

        @Override
        protected void onPostExecute(String adId)
        {
            // Only a non-empty id replaces ADVERTISING_ID, so a failed lookup keeps the previous
            // value.
            if(adId != null && !adId.equals("")) {
                ADVERTISING_ID = adId;
            }
        }
    }

    /**
     * params[0] is the news id and params[1] the flux name, as getNewsContentFromOtherFluxTask
     * passes them. The first "r" element fills the matching entry in that flux's list. When
     * nothing matches, the detail goes to fromExtNews, with its image taken from the first "m"
     * item's "iu". The id is returned in every case, so the "News-<id>" broadcast always fires.
     */
    private class NewsDetailFromOtherFluxTask extends AsyncTask<String, Object, String> {

        @Override
        protected String doInBackground(String... params) {
            JSONObject json = ApiManager.callAPI(DataURL.urlDETAILS + params[0]);

            if (json == null) {
                return params[0];
            } else {
                try {
                    JSONArray newsJSON = json.getJSONArray("r");
                    List<News> newsList = listNewsFromOtherFlux.get(params[1]);
                    boolean found = false;
                    for(News news : newsList){
                        if (params[0].equals(news.getID())) {
                            news.setContent(newsJSON.getJSONObject(0));
                            found = true;
                            break;
                        }
                    }
                    if(!found){
                        fromExtNews = new News(params[0]);
                        fromExtNews.setContent(newsJSON.getJSONObject(0));
                        try {
                            fromExtNews.setImage(newsJSON.getJSONObject(0).getJSONArray("m").getJSONObject(0).getString("iu"));
                        } catch (Exception exc) {
                            showLogException(exc);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(this.getClass().getName(), e.getMessage());
                }
            }
            return params[0];
        }

        @Override
        public void onPostExecute(String idNews) {
            if (DataManager.context != null)
                context.sendBroadcast(new Intent("News-" + idNews));

        }

    }
    /**
     * Download data
     */
    private class NewsDetailTask extends AsyncTask<String, Object, String> {

        /**
         * Fetches "<id>.json" and writes the first "r" element into every main-list entry with
         * that id; if none matches, it builds fromExtNews as the other-flux task does. A null
         * response or a parse error leaves the data unchanged, but onPostExecute still broadcasts
         * "News-<id>", so receivers must check the content themselves.
         */
        @Override
        protected String doInBackground(String... params) {
            JSONObject json = ApiManager.callAPI(DataURL.urlDETAILS + params[0] + ".json");

            if (json == null) {
                return params[0];
            } else {
                try {
                    JSONArray newsJSON = json.getJSONArray("r");
                    if (listNews == null)
                        return params[0];
                    boolean found = false;
                    for(News news : listNews){
                        if(news != null) {
                            if (params[0].equals(news.getID())) {
                                news.setContent(newsJSON.getJSONObject(0));
                                found = true;
                            }
                        }
                    }
                    if(!found){
                        fromExtNews = new News(params[0]);
                        fromExtNews.setContent(newsJSON.getJSONObject(0));
                        try {
                            fromExtNews.setImage(newsJSON.getJSONObject(0).getJSONArray("m").getJSONObject(0).getString("iu"));
                        } catch (Exception exc) {
                            showLogException(exc);
                        }
                    }
                } catch (JSONException e) {
                    Log.e(this.getClass().getName(), e.getMessage());
                }
            }
            return params[0];
        }

        @Override
        public void onPostExecute(String idNews) {
            if (DataManager.context != null){
                context.sendBroadcast(new Intent("News-" + idNews));
            }

        }

    }

    /**
     * With datas[0] true, loads the first page (offset 0), replaces listNews and rewrites the
     * "News" cache. With false, loads the page at offsetNews into listPlusNews and reads the total
     * "n" into maxNews. Both modes ask for 20 items.
     */
    private class NewsTask extends AsyncTask<Boolean, Object, Integer> {

        @Override
        protected Integer doInBackground(Boolean... datas) {
            JSONObject json = ApiManager.callAPI(DataURL.URL_NEWS
                    .replace("__offset__", datas[0] ? "0" : String.valueOf(offsetNews))
                    .replace("__limit__", "20"));

            if (json == null) {
                return DataManager.HTTP_ERR;
            } else {
                try {
                    List<News> tempList = new ArrayList<News>();
                    JSONArray newsJSON = json.getJSONArray("r");
                    int sizeJSON = newsJSON.length();
                    for (int i = 0; i < sizeJSON; i++) {
                        tempList.add(new News(newsJSON.getJSONObject(i)));
                    }
                    if(datas[0]){
                        listNews = tempList;
                        CacheManager.createCache(json, DIR_DATA, "News");
                    }else {
                        listPlusNews = tempList;
                        maxNews = json.getInt("n");
                    }
                } catch (JSONException e) {
                    Log.e(this.getClass().getName(), e.getMessage());
                    return DataManager.HTTP_ERR;
                }
            }
            return DataManager.HTTP_OK;
        }

        @Override
        public void onPostExecute(Integer result) {
            // Reports to whichever news handler was stored last, so that handler must be set
            // before the task runs.
            mRefreshHandlerNews.sendEmptyMessage(result);
        }
    }

    private class TemplateGettingTask extends AsyncTask<String, Object, String> {
        /**
         * Kept in a field because onPostExecute needs the URL as the map key and only receives the
         * text.
         */
        String url;
        @Override
        protected String doInBackground(String... datas) {
            url = datas[0];
            // A null response skips the cache write and leaves the map unchanged.
            String tempString = ApiManager.callAPIString(url);
            if(tempString != null)
                CacheManager.createCache(tempString, DIR_DATA, datas[1]);
            else
                return null;
            return tempString;
        }

        @Override
        public void onPostExecute(String result) {
            if(result != null) {
                if (dataPub == null) {
                    dataPub = new HashMap<>();
                }
                dataPub.put(url, result);
            }
        }
    }

    /**
     * Writes the first "r" element into the first zapping entry with that id. When none matches, a
     * new News with that content becomes fromExtNews. The "Zapping-<id>" broadcast follows in
     * every case.
     */
    private class ZapsterDetailTask extends AsyncTask<String, Object, String> {

        @Override
        protected String doInBackground(String... params) {
            JSONObject json = ApiManager.callAPI(DataURL.URL_DETAILSZAP + params[0]);
            if (json == null) {
                return params[0];
            } else {
                try {
                    JSONArray newsJSON = json.getJSONArray("r");
                    int i = listZapster.size();
                    for(int j = 0; j < i ; j++) {
                        if (listZapster != null && listZapster.get(j) != null && listZapster.get(j).getID().equals(params[0])) {
                            listZapster.get(j).setContent(newsJSON.getJSONObject(0));
                            return params[0];
                        }
                    }
                    News news = new News(params[0]);
                    news.setContent(newsJSON.getJSONObject(0));
                    fromExtNews = news;
                } catch (JSONException e) {
                    Log.e(this.getClass().getName(), e.getMessage());
                }
            }
            return params[0];
        }

        @Override
        public void onPostExecute(String idNews) {
            context.sendBroadcast(new Intent("Zapping-" + idNews));
        }

    }

    /**
     * Zapping counterpart of NewsTask. A first-page call replaces listZapster and the "Zapster"
     * cache; a paged call fills listPlusZapster and reads maxZapster from "n".
     */
    private class ZapsterTask extends AsyncTask<Boolean, Object, Integer> {
        @Override
        protected Integer doInBackground(Boolean... datas) {
            JSONObject json = ApiManager.callAPI(DataURL.URL_ZAPSTER
                    .replace("__offset__", datas[0] ? "0" : String.valueOf(offsetZapster))
                    .replace("__limit__", "20"));

            if (json == null) {
                return DataManager.HTTP_ERR;
            } else {
                try {
                    List<News> tempList = new ArrayList<News>();
                    JSONArray newsJSON = json.getJSONArray("r");
                    int sizeJSON = newsJSON.length();
                    for (int i = 0; i < sizeJSON; i++) {
                        tempList.add(new News(newsJSON.getJSONObject(i)));
                    }
                    if(datas[0]){
                        listZapster = tempList;
                        CacheManager.createCache(json, DIR_DATA, "Zapster");
                    }else {
                        listPlusZapster = tempList;
                        maxZapster = json.getInt("n");
                    }
                } catch (JSONException e) {
                    Log.e(this.getClass().getName(), e.getMessage());
                    return DataManager.HTTP_ERR;
                }
            }
            return DataManager.HTTP_OK;
        }

        @Override
        public void onPostExecute(Integer result) {
            // Sends HTTP_OK or HTTP_ERR to the zapping handler stored last.
            mRefreshHandlerZapping.sendEmptyMessage(result);
        }
    }

}
