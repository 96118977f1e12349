/*
 * Runs the startup screen: it opens or refreshes the local database on a background thread and, at
 * the same time, asks for an opening interstitial ad once consent is settled. Both paths, plus a
 * day-change broadcast, report back through goToMainScreen. That method only moves on once
 * dataBaseOk is set and no launch has happened yet. While an ad load is pending it waits up to ten
 * seconds before giving up on the ad. dataBaseAndPubOk then refreshes the home widget, starts the
 * main activity chosen for the device type, finishes this one and shows the interstitial if one
 * was loaded. The shared flags are touched from the main thread, apart from the worker thread,
 * which only hands its result back through runOnUiThread.
 */
package com.ldf.tele7.view;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import bolts.AppLinkNavigation;
import bolts.AppLinks;

import com.batch.android.Batch;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ldf.conf.DfpManager;
import com.ldf.conf.TagHelper;
import com.ldf.logger.data.LogItem;
import com.ldf.logger.manager.LoggerManager;
import com.ldf.logger.utils.LogType;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.dialog.DialogNetworkFragment;
import com.ldf.tele7.dialog.DialogProgressCustom;
import com.ldf.tele7.dialog.DialogProgressDownloadBDD;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.FavoriteManager;
import com.ldf.tele7.manager.MenuManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.master.CustomApp;
import com.ldf.tele7.master.DidomiManager;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.view.xlarge.GlobalTele7GoogleTv;
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer;
import com.ldf.tele7.widget.GlobalAppWidgetProvider;
import com.ldf.tele7.widget.WidgetBroadcastReceiver;
import com.lanrovo.MadvertiseCustomEventInterstitial;
import com.mngads.util.MNGPreference;

import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;

/**
 * Classe de l'activity affichée au démarrage
 */
@SuppressWarnings("deprecation")
public class Splashscreen extends FragmentActivity {

    /**
     * Un simple booleen pour savoir si l'activity a été détruite ou non
     */
    private boolean isDestroyed = false;

    /**
     * Set in onPause and read in onResume, so returning to this screen restarts the database task
     * instead of waiting on one that may have stalled.
     */
    private boolean isFromBackground = false;

    /**
     * Intent de démarrage de l'activity
     */
    public static Intent startIntent;

    /**
     * Activity reference used as the Context when building the main-screen intents.
     */
    private Activity act = this;

    /**
     * Logo attendu avant d'être fermé
     */
    public static final int TIMEOUT = 5000;

    /**
     * Becomes true the moment dataBaseAndPubOk starts; every later call to goToMainScreen and the
     * delayed fallback then do nothing, so the main activity is started at most once per instance.
     */
    private boolean appLaunched = false;

    /**
     * Widget id read from the launch extras in widgetCreate; it stays INVALID_APPWIDGET_ID (0)
     * when the activity was not opened by a widget host.
     */
    private int mAppWidgetId = 0;

    /**
     * Dismissed in onResume when the screen comes back from the background.
     */
    private DialogProgressCustom dialog;
    /**
     * Database download dialog shown when the opened database is not up to date; dismissed in
     * onResume before the task is restarted.
     */
    private DialogProgressDownloadBDD dlPopup;
    /**
     * True once a loaded interstitial is cleared for display; dataBaseAndPubOk shows it after
     * starting the main activity and then resets it.
     */
    private boolean interShow;
    /**
     * True only while an InterstitialAd.load call is outstanding; while set, goToMainScreen defers
     * the launch by ten seconds instead of launching at once.
     */
    private boolean waitingForAd = false;

    /**
     * Set only after the database opened and reported itself up to date; goToMainScreen never
     * launches without it.
     */
    private boolean dataBaseOk = false;

    /**
     * While true, goToMainScreen does nothing; onResume clears it and retries the launch.
     */
    private boolean isMopPubDialogShown = false;

    /**
     * Holds the loaded ad so dataBaseAndPubOk can show it on top of the newly started main
     * activity.
     */
    private InterstitialAd interstitial;

    public android.content.BroadcastReceiver mHarmonyLinkManagerInitializationBroadcastReceiver = null;

