/*
 * Shows one news article: a header drawn from the news handed in, the article body rendered as
 * HTML in one WebView, and an ad WebView filled from a remote HTML template. Once the view exists,
 * startContent draws the header, registers a receiver for actions that carry the news ID, and asks
 * DataManager to load the full content. The matching "News-" broadcast then runs
 * refreshContentData, reloadPubBottom, the text-size setup and sizeChange, in that order. The
 * loaded article is kept in newsUpdated and also replaces mnews, and the static sizeBonus, saved
 * in preferences, sets the body font size. Page tagging, app indexing and the GoogleApiClient
 * follow resume, pause and stop.
 */
package com.ldf.tele7.view;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.ldf.conf.TagHelper;
import com.ldf.tele7.R;
import com.ldf.tele7.audience.methods.GetAudienceNews;
import com.ldf.tele7.dao.mobile.Dossier;
import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.MasterFragApplication;
import com.ldf.tele7.master.MasterGalleryPhotos;
import com.ldf.tele7.replay.methods.GetReplayNews;
import com.ldf.tele7.utils.CustomTabsHelper;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.utils.Utils;
import com.taboola.android.Taboola;
import com.taboola.android.listeners.TBLWebListener;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Needs a News from setNews or from the serialized "news" argument before its view is created.
 * With neither, startContent returns early and no content is requested.
 */
public class NewsDetailsFragment extends Fragment {

    /**
     * Extra font-size steps, kept between 0 and 5 by the size buttons, each adding 2px to the body
     * font. Being static, it is shared by every instance in the process. It is re-read from
     * preferences on each content broadcast.
     */
    private static int sizeBonus;
    private String idNews;
    /**
     * Article on screen: first the item handed in, then replaced by the full content once it has
     * loaded.
     */
    private News mnews;
    /**
     * Set only after DataManager returns content with the same ID; reloadPubBottom and the share
     * button do nothing while it is null.
     */
    private News newsUpdated;
    private NestedScrollView scrollView;
    /**
     * Set by FullURL when indexing runs; onStop ends the indexed view only when it is set.
     */
    private Uri app_uri;
    /**
     * Ad WebView; a non-null tag marks that reloadPubBottom has already handled it for this view.
     */
    private WebView webViewAds;

    /**
     * initok turns true once initView finds a title. indexed makes FullURL run once per instance.
     * tagged limits page tagging to once per resume and is cleared in onPause and startContent.
     * taboolaHitSent makes the visibility script run at most once.
     */
    private boolean initok = false, indexed = false, tagged = false, taboolaHitSent = false;

    private Button amoins;
    private Button aplus;
    private GoogleApiClient mClient;
    private Dossier mDossier;
    private GetReplayNews getReplayNews;
    private GetAudienceNews getAudNews;
    /**
     * Chooses the loading call and the set of tags: when true, content is fetched for the feed
     * named by the dossier, replay or audience source.
     */
    private boolean fromOtherFlux;

