/*
 * Application subclass that starts the ad, push, analytics, consent and logging SDKs once per
 * process and keeps static flags describing visibility, background state and interstitials for
 * every activity. Activities call setVisible when shown and setInvisible when hidden;
 * checkIfAppJustGoInBackground, called with the same context, compares these flags to detect a
 * move to background once and passes it to LoggerManager. Interstitial capping uses the "ads"
 * preferences: updateLastInterstitialShown stores a timestamp that shouldShowInterstitial compares
 * against a minute cap. getInstance returns null until onCreate has finished.
 */
package com.ldf.tele7.master;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.batch.android.Batch;
import com.batch.android.BatchActivityLifecycleHelper;
import com.batch.android.Config;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ldf.conf.DataURL;
import com.ldf.conf.TagHelper;
import com.ldf.logger.manager.LoggerManager;
import com.ldf.logger.utils.LogType;
import com.ldf.tele7.data.local.PreferencesHelper;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.data.remote.RetrofitServiceBuilder;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;
import com.localytics.android.Localytics;
import com.localytics.android.LocalyticsActivityLifecycleCallbacks;
import com.localytics.android.MessagingListenerV2Adapter;
import com.localytics.android.PushCampaign;
import com.mngads.MNGAdsFactory;
import com.taboola.android.TBLPublisherInfo;
import com.taboola.android.Taboola;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.net.ssl.SSLContext;

public class CustomApp extends Application {
	/**
	 * Read only in onCreate to choose which of the two Batch keys goes into Config, so changing it
	 * afterwards does not affect the running configuration.
	 */
	public static boolean BATCH_PROD = true;
	public static final boolean LOG_ENABLED = false;
	public static final String TAG = "AppCycle";
	
	public static String qualificationUrlSync2Ad = "https://services-client.sync.tv";
	public static String productionUrlSync2Ad = "https://services.sync.tv/display";
	/**
	 * ID of the low-importance channel created in onCreate on Android O and later; notifications
	 * meant for that channel must be posted with this same value.
	 */
	public static String widgetChannelId = "ewopfk19835";
	
	private static CustomApp instance;
	
	/**
	 * These flags are static, so they outlive single activities and are shared by all of them;
	 * closeApp resets them together.
	 */
	private static boolean isAppLaunched;
	private static boolean isAppFinishing;
	private static boolean isInBackground;
	private static boolean isInterstitialShown;
	private static boolean isVisible;
	private static boolean isInterstitialAsked;
	private static boolean enableLog = true;

	/**
	 * The context last passed to setVisible; checkIfAppJustGoInBackground ignores calls from any
	 * other context, so an activity being replaced by another does not look like a move to
	 * background.
	 */
	private static Context currentActivity;

	/**
	 * Clears the finishing, visibility, background, interstitial and launch flags so the next
	 * launch starts from a fresh state; enableLog and currentActivity are left as they are.
	 */
	public static void closeApp() {
		isAppFinishing = false;
		isVisible = false;
		isInBackground = false;
		isInterstitialShown = false;
		isInterstitialAsked = false;
		isAppLaunched = false;
	}
	
	public static CustomApp getInstance() {
		return instance;
	}
	
	public static boolean isAppFinishing() {
		return isAppFinishing;
	}
	
	public static boolean isAppLaunched() {
		return isAppLaunched;
	}
	
	public static boolean isInBackground() {
		return isInBackground;
	}
	
	/**
	 * Returns the flag set by setInterstitialAsked, not the one set by setInterstitialShown.
	 */
	public static boolean isInterstitialLaunched() {
		return isInterstitialAsked;
		
	}

	public static boolean isInterstitialShown() {
		return isInterstitialShown;
	}
	
	public static void log(String msg) {
		log(null, msg);
	}
	
	/**
	 * After this, the next checkIfAppJustGoInBackground from the current activity resets all flags
	 * through closeApp instead of reporting a move to background.
	 */
	public static void setAppFinishing() {
		isAppFinishing = true;
	}
	