    /**
     * Receives the result of the opening interstitial request made in prepareInterstitial.
     */
    private final InterstitialAdLoadCallback adListener = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            // On failure the pending-ad state is cleared, so goToMainScreen launches without delay
            // if the database is already ready.
            super.onAdFailedToLoad(adError);
            waitingForAd = false;
            CustomApp.setInterstitialAsked(false);
            goToMainScreen();
        }

        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad) {
            super.onAdLoaded(ad);
            // Registered before the ad is stored so the dismissal is always seen.
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Resets the app-wide interstitial flags after the ad is closed.
                    CustomApp.setInterstitialShown(false);
                    CustomApp.setInterstitialAsked(false);
                    getIntent().putExtra("fromIntertitial", true);
                    goToMainScreen();
                }
            });
            // Stored and un-flagged before the consent check, so even when display is refused
            // below, the launch no longer waits for the ad.
            interstitial = ad;
            waitingForAd = false;
            DidomiManager.onReadyListener(() -> {
                // The ad is only marked for display when no consent still has to be collected and
                // this screen is in the foreground, not yet launched and not destroyed; otherwise
                // the app-wide flags are reset so the ad counts as neither asked for nor shown.
                if(!DidomiManager.getShouldConsentBeCollected()) {
                    if (!CustomApp.isInBackground() && !appLaunched && !isDestroyed) {
                        // Records the display time and sets interShow before goToMainScreen,
                        // because dataBaseAndPubOk reads interShow to decide whether to show the
                        // ad.
                        CustomApp.updateLastInterstitialShown(Splashscreen.this);
                        CustomApp.setInterstitialShown(true);
                        interShow = true;
                        goToMainScreen();
                    } else {
                        CustomApp.setInterstitialShown(false);
                        CustomApp.setInterstitialAsked(false);
                    }
                }
                return Unit.INSTANCE;
            });
        }
    };

    /**
     * Réception du broadcast pour le changement du JOUR de la BDD en cours
     */
    public android.content.BroadcastReceiver broadcastReceiver = new android.content.BroadcastReceiver() {
        @Override
        public synchronized void onReceive(Context context, Intent intent) {
            // Only the custom day-change action registered in onCreate is handled.
            if ("tele7://day_bdd_changed".equals(intent.getAction())) {

                // With an open database the launch is retried; if no instance exists yet one is
                // created first and the retry happens only when that succeeded. goToMainScreen
                // still requires dataBaseOk.
                if (BDDManager.getInstance() != null && BDDManager.getInstance().isOpenDatabase()) {
                    goToMainScreen();
                } else if (BDDManager.getInstance() == null) {
                    BDDManager.initInstance(getApplicationContext());
                    if (BDDManager.getInstance() != null && BDDManager.getInstance().isOpenDatabase()) {
                        goToMainScreen();
                    }
                }
            }
        }
    };

    /**
     * Une fois la BDD et la pub ok
     */
    private void dataBaseAndPubOk() {
        // Set first so that any concurrent or delayed call to goToMainScreen stops here.
        appLaunched = true;

        if (BDDManager.getInstance() != null && BDDManager.getInstance().isOpenDatabase()) {
            FavoriteManager.upgradeFavoriteChaine(Splashscreen.this);
        }
        // The widget is refreshed and the activity result set before launchApp, which ends with
        // finish().
        widgetCreate();
        if (!isDestroyed)
            launchApp();
        else
            finish();
        // Shown after launchApp so the ad appears over the main activity; skipped when the dialog
        // flag is set.
        if(interShow && !isMopPubDialogShown) {
            interShow = false;
            runOnUiThread(new Runnable() {
                public void run() {
                    interstitial.show(Splashscreen.this);
                }
            });
        }
    }

    /**
     * Initialiser la BDD dans un thread séparé
     */
    private void downloadDataTask(final Context context) {
        // Runs the database open off the main thread; the result is marshalled back with
        // runOnUiThread because the dialogs and the launch need the UI thread.
        Thread dataTask = new Thread(new Runnable() {
            public void run() {
                boolean isOpenDatabase = false;

                try {
                    // Creates the singleton on first use, otherwise forces the existing one to
                    // re-initialise, as happens when onResume restarts this task.
                    if (BDDManager.getInstance() == null) {
                        BDDManager.initInstance(context);
                    } else {
                        BDDManager.getInstance().forceInit(context);
                    }
                    // Reached only if neither call threw; Error is caught as well as Exception so
                    // a failure shows the network dialog instead of killing the thread.
                    isOpenDatabase = true;
                } catch (Error error) {
                    error.printStackTrace();
                } catch (Exception error) {
                    error.printStackTrace();
                }

                final boolean databaseOpen = isOpenDatabase;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (databaseOpen) {
                            // Up-to-date database: after a 1000 ms delay the handler marks the
                            // database ready and tries to launch. Any message dispatched to this
                            // handler does the same.
                            if (BDDManager.getInstance() != null && BDDManager.getInstance().isUpToDate()) {

                                Handler h = new Handler() {
                                    public void dispatchMessage(Message msg) {
                                        dataBaseOk = true;
                                        goToMainScreen();
                                    }
                                };
                                h.sendEmptyMessageDelayed(0, 1000);
                            } else {
                                // Out-of-date database: the download dialog is shown instead, with
                                // the fromHome flag set. The isDestroyed checks here and below
                                // keep fragment dialogs off a destroyed activity.
                                if (!isDestroyed) {
                                    dlPopup = new DialogProgressDownloadBDD();
                                    dlPopup.setFromHome(true);
                                    dlPopup.show(getSupportFragmentManager(), "progressBDDDialog");
                                }
                            }
                        } else {
                            if (!isDestroyed) {
                                DialogNetworkFragment dialogError = new DialogNetworkFragment();
                                dialogError.show(getSupportFragmentManager(), "networkBDDDialog");
                            }
                        }
                    }
                });
            }
        });
        // Started at the highest thread priority so database opening competes well with ad loading
        // on startup.
        dataTask.setPriority(Thread.MAX_PRIORITY);
        dataTask.start();
    }

    /**
     * Gère l'affichage de la bonne activity en fonction de la configuration du téléphone
     */
    private synchronized void goToMainScreen() {
        // Example: if the database becomes ready while an ad is loading, a launch is scheduled
        // 10000 ms later. If the ad arrives or fails first, that path launches at once and the
        // late runnable sees appLaunched and does nothing.
        if (!appLaunched && dataBaseOk && !isMopPubDialogShown) {
            if(waitingForAd) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!appLaunched) {
                            dataBaseAndPubOk();
                        }
                    }
                }, 10000);
            } else {
                dataBaseAndPubOk();
            }
        }
    }

    /**
     * Fonction qui s'occupe de gérer l'affichage de la vue
     */
    private void initScreen() {
        Calendar c = UtilString.getCalendar();

        if ((TextView) findViewById(R.id.copy) != null) {
            ((TextView) findViewById(R.id.copy)).setText(getString(R.string.copyright).replace("__YEAR__", String.valueOf(c.get(Calendar.YEAR))));
        }

        try {
            TextView version = ((TextView) findViewById(R.id.version));
            if (version != null) {
                String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                version.setText(getString(R.string.version) + " " + versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            DataManager.showLogException(e);
        }

        // Shows the database-loading message and makes the version block visible.
        setLoadingMessage(R.string.loading_message_bd);
    }

    /**
     * Gère la configuration et le lancement de l'application
     */
    private void launchApp() {
        // Lancer l'application
        Uri targetUrl =
                AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
        // An inbound app link takes priority and is opened through the app-link navigation helper;
        // otherwise the main activity is picked by device type: Google TV, then extra-large
        // screen, then the default drawer.
        if (targetUrl != null) {

            AppLinkNavigation.navigateInBackground(this, targetUrl);
        } else {
            // The launch extras, or an empty bundle when there are none, and any data URI are
            // copied so deep-link parameters reach the main activity.
            Bundle myBundle = getIntent().getExtras();
            if (myBundle == null) {
                myBundle = new Bundle();
            }

            if (DataManager.getInstance(getApplicationContext()).isGoogleTv()) {
                Intent intent = new Intent(act, GlobalTele7GoogleTv.class);
                if (getIntent().getDataString() != null) {
                    intent.setData(Uri.parse(getIntent().getDataString()));
                }
                intent.putExtras(myBundle);
                startActivity(intent);
            } else if (DataManager.getInstance(getApplicationContext()).isXLarge()) {
                Intent intent = new Intent(act, GlobalTele7XLargeDrawer.class);
                if (getIntent().getDataString() != null) {
                    intent.setData(Uri.parse(getIntent().getDataString()));
                }
                intent.putExtras(myBundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(act, GlobalTele7Drawer.class);
                if (getIntent().getDataString() != null) {
                    intent.setData(Uri.parse(getIntent().getDataString()));
                }
                intent.putExtras(myBundle);
                startActivity(intent);
            }
        }
        // This screen is finished on every path so Back does not return to it.
        finish();
    }

    private void prepareInterstitial() {
        String tag = null;

        // The opening ad tag comes from the map for the device type: mobile, then Google TV, then
        // tablet. With no tag no request is made, waitingForAd stays false and the launch depends
        // on the database alone.
        if (DataManager.getInstance(this).isMobile()) {
            tag = DfpManager.listTagMob.get("Ouverture");
        } else if (DataManager.getInstance(this).isGoogleTv()) {
            tag = DfpManager.listTagGTV.get("Ouverture");
        } else {
            tag = DfpManager.listTagTab.get("Ouverture");
        }

        if (tag == null) {
            return;
        }

        Location locationToUse = null;
        // The last network location is optional; any exception, such as a missing location
        // permission, is logged and the request goes on with no location.
        try {
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationToUse = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            Log.e(getClass().getName(), "Can't get location for DFP");
        }

        // Nothing is requested when the app-wide check says no interstitial should be shown now.
        if (CustomApp.shouldShowInterstitial(this)) {
            final String tagFinal = tag;
            // Logs the interstitial request with its tag and the current time in milliseconds.
            LoggerManager.getInstance(this).addLog(this, new LogItem(LogType.DFP_INTER, new Date().getTime(), tagFinal));

            final AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();

            // Adds extras for the custom interstitial event class and custom targeting keys to the
            // request.
            final Bundle mopubExtras = new Bundle();
            mopubExtras.putString("consentFlag", "2");
            adRequestBuilder.addCustomEventExtrasBundle(MadvertiseCustomEventInterstitial.class, mopubExtras);
            adRequestBuilder.addCustomTargeting("appversion", "5.6.30");
            adRequestBuilder.addCustomTargeting("mobappversion", "tv7_android_5.6.30");
            adRequestBuilder.addCustomTargeting("madvertise", "1");
            MNGPreference mngPreference = new MNGPreference();
            final String finalTag = tagFinal;
            // Hands the same, possibly null, location to the ad preference object; the request
            // builder only gets it when it is not null.
            mngPreference.setLocation(locationToUse, 2, this);

            if(locationToUse != null)
                adRequestBuilder.setLocation(locationToUse);

            // The load waits for the consent manager to be ready. With no consent to collect,
            // waitingForAd is set before load so goToMainScreen defers; if load throws, the flag
            // is cleared and the exception recorded. When consent still has to be collected no ad
            // is loaded and the launch is tried directly.
            DidomiManager.onReadyListener(() -> {
                if(!DidomiManager.getShouldConsentBeCollected()) {
                    try {
                        waitingForAd = true;
                        InterstitialAd.load(this, finalTag, adRequestBuilder.build(), adListener);
                    } catch (Exception e) {
                        waitingForAd = false;
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                else {
                    goToMainScreen();
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Posts the ad setup to the main looper so it runs after onCreate has returned.
     */
    private void requestInter() {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepareInterstitial();
            }
        });
    }

    private void startDownloadDataTask() {
        downloadDataTask(this.getApplicationContext());
    }

    /**
     * Remise en configuration du widget
     */
    private void widgetCreate() {
        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if they press the back button.
        setResult(RESULT_CANCELED);

        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // If they gave us an intent without the widget id, only log it.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            Log.e("Napply", "Configuration Activity: no appwidget id provided");
        }

        // Widgets are refreshed before RESULT_OK replaces the cancelled result set above.
        startWidget();
        Intent resultValue = new Intent();
        setResult(RESULT_OK, resultValue);

        // Force widget provider
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(
                new ComponentName(this, WidgetBroadcastReceiver.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * OnConfigurationChanged
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout is inflated again for the new configuration, so the texts filled by
        // initScreen are set again.
        setContentView(DataManager.getInstance(this).getLayout("splashscreen"));

        initScreen();
    }


    /**
     * ON CREATE
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Startup setup: SDK initialisation, layout, orientation locked to portrait on mobile
        // only, remote template fetches and the ads id.
        Batch.Messaging.setDoNotDisturbEnabled(true);
        FacebookSdk.sdkInitialize(this);
        setContentView(DataManager.getInstance(this).getLayout("splashscreen"));
        // Kept in a static field so the launch intent can be read after this activity is gone.
        startIntent = getIntent();
        if (DataManager.getInstance(this).isMobile()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        try {
            // Releases any remote-control SDK binding; a failure only means there was nothing to
            // unbind.
            TeleCommandeManager.getInstance(getApplicationContext()).unBindSDK();
        } catch (Exception error) {
            Log.e("Splash", "No SDK to unbind");
        }
        DataManager.getInstance(getApplicationContext()).launchTemplateGetting("https://cdn.partner-templates.example/android_mob_news_test.html", "taboolanewsmob");
        DataManager.getInstance(getApplicationContext()).launchTemplateGetting("https://cdn.partner-templates.example/android_tab_news_test.html", "taboolanewstab");
        DataManager.getInstance(getApplicationContext()).launchTemplateGetting("https://cdn.partner-templates.example/android_mob_prog_test.html", "taboolaprogmob");
        DataManager.getInstance(getApplicationContext()).launchTemplateGetting("https://cdn.partner-templates.example/android_tab_prog_test.html", "taboolaprogtab");
        DataManager.getInstance(getApplicationContext()).initAdsId();

        // Register Broadcast
        IntentFilter intentFilter = new IntentFilter("tele7://day_bdd_changed");
        // The day-change receiver is registered before the database task starts so that a
        // broadcast sent during the download is not missed.
        registerReceiver(broadcastReceiver, intentFilter);

        dialog = new DialogProgressCustom();
        dialog.setFMtoAdd(getSupportFragmentManager());

        // Init de l'écran
        initScreen();
        DataManager.getInstance(this).checkDataDirectory();
        DataManager.getInstance(this).launchGetBasList();

        MenuManager.getInstance(getApplicationContext()).initMenu();
        // The database task and the ad request start last, after the views and managers they rely
        // on are set up.
        isFromBackground = false;
        appLaunched = false;
        startDownloadDataTask();
        requestInter();
    }

    @Override
    protected void onDestroy() {
        // Set before anything else so async callbacks that arrive late skip dialogs and finish
        // instead of launching.
        isDestroyed = true;
        try {
            // unregisterReceiver throws if the receiver is not registered; the error is only
            // printed.
            unregisterReceiver(broadcastReceiver);
        } catch (
                Exception error) {
            error.printStackTrace();
        }
        super.onDestroy();
    }

    public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
        // Back is consumed on key down and handled on key up, where the screen closes and the
        // remote-control SDK is unbound.
        if (pKeyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(pKeyCode, pEvent);
        }
    }

    public boolean onKeyUp(int pKeyCode, KeyEvent pEvent) {
        if (pKeyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            TeleCommandeManager.getInstance(getApplicationContext()).unBindSDK();
            return true;
        } else {
            return super.onKeyUp(pKeyCode, pEvent);
        }
    }

    @Override
    protected void onPause() {
        isFromBackground = true;

        super.onPause();
    }

    @Override
    protected void onResume() {
        AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.app_id_facebook));

        super.onResume();
        // Retries a launch that was held back while the dialog flag was set.
        if(isMopPubDialogShown) {
            isMopPubDialogShown = false;
            goToMainScreen();
        }

        if (isFromBackground) {
            isFromBackground = false;
            // After returning from the background, unless a database download is running, both
            // dialogs are dismissed, ignoring failures, and the database task starts again. This
            // restart is what the isFromBackground flag from onPause is for.
            if (!BDDManager.isDownloading()) {
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
                if (dlPopup != null) {
                    try {
                        dlPopup.dismiss();
                    } catch (Exception e) {

                    }
                }
                startDownloadDataTask();
            }
        }

        // The app-open tracking event is pushed 4000 ms after every resume, not only the first
        // one.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                TagHelper.getInstance(Splashscreen.this).pushAdjustEvent("app_open");

            }
        }, 4000);

    }

    /**
     * Mettre le message de "loading data" dans l'activity pour splashscreen
     *
     * @param resourceMsg Message ID qui doit être affiché dans le layout Splashscreen
     */
    public void setLoadingMessage(int resourceMsg) {
        // Each view is looked up and changed only if it exists in the inflated layout.
        if ((LinearLayout) findViewById(R.id.layout_version) != null) {
            ((LinearLayout) findViewById(R.id.layout_version)).setVisibility(View.VISIBLE);
        }
        if ((TextView) findViewById(R.id.loading_message) != null) {
            ((TextView) findViewById(R.id.loading_message)).setText(resourceMsg);
        }
    }

    /**
     * Refreshes every home-screen widget; any failure is printed and ignored so startup continues.
     */
    public void startWidget() {
        try {
            GlobalAppWidgetProvider.updateAppWidget(getApplicationContext());
        } catch (Exception e) {
            // something wrong appeared
            e.printStackTrace();
        }
    }

}
