/*
 * Keeps the app's service addresses and a few tuning values as public mutable statics whose
 * initializers serve as defaults. initUrls overwrites most of them from a Tag Manager container,
 * so code that reads them before it runs sees the defaults and code that reads them afterwards
 * sees the container's values. onServer lets a configured content server take over the host of any
 * address at the moment it is used. The ad template names and page addresses are final and stay
 * fixed.
 */
package com.ldf.conf;

import android.content.Context;

import com.google.android.gms.tagmanager.Container;

import net.client.NetworkConfig;

public class DataURL {

    /**
     * These values last only until initUrls runs; URl_BA, URL_IMAGE_CROP and URL_REPLAY_KEYWORDS
     * are not reassigned there, so they keep these values for good.
     */
    public static String URL_APPTV_MOB = "https://cdn.guide-media.example/app-tv/android/mobile.json";
    public static String URL_APPTV_TAB = "https://cdn.guide-media.example/app-tv/android/tablette.json";
    public static String URl_BA = "https://api.guide-api.example/api/tvapp/progtv/prime/ba.json";

    /**
     * The __xm__, __ym__ and __img__ tokens are not filled in here and must be replaced before the
     * address is requested.
     */
    public static String URL_IMAGE_RESIZE = "https://resize.guide-media.example/r/__xm__,__ym__/img/__img__";
    public static String URL_IMAGEDOSSIER_RESIZE = "https://resize.guide-media.example/r/__xm__,__ym__/img/__img__";
    public static String URL_IMAGE_CROP = "https://resize.guide-media.example/crop/__xm__,__ym__/img/__img__";



    /**
     * __titre__ and __url__ are left as tokens and land in a query string, so substituted text
     * should be URL-encoded like the original_referer value already is.
     */
    public static String URL_SHARE_TWITTER = "https://twitter.com/intent/tweet?original_referer=https%3A%2F%2Ftwitter.com%2Fabout%2Fresources%2Fbuttons&related=TvApp&source=tweetbutton&text=__titre__&url=__url__&via=TvApp";

    public static String URL_HEADLINE = "https://api.guide-api.example/api/mobile/headline";

    public static String URL_ITEMS = "https://api.guide-api.example/api/tvapp/progtv/selections/mobile";

    public static String URL_DIFFUSION = "https://api.guide-api.example/api/mobile/";

    /**
     * The __DIFFUSIONID__ and __PROGRAMMEID__ tokens, like __limit__ and __offset__ in the list
     * addresses below, must be substituted before use.
     */
    public static String URL_CASTING = "https://api.guide-api.example/api/mobile/progtv/item.json?id_diffusion=__DIFFUSIONID__&id_emission=__PROGRAMMEID__";

    public static String URL_NEWS= "https://api.guide-api.example/api/mobile/news/list.json?limit=__limit__&offset=__offset__&version=2";
    public static String urlDETAILS = "https://api.guide-api.example/api/mobile/news/";

    public static String URL_ZAPSTER = "https://api.guide-api.example/api/mobile/zapping/list.json?limit=__limit__&offset=__offset__";
    public static String URL_DETAILSZAP = "https://api.guide-api.example/api/mobile/zappings/";


    public static String URL_HOME_DOSSIER = "https://api.guide-api.example/api/mobile/dossier/list";
    public static String URL_UPDATE_DOSSIER = "https://api.guide-api.example/api/mobile/dossiers/";
    public static String URL_UPDATE_CANDIDAT = "https://api.guide-api.example/api/mobile/candidats/";

    public static String URL_REPLAY_KEYWORDS = "https://s3-eu-west-1.amazonaws.com/tv-replay/uploads/files/keywords.js";

    /**
     * The %@ token is kept literally and must be substituted before download.
     */
    public static String URL_BDD = "https://cdn.guide-media.example/shared/mobile/bdd/partial/newfull_%@.sqlite.xz";
    public static String URL_LIST_BDD = "https://cdn.guide-media.example/shared/mobile/json/conf_sqlite_androidv3.json";

    /**
     * Both values are text, so any numeric use has to parse them, and after initUrls they hold
     * whatever the container supplies.
     */
    public static String GASampling = "10";

    public static String INTERSTITIAL_CAP_MINUTES = "3";