	public static void setInterstitialAsked(boolean interstitialAsked) {
		isInterstitialAsked = interstitialAsked;
	}

	
	public static void setInterstitialShown(boolean interstitialShown) {
		isInterstitialShown = interstitialShown;
	}

	public static void setInvisible() {
		isVisible = false;
	}

	/**
	 * From API 25, publishes one dynamic shortcut that opens the logger-removal deep link while
	 * the logger is enabled and removes every dynamic shortcut otherwise; below API 25 it does
	 * nothing.
	 */
	public static void setUpShortcuts(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

			ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
			if (LoggerManager.getInstance(context).isLoggerEnabled()) {
				ShortcutInfo logger_remove = new ShortcutInfo.Builder(context, "logger_remove")
						.setIntent(new Intent(Intent.ACTION_VIEW,
								Uri.parse("tele7://logger/remove")))
						.setShortLabel("Désactiver le logger").setLongLabel("Désactiver le logger")
						.setIcon(Icon.createWithResource(context, R.drawable.ic_stop_black_36dp)).build();

				// setDynamicShortcuts replaces the whole dynamic set, so repeated calls never pile
				// up duplicate shortcuts.
				shortcutManager.setDynamicShortcuts(Arrays.asList(logger_remove));
			} else {
				shortcutManager.removeAllDynamicShortcuts();
			}
		}
	}

	public static void setVisible(Context context) {
		currentActivity = context;
		isVisible = true;
		isInBackground = false;
		isAppLaunched = true;
	}

	/**
	 * Returns true only when more than the cap has passed since LAST_PUB. Example: a cap of "5"
	 * gives 300000 ms; with LAST_PUB 1000000 and now 1250000, 1300000 < 1250000 is false, so no
	 * interstitial. With no stored LAST_PUB the default 0 makes the first call return true.
	 */
	public static boolean shouldShowInterstitial(Context context) {
		boolean show = false;
		SharedPreferences prefs = context.getSharedPreferences("ads", Context.MODE_PRIVATE);
		long lastPub = prefs.getLong("LAST_PUB", 0);
		long now = new Date().getTime();
		long seuil = 3 * 60 * 1000;
		try {
			// A non-numeric cap keeps the 3-minute default. The multiplication is done in int, so
			// caps above 35791 minutes wrap around before being widened to long.
			seuil = Integer.parseInt(DataURL.INTERSTITIAL_CAP_MINUTES) * 60 * 1000;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		// Strict comparison: when exactly the cap has elapsed, the result is still false.
		if (lastPub + seuil < now)
			show = true;

		return show;
	}

	/**
	 * Indique si l'application vient de passer en background, et exécute
	 * l'action associée le cas échéant
	 */
	public static boolean checkIfAppJustGoInBackground(Context context) {
		// Only the context registered by the last setVisible may run the check; other contexts get
		// false and leave the flags untouched.
		if (context != currentActivity)
			return false;
		if (isAppFinishing) {
			closeApp();
			return false;
		}
		boolean justGoIn = false;
		// True only on the first check after setInvisible; later checks find isInBackground
		// already set and return false, so performGoToBackGround runs once per trip to background.
		if (!isInBackground && !isVisible) {
			justGoIn = true;
		}
		// Follows visibility both ways: if setVisible ran again in between, this puts
		// isInBackground back to false.
		isInBackground = !isVisible;
		if (justGoIn) {
			performGoToBackGround(context);
		}

		return justGoIn;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Must run here, before onCreate touches classes that may sit in secondary dex files.
		MultiDex.install(base);
	}

	public boolean isVisible() {
		return isVisible;
	}


	@Override
	public void onCreate() {
		super.onCreate();

		// Since API 28, WebView data directories cannot be shared between processes, so any
		// process whose name differs from the package name, meaning one other than the main
		// process, gets its own suffix.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			String processName = getProcessName(this);
			if (!getPackageName().equals(processName)) {
				WebView.setDataDirectorySuffix(processName);
			}
		}

		// init Taboola SDK
		Taboola.init(new TBLPublisherInfo("lagardere-tele7-android"));

		List<String> testDeviceIds = Collections.singletonList("B3EEABB8EE11C2BE770B684D95219ECB");
		MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());

		// Active Didomi sdk
		DidomiManager.init(this);
		
		// The key passed to Config depends on BATCH_PROD.
		Batch.setConfig(new Config(CustomApp.BATCH_PROD ? "5DCD5BD40488C6E9E158FFD2B326F8" : "DEV5DCD5BD404C835E5F064C2988F0"));
		
		Batch.Push.setSmallIconResourceId(R.drawable.icone_status_bar_android_2);
		
		Batch.Push.setNotificationsColor(Color.parseColor("#FFFF0000"));
		
		registerActivityLifecycleCallbacks(new BatchActivityLifecycleHelper());

		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The user-visible name of the channel.
        CharSequence name = "Rafraichissement Widget";

		// The channel is constructed with IMPORTANCE_MIN but setImportance changes it to
		// IMPORTANCE_LOW before creation, so LOW is the value registered.
		int importance = NotificationManager.IMPORTANCE_MIN;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel mChannel = new NotificationChannel(widgetChannelId, name, importance);
			mChannel.enableVibration(false);
			mChannel.setVibrationPattern(null);
			mChannel.enableLights(false);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				mChannel.setAllowBubbles(false);
			}
			mChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
			mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
			mNotificationManager.createNotificationChannel(mChannel);
		}

		sslForceTLS1OnOldAndroid();


		// The MNGAds identifier depends on whether DataManager reports a phone.
		MNGAdsFactory.initialize(this, DataManager.getInstance(this).isMobile() ? "9702305" : "2126836");

		// First launch stores 0; the next launch that still finds 0 stores 1. The value is
		// therefore 0 only during the first run and 1 from the second launch on.
		if(!PreferencesHelper.getInstance(this).contains("GLOBAL_NAMESPACE", "sync2ad"))
		{
			PreferencesHelper.getInstance(this).addInt("GLOBAL_NAMESPACE", "sync2ad", 0);
		}
		else {
			if(PreferencesHelper.getInstance(this).getInt("GLOBAL_NAMESPACE", "sync2ad", 0) == 0)
			{
				PreferencesHelper.getInstance(this).addInt("GLOBAL_NAMESPACE", "sync2ad", 1);
			}
		}

		Localytics.autoIntegrate(this);
		TagHelper.init(getApplicationContext());
		FirebaseAnalytics.getInstance(this);

		// Marks TeleCommandeManager as needing a scan on every process start.
		TeleCommandeManager.getInstance(getApplicationContext()).setScanNeeded(true);

		// The result is not used; the platform call creates the app's external cache directory if
		// it does not exist yet.
		getApplicationContext().getExternalCacheDir();

		registerActivityLifecycleCallbacks(new LocalyticsActivityLifecycleCallbacks(true));
		Localytics.setMessagingListener(new MessagingListenerV2Adapter() {
			// You can override any of the new V2 listeners

			@Override
			public boolean localyticsShouldShowPushNotification(@NonNull PushCampaign push) {
				// A stored false for "pushRegister" under "capptain" suppresses every Localytics
				// push; a missing key counts as true, so pushes are shown.
				if (! UtilString.getBooleanPrefs(getApplicationContext(), "capptain", "pushRegister", true))
					return false;

				return super.localyticsShouldShowPushNotification(push);
			}

			@NonNull
			@Override
			public NotificationCompat.Builder localyticsWillShowPushNotification(@NonNull NotificationCompat.Builder builder, @NonNull PushCampaign campaign) {
				Bitmap image = null;
				// The attachment is downloaded synchronously in this callback. Any failure, such
				// as a bad URL, a network error or an I/O error, is caught and leaves image null,
				// and decodeStream returns null for data it cannot decode, so the notification is
				// still built, only without a large icon.
				if (campaign.getAttachmentUrl() != null && ! campaign.getAttachmentUrl().isEmpty()) {
					try {
						Log.d(TAG, "campain --> "+campaign);
						Log.d(TAG, "campain message --> "+campaign.getMessage());
						Log.d(TAG, "campain url --> "+campaign.getAttachmentUrl());
						URL imageUrl = new URL(campaign.getAttachmentUrl());
						HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
						try {
							conn.setDoInput(true);
							conn.connect();
							InputStream is = conn.getInputStream();
							// Nested finally blocks close the stream and then disconnect, even
							// when decoding throws.
							try {
								image = BitmapFactory.decodeStream(is);
							} finally {
								is.close();
							}
						} finally {
							conn.disconnect();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				return builder
						.setSmallIcon(R.drawable.icone_status_bar_android_2)
						.setLargeIcon(image)
						.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
			}
		});

		DataManager dataManager = DataManager.getInstance(getApplicationContext());
		// Gives DataManager its Retrofit service at startup, so activities that use DataManager
		// find it already set.
		dataManager.setServiceRetrofitPublic(RetrofitServiceBuilder.getInstance(getApplicationContext()).getService(this));
		
		// The default is written only once: true on extra-large screens or phones, false
		// otherwise; later user changes are kept.
		if (! UtilString.isBooleanPrefsExist(getApplicationContext(), "main", "showImage")) {
			UtilString.addBooleanPrefs(getApplicationContext(), "main", "showImage", dataManager.isXLarge() || dataManager.isMobile());
		}
		
		// Restores the logger from its stored flag before setUpShortcuts runs, so the shortcut
		// matches that flag.
		if (com.ldf.logger.utils.PreferencesHelper.getInstance(this).getBool("Logger", "LOGGER_KEY", false)) {
			LoggerManager.getInstance(this).setLoggerEnabled(true);
			LoggerManager.getInstance(this).setLiveTrackTypeVisible(this, LogType.DFP_BANNER, LogType.DFP_INTER, LogType.DFP_VIDEO, LogType.LOCALYTICS_EVENT);
		}
		
		setUpShortcuts(this);

		// Writes 3 only when campaignLifetime is absent, so an existing value is never
		// overwritten.
		if (!com.ldf.logger.utils.PreferencesHelper.getInstance(this).getPrefs("AT").contains("campaignLifetime"))
			com.ldf.logger.utils.PreferencesHelper.getInstance(this).addInt("AT", "campaignLifetime", 3);
		
		// Assigned last, so getInstance still returns null while the SDK initialisation above is
		// running.
		instance = this;
		
	}

	/**
	 * Finds the running-process entry whose pid matches this process and returns its name, or null
	 * when there is none or the context is null.
	 */
	private String getProcessName(Context context) {
		if (context == null) return null;
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
			if (processInfo.pid == android.os.Process.myPid()) {
				return processInfo.processName;
			}
		}
		return null;
	}

	public static void log(String tag, String message) {
		log(tag, message, Log.INFO);
	}
	
	public static void log(String tag, String message, int logLevel) {
	}

	/**
	 * Exécute l'action lorsque l'application passe en background
	 */
	private static void performGoToBackGround(Context context) {
		LoggerManager.getInstance(context).performGoToBackground(context);
	}

	
	/**
	 * Below API 23, asks Google Play services to install or update the security provider, then
	 * builds a TLSv1.2 SSLContext. Each listed exception is only printed, so startup goes on when
	 * Play services is missing or the protocol is unavailable.
	 */
	private void sslForceTLS1OnOldAndroid() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			try {
				ProviderInstaller.installIfNeeded(getApplicationContext());
				SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
				sslContext.init(null, null, null);
				sslContext.createSSLEngine();

			} catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException | NoSuchAlgorithmException | KeyManagementException e) {
				e.printStackTrace();
			}


		}
	}

	/**
	 * apply() writes to disk asynchronously, but the in-memory value changes at once, so a
	 * following shouldShowInterstitial in the same process already sees the new time.
	 */
	public static void updateLastInterstitialShown(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("ads", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putLong("LAST_PUB", new Date().getTime());
		edit.apply();
	}
}