    /**
     * Reads mnews when tapped, so the player gets the fields of whichever news is loaded at that
     * moment, not at the time the listener was attached.
     */
    private View.OnClickListener eventclickplay = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent videoplay = new Intent(getActivity(), PlayerVideoActivity.class);
            videoplay.putExtra("woozaData", mnews.getWoozaData());
            videoplay.putExtra("videoId", mnews.getVideoId());
            videoplay.putExtra("type", "News");
            videoplay.putExtra("title", mnews.getTitre() + "");
            videoplay.putExtra("icon", mnews.getImage() + "");
            videoplay.putExtra("id", idNews);
            videoplay.putExtra("readFrom", "News");
            videoplay.putExtra("dailymotionId", mnews.getDailymotionMediaId());
            startActivity(videoplay);
        }
    };

    /**
     * Handles the actions registered in startContent. They carry the news ID, so each instance
     * reacts only to its own article.
     */
    private BroadcastReceiver handlerCast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts can still arrive after the view is gone, and every branch below needs the
            // view.
            if (getView() == null) {
                return;
            }
            // Content loaded. refreshContentData must run first because it sets newsUpdated, which
            // reloadPubBottom and sizeChange read. getSizeBonus reloads the saved size before the
            // buttons and the body are drawn with it.
            if (intent.getAction().equals("News-" + idNews)) {
                refreshContentData();
                reloadPubBottom();
                getSizeBonus();
                setLetterSizeChange();
                sizeChange();
            } else if (intent.getAction().contains("notif_diapo_visionned_lamosel")) {
                // idNews must be numeric text here, since it is parsed as an int.
                TagHelper.getInstance(getActivity()).pushATPage(Integer.parseInt(idNews), "diapo", "News", null,
                        mnews.getTitre(), mnews.getPartage(), null, mnews.getDate().toString(), "News", "", mnews.getTitre());
            } else if (intent.getAction().equals("pub-" + idNews)) {
                // Redraws only the ad block, which still needs loaded content and an ad view not
                // yet filled.
                reloadPubBottom();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built here, connected later inside FullURL, and disconnected in onStop.
        mClient = new GoogleApiClient.Builder(getActivity()).addApi(AppIndex.APP_INDEX_API).build();
        return inflater.inflate(R.layout.news_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Arguments are read when no news has been set yet, or when setNews did not mark it as
        // from another feed. A news already set by setNews is never replaced by the argument.
        if (getArguments() != null) {
            if (mnews == null || !fromOtherFlux) {
                fromOtherFlux = getArguments().getBoolean("fromOtherFlux", false);
                mDossier = (Dossier) getArguments().getSerializable("dossier");
                getReplayNews = (GetReplayNews) getArguments().getSerializable("replay");
                getAudNews = (GetAudienceNews) getArguments().getSerializable("audience");

                if (mnews == null) {
                    mnews = (News) getArguments().getSerializable("news");
                    // The "news" argument must be present here, because getID is called on it at
                    // once.
                    idNews = mnews.getID();
                }
            }
        }

        startContent();
    }

    /**
     * Opens a URL in a custom tab from the package that CustomTabsHelper picks. It falls back to
     * PubWebViewActivity when no such package exists or the tab cannot start.
     */
    public void launchAds(String url) {
        String packageNameToUse = CustomTabsHelper.getPackageNameToUse(getActivity());

        // Flags the application to skip its next ad before the external page opens.
        MasterFragApplication.setHasToskipNextAd();

        if (packageNameToUse == null) {
            startActivity(new Intent(getActivity(), PubWebViewActivity.class).putExtra("url", url));
        } else {
            try {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.black));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage(packageNameToUse);
                customTabsIntent.launchUrl(getActivity(), Uri.parse(url));
            } catch (ActivityNotFoundException ex) {
                startActivity(new Intent(getActivity(), PubWebViewActivity.class).putExtra("url", url));
            }

        }
    }

    /**
     * Fills the ad WebView once per view from a remote HTML template, putting the article's share
     * URL and the screen width into it.
     */
    public void reloadPubBottom() {
        // Returns until content has loaded, since the share URL comes from newsUpdated.
        if (newsUpdated == null || getView() == null) {
            return;
        }
        if (DataManager.isConnected(getActivity())) {
            if (!DataManager.getInstance(getActivity()).isGoogleTv()) {
                // The tag is set before anything loads. Later "pub-" or "News-" broadcasts
                // therefore leave the ad view alone, even when the template turned out empty.
                if (webViewAds.getTag() != null) {
                    return;
                }
                webViewAds.setTag(true);
                WebSettings webSettings = webViewAds.getSettings();
                webSettings.setJavaScriptEnabled(true);
                try {
                    PackageInfo version;
                    version = getActivity().getApplicationContext().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                    String sVersion = Integer.toString(version.versionCode);
                    String type = "TABLETTE";
                    if (!Utils.isXLarge(getContext())) {
                        type = "MOBILE";
                    }
                    // Adds the app name, version code and device class to the default user agent;
                    // for example, version code 120 on a phone gives a suffix ending in
                    // /120/MOBILE.
                    String ua = webViewAds.getSettings().getUserAgentString() + " LAMobile" + getString(R.string.app_name) + "/" + sVersion + "/"
                            + type;
                    webViewAds.getSettings().setUserAgentString(ua);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                webSettings.setDomStorageEnabled(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                String template = "";
                // Phones and tablets get different templates, each fetched through DataManager
                // with its own second argument.
                if (DataManager.getInstance(getContext()).isMobile()) {
                    template = DataManager.getInstance(getContext())
                            .getTemplate("https://cdn.tvguide.example/partenaire/tele7/android_mob_news.html", "taboolanewsmob");
                } else {
                    template = DataManager.getInstance(getContext())
                            .getTemplate("https://cdn.tvguide.example/partenaire/tele7/android_tab_news.html", "taboolanewstab");
                }
                // A failed fetch counts as empty, which hides the ad view below.
                template = (template == null ? "" : template);
                // "page-url" is replaced before the emptiness check; the other placeholders are
                // replaced only when the template is not blank.
                if (newsUpdated.getPartage() != null) {
                    template = template.replace("page-url", newsUpdated.getPartage());
                }
                if (!template.trim().equals("")) {
                    webViewAds.setVisibility(View.VISIBLE);
                    webViewAds.setWebChromeClient(new WebChromeClient());
                    // Let's accept cookies for the webview on Lollipop, disabled
                    // by default.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        CookieManager.getInstance().setAcceptThirdPartyCookies(webViewAds, true);
                    }
                    // Every link except a javascript: URL is handed to launchAds, while the
                    // WebView stays on the template page.
                    webViewAds.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Returning false lets the WebView load the URL itself once the
                            // fragment is detached.
                            if (getView() == null || getActivity() == null)
                                return false;
                            if (url.startsWith("javascript")) {
                                return super.shouldOverrideUrlLoading(view, url);
                            }
                            if (url.startsWith("http://ms.ligatus.com") || url.contains("http://r.ligatus.com")) {
                                launchAds(url);
                            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                                launchAds(url);
                            } else {
                                launchAds(url);
                            }
                            return true;
                        }

                        @Override
                        public void onLoadResource(WebView view, String url) {
                            if (getView() == null || getActivity() == null)
                                return;
                            // Resources whose URL contains the click host tested above also go to
                            // launchAds, even without a tap.
                            if (url.contains("http://r.ligatus.com")) {
                                launchAds(url);
                            } else {
                                super.onLoadResource(view, url);
                            }
                        }

                        @Override
                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                            super.onReceivedError(view, errorCode, description, failingUrl);
                            // A load error hides the ad block; a finished page makes it visible
                            // again.
                            view.setVisibility(View.GONE);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            view.setVisibility(View.VISIBLE);
                        }
                    });

                    // -WIDTH- becomes the screen width less a 20dp margin, converted through
                    // DataManager's dp and pixel helpers.
                    template = template.replace("-WIDTH-", DataManager
                            .convertPixelToDp(getResources().getDisplayMetrics().widthPixels - DataManager.convertDipToPixel(20), getResources())
                            + "");
                    template = template.replace("-IDFA-", DataManager.ADVERTISING_ID);
                    if (newsUpdated.getPartage() != null) {
                        template = template.replace("-URL-", newsUpdated.getPartage()).replace("#URL#", newsUpdated.getPartage());
                    }
                    // The http base URL lets relative links and scripts in the template resolve
                    // against that site.
                    webViewAds.loadDataWithBaseURL("http://www.tvguide.example", template, "text/html", "utf-8", null);
                } else {
                    webViewAds.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Chainable setter for use before the view is created. news must be non-null, since its ID is
     * read at once. When fromOtherflux is true, these values take priority over the arguments in
     * onViewCreated.
     */
    public NewsDetailsFragment setNews(News news, Boolean fromOtherflux, Dossier dossier, GetReplayNews getReplayNws,
                                       GetAudienceNews getAudNews) {
        this.mnews = news;
        this.idNews = news.getID();
        this.fromOtherFlux = fromOtherflux;
        this.mDossier = dossier;
        this.getReplayNews = getReplayNws;
        this.getAudNews = getAudNews;
        return this;
    }

    /**
     * Draws the header from the known fields, sets up the ad view and registers the receiver, then
     * requests the content. The answer arrives later as the "News-" broadcast.
     */
    public void startContent() {

        if (getView() == null || mnews == null) {
            return;
        }

        // Cleared so the first content broadcast after a start tags the page again.
        tagged = false;
        WebView newsviews = getView().findViewById(R.id.textNews);
        // Removes any earlier body before the new article is fetched.
        newsviews.clearView();
        newsviews.clearCache(true);

        scrollView = getView().findViewById(R.id.scrollFicheView);
        scrollView.setNestedScrollingEnabled(false);

        webViewAds = getView().findViewById(R.id.web_view_ads);

        initView();
        initWebView();

        IntentFilter filter = new IntentFilter("News-" + idNews);
        filter.addAction("pub-" + idNews);
        filter.addAction("pauseVideo");
        filter.addAction("notif_diapo_visionned_lamosel" + idNews);
        // Registered on the activity. onDestroyView unregisters it and logs the exception when it
        // was never registered, as happens when this method returned early.
        getActivity().registerReceiver(handlerCast, filter);

        // The mode names the source feed: a dossier wins over replay, and replay wins over
        // audience; with none set it stays empty. refreshContentData repeats the same rule, so the
        // content lookup uses the key the content was requested with.
        if (fromOtherFlux) {
            String mode = "";
            if (mDossier != null) {
                mode = "dossier" + mDossier.getID();
            } else if (getReplayNews != null) {
                mode = "replay";
            } else if (getAudNews != null) {
                mode = "audience";
            }
            DataManager.getInstance(getActivity().getApplicationContext()).getNewsContentFromOtherFluxTask(mode, idNews);
        } else {
            DataManager.getInstance(getActivity().getApplicationContext()).getNewsContent(idNews);
        }
    }

    /**
     * Attaches the Taboola web page handler to the ad WebView. It also watches scrolling so it can
     * report, once, that the ad block has come partly into view.
     */
    private void initWebView() {
        Taboola.getWebPage().build(webViewAds, new TBLWebListener() {
        });

        // The rect is reused as the output of getLocalVisibleRect on every scroll event.
        Rect contentRect = new Rect();
        scrollView.getHitRect(contentRect);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (webViewAds != null && webViewAds.getLocalVisibleRect(contentRect)) {
                    // eg. the webview is displayed entirely or partly
                    if (webViewAds.getLocalVisibleRect(contentRect)) {
                        // A visible height equal to the full height means the whole block is on
                        // screen. The script runs only for a partial view; for example, 150 of 400
                        // px shown triggers it.
                        if (contentRect.height() >= webViewAds.getHeight()) {
                            // eg. the whole webview is displayed
                        } else {
                            // eg. a part of webview is displayed
                            if (!taboolaHitSent) {
                                webViewAds.loadUrl("javascript:sendTaboolaVisible('')");
                                taboolaHitSent = true;
                            }
                        }
                    } else {
                        // eg. none of webview is displayed
                        if (!taboolaHitSent) {
                            webViewAds.loadUrl("javascript:sendTaboolaVisible('')");
                            taboolaHitSent = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills the header from mnews and resets the body area to its loading state.
     * refreshContentData later switches in the video or gallery layout.
     */
    private void initView() {
        try {
            // Without a title nothing is drawn and initok stays false, so refreshContentData calls
            // this again once content arrives.
            if (mnews.getTitre() != null) {
                initok = true;

                ((TextView) getView().findViewById(R.id.title_programme)).setText(mnews.getTitre());
                ((TextView) getView().findViewById(R.id.textHeure)).setText(mnews.getHeureString());

                // Keeps the host activity's copy of the news in step when it is
                // NewsDetailsActivity.
                if (getActivity().getClass().getName().contains("NewsDetailsActivity")) {
                    ((NewsDetailsActivity) getActivity()).updateNews(mnews);
                }
                if (DataManager.getInstance(getActivity()).isGoogleTv()) {
                    ((TextView) getView().findViewById(R.id.textDate)).setText(mnews.getDateJourStringFull());
                } else {
                    ((TextView) getView().findViewById(R.id.textDate)).setText(mnews.getDateJourString());
                }

                ((TextView) getView().findViewById(R.id.textDate)).setVisibility(View.VISIBLE);
                ((TextView) getView().findViewById(R.id.textHeure)).setVisibility(View.VISIBLE);

                ImageView logo = getView().findViewById(R.id.imgPreview);
                ImageUtils.setLogo(getContext(), logo, mnews.getImage());

                if (!"".equals(mnews.getCopyright())) {
                    ((TextView) getView().findViewById(R.id.copyright)).setText("© " + mnews.getCopyright());
                    ((TextView) getView().findViewById(R.id.copyright)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) getView().findViewById(R.id.copyright)).setVisibility(View.INVISIBLE);
                }

                getView().findViewById(R.id.imgPreview).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.imgattente).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.photos_container).setVisibility(View.GONE);
                getView().findViewById(R.id.globalVideo).setVisibility(View.GONE);
                getView().findViewById(R.id.globaleContener).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.newsviewnetwork).setVisibility(View.GONE);

                // Removes the gallery click left from an earlier article; a type 3 news attaches
                // it again.
                getView().findViewById(R.id.imgPreviewButton).setOnClickListener(null);
                // Shows the progress bar and hides the body until sizeChange loads it.
                getView().findViewById(R.id.newsficheloadprogress).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.textNews).setVisibility(View.GONE);

                if (!DataManager.getInstance(getActivity()).isGoogleTv()) {
                    getView().findViewById(R.id.scrollFicheView).scrollTo(0, 0);
                    getView().findViewById(R.id.share_intent).setVisibility(View.GONE);
                }
            }
        } catch (NullPointerException e) {
            // A failed view lookup, for example after the view is gone, is logged rather than
            // crashing.
            DataManager.showLogException(e);
        }

    }

    /**
     * Returns an ad iframe chosen by device class: one for phones, another for extra-large
     * screens, and an empty string otherwise.
     */
    private String getLigatusBlock() {
        String ligatusBlock = "";
        if (DataManager.getInstance(getActivity()).isMobile()) {
            ligatusBlock = "<iframe id=\"ligatus_55337\" name=\"ligatus_55337\" src=\"http://a.ligatus" +
                    ".com/?ids=55337\" width=\"100%\" height=\"220\" frameborder=\"0\" " +
                    "scrolling=\"no\" allowtransparency=\"true\"></iframe>";
        } else if (DataManager.getInstance(getActivity()).isXLarge()) {
            ligatusBlock = "<iframe id=\"ligatus_55339\" name=\"ligatus_55339\" src=\"http://a.ligatus" +
                    ".com/?ids=55339\" width=\"100%\" height=\"220\" frameborder=\"0\" " +
                    "scrolling=\"no\" allowtransparency=\"true\"></iframe>";
        }
        return ligatusBlock;
    }

    /**
     * Returns a fixed-size iframe block, or an empty string when isGoogleTv is true.
     */
    private String getDigitekaBlock() {
        if (!DataManager.getInstance(getActivity()).isGoogleTv()) {
            return "<iframe src=\"http://www.ultimedia.com/deliver/generic/iframe/mdtk/01848281/zone/1" +
                    "/src/35pmlx\" width=\"1000\" height=\"1000\" frameborder=\"0\" scrolling=\"no\" " +
                    "allowtransparency=\"true\"></iframe>";
        } else {
            return "";
        }
    }

    /**
     * Pulls the loaded content from DataManager, adopts it as both newsUpdated and mnews, and
     * switches the layout to match its type.
     */
    private void refreshContentData() {

        try {
            // Header not drawn yet, so initView runs after the content is adopted.
            if (!initok) {
                String mode = "";
                if (mDossier != null) {
                    mode = "dossier" + mDossier.getID();
                } else if (getReplayNews != null) {
                    mode = "replay";
                } else if (getAudNews != null) {
                    mode = "audience";
                }
                News contentNews = DataManager.getInstance(getActivity().getApplicationContext()).getContentNews(idNews, mode, fromOtherFlux);

                // Ignores a missing result or one for another article, and leaves the screen
                // unchanged.
                if (contentNews == null || !idNews.equals(contentNews.getID())) {
                    return;
                }
                newsUpdated = contentNews;
                mnews = newsUpdated;
                if (!indexed) {
                    indexed = true;
                    // Indexing runs in the background on the share URL, once per instance, since
                    // indexed is never cleared.
                    Utils.execute(new FullURL(mnews), mnews.getPartage());
                }
                initView();
                if (!tagged) {
                    tagged = true;
                    xitiTag();
                }
            } else {

                // Header already drawn from the news handed in, so only the data and the one-time
                // tasks are updated.
                if (mnews != null) {
                    String mode = "";
                    if (mDossier != null) {
                        mode = "dossier" + mDossier.getID();
                    } else if (getReplayNews != null) {
                        mode = "replay";
                    } else if (getAudNews != null) {
                        mode = "audience";
                    }
                    News contentNews = DataManager.getInstance(getActivity().getApplicationContext()).getContentNews(idNews, mode, fromOtherFlux);

                    if (contentNews == null || !idNews.equals(contentNews.getID())) {
                        return;
                    }
                    newsUpdated = contentNews;
                    mnews = newsUpdated;
                    if (!indexed) {
                        indexed = true;
                        Utils.execute(new FullURL(mnews), mnews.getPartage());
                    }

                    if (!tagged) {
                        tagged = true;
                        xitiTag();
                    }
                }
            }

            WebView newsviews = getView().findViewById(R.id.textNews);
            newsviews.clearView();
            newsviews.clearCache(true);

            // Empty body: the network message replaces the text.
            if ("".equals(mnews.getContent())) {
                newsviews.setVisibility(View.GONE);
                getView().findViewById(R.id.newsficheloadprogress).setVisibility(View.GONE);
                getView().findViewById(R.id.newsviewnetwork).setVisibility(View.VISIBLE);
            }

            if (!DataManager.getInstance(getActivity()).isGoogleTv()) {
                // On attache l'event au bouton - partage
                getView().findViewById(R.id.share_intent).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Sharing needs a connection; without one a toast is shown and nothing is
                        // sent.
                        if (!DataManager.isConnected(getActivity())) {
                            Toast.makeText(getActivity(), R.string.alert_no_network, Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (newsUpdated != null && newsUpdated.getTitre() != null) {
                            Intent i = new Intent(Intent.ACTION_SEND);
                            i.putExtra(Intent.EXTRA_SUBJECT, "\"" + newsUpdated.getTitre() + "\"");
                            // The resource text holds __nomprog__ and __link__, which are replaced
                            // by the title and the share URL, or by empty text when either is
                            // null.
                            i.putExtra(Intent.EXTRA_TEXT,
                                    getResources().getString(R.string.partage_news_zap_global).replace("__nomprog__", newsUpdated.getTitre() == null ? "" : newsUpdated.getTitre())
                                            .replace("__link__", newsUpdated.getPartage() == null ? "" : newsUpdated.getPartage()));
                            i.setType("text/plain");
                            startActivity(Intent.createChooser(i, "Partager via..."));

                            Bundle params = new Bundle();
                            params.putString("type", "news");
                            params.putString("titre", newsUpdated.getTitre());
                            params.putString("id", newsUpdated.getID() + "");

                            TagHelper.getInstance(getActivity()).pushEvent("Partage", null, null, null, newsUpdated.getID(), null,
                                    newsUpdated.getTitre(), "article", null);
                        }
                    }
                });
                getView().findViewById(R.id.share_intent).setVisibility(View.VISIBLE);
            }

            // On parametre le bouton et le pastilles
            getView().findViewById(R.id.newsficheloadprogress).setVisibility(View.GONE);
            // Type 2 is shown as a video: the preview image moves to the video block, and the play
            // button opens the player.
            if (newsUpdated.getType() == 2) {
                getView().findViewById(R.id.globalVideo).setVisibility(View.VISIBLE);

                ImageView logo = getView().findViewById(R.id.imgPreviewVideo);
                ImageUtils.setLogo(getContext(), logo, mnews.getImage());

                if (!"".equals(mnews.getCopyright())) {
                    ((TextView) getView().findViewById(R.id.copyright)).setText("© " + mnews.getCopyright());
                    ((TextView) getView().findViewById(R.id.copyright)).setVisibility(View.VISIBLE);
                }

                getView().findViewById(R.id.globaleContener).setVisibility(View.GONE);
                getView().findViewById(R.id.imageViewPlay).setVisibility(View.VISIBLE);

                getView().findViewById(R.id.imageViewPlay).setOnClickListener(eventclickplay);
            } else if (newsUpdated.getType() == 3) {
                // Type 3 is a photo set: its size is shown, and tapping the preview opens the
                // gallery.
                LinearLayout ll = getView().findViewById(R.id.photos_container);
                ll.setVisibility(View.VISIBLE);
                ((TextView) getView().findViewById(R.id.photosNumber)).setText(newsUpdated.getDiapoSize() + "");
                // On attache l'event au bouton - photo
                getView().findViewById(R.id.imgPreviewButton).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Nothing happens when the photo list is missing or empty.
                        if (newsUpdated.getDiapo() != null && newsUpdated.getDiapo().size() != 0) {
                            try {
                                // The list is passed through another DataManager singleton rather
                                // than the intent, and the gallery opens at position 0.
                                com.ldf.lamosel.manager.DataManager.getInstance().setListImageArticle((ArrayList) newsUpdated.getDiapo());

                                Intent intent = new Intent(getActivity().getApplicationContext(), MasterGalleryPhotos.class);
                                intent.putExtra("position", 0);
                                intent.putExtra("idBroadcast", idNews + "");
                                intent.putExtra("xitiServer", getString(DataManager.getInstance(getActivity()).getString("XITI_SERVER")));
                                intent.putExtra("xitiID", getString(DataManager.getInstance(getActivity()).getString("XITI_ID")));

                                // The level passed to the gallery's tracking depends on whether
                                // the news belongs to a dossier.
                                if (mDossier != null) {
                                    intent.putExtra("xitiLevel", "52");
                                } else {
                                    intent.putExtra("xitiLevel", "10");
                                }

                                intent.putExtra("xitiName", mnews.getTitre());
                                intent.putExtra("xitiSousChapitre", mnews.getDateJourString() + "::");
                                Bundle params = new Bundle();
                                params.putString("type", "News");
                                params.putString("titre", mnews.getTitre());
                                intent.putExtra("capptainParam", params);
                                startActivity(intent);
                            } catch (Exception e) {
                                DataManager.showLogException(e);
                            }
                        }
                    }
                });

            }

            // A non-empty Dailymotion ID switches to the video layout whatever the type is.
            if (newsUpdated.getDailymotionMediaId() != null && !newsUpdated.getDailymotionMediaId().isEmpty()) {

                getView().findViewById(R.id.globalVideo).setVisibility(View.VISIBLE);

                ImageView logo = getView().findViewById(R.id.imgPreviewVideo);
                ImageUtils.setLogo(getContext(), logo, mnews.getImage());

                if (!"".equals(mnews.getCopyright())) {
                    ((TextView) getView().findViewById(R.id.copyright)).setText("© " + mnews.getCopyright());
                    ((TextView) getView().findViewById(R.id.copyright)).setVisibility(View.VISIBLE);
                }

                getView().findViewById(R.id.globaleContener).setVisibility(View.GONE);
                getView().findViewById(R.id.imageViewPlay).setVisibility(View.VISIBLE);

                getView().findViewById(R.id.imageViewPlay).setOnClickListener(eventclickplay);
            }

        } catch (NullPointerException e) {
            DataManager.showLogException(e);
        }

    }

    /**
     * Sets up the size buttons. A button is selected while it can still act, so plus is selected
     * below 5 and minus above 0.
     */
    private void setLetterSizeChange() {
        if (DataManager.getInstance(getActivity()).isGoogleTv()) {
            return;
        }
        try {
            aplus = (Button) getView().findViewById(R.id.aplus);
            amoins = (Button) getView().findViewById(R.id.amoins);

            // Toggle state des boutons
            if (sizeBonus <= 0) {
                amoins.setSelected(false);
                aplus.setSelected(true);
            } else {
                amoins.setSelected(true);
                if (sizeBonus >= 5) {
                    aplus.setSelected(false);
                } else {
                    aplus.setSelected(true);
                }
            }

            // On attache les events aux boutons
            aplus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Example: at 4, a tap raises the size to 5, redraws the body and saves it,
                    // then the check below clears plus. Further taps change nothing and keep plus
                    // cleared.
                    if (sizeBonus < 5) {
                        try {
                            sizeBonus++;
                            amoins.setSelected(true);
                            if (sizeBonus < 5) {
                                aplus.setSelected(true);
                            }
                            sizeChange();
                            saveSizeBonus();

                        } catch (Exception e) {
                            DataManager.showLogException(e);
                        }
                    }
                    if (sizeBonus >= 5) {
                        aplus.setSelected(false);
                    }
                }

            });

            amoins.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Example: at 1, a tap lowers the size to 0, selects plus, redraws and saves,
                    // then the check below clears minus.
                    if (sizeBonus > 0) {
                        try {
                            aplus.setSelected(true);
                            sizeBonus--;
                            if (sizeBonus > 0) {
                                amoins.setSelected(true);
                            }

                            sizeChange();
                            saveSizeBonus();

                        } catch (Exception e) {
                            DataManager.showLogException(e);
                        }
                    }
                    if (sizeBonus <= 0) {
                        amoins.setSelected(false);
                    }

                }

            });
        } catch (NullPointerException e) {
            DataManager.showLogException(e);
        }

    }

    /**
     * Renders the article body in the text WebView with the current font size and embedded frames
     * fitted to the width.
     */
    private void sizeChange() {
        try {
            WebView newsview = getView().findViewById(R.id.textNews);
            // MyWebViewClient sends link taps outside the WebView and reacts to some video URLs
            // the page loads.
            newsview.setWebViewClient(new MyWebViewClient());
            newsview.getSettings().setJavaScriptEnabled(true);
            try {
                PackageInfo version;
                version = getActivity().getApplicationContext().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                String sVersion = Integer.toString(version.versionCode);
                String type = "TABLETTE";
                if (!Utils.isXLarge(getContext())) {
                    type = "MOBILE";
                }
                String suffix = " LAMobile" + getString(R.string.app_name) + "/" + sVersion + "/" + type;
                String ua = newsview.getSettings().getUserAgentString();
                // Adds the suffix only once, because this runs on every size change for the same
                // WebView.
                if (!ua.endsWith(suffix)) {
                    newsview.getSettings().setUserAgentString(ua + suffix);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Enable local storage
            newsview.getSettings().setDomStorageEnabled(true);
            newsview.clearCache(true);

            DataManager.getInstance(getActivity()).isGoogleTv();
            // While newsUpdated is null this check is skipped, and the lookup below ends in the
            // NullPointerException handler, so the body renders only after content has loaded.
            if ((newsUpdated != null) && newsUpdated.getContent().equals("")) {
                getView().findViewById(R.id.textNews).setVisibility(View.GONE);
                getView().findViewById(R.id.newsficheloadprogress).setVisibility(View.GONE);
                getView().findViewById(R.id.newsviewnetwork).setVisibility(View.VISIBLE);
            } else {
                getView().findViewById(R.id.textNews).setVisibility(View.VISIBLE);
                // Body width: the wider of the WebView and the fragment view less a 40dp margin,
                // converted back through DataManager and passed to replaceIframeDimensions to size
                // embedded frames.
                int width = Math.max(newsview.getWidth(), getView().getWidth()) - DataManager.convertDipToPixel(40);
                width = DataManager.convertPixelToDp(width, getResources());
                // Font size is the resource value plus 2px per step; for example, a base of 14
                // with sizeBonus 3 gives 20px. ---HEIGHT--- and ---WIDTH--- first become 360 and
                // 640.
                newsview.loadDataWithBaseURL("http://www.tvguide.example",
                        "<!DOCTYPE HTML>" + "<html><head><title>test</title></head>" + "<body " + "style=\"" + "font-size:"
                                + (getResources().getInteger(R.integer.font_size) + (sizeBonus * 2)) + "px; " + "margin:0;" + "padding:0;" + ""
                                + "background-color:" + getResources().getString(R.string.white) + ";" + "\" >" + " "
                                + Utils.replaceIframeDimensions(newsUpdated.getContent().replace("---HEIGHT---", "" + 360).replace("---WIDTH---", "" + 640),
                                width, false) + "</body>"
                                + "</html>", "text/html", "UTF-8", null);
            }
        } catch (NullPointerException e) {
            DataManager.showLogException(e);
        }
    }

    /**
     * Reads the saved size, which is 0 when none was saved. When isGoogleTv is true the size is
     * always 0, and the size buttons are never set up.
     */
    private void getSizeBonus() {
        if (DataManager.getInstance(getActivity()).isGoogleTv()) {
            sizeBonus = 0;
        } else {
            sizeBonus = getPrefs("menu", "size");
        }
    }

    private void saveSizeBonus() {
        addPrefs("menu", "size", sizeBonus);
    }

    private int getPrefs(String pref, String name) {
        SharedPreferences prefs = getActivity().getSharedPreferences(pref, Context.MODE_PRIVATE);
        return prefs.getInt(name, 0);
    }

    /**
     * apply makes the value readable from the preferences at once and writes it to disk in the
     * background.
     */
    private void addPrefs(String pref, String name, int value) {
        SharedPreferences prefs = getActivity().getSharedPreferences(pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(name, value);
        edit.apply();
    }

    @Override
    public void onDestroyView() {
        try {
            // Throws when the receiver was never registered, for example when startContent
            // returned early; the exception is only logged.
            getActivity().unregisterReceiver(handlerCast);
        } catch (Exception e) {
            DataManager.showLogException(e);
        }

        destroyView(webViewAds);

        super.onDestroyView();
    }

    /**
     * Removes a view from its parent and, when it is a WebView, clears its client and destroys it.
     * A null view is ignored.
     */
    private void destroyView(View view) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            // A WebView has to be out of the view hierarchy before destroy, which is why it is
            // removed from its parent first.
            if (view instanceof WebView) {
                view.setVisibility(View.GONE);
                WebView webView = (WebView) view;
                webView.setWebViewClient(null);
                webView.removeAllViews();
                webView.destroy();
            }
        }
    }

    /**
     * Background task that opens the share URL and records an app-index view pairing the resulting
     * web address with an app URI for this news.
     */
    private class FullURL extends AsyncTask<String, Object, String> {

        private News newsParam;

        public FullURL(News pnews) {
            newsParam = pnews;
        }

        @Override
        protected String doInBackground(String... arg) {

            try {
                // Needs the share URL as its first argument. A null or malformed URL throws, and
                // the task ends silently in the empty catch.
                URL url = new URL(arg[0]);
                URLConnection urlc = url.openConnection();
                // Reading the headers sends the request, so getURL afterwards gives the address
                // the connection ended on.
                urlc.getHeaderFields();
                String uri = String.valueOf(urlc.getURL());
                if (urlc instanceof HttpURLConnection) {
                    ((HttpURLConnection) urlc).disconnect();
                }
                mClient.connect();
                app_uri = Uri.parse("android-app://" + getActivity().getApplication().getPackageName() + "/tele7/news/" + newsParam.getID());

                Uri myurl = Uri.parse(uri);
                // getActivity may return null by the time this runs; any failure here is swallowed
                // by the catch.
                AppIndex.AppIndexApi.view(mClient, getActivity(), app_uri, newsParam.getTitre(), myurl, null);

            } catch (Exception e) {
            }

            return null;
        }
    }

    /**
     * Client for the article body: it opens every tapped link outside the WebView and reacts to
     * certain video resources that embedded players load.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String Url) {

            // The fixed prefix and suffix are stripped from a video-info request to leave the
            // video ID. That ID is opened with ACTION_VIEW, then the body is reloaded without a
            // base URL.
            if (Url.startsWith("http://www.youtube.com/get_video_info?html5=1&video_id")) {
                String id = Url.replace("http://www.youtube.com/get_video_info?html5=1&video_id=", "").replace("&eurl=unknown&el=embedded&hl=fr_FR",
                        "");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/v/" + id)));
                view.loadDataWithBaseURL(null,
                        "<!DOCTYPE HTML SYSTEM>" + "<html><head><title>test</title></head>" + "<body " + "style=\"" + "font-size:"
                                + (getResources().getInteger(R.integer.font_size) + (sizeBonus * 2)) + "px;" + "margin:0;" + "padding:0;" + "\""
                                + " > " + newsUpdated.getContent() + "</body>" + "</html>", "text/html", "utf-8", null);
                return;
            } else if (Url.startsWith("file:///android") && newsUpdated.getContent().indexOf("<iframe") >= 0
                    && newsUpdated.getContent().indexOf("iframe>") >= newsUpdated.getContent().indexOf("<iframe")) {
                // A local page loaded while the content holds an iframe: the span from the first
                // <iframe to the first iframe> after it is replaced by a notice. Example: in
                // a<iframe x></iframe>b the span runs from index 1 to 20, leaving a, the notice,
                // then b.
                view.loadDataWithBaseURL(null,
                        "<!DOCTYPE HTML SYSTEM>" + "<html><head><title>test</title></head>" + "<body " + "style=\"" + "font-size:"
                                + (getResources().getInteger(R.integer.font_size) + (sizeBonus * 2)) + "px;" + "margin:0;" + "padding:0;" + "\""
                                + " > "
                                + newsUpdated.getContent().replace(
                                newsUpdated.getContent().substring(newsUpdated.getContent().indexOf("<iframe"),
                                        newsUpdated.getContent().indexOf("iframe>") + 7), "<body style=\"color:#ff2020\"><-Vidéo indisponible->" +
                                        "</body>")
                                + "</body>" + "</html>", "text/html", "utf-8", null);
                return;
            }

            else if (Url.startsWith("http://www.youtube.com/watch?")) {
                // A watch URL is stripped down to its v value and opened outside; the page is left
                // as it is.
                String id = Url.replace("http://www.youtube.com/watch?v=", "").replace("&eurl=unknown&feature=player_embedded", "");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/v/" + id)));
                return;
            } else if (Url.contains("youtube.com/watch?ajax")) {
                // Ajax watch requests only reload the body with the current font size.
                view.loadDataWithBaseURL(null,
                        "<!DOCTYPE HTML SYSTEM>" + "<html><head><title>test</title></head>" + "<body " + "style=\"" + "font-size:"
                                + (getResources().getInteger(R.integer.font_size) + (sizeBonus * 2)) + "px;" + "margin:0;" + "padding:0;" + "\""
                                + " > " + newsUpdated.getContent() + "</body>" + "</html>", "text/html", "utf-8", null);
            }

        }

        /**
         * Every link from the body goes to a custom tab or PubWebViewActivity, and returning true
         * keeps the WebView on the article. Once the fragment is detached, nothing opens.
         */
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (getActivity() != null) {

                String packageNameToUse = CustomTabsHelper.getPackageNameToUse(getActivity());

                // Flags the application to skip its next ad before the page opens.
                MasterFragApplication.setHasToskipNextAd();

                if (packageNameToUse == null) {
                    startActivity(new Intent(getActivity(), PubWebViewActivity.class).putExtra("url", url));
                } else {
                    try {
                        Uri uriUrl = Uri.parse(url);
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.black)).enableUrlBarHiding().setShowTitle(true);
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage(packageNameToUse);
                        customTabsIntent.launchUrl(getActivity(), uriUrl);
                    } catch (ActivityNotFoundException ex) {
                        startActivity(new Intent(getActivity(), PubWebViewActivity.class).putExtra("url", url));
                    }

                }
            }

            return true;

        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Clearing tagged makes onResume tag the page again on the next visit.
        tagged = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tags only once a title is known; before content loads, the header may have none.
        if (mnews != null && !tagged && mnews.getTitre() != null) {
            tagged = true;
            xitiTag();
        }
    }

    /**
     * Sends page and event tracking for this news, except on phones where rotation is not enabled.
     * idNews must be numeric text, since it is parsed as an int.
     */
    public void xitiTag() {
        if (DataManager.getInstance(getActivity()).isMobile() && !DataManager.getInstance(getActivity()).isMobileRotationEnabled()) {
            return;
        }
        // News reached from another feed is tagged under the replay labels without a share URL or
        // date; other news is tagged as plain news with both.
        if (fromOtherFlux) {
            if (mDossier != null) {
                Bundle params = new Bundle();
                params.putString("titre", mnews.getTitre());
                params.putString("id", idNews + "");

                Log.d("capptain-test", "Message :" + params.toString());
            } else if (getReplayNews != null) {
                Bundle params = new Bundle();
                params.putString("titre", mnews.getTitre());
                params.putString("id", idNews + "");

                Log.d("capptain-test", "Message :" + params.toString());
            } else if (getReplayNews != null) {
                Bundle params = new Bundle();
                params.putString("titre", mnews.getTitre());
                params.putString("id", idNews + "");

                Log.d("capptain-test", "Message :" + params.toString());
            }

            TagHelper.getInstance(getActivity()).pushATPage(Integer.parseInt(idNews), "news", "T\u00e9l\u00e9_7_Replay", null,
                    mnews.getTitre(), null, null, null, "T\u00e9l\u00e9_7_Replay", "Dernieres_news_replay", mnews.getTitre());
        } else {
            TagHelper.getInstance(getActivity()).pushATPage(Integer.parseInt(idNews), "news", "News", null, mnews.getTitre(),
                    mnews.getPartage(), null, mnews.getDate().toString(), "News", "", mnews.getTitre());
            Bundle params = new Bundle();
            params.putString("titre", mnews.getTitre());
            params.putString("id", idNews);

            Log.d("capptain-test", "Message :" + params.toString());
        }

        // ADJUST EVENT
        TagHelper.getInstance(getActivity()).pushAdjustEvent("detail_news");

        // Sent on both paths: a content event carrying the news ID and title.
        TagHelper.getInstance(getActivity()).pushEvent("Contenu", null, null, null, idNews, null, mnews.getTitre(), null, "detail_news");
    }

    @Override
    public void onStop() {
        // Ends the app-index view that FullURL started, then disconnects the client; onCreateView
        // builds a new client when the view is recreated.
        if (app_uri != null) {
            AppIndex.AppIndexApi.viewEnd(mClient, getActivity(), app_uri);
        }
        mClient.disconnect();
        super.onStop();
    }
}
