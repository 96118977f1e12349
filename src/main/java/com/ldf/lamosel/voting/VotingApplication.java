package com.ldf.lamosel.voting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Times how long the application is used. Once that time reaches {@link #USAGE_BEFORE_VOTING_MS},
 * the next start sends the package's "app_voting" broadcast, once, so that the screen asks the
 * user to rate the application in the store.
 */
public class VotingApplication {
	static final long USAGE_BEFORE_VOTING_MS = 30 * 60 * 1000L;
	private static final String PREFS = "lamosel_voting";
	private static final String KEY_USAGE = "usage";
	private static final String KEY_ASKED = "asked";

	private static VotingApplication instance;

	private long startedAt = -1;
	private String mMsg = "Vous aimez cette application ? Donnez-lui une note !";
	private String mMarketLink;

	public static synchronized VotingApplication getInstance() {
		if (instance == null) {
			instance = new VotingApplication();
		}
		return instance;
	}

	public String getmMsg() {
		return mMsg;
	}

	public String getmMarketLink() {
		return mMarketLink;
	}

	public void startChrono(Context context) {
		mMarketLink = "market://details?id=" + context.getPackageName();
		SharedPreferences prefs = prefs(context);
		if (!prefs.getBoolean(KEY_ASKED, false) && prefs.getLong(KEY_USAGE, 0) >= USAGE_BEFORE_VOTING_MS) {
			prefs.edit().putBoolean(KEY_ASKED, true).apply();
			context.sendBroadcast(new Intent(context.getPackageName() + "app_voting"));
		}
		restartChrono();
	}

	public void restartChrono() {
		startedAt = System.currentTimeMillis();
	}

	public void pauseChrono(Context context) {
		if (startedAt >= 0) {
			SharedPreferences prefs = prefs(context);
			prefs.edit().putLong(KEY_USAGE, prefs.getLong(KEY_USAGE, 0) + System.currentTimeMillis() - startedAt).apply();
			startedAt = -1;
		}
	}

	public void stopChrono(Context context) {
		pauseChrono(context);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
