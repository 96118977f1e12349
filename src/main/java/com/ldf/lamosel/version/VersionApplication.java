package com.ldf.lamosel.version;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Checks the published version of the application at the version URL: a JSON object with the
 * latest "version" name, the "alert_text" to show and the store "market_link". When that version
 * is newer than the installed one, the package's "version_update_available" broadcast asks the
 * screen to show the update dialog; "LamoselVersionningUpdateDone" follows each answer, with the
 * answer as "json", where the screen looks for a newer side menu (MenuManager.initMenu).
 */
public class VersionApplication {
	private static VersionApplication instance;

	private String mAlertText;
	private String mMarketLink;

	public static synchronized VersionApplication getInstance() {
		if (instance == null) {
			instance = new VersionApplication();
		}
		return instance;
	}

	public String getmAlertText() {
		return mAlertText;
	}

	public String getmMarketLink() {
		return mMarketLink;
	}

	public void checkVersion(final Context context, Activity activity, final String url, final boolean showAlert) {
		final Context app = context.getApplicationContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					String text;
					JSONObject json;
					try {
						InputStream in = connection.getInputStream();
						try {
							text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
							json = new JSONObject(text);
						} finally {
							in.close();
						}
					} finally {
						connection.disconnect();
					}
					mAlertText = json.optString("alert_text");
					mMarketLink = json.optString("market_link", "market://details?id=" + app.getPackageName());
					if (showAlert && isNewer(json.optString("version"), installedVersion(app))) {
						app.sendBroadcast(new Intent(app.getPackageName() + "version_update_available"));
					}
					app.sendBroadcast(new Intent(app.getPackageName() + "LamoselVersionningUpdateDone").putExtra("json", text));
				} catch (Exception e) {
					Log.w("VersionApplication", "version check failed: " + e);
				}
			}
		}).start();
	}

	private static String installedVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** Compares dotted version names number by number; a missing part counts as 0. */
	static boolean isNewer(String published, String installed) {
		if (published == null || published.isEmpty() || installed == null) {
			return false;
		}
		String[] a = published.split("\\.");
		String[] b = installed.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? parse(a[i]) : 0;
			int y = i < b.length ? parse(b[i]) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}

	private static int parse(String part) {
		try {
			return Integer.parseInt(part.replaceAll("\\D", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