    public static String WOOZA_DOMAIN = "https://videos.guide-media.example";



    /**
     * Each assignment replaces its field unconditionally with the container's value for that key,
     * so a key the container lacks still overwrites the default instead of keeping it.
     */
    public static void initUrls(Container container, Context context) {

        URL_APPTV_MOB = container.getString("googleplay_url_apptvmob");
        URL_APPTV_TAB = container.getString("googleplay_url_apptvtab");

        URL_IMAGE_RESIZE = container.getString("googleplay_url_resize");
        URL_IMAGEDOSSIER_RESIZE = container.getString("googleplay_url_resizedossier");
        URL_SHARE_TWITTER = container.getString("googleplay_url_share_twitter");

        URL_HEADLINE = container.getString("googleplay_url_newszap_headline");
        URL_ITEMS = container.getString("googleplay_url_selection");
        URL_DIFFUSION = container.getString("googleplay_url_diffusion");
        URL_CASTING = container.getString("googleplay_url_casting");
        URL_NEWS= container.getString("googleplay_url_news");
        urlDETAILS = container.getString("googleplay_url_newsdetail");
        URL_ZAPSTER = container.getString("googleplay_url_zapping");
        URL_DETAILSZAP = container.getString("googleplay_url_zappingdetail");

        URL_HOME_DOSSIER = container.getString("googleplay_url_dossiers");
        URL_UPDATE_DOSSIER = container.getString("googleplay_url_dossiersdetail");
        URL_UPDATE_CANDIDAT = container.getString("googleplay_url_dossierscandidat");

        URL_LIST_BDD = container.getString("googleplay_url_listbdd");
        URL_BDD = container.getString("googleplay_url_bdd");

        GASampling = container.getString("GASampling");
        INTERSTITIAL_CAP_MINUTES = container.getString("interstitial_cap_minutes");


        // WOOZA
        WOOZA_DOMAIN = container.getString("videoDomainName");

    }


    /**
     * With the content server set (NetworkConfig), an address goes to it, whatever host it names;
     * read at each call, since the setting may change while these statics stay.
     */
    public static String onServer(String url) {
        String server = new NetworkConfig().getServerUrl();
        return server == null || url == null ? url : url.replaceFirst("^https?://[^/]+/", server);
    }

    /**
     * Templates Taboola (tablette & mobile)
     */
    public static final String TEMPLATE_ADS_PROG_TAB_NAME = "taboolaprogtab";
    /**
     * The four names cover prog and news, each in tab and mob; the test and non-test page
     * addresses below follow the same order.
     */
    public static final String TEMPLATE_ADS_PROG_MOB_NAME = "taboolaprogmob";
    public static final String TEMPLATE_ADS_NEWS_TAB_NAME = "taboolanewstab";
    public static final String TEMPLATE_ADS_NEWS_MOB_NAME = "taboolanewsmob";

    /**
     * Test pages, one for each name above; the non-test set comes next in the same order.
     */
    public static final String TEMPLATE_ADS_URL_PROG_TAB_TEST = "https://cdn.guide-media.example/partenaire/tvapp/android_tab_prog_test.html";
    public static final String TEMPLATE_ADS_URL_PROG_MOB_TEST = "https://cdn.guide-media.example/partenaire/tvapp/android_mob_prog_test.html";
    public static final String TEMPLATE_ADS_URL_NEWS_TAB_TEST = "https://cdn.guide-media.example/partenaire/tvapp/android_tab_news_test.html";
    public static final String TEMPLATE_ADS_URL_NEWS_MOB_TEST = "https://cdn.guide-media.example/partenaire/tvapp/android_mob_news_test.html";

    public static final String TEMPLATE_ADS_URL_PROG_TAB = "https://cdn.guide-media.example/partenaire/tvapp/android_tab_prog.html";
    public static final String TEMPLATE_ADS_URL_PROG_MOB = "https://cdn.guide-media.example/partenaire/tvapp/android_mob_prog.html";
    public static final String TEMPLATE_ADS_URL_NEWS_TAB = "https://cdn.guide-media.example/partenaire/tvapp/android_tab_news.html";
    public static final String TEMPLATE_ADS_URL_NEWS_MOB = "https://cdn.guide-media.example/partenaire/tvapp/android_mob_news.html";


}
