/*
 * Connects app screens and events to analytics libraries through a Google Tag Manager container.
 * init loads the container asynchronously and stores its holder in ContainerHolderSingleton. It
 * then registers CustomTagCallback under seven function-call names and configures DfpManager,
 * EventManager and DataURL from container values. The push methods put events into the TagManager
 * data layer, and execute routes each registered call to the AT Internet Tracker, Localytics or
 * Adjust. Static state (tagManager, mTracker, mContext, xto) is shared by every caller. Until init
 * has run, the data-layer push methods return without doing anything, and the video pause and stop
 * methods do nothing until the matching play method has built a video.
 */
package com.ldf.conf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.atinternet.tracker.CustomVar;
import com.atinternet.tracker.Gesture;
import com.atinternet.tracker.LiveVideo;
import com.atinternet.tracker.MediaPlayer;
import com.atinternet.tracker.Screen;
import com.atinternet.tracker.Tracker;
import com.atinternet.tracker.Video;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.ldf.evenementiel.EventManager;
import com.ldf.logger.data.LogItem;
import com.ldf.logger.manager.LoggerManager;
import com.ldf.logger.utils.LogType;
import com.ldf.logger.utils.PreferencesHelper;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.FavoriteManager;
import com.ldf.tele7.master.CustomApp;
import com.ldf.tele7.utils.Utils;
import com.localytics.android.Localytics;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * One shared instance, created by getInstance, holds the video state; the tracker, tag manager and
 * context are static and shared across the process.
 */
public class TagHelper {

    private static final String AT_CHAP_2 = "AT_CHAP_2";
    public static final String AT_X1 = "AT_X1";
    public static final String AT_X2 = "AT_X2";
    public static final String AT_X3 = "AT_X3";
    public static final String AT_X4 = "AT_X4";
    public static final String AT_X5 = "AT_X5";
    public static final String AT_X6 = "AT_X6";
    public static final String AT_X7 = "AT_X7";
    private static final String AT_X8 = "AT_X8";
    private static final String AT_X9 = "AT_X9";
    public static final String AT_CHAP_1 = "AT_Chap_1";
    public static final String AT_PAGE = "AT_Page";
    public static String ANDROID_TAGGER_SERIAL;

    public static final int AT_SITE_ID = 580328;
    private static final String AT_LOG = "logc203";
    private static final String AT_LOG_SSL = "logc203";

    /**
     * Self-promotion id and gesture chapters sent by the Didomi notice and preferences methods
     * below.
     */
    public static int adIdDidomi = 551;
    public static String didomiChapter1 = "cnil";
    public static String didomiChapter2 = "modale_android";

    private static TagHelper instance;
    /**
     * Replaced by each non-null context passed to getInstance or init, so the most recent one
     * wins; execute, the AT gesture and video methods and pushProfileInfo all read it.
     */
    private static Context mContext;
    /**
     * One-shot campaign value: set by setXto, attached to the next AT screen view in execute, then
     * cleared.
     */
    private static String xto = null;
    private final static String CONTAINER_ID = "GTM-NFLB4XR";
    private final static String LABEL_EVENEMENT = "AT_Event";

    private static final String TAG = "TagHelper";
    private static final String TYPE_EVENEMENT = "Type 'évènement";

    private static final String METHODE_AT_PAGE = "receiveATTagScreen";
    private static final String METHODE_AT_EVENT = "receiveATTagEvent";
    private static final String METHODE_ADJUST_EVENT = "AdjustSendEvent";

    /**
     * Stays null until init runs; every data-layer push method checks it first and returns early
     * while it is null.
     */
    private static TagManager tagManager;
    /**
     * Video currently reported, reused while atVideoKey matches the next play request.
     */
    private Video atVideo;
    private String atVideoKey;
    /**
     * Pre-roll ad video, reused while atPubVideoId matches the next stream id.
     */
    private LiveVideo atPubVideo;
    private String atPubVideoId;
    private static Activity mActivity;
    private static boolean loggerATShown = false;
    private static final String METHODE_LOCALYTICS_EVENT = "localyticsEvent";
    private static final String METHODE_LOCALYTICS_APP_INFO = "localyticsProfileInfo";
    private static final String METHODE_LOCALYTICS_SCREEN = "localyticsTagScreen";

    private final static String METHODE_VIDEO = "video";

    /**
     * Created once per process by getATTracker and shared by every AT call.
     */
    private static Tracker mTracker;
    private static void logTag(String log) {
    }

    /**
     * Builds the tracker lazily from the application context, so it does not keep an activity
     * alive. The campaign lifetime is read from the "AT" preferences (3 when absent) only here.
     * Because the tracker is cached, a value that initVariables stores later only takes effect in
     * a later process.
     */
    public static Tracker getATTracker(final Context context) {
        if (mTracker == null) {
            mTracker = new Tracker(context.getApplicationContext(), new HashMap<String, Object>() {{
                put("site", AT_SITE_ID);
                put("log", AT_LOG);
                put("logSSL", AT_LOG_SSL);
                // Storing the value in the last campaign
                put("campaignLastPersistence", true);
                // Campaign lifetime saved from the container, 3 by default
                put("campaignLifetime", PreferencesHelper.getInstance(context).getInt("AT", "campaignLifetime", 3));
                Log.d(TAG, "instance initializer: campaignLifetime --> " + PreferencesHelper
                        .getInstance(context)
                        .getInt("AT", "campaignLifetime", 3));
            }});
        }
        return mTracker;
    }

    /**
     * Returns the lazily created instance and also records the context: any non-null context
     * becomes mContext, and only an Activity updates mActivity.
     */
    public static TagHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TagHelper();
        }
        if (context != null) {
            mContext = context;
        }
        if (context != null && context instanceof Activity) {
            mActivity = (Activity) context;
        }
        return instance;
    }

    /**
     * tagManager is assigned synchronously, so the push methods start feeding the data layer
     * before the container arrives. The container itself arrives later through the result
     * callback.
     */
    public static void init(final Context context) {
        if (context != null) {
            mContext = context;
        }
        tagManager = TagManager.getInstance(context);
        tagManager.setVerboseLoggingEnabled(false);
        // Prefers a saved or network container version and falls back to the bundled raw resource.
        PendingResult<ContainerHolder> pending = tagManager.loadContainerPreferNonDefault(CONTAINER_ID, com.ldf.tele7.view.R.raw.gtm_nflb4xr_v2);
        // The callback runs when loading finishes or after two seconds, whichever comes first; a
        // timed-out load arrives with a status that is not successful.
        pending.setResultCallback(new ResultCallback<ContainerHolder>() {
            @Override
            public void onResult(@NonNull ContainerHolder containerHolder) {
                ContainerHolderSingleton.setContainerHolder(containerHolder);
                Container container = containerHolder.getContainer();
                // On failure the holder stays stored, but no function-call callbacks or listener
                // are registered. Container tags therefore never reach CustomTagCallback, and
                // initVariables is skipped.
                if (!containerHolder.getStatus().isSuccess()) {
                    CustomApp.log(TAG, "failure loading container", Log.ERROR);
                    return;
                }
                ContainerHolderSingleton.setContainerHolder(containerHolder);
                ContainerLoadedCallback.registerCallbacksForContainer(container);
                // When a newer container version becomes available, the listener re-registers the
                // callbacks on it and re-runs initVariables.
                containerHolder.setContainerAvailableListener(new ContainerLoadedCallback());
                initVariables(context, container);
            }
        }, 2, TimeUnit.SECONDS);
    }

    /**
     * Synchronized because both the initial load result and the availability listener can call it,
     * and each call pushes container values into several managers.
     */
    private synchronized static void initVariables(final Context context, Container container) {
        if (container == null) {
            return;
        }
        // DfpManager is skipped without a context, while EventManager and DataURL are always
        // initialized.
        if (context != null) {
            DfpManager.init(context, container);
        }
        EventManager.init(container.getBoolean("isEventEnabled"),
                container.getString("colorBackground"),
                container.getString("pictureButtonUrl"),
                container.getString("eventUrl"),
                container.getString("pictureButtonName"),
                container.getString("tagName"));
        DataURL.initUrls(container, context);

        // AT recording campaign lifetime
        if (!container.getString("AT_CAMPAIGN_LIFETIME").isEmpty() && TextUtils.isDigitsOnly(container.getString("AT_CAMPAIGN_LIFETIME"))) {
            PreferencesHelper.getInstance(context)
                    .getPrefs("AT")
                    .edit()
                    .putInt("campaignLifetime", Integer.parseInt(container.getString("AT_CAMPAIGN_LIFETIME")))
                    .apply();
        }
    }

    /**
     * Records the consent-agree click twice: as a touch on the Didomi self-promotion and as a
     * gesture touch. Level 2 is 4 when Utils.isXLarge is true, otherwise 3.
     */
    public static void onNoticeClicAgreeDidomi()
    {
        Tracker atTracker = getATTracker(CustomApp.getInstance());
        atTracker.SelfPromotions()
                .add(adIdDidomi)
                .setFormat(didomiChapter2)
                .sendTouch();
        atTracker.Gestures()
                .add("consentement_bouton", didomiChapter1, didomiChapter2)
                .setLevel2(Utils.isXLarge(mContext) ? 4 : 3)
                .sendTouch();
    }

    /**
     * Sends a single gesture touch for the consent-settings click, with the same chapters and
     * level 2 rule as the agree click.
     */
    public static void onNoticeClicInformationDidomi()
    {
        Tracker atTracker = getATTracker(CustomApp.getInstance());
        atTracker.Gestures()
                .add("clic_parametrer", didomiChapter1, didomiChapter2)
                .setLevel2(Utils.isXLarge(mContext) ? 4 : 3)
                .sendTouch();
    }

    /**
     * Gesture touch for accepting all purposes in the preferences screen.
     */
    public static void onPreferencesClickAgreeToAllDidomi()
    {
        Tracker atTracker = getATTracker(CustomApp.getInstance());
        atTracker.Gestures()
                .add("privacycenter-privacycenter-toutaccepter", didomiChapter1, didomiChapter2)
                .setLevel2(Utils.isXLarge(mContext) ? 4 : 3)
                .sendTouch();
    }

    /**
     * Counts a display of the consent notice as a self-promotion impression, not a touch.
     */
    public static void onShowNoticeDidomi()
    {
        Tracker atTracker = getATTracker(CustomApp.getInstance());
        atTracker.SelfPromotions()
                 .add(adIdDidomi)
                 .setFormat(didomiChapter2)
                 .sendImpression();
    }

    /**
     * Handles later container versions and holds the static registration step that init also uses
     * for the first container.
     */
    private static class ContainerLoadedCallback implements ContainerHolder.ContainerAvailableListener {

        /**
         * Every name gets its own CustomTagCallback, which dispatches on the name it receives, so
         * adding a name here also needs a matching branch in execute.
         */
        public static void registerCallbacksForContainer(Container container) {
            if (container == null) return;
            container.registerFunctionCallTagCallback(METHODE_LOCALYTICS_APP_INFO, new CustomTagCallback());
            container.registerFunctionCallTagCallback(METHODE_LOCALYTICS_EVENT, new CustomTagCallback());
            container.registerFunctionCallTagCallback(METHODE_LOCALYTICS_SCREEN, new CustomTagCallback());
            container.registerFunctionCallTagCallback(METHODE_VIDEO, new CustomTagCallback());
            container.registerFunctionCallTagCallback(METHODE_AT_PAGE, new CustomTagCallback());
            container.registerFunctionCallTagCallback(METHODE_AT_EVENT, new CustomTagCallback());
            container.registerFunctionCallTagCallback(METHODE_ADJUST_EVENT, new CustomTagCallback());
        }

        @Override
        public void onContainerAvailable(ContainerHolder containerHolder, String containerVersion) {
            Container container = containerHolder.getContainer();
            registerCallbacksForContainer(container);
            if (mContext != null) {
                initVariables(mContext, container);
            }
        }
    }

    /**
     * Dispatches one container function call by name. Each branch reads only the keys that the
     * matching push method or container tag supplies.
     */
    private static class CustomTagCallback implements Container.FunctionCallTagCallback {
        @Override
        public void execute(String methode, Map<String, Object> variables) {
            if (METHODE_LOCALYTICS_SCREEN.equals(methode)) {
                // Missing or empty "rubrique" values are ignored; otherwise the screen name is
                // only written to the app log.
                if ((!variables.containsKey("rubrique") || variables.get("rubrique").toString().equals(""))) {
                } else {
                    logTag("---LOCA SCREEN = " + variables.get("rubrique")
                            .toString());
                    LoggerManager.getInstance(mContext).addLog(mContext, new LogItem(LogType.LOCALYTICS_EVENT, new Date().getTime(), "Screen " + variables.get("rubrique")));
                }
            } else if (METHODE_LOCALYTICS_APP_INFO.equals(methode)) {
                if (variables.get("key").equals("achat_pub")) {
                    boolean hasNayaAd = (variables.get("value") instanceof Long);
                }
                logTag("---LOCA APPINFO = " + variables.get("key")
                        .toString() + " / " + variables.get("value")
                        .toString());
            } else if (METHODE_LOCALYTICS_EVENT.equals(methode)) {
                // Copies every non-null, non-empty value except the event name, stringified, as
                // event attributes. "price" is also kept as an attribute.
                final Map<String, String> eventVariables = new HashMap<>();
                Iterator<String> i = variables.keySet()
                        .iterator();
                Long attributeValue = null;
                while (i.hasNext()) {
                    String key = i.next();
                    Object value = variables.get(key);
                    if (value != null && !value.equals("") && !key.equals("localyticsEventName")) {
                        eventVariables.put(key, value.toString());
                    }
                    // A price becomes a long by multiplying by 100000 and truncating; for example,
                    // "2.5" becomes 250000. A non-numeric price is logged and the event is sent
                    // without a value.
                    if (value != null && !value.equals("") && key.equals("price")) {
                        try {
                            double valueObj = Double.parseDouble(value.toString());
                            attributeValue = (long) (valueObj * 100000);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (attributeValue != null) {
                    // The event name is read from the raw map, so callers must always supply
                    // "localyticsEventName".
                    Localytics.tagEvent(variables.get("localyticsEventName")
                            .toString(), eventVariables, attributeValue);
                } else {
                    Localytics.tagEvent(variables.get("localyticsEventName")
                            .toString(), eventVariables);
                }

                logTag("---LOCA EVENT = " + variables.get("localyticsEventName")
                        .toString() + " (" + variables.get("type") + ")");
                LoggerManager.getInstance(mContext).addLog(mContext, new LogItem(LogType.LOCALYTICS_EVENT, new Date().getTime(), "Event " + variables.get("localyticsEventName")+" "+eventVariables));
            } else if (METHODE_AT_PAGE.equals(methode)) {
                // pushATPage always supplies AT_X1, since it takes an int. Any other missing key
                // turns into an empty string below.
                if (variables.containsKey(AT_X1)) {
                    Screen at = getATTracker(mContext).Screens()
                            .add((variables.get(AT_PAGE) != null) ? variables.get(AT_PAGE)
                                    .toString() : "", (variables.get(AT_CHAP_1) != null) ? variables.get(AT_CHAP_1)
                                    .toString() : "", (variables.get(AT_CHAP_2) != null) ? variables.get(AT_CHAP_2)
                                    .toString() : "");
                    // Custom variables 1 to 9 are always all sent, empty when absent, so the
                    // indices stay fixed.
                    at.CustomVars()
                            .add(1, (variables.get(AT_X1) != null) ? variables.get(AT_X1)
                                    .toString() : "", CustomVar.CustomVarType.App);
                    at.CustomVars()
                            .add(2, (variables.get(AT_X2) != null) ? variables.get(AT_X2)
                                    .toString() : "", CustomVar.CustomVarType.App);
                    at.CustomVars()
                            .add(3, (variables.get(AT_X3) != null) ? variables.get(AT_X3)
                                    .toString() : "", CustomVar.CustomVarType.App);
                    at.CustomVars()
                            .add(4, (variables.get(AT_X4) != null) ? variables.get(AT_X4)
                                    .toString() : "", CustomVar.CustomVarType.App);
                    at.CustomVars()
                            .add(5, (variables.get(AT_X5) != null) ? variables.get(AT_X5)
                                    .toString() : "", CustomVar.CustomVarType.App);
                    at.CustomVars()
                            .add(6, (variables.get(AT_X6) != null) ? variables.get(AT_X6)
                                    .toString() : "", CustomVar.CustomVarType.App);
                    at.CustomVars()
                            .add(7, (variables.get(AT_X7) != null) ? variables.get(AT_X7)
                                    .toString() : "", CustomVar.CustomVarType.App);
                    at.CustomVars()
                            .add(8, (variables.get(AT_X8) != null) ? variables.get(AT_X8)
                                    .toString() : "", CustomVar.CustomVarType.App);
                    at.CustomVars()
                            .add(9, (variables.get(AT_X9) != null) ? variables.get(AT_X9)
                                    .toString() : "", CustomVar.CustomVarType.App);

                    at.setLevel2(Utils.isXLarge(mContext) ? 4 : 3);
                    // The campaign goes on only this one screen view and is then cleared, so later
                    // views carry none until setXto is called again.
                    if (xto != null) {
                        at.Campaign(xto);
                        xto = null;
                    }
                    // The local log entry is written before sendView, so it appears even if
                    // sending fails.
                    LoggerManager.getInstance(mContext).addLog(mContext, new LogItem(LogType.AT_PAGE, new Date().getTime(), variables.toString()));
                    at.sendView();
                }
            } else if (METHODE_AT_EVENT.equals(methode)) {
                // Only a call carrying AT_Event produces a gesture; pushATEvent always supplies
                // it.
                if (variables.containsKey(LABEL_EVENEMENT)) {
                    Gesture gesture = getATTracker(mContext).Gestures()
                            .add(variables.get(LABEL_EVENEMENT)
                                    .toString());
                    gesture.setLevel2(Utils.isXLarge(mContext) ? 4 : 3);
                    gesture.sendTouch();
                    LoggerManager.getInstance(mContext)
                            .addLog(mContext, new LogItem(LogType.AT_EVENT, new Date().getTime(), variables.toString()));
                }
            } else if (METHODE_ADJUST_EVENT.equals(methode)) {
                // Both "token" and "LTV" must be present, and LTV must parse as a number. The
                // revenue is then tagged in euros.
                String token = variables.get("token")
                        .toString();
                Double ltv = Double.parseDouble(variables.get("LTV")
                        .toString());
                if (token != null) {
                    AdjustEvent adjustEvent = new AdjustEvent(token);
                    adjustEvent.setRevenue(ltv, "EUR");
                    logTag("--- LOCA ADJUST EVENT =" + variables.toString());
                    Adjust.trackEvent(adjustEvent);
                }
            }
        }
    }

    /**
     * Takes effect on the next AT screen view handled by execute.
     */
    public static void setXto(String xto) {
        TagHelper.xto = xto;
    }

    /**
     * Removes all media players, including the ones the video play methods add on each call.
     */
    public void removeATTrackers() {
        if (mTracker != null) {
            mTracker.Players()
                    .removeAll();
        }
    }

    /**
     * Same as the full overload with no ninth custom variable; execute then sends it as an empty
     * string.
     */
    public void pushATPage(int x1, String x2, String x3, String x4, String x5, String x6, String x7, String x8, String chapter1, String chapter2, String page) {
        pushATPage(x1, x2, x3, x4, x5, x6, x7, x8, null, chapter1, chapter2, page);
    }
    /**
     * Pushes the page data under the same keys that execute reads for an AT screen.
     */
    public void pushATPage(int x1, String x2, String x3, String x4, String x5, String x6, String x7, String x8, String x9, String chapter1, String chapter2, String page) {
        if (tagManager == null) {
            return;
        }
        DataLayer dataLayer = tagManager.getDataLayer();
        dataLayer.pushEvent("sendATTagScreen", DataLayer.mapOf(
                AT_X1, x1,
                AT_X2, x2,
                AT_X3, x3,
                AT_X4, x4,
                AT_X5, x5,
                AT_X6, x6,
                AT_X7, x7,
                AT_X8, x8,
                AT_X9, x9,
                AT_CHAP_1, chapter1,
                AT_CHAP_2, chapter2,
                AT_PAGE, page));
    }

    /**
     * The label travels under AT_Event, the only key execute checks for a gesture.
     */
    public void pushATEvent(String event) {
        if (tagManager == null) {
            return;
        }
        DataLayer dataLayer = tagManager.getDataLayer();
        dataLayer.pushEvent("sendATTagEvent", DataLayer.mapOf(
                LABEL_EVENEMENT, event));
    }

    /**
     * Sends straight to the tracker, bypassing the data layer, so it works before init. It does
     * need mContext, set by getInstance or init.
     */
    public void pushATNavigation(String pageLabel) {
        Gesture gesture = getATTracker(mContext).Gestures()
                .add(pageLabel);
        gesture.setLevel2(Utils.isXLarge(mContext) ? 4 : 3);
        gesture.sendNavigation();
    }

    /**
     * Pushed as an "openEvent" whose Localytics event name is fixed; the label goes in as "type".
     */
    public void pushEventTelecommande(String label) {
        if (tagManager == null) {
            return;
        }
        DataLayer dataLayer = tagManager.getDataLayer();
        dataLayer.pushEvent("openEvent", DataLayer.mapOf("localyticsEventName", "Telecommande", "type", label));
    }

    public void pushOpenScreen(String title) {
        if (tagManager == null) {
            return;
        }
        DataLayer dataLayer = tagManager.getDataLayer();
        dataLayer.pushEvent("openScreen", DataLayer.mapOf("rubrique", title));
    }

    /**
     * Sends one profile entry per event: bouquet, test-device flag and device type every time. The
     * isSFR entry and its AT event are sent only when the stored flag is true.
     */
    public void pushProfileInfo() {
        if (tagManager == null) {
            return;
        }

        SharedPreferences globalVar = mContext.getSharedPreferences("GLOBAL_NAMESPACE", Context.MODE_PRIVATE);
        boolean isSFR = globalVar.getBoolean("isSFR", false);

        DataLayer dataLayer = tagManager.getDataLayer();
        dataLayer.pushEvent("sendProfileInfo", DataLayer.mapOf("profileInfoKey", "id_bouquet", "profileInfoValue", FavoriteManager.getBouquetInfos(mContext)));
        dataLayer.pushEvent("sendProfileInfo", DataLayer.mapOf("profileInfoKey", "testDevice", "profileInfoValue", UtilString.getBooleanPrefs(mContext, "Test", "testDevice", false)));
        if (isSFR) {
            dataLayer.pushEvent("sendProfileInfo", DataLayer.mapOf("profileInfoKey", "isSFR", "profileInfoValue", isSFR));
            pushATEvent("isSFR");
        }
        dataLayer.pushEvent("sendProfileInfo", DataLayer.mapOf("profileInfoKey", "device_type", "profileInfoValue", Utils.isXLarge(mContext) ? "Tablet" : "Smartphone"));
    }

    /**
     * Looks up the token under key and the revenue under "ltv_" + key. For example, key
     * "subscribe" reads "subscribe" and "ltv_subscribe". Nothing is pushed unless the container is
     * loaded and both strings are non-empty.
     */
    public void pushAdjustEvent(String key) {
        if (tagManager == null) {
            return;
        }
        DataLayer dataLayer = tagManager.getDataLayer();
        if (ContainerHolderSingleton.getContainerHolder() != null) {

            String token = ContainerHolderSingleton.getContainerHolder()
                    .getContainer()
                    .getString(key);
            String ltv = ContainerHolderSingleton.getContainerHolder()
                    .getContainer()
                    .getString("ltv_" + key);
            if (!token.isEmpty() && !ltv.isEmpty()) {
                dataLayer.pushEvent("AdjustSendEvent", DataLayer.mapOf("token", token, "LTV", ltv));
            }
        }
    }

    /**
     * price is a lookup suffix, not an amount. The container value under "ltv_" + price is sent as
     * "price", which execute then multiplies by 100000. Nothing is pushed before a container
     * holder exists.
     */
    public void pushEvent(String label, String idChannel, String idShow, String idStream, String idArticle, String idSerie, String title, String typeOfPlay, String price) {
        if (tagManager == null) {
            return;
        }
        ContainerHolder containerHolder = ContainerHolderSingleton.getContainerHolder();
        if (containerHolder != null) {
            String ltv = containerHolder.getContainer()
                    .getString("ltv_" + price);
            DataLayer dataLayer = tagManager.getDataLayer();
            if (dataLayer != null) {
                dataLayer.pushEvent("openEvent", DataLayer.mapOf("localyticsEventName", label, "id_chaine", idChannel, "id_emission", idShow, "id_diffusion", idStream, "id_article", idArticle, "id_serie", idSerie, "titre", title, "type", typeOfPlay, "price", ltv));
            }
        }
    }

    /**
     * Only the type is set; price is null, so the lookup key becomes "ltv_null".
     */
    public void pushEventPub(String pubType) {
        if (tagManager == null) {
            return;
        }
        pushEvent("Pub", null, null, null, null, null, null, pubType, null);
    }

    /**
     * Does nothing until getATTracker has created mTracker. For example, typeOfPlay "replay",
     * idStream "42" and duration 120 give the key "video::replay::42::120", while the video is
     * named "video::replay::42", without the duration.
     */
    public void pushATVideoPlayPage(String idStream, int duration, String typeOfPlay) {
        if (mTracker != null) {
            MediaPlayer mediaplayer = getATTracker(mContext).Players()
                    .add();
            // The video is created again whenever the idStream, type or duration changes; a player
            // is still added on every call.
            String videoKey = "video::" + typeOfPlay + "::" + idStream + "::" + duration;
            if (atVideo == null || !videoKey.equals(atVideoKey)) {
                atVideoKey = videoKey;
                atVideo = mediaplayer.Videos()
                        .add("video::" + typeOfPlay + "::" + idStream, duration);
                atVideo.setLevel2(Utils.isXLarge(mContext) ? 4 : 3);
            }
            atVideo.sendPlay(30);
        }
    }

    /**
     * Acts on the most recent video from pushATVideoPlayPage and does nothing before the first
     * play.
     */
    public void pushATVideoPausePage() {
        if (atVideo != null) {
            atVideo.sendPause();
        }
    }

    /**
     * The video is kept after stop, so a later play with the same key reuses it.
     */
    public void pushATVideoStopPage() {
        if (atVideo != null) {
            atVideo.sendStop();
        }
    }

    /**
     * String.valueOf turns a null id into "null", so the comparison never throws and a null stream
     * can still be reused.
     */
    public void pushATPubVideoPlayPage(String idStream) {
        if (mTracker != null) {
            MediaPlayer mediaplayer = getATTracker(mContext).Players()
                    .add();
            // Like atVideo, this is reused for later pre-rolls of the same stream only.
            if (atPubVideo == null || !String.valueOf(idStream).equals(atPubVideoId)) {
                atPubVideoId = String.valueOf(idStream);
                atPubVideo = mediaplayer.LiveVideos()
                        .add("video::" + idStream + "::pub_preroll");
                atPubVideo.setLevel2(Utils.isXLarge(mContext) ? 4 : 3);
            }
            atPubVideo.sendPlay(30);
        }
    }

    /**
     * Pauses the current pre-roll and does nothing if none was played.
     */
    public void pushATPubVideoPausePage() {
        if (atPubVideo != null) {
            atPubVideo.sendPause();
        }
    }

    /**
     * Stops the current pre-roll; it stays cached for the same stream id.
     */
    public void pushATPubVideoStopPage() {
        if (atPubVideo != null) {
            atPubVideo.sendStop();
        }
    }

    /**
     * Holds the latest container holder stored by init, or null before the first result.
     * pushAdjustEvent, pushEvent and updateDfpTag read it.
     */
    public static class ContainerHolderSingleton {
        private static ContainerHolder containerHolder;

        private ContainerHolderSingleton() {

        }

        public static ContainerHolder getContainerHolder() {
            return containerHolder;
        }

        public static void setContainerHolder(ContainerHolder c) {
            containerHolder = c;
        }

        /**
         * Re-applies the current container to DfpManager using mContext and does nothing until a
         * holder with a container is stored.
         */
        public static void updateDfpTag() {
            ContainerHolder containerHolder = ContainerHolderSingleton.containerHolder;
            if (containerHolder != null && containerHolder.getContainer() != null) {
                DfpManager.init(mContext, containerHolder.getContainer());
            }
        }
    }
}
